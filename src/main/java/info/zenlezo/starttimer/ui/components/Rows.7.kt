package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starttimer.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Deletable(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    var visible by remember { mutableStateOf(true) }
    // Only a full end-to-start swipe is accepted; it hides the row, and deletion waits for the
    // exit animation to finish.
    val dismissState = rememberDismissState {
        if (it == DismissValue.DismissedToStart) {
            visible = false
            true
        } else {
            false
        }
    }
    val scope = rememberCoroutineScope()

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        // An empty directions set turns swiping off entirely when enabled is false. The 0.5
        // threshold means the row must be dragged past half its width to count.
        SwipeToDismiss(
            state = dismissState,
            directions = if (enabled) setOf(DismissDirection.EndToStart) else emptySet(),
            dismissThresholds = { FractionalThreshold(0.5f) },
            background = {
                val color by animateColorAsState(
                    if (dismissState.targetValue == DismissValue.DismissedToStart) Color.Red else Color.LightGray,
                    label = "Dismiss Color"
                )
                val scale by animateFloatAsState(
                    if (dismissState.targetValue == DismissValue.Default) 0.75f else 1.0f,
                    label = "Dismiss Scale"
                )

                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color)
                        .padding(horizontal = 20.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The icon stays at 0.75 scale until a dismiss is targeted, then grows to full
                    // size.
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = stringResource(R.string.Delete),
                        modifier = Modifier.scale(scale)
                    )
                }
            },
            dismissContent = {
                val elevation by animateDpAsState(
                    if (dismissState.dismissDirection != null) 4.dp else 0.dp,
                    label = "Elevation"
                )
                Surface(elevation = elevation) {
                    content()
                }
            }
        )
        // The constant key means recomposition never restarts this effect, so onDispose runs only
        // when the row content leaves the composition, which happens after the exit animation
        // finishes.
        DisposableEffect(null) {
            // Runs once the row has left the composition after its exit animation
            onDispose {
                // onDelete fires only for a row hidden by a swipe; if the parent drops the row
                // while it is still visible, nothing is deleted.
                if (!visible) {
                    onDelete()
                    // Puts the remembered swipe state back to Default instead of leaving it at the
                    // dismissed offset.
                    scope.launch { dismissState.reset() }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeletableWithConfirmation(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    val dismissState = rememberDismissState {
        if (it == DismissValue.DismissedToStart) {
            // Called from within the swipe confirmation, before the row has settled back.
            onDelete()
        }
        // Always rejects the change, so the row springs back and stays shown; whether it goes away
        // is left to onDelete's caller, for example after a confirmation.
        false
    }
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier,
        directions = if (enabled) setOf(DismissDirection.EndToStart) else emptySet(),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {
            val color by animateColorAsState(
                if (dismissState.targetValue == DismissValue.DismissedToStart) Color.Red else Color.LightGray,
                label = "Dismiss Color"
            )
            val scale by animateFloatAsState(
                if (dismissState.targetValue == DismissValue.Default) 0.75f else 1.0f,
                label = "Dismiss Scale"
            )

            Box(
                Modifier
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
        },
        dismissContent = {
            val elevation by animateDpAsState(
                if (dismissState.dismissDirection != null) 4.dp else 0.dp,
                label = "Elevation"
            )
            Surface(elevation = elevation) {
                content()
            }
        }
    )
}
