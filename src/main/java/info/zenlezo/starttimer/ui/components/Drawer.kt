package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.Destinations

private val MAX_DRAWER_WIDTH = 400.dp

// Drawer outline clipped to at most MAX_DRAWER_WIDTH wide
fun drawerShape() = object : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The rectangle starts at the left edge, so only its right side is clipped. On a 1080 px
        // wide screen at density 2, 400 dp is 800 px and the drawer is 800 px wide; at density 3
        // it is 1200 px, so the full 1080 px is used.
        val rect = Rect(
            0f, 0f,
            minOf(size.width, with(density) { MAX_DRAWER_WIDTH.toPx() }),
            size.height
        )
        return Outline.Rectangle(rect)
    }
}

@Composable
fun StarterScaffold(
    state: AppState,
    selected: Destinations,
    title: Int,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    topBar: @Composable() (() -> Unit)? = null,
    bottomActions: @Composable() (RowScope.() -> Unit)? = null,
    bottomBar: @Composable() (() -> Unit)? = null,
    busy: Boolean = false,
    content: @Composable() (PaddingValues) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered so the same Shape instance is reused across recompositions instead of creating a
    // new object each time.
    val shape = remember { drawerShape() }

    val scaffoldState = state.scaffoldState
    // Drawer gestures stay enabled while the drawer is open or outside the share screen
    val drawerOpenOrNotShare =
        state.scaffoldState.drawerState.isOpen || selected != Destinations.SHARE

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        drawerContent = {
            AppDrawer(
                state,
                selected
            )
        },
        topBar = topBar ?: {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TopAppBar(
                    title = { topBarTitle(title = title) },
                    navigationIcon = { topBarActions(scope, state) },
                    actions = actions
                )
                AnimatedVisibility(
                    modifier = Modifier.fillMaxWidth(),
                    visible = busy
                ) {

                }
            }
        },
        drawerShape = shape,
        bottomBar = bottomBar ?: {
            AnimatedVisibility(
                enter = fadeIn() + slideInVertically { it },
                exit = fadeOut() + slideOutVertically { it },
                visible = bottomActions != null
            ) {
                bottomActionsContent(bottomActions)
            }
        },
        drawerGesturesEnabled = drawerOpenOrNotShare,
        content = content
    )
}
