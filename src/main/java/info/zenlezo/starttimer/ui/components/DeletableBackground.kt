/*
 * Draws the layer shown behind a swipe-to-dismiss row: a full-size box whose colour and
 * delete-icon scale animate toward values picked from the DismissState's target value. The state
 * is given at construction and only read. The composable is a RowScope extension, so it can only
 * be called from inside a Row's content.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

@OptIn(ExperimentalMaterialApi::class)
internal class DeletableBackground(
    private val dismissState: DismissState
) {

    @Composable
    fun RowScope.getComposable() {
        val color by animateColorAsState(
            when (dismissState.targetValue) {
                // Only an end-to-start target turns the box red. DismissedToEnd and Default both
                // give light gray.
                DismissValue.DismissedToStart -> Color.Red
                else -> Color.LightGray
            }, label = "Dismiss Color"
        )
        val scale by animateFloatAsState(
            when (dismissState.targetValue) {
                // The icon sits at 75% size while the target is Default and grows to full size
                // once either dismissal is targeted.
                DismissValue.Default -> 0.75f
                else -> 1f
            },
            label = "Dismiss Scale"
        )
        // CenterEnd plus 20 dp horizontal padding keeps the icon 20 dp in from the end edge,
        // inside the coloured area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
                Icons.Default.Delete,
                contentDescription = stringResource(R.string.Delete),
                modifier = Modifier.scale(scale)
            )
        }
    }
}
