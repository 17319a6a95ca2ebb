/*
 * Holds the fixed composable pieces of the flight start configuration screen as values of one
 * object, each built once on first use of the object and then reused. Every entry except lambda_1
 * shows a single localized string in a Text, read through stringResource when composed. lambda_1
 * forwards to FlightStartView.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starttimer.R

object ComposableSingletonsFlightStart {

    /**
     * Forwards its four arguments positionally to FlightStartView, so its type must track that
     * view's parameter order.
     */
    internal val lambda_1: @Composable (PersistentFlightStartConfiguration, Boolean, (PersistentFlightStartConfiguration) -> Unit, Modifier) -> Unit = { persistence, configure, diffWithDefault, modifier ->
        FlightStartView(persistence, configure, diffWithDefault, modifier)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text(stringResource(id = R.string.Name))
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.Enable))
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.Cancel))
    }

    /**
     * Unlike its RowScope neighbours, this entry has no receiver, so it fits slots that take a
     * plain composable.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Text(stringResource(id = R.string.NoAttentionAfterPostponementOrAbandonment))
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text(stringResource(id = R.string.NoAttentionAfterPostponementOrAbandonmentWarning))
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.OK))
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.OK))
    }
}
