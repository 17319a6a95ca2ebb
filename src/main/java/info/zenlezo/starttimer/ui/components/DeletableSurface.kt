/*
 * Wraps caller-supplied content in a Material Surface whose elevation animates with the
 * DismissState's dismiss direction. The state is only read here, and this composable is a RowScope
 * extension.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
internal class DeletableSurface(
    private val dismissState: DismissState,
    private val content: @Composable () -> Unit
) {

    @Composable
    fun RowScope.getComposable() {
        val elevation by animateDpAsState(
            when (dismissState.dismissDirection) {
                // A null direction keeps the surface flat at 0 dp, and a swipe either way animates
                // it up to 4 dp.
                null -> 0.dp
                else -> 4.dp
            }, label = "Elevation"
        )
        Surface(
            elevation = elevation,
            content = { content() }
        )
    }
}
