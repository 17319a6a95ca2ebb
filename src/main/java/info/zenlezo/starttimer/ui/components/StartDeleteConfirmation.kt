/*
 * Renders the start-deletion confirmation text by filling the string resource's placeholder with
 * the running start's class names.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.joinToStringNatural

@Composable
internal fun StartDeleteConfirmation(events: RunningStartEvents) {
    // The resource format expects one argument: the joined list of class names.
    Text(
        text = stringResource(R.string.StartDeleteConfirmation)
            .format(
                events.classes.joinToStringNatural { it.name }
            )
    )
}
