/*
 * Provides a confirming text button for the general-recall move-to-end setting. A click sets the
 * move-to-end flag to true, clears the warning flag, and then calls modify. Both flags change
 * before modify runs, so anything it triggers sees the setting and the warning already updated.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartMoveToEndButton(
    private val modify: () -> Unit,
    private val generalRecallMoveToEndState: MutableState<Boolean>,
    private val generalRecallMoveToEndWarningState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
            TextButton(
                onClick = {
                    generalRecallMoveToEndState.value = true
                    generalRecallMoveToEndWarningState.value = false
                    modify()
                },
            ) {
                // The label is the shared OK string.
                Text(stringResource(R.string.OK))
            }
    }
}
