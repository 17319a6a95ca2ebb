/*
 * Holds the fixed composable pieces of the fleet start configuration screen as values of one
 * object, so each lambda is built once when the object is first used and the same instance is
 * returned after that. Most entries show one localized string in a Text, and stringResource reads
 * that string when the entry is composed. lambda_1 and lambda_13 instead forward their arguments
 * to other views. Entries with a RowScope receiver can only be invoked inside a row scope, while
 * the plain ones fit any composable slot.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starttimer.R

object ComposableSingletonsFleetStart {

    /**
     * Passes its four arguments to FleetStartView in the same positional order, so this lambda's
     * type and that view's parameter order must change together.
     */
    internal val lambda_1: @Composable (PersistentFleetStartConfiguration, Boolean, (PersistentFleetStartConfiguration) -> Unit, Modifier) -> Unit = { persistence, configure, diffWithDefault, modifier ->
        FleetStartView(persistence, configure, diffWithDefault, modifier)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text(stringResource(id = R.string.Name))
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(stringResource(id = R.string.Closest))
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(id = R.string.OK))
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text(stringResource(id = R.string.NoAttentionAfterPostponementOrAbandonment))
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.NoAttentionAfterPostponementOrAbandonmentWarning))
    }

    /**
     * Shows the same string as lambda_4 but takes a RowScope receiver, so the two cannot replace
     * each other in slots that expect the other type.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.OK))
    }

    internal val lambda_8: @Composable () -> Unit = {
        Text(stringResource(id = R.string.FleetStartCalloutText))
    }

    internal val lambda_9: @Composable () -> Unit = {
        Text(stringResource(id = R.string.FleetStartExplanation))
    }

    internal val lambda_10: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.Landing))
    }

    internal val lambda_11: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.ResetEverything))
    }

    internal val lambda_12: @Composable () -> Unit = {
        Text(stringResource(id = R.string.Classes))
    }

    /**
     * Hands each PersistentClassFlag it receives to FlightLevelsClassFlagView as its persistence
     * argument, one call per invocation.
     */
    internal val lambda_13: @Composable (PersistentClassFlag) -> Unit = {
        FlightLevelsClassFlagView(persistence = it)
    }

    internal val lambda_14: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.ShiftBreakEven))
    }

    internal val lambda_15: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.ShiftBreakEvenWarning))
    }
}
