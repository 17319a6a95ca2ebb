/*
 * Shows the selected flag's name in black-weight text, or the FlagNotSelected string while no flag
 * is chosen. The choice comes from a shared MutableState, and the name comes from the
 * StarterService held in the LiveData.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LiveData
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService

@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewFlagNameText(
    private val iflagDelegate: MutableState<InternationalFlag?>,
    private val service: LiveData<StarterService?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val flag = iflagDelegate.value
        // flagName is requested only when a flag is set, so the !! on the service is reached only
        // in that case. With a null flag, the service may be absent.
        val flagName = flag?.let {
            service.value!!.flagName(flag.flag)
        }
        Text(
            text = flagName ?: stringResource(id = R.string.FlagNotSelected),
            fontWeight = FontWeight.Black
        )
    }
}
