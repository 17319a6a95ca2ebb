/*
 * Draws the currently chosen flag as a square image with 8 dp padding. The choice is read from a
 * MutableState shared with other views, so the image recomposes when it changes. When the state
 * holds null, nothing is drawn.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starttimer.ui.components.SimpleFlagView

@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewFlagImage(
    private val iflagDelegate: MutableState<InternationalFlag?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value here subscribes this composition to the state.
        val flag = iflagDelegate.value
        flag?.let {
            SimpleFlagView(
                flag = flag.flag,
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .padding(8.dp)
            )
        }
    }
}
