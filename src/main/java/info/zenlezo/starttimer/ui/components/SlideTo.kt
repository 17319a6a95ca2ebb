/*
 * Draws a slide-to-unlock control: a rounded track holding a hint and a circular thumb that the
 * user drags from a start anchor to an end anchor. SlideToUnlock owns the AnchoredDraggableState,
 * and Track feeds it anchors from its measured width. A single swipe fraction derived from that
 * state drives the track colour and fades out the hint, so track and hint change together as the
 * thumb moves. Reaching the end anchor triggers haptic feedback and the unlock callback.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.ProvideTextStyle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import info.zenlezo.starttimer.R
import kotlin.math.roundToInt

/**
 * Track colour when nothing has been swiped; calculateTrackColor blends from it toward the
 * caller's colour.
 */
val AlmostBlack = Color(0xff111111)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SlideToUnlock(
    image: @Composable (() -> Unit)?,
    hint: @Composable () -> Unit,
    color: Color,
    onUnlockRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // Releasing the thumb settles on the next anchor only past 80% of the distance between
    // anchors, unless the fling is faster than 1250 dp per second converted to pixels.
    // confirmValueChange accepts every change, and a move to Anchor.End fires the haptic pulse and
    // onUnlockRequested before it settles.
    val state = remember {
        AnchoredDraggableState(
            initialValue = Anchor.Start,
            positionalThreshold = { totalDistance -> totalDistance * 0.8f },
            velocityThreshold = { with(density) { 1250.dp.toPx() } },
            snapAnimationSpec = SpringSpec(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = {
                if (it == Anchor.End) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onUnlockRequested()
                }
                true
            },
        )
    }

    // derivedStateOf recomputes only when the drag state it reads changes, so the colour helpers
    // get one shared fraction between 0 and 1.
    val swipeFraction by remember {
        derivedStateOf {
            calculateSwipeFraction(state)
        }
    }

    // Measured track height in pixels, 0 until the first layout; it sizes the hint's side padding.
    var height by remember { mutableIntStateOf(0) }
    val thumbSize by remember(height) {
        derivedStateOf {
            (height * 0.8f).roundToInt()
        }
    }
    // The hint is padded on both sides by thumb width plus 8 dp so the thumb never covers it at
    // either end.
    Track(
        color = color,
        swipeState = state,
        swipeFraction = swipeFraction,
        enabled = true,
        modifier = modifier.onSizeChanged { height = it.height }) {
        Hint(
            image = image,
            hint = hint,
            swipeFraction = swipeFraction,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    PaddingValues(horizontal = with(density) { thumbSize.toDp() } + 8.dp)
                )
        )

        // Reading the offset inside the offset lambda defers it to layout, so dragging moves the
        // thumb without recomposing.
        Thumb(
            color = color,
            modifier = Modifier
                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
        )
    }
}

/**
 * progress measures movement from currentValue toward targetValue, so it is flipped when resting
 * at End. Example: at Start, 0.3 of the way toward End gives 0.3; at End, dragged back with
 * progress 0.25 gives 0.75. At rest progress is 1.0 with currentValue equal to targetValue, so
 * that case is mapped to 0 or 1 explicitly, or Start would read as fully swiped.
 */
@OptIn(ExperimentalFoundationApi::class)
fun calculateSwipeFraction(state: AnchoredDraggableState<Anchor>): Float = with(state) {
    val isFinished = progress == 1.0f && currentValue == targetValue
    val isStart = currentValue == Anchor.Start
    println("$currentValue $targetValue $progress")
    if (isFinished) {
        if (isStart) 0.0f else 1.0f
    } else {
        if (isStart) progress else 1.0f - progress
    }
}

/**
 * Measures itself to place the End anchor, hands the anchors to the shared state, and makes the
 * whole box the horizontal drag area.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Track(
    color: Color,
    swipeState: AnchoredDraggableState<Anchor>,
    swipeFraction: Float,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (BoxScope.() -> Unit),
) {
    val density = LocalDensity.current
    var fullWidth by remember { mutableIntStateOf(0) }
    var fullHeight by remember { mutableIntStateOf(0) }

    // Uses the same 0.8 height factor as Thumb's fillMaxHeight.
    val thumbSize by remember(fullHeight) {
        derivedStateOf {
            (fullHeight * 0.8f).roundToInt()
        }
    }
    // Also used as the track's horizontal padding, which is why maxOffset subtracts it twice.
    val thumbRadius = 10.dp
    // Furthest thumb offset in pixels. Example: width 1000 px at density 2 (thumbRadius 20 px)
    // with height 160 px (thumbSize 128) gives 1000 - 40 - 128 = 832.
    val maxOffset = remember(fullWidth) {
        fullWidth - with(density) { (2 * thumbRadius).toPx() } - thumbSize
    }

    // Before the first measurement both anchors sit at 0, so the thumb cannot move until real
    // sizes arrive.
    val anchors = DraggableAnchors {
        Anchor.Start at 0f
        Anchor.End at maxOffset
    }

    // Runs after each successful composition, keeping the state's anchors in step with the latest
    // measured width.
    SideEffect {
        swipeState.updateAnchors(newAnchors = anchors)
    }

    val trackColor by remember(swipeFraction, color) {
        derivedStateOf {
            calculateTrackColor(swipeFraction, color)
        }
    }

    Box(
        modifier = modifier
            .onSizeChanged {
                fullWidth = it.width
                fullHeight = it.height
            }
            .height(56.dp)
            .fillMaxWidth()
            .anchoredDraggable(
                state = swipeState,
                orientation = Orientation.Horizontal,
                enabled = enabled
            )
            .background(
                color = trackColor,
                shape = RoundedCornerShape(50),
            )
            .padding(
                PaddingValues(
                    horizontal = thumbRadius,
                    vertical = 8.dp
                )
            ),
        content = content
    )
}

/**
 * Example: swipeFraction 0.35 gives 0.5, halfway between AlmostBlack and color; any fraction of
 * 0.7 or more gives color itself.
 */
fun calculateTrackColor(
    swipeFraction: Float,
    color: Color
): Color {
    // the full track color is reached at 70% of the swipe
    val fraction = (swipeFraction / 0.7f).coerceIn(0f, 1f)
    println("$swipeFraction -> Color fraction $fraction")

    return lerp(
        AlmostBlack,
        color,
        fraction
    )
}

/**
 * A circle 80% of the available height, with the arrow image inset by 8 dp padding.
 */
@Composable
fun Thumb(color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxHeight(0.8f)
            .background(color, CircleShape)
            .padding(8.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.matchParentSize()
        )
    }
}

/**
 * Lays out the optional image, an 8 dp gap and the hint text in one row, all fading out as the
 * swipe advances.
 */
@Composable
fun Hint(
    image: @Composable (() -> Unit)?,
    hint: @Composable () -> Unit,
    swipeFraction: Float,
    modifier: Modifier = Modifier
) {
    // Keyed on swipeFraction, so the colour is recalculated on each new fraction.
    val hintColor by remember(swipeFraction) {
        derivedStateOf {
            calculateHintTextColor(swipeFraction)
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (image != null) {
            // The image box borrows the text colour's alpha so the icon fades in step with the
            // text.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .alpha(hintColor.alpha),
                contentAlignment = Alignment.Center,
            ) {
                image()
            }
            Spacer(modifier = Modifier.width(8.dp))
        }

        // The hint inherits h6 styling with the fading colour unless it sets its own.
        ProvideTextStyle(
            value = MaterialTheme.typography.h6.copy(
                color = hintColor
            )
        ) {
            hint()
        }
    }
}


/**
 * Fades white text to fully transparent, reaching it at 0.99 of the swipe; example: 0.495 gives
 * 0.5 alpha.
 */
fun calculateHintTextColor(
    swipeFraction: Float
) = lerp(
    Color.White,
    Color.White.copy(alpha = 0f),
    (swipeFraction / 0.99f).coerceIn(0f, 1f)
)


/**
 * Shows two standalone thumbs, a red slider that sets isLoading when unlocked, and a button that
 * clears it.
 */
@Preview
@Composable
private fun Preview() {
    var isLoading by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFEDEDED))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(88.dp))

        // IntrinsicSize.Max gives both rows the width of the widest row, so the thumbs line up.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Normal")
                // In the first row the weighted spacer pushes the thumb to the right edge. In the
                // second row the spacer keeps at least 16 dp between label and thumb.
                Spacer(modifier = Modifier.weight(1f))
                Thumb(color = Color.White)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Loading")
                Spacer(modifier = Modifier.widthIn(min = 16.dp))
                Thumb(color = Color.Blue)
            }
        }

        Spacer(modifier = Modifier.height(88.dp))

        SlideToUnlock(
            image = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) },
            hint = { Text("swipe to unlock") },
            color = Color.Red,
            onUnlockRequested = { isLoading = true },
            modifier = Modifier
                .height(80.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        OutlinedButton(
            onClick = { isLoading = false },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.outlinedButtonColors()
        ) {
            Text(text = "Normal", modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
