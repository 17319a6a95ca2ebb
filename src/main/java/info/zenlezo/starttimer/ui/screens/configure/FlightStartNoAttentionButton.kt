/*
 * Shows a text button that switches on the no-attention-after-interrupt setting and clears its
 * warning flag in the same click. modify() is called once, after both writes.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal class FlightStartNoAttentionButton(
        private val modify: ()->Unit,
        private val noAttentionAfterInterrupt: MutableState<Boolean>,
        private val noAttentionAfterInterruptWarning: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No enabled or readonly check is passed, so the button stays clickable whenever it is
        // shown.
        TextButton(
                onClick = {
                    writeNoAttentionAfterInterrupt(noAttentionAfterInterrupt, true)
                    noAttentionAfterInterruptWarning.value = false
                    modify()
                }
        ) {
            Text(stringResource(R.string.NoAttention))
        }
    }
}
