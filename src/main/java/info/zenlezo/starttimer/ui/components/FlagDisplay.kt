/*
 * Renders groups of flags hanging on a row of poles and lets the user remove, accept or reject
 * them. FlagDisplay assigns each DisplayedFlag group to a pole using the mapping's index for the
 * group's first flag. FlagPole draws the pole line and passes its groups to FlagPoleFlags.
 * FlagPoleFlags animates each flag's width, alpha, flashing and vertical position from the group's
 * observable state, and it builds the tap, swipe, accept and reject handlers. Every handler
 * reports the group's whole flag list. FlagView places at most one action icon over
 * SimpleFlagView, which paints the base colour, the split background, the images and the text.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.ui.FlagPoleMappings
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.backgroundResourceId
import info.zenlezo.starttimer.ui.foregroundResourceId
import info.zenlezo.starttimer.ui.toColor
import info.zenlezo.starttimer.ui.theme.ComposedApplicationTheme

/**
 * Sample flags used only by the previews at the end of the file; the second and third differ only
 * in how their two background colours are split.
 */
internal val testClassFlag = Flag.custom_logo("iQFoil", Flag.Background(Color.white), "iQFoil", null)
internal val testClassFlag2 = Flag.custom_logo(
    "Laser",
    Flag.Background(Color.white, Color.yellow, Flag.Background.Combination.BottomLeftTopRight),
    "Laser",
    null
)
internal val testClassFlag3 = Flag.custom_logo(
    "Laser",
    Flag.Background(Color.white, Color.yellow, Flag.Background.Combination.LeftRight),
    "Laser",
    null
)
/**
 * Colour used for the pole at index 0, built from 0–255 RGB channels with full opacity.
 */
val ComposeColor.Companion.Orange: ComposeColor
    get() = ComposeColor(255, 165, 0)

/**
 * Tint for the accept (thumbs-up) icon in FlagView.
 */
val ComposeColor.Companion.DarkGreen: ComposeColor
    get() = ComposeColor(0, 128, 0)


/**
 * Lays out every pole and passes each pole the groups mapped to it. Both callbacks are forwarded
 * unchanged and may be null, which turns off the matching interactions in FlagPoleFlags.
 */
@Composable
fun FlagDisplay(
    flags: List<DisplayedFlag>,
    mappings: FlagPoleMappings,
    onFlagHeightChange: ((List<InteractiveFlag>) -> Unit)?,
    onFlagStatusChange: ((List<InteractiveFlag>, Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Groups are bucketed by pole index and keep their input order inside a bucket. Groups whose
    // index is null, or is polesCount or higher, land in a bucket that is never drawn.
    val map = mutableMapOf<Int?, MutableList<DisplayedFlag>>()
    for (flag in flags) {
        // Only the first flag of a group decides its pole, so all flags in one group share a pole.
        val classIndex = mappings.poleIndex(flag.flags.first().flag, listOf(0, 0, 0, 0, 0))
        map.getOrPut(classIndex) { mutableListOf() }.add(flag)
    }
    // The Row and the Column below are both children of this Box, so they are stacked on top of
    // each other rather than placed side by side.
    Box(modifier.background(MaterialTheme.colors.primary)) {
        // Top layer: pole 0 spans the full height, placed after a one-weight gap and followed by a
        // gap weighted polesCount − 3. The weights set where pole 0 sits horizontally relative to
        // the lower row.
        Row(Modifier.fillMaxSize().padding(start = 8.dp, top = 5.dp)) {
            Spacer(modifier = Modifier.weight(1f).padding(horizontal = 4.dp))
            FlagPole(
                map[0] ?: emptyList(),
                ComposeColor.Orange,
                onFlagHeightChange,
                onFlagStatusChange,
                modifier = Modifier.fillMaxHeight().fillMaxWidth(0.3f)
                    .padding(horizontal = 4.dp).weight(1f)
            )
            Spacer(Modifier.weight((mappings.polesCount - 3).toFloat()))
        }
        // Second layer: the remaining poles start 30% down from the top, so they are shorter than
        // pole 0.
        Column {
            Spacer(Modifier.fillMaxHeight(0.3f))
            Row(Modifier.fillMaxHeight()) {
                // Poles 1 through polesCount − 1 share the width equally, each with weight 1.
                // Index 0 is skipped because the Row above already draws it.
                for (index in 1 until mappings.polesCount) {
                    FlagPole(
                        map[index] ?: listOf(),
                        ComposeColor.Gray,
                        onFlagHeightChange,
                        onFlagStatusChange,
                        Modifier.fillMaxHeight().weight(1f).padding(horizontal = 4.dp)
                    )
                }
            }
        }
    }
}



// Numbers the flags separately per state: each item gets its starting index within its state
// and that state's flag count plus one.
@Composable
fun List<DisplayedFlag>.ForEachIndexedSeparately(
    action: @Composable (current: Int, total: Int, DisplayedFlag) -> Unit
) {
    // Running flag count per state, starting at zero for every FlagState value. After the first
    // loop it holds each state's total count.
    val indexes = FlagState.entries.associateWith { 0 }.toMutableMap()
    val filteredList = mutableListOf<Pair<Int, DisplayedFlag>>()
    for (flag in this) {
        // Each group is paired with the number of flags of the same state seen before it. For
        // example, groups displayed(2 flags), pending(1), displayed(1) receive 0, 0 and 2.
        filteredList.add(indexes[flag.state.value]!! to flag)
        // The count grows by the group's flag count, not by one, so a multi-flag group reserves
        // one slot per flag.
        indexes[flag.state.value] = indexes[flag.state.value]!! + flag.flags.size
    }
    // A second pass is needed because totals are final only after the first loop. In the example
    // above, displayed groups get total 4 and the pending group gets total 2.
    for (element in filteredList) {
        action(element.first, indexes[element.second.state.value]!! + 1, element.second)
    }
}

/**
 * Draws the flags of one pole inside a clipped box. It uses the numbering from
 * ForEachIndexedSeparately to place displayed flags from the top and pending flags from the
 * bottom. Each flag's height is its width times aspectRatio.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FlagPoleFlags(
    flags: List<DisplayedFlag>,
    onRemove: ((List<InteractiveFlag>) -> Unit)?,
    onAccept: ((List<InteractiveFlag>, Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    aspectRatio: Float = 2f / 3f
) {
    // The measured size starts at 1×1 and is updated by onSizeChanged. The first frame therefore
    // lays flags out against a tiny box until the real size is known.
    var size by remember { mutableStateOf(IntSize(1, 1)) }
    Box(
        modifier.clipToBounds().fillMaxWidth().fillMaxHeight().onSizeChanged { size = it },
        Alignment.TopStart
    ) {
        val maxWidth = with(LocalDensity.current) { size.width.toDp() }
        val maxHeight = with(LocalDensity.current) { size.height.toDp() }
        flags.ForEachIndexedSeparately { index, total, display ->
            val state by display.state
            // Displayed flags take the full pole width; pending and removed flags shrink to 70%.
            // Changes animate instead of jumping.
            val width by animateDpAsState(
                maxWidth * when (state) {
                    FlagState.displayed -> 1f
                    FlagState.pending -> 0.7f
                    FlagState.removed -> 0.7f
                },
                label = "Flag width"
            )
            // Reads the animated width inside derivedStateOf, so the height follows the width
            // animation frame by frame.
            val height by remember { derivedStateOf { width * aspectRatio } }
            // Base opacity per state. It is multiplied into the alpha in SimpleFlagView, and the
            // flashing animations below pulse around it.
            val alpha = remember(state) {
                when (state) {
                    FlagState.displayed -> 1f
                    FlagState.pending -> 0.5f
                    FlagState.removed -> 0.1f
                }
            }
            val flashing by display.flashing
            // With no flashing the opacity eases to the state alpha. Slow flashing swings between
            // alpha and half of it over 1000 ms and reverses; for example, a pending flag pulses
            // between 0.5 and 0.25.
            val flashAlpha = when (flashing) {
                FlagFlash.none -> animateFloatAsState(alpha, label = "Flag Alpha").value
                FlagFlash.slow -> {
                    rememberInfiniteTransition(label = "Slow Flag Flash Inf").animateFloat(
                        initialValue = alpha,
                        targetValue = alpha * 0.5f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 1000,
                                easing = LinearEasing,
                            ),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "Slow Flag Flash"
                    ).value
                }

                // Same pulse as slow flashing but twice as fast, at 500 ms per half-cycle.
                FlagFlash.fast -> {
                    rememberInfiniteTransition(label = "Fast Flag Flash Inf").animateFloat(
                        initialValue = alpha,
                        targetValue = alpha * 0.5f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 500,
                                easing = LinearEasing,
                            ),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "Fast Flag Flash"
                    ).value
                }
            }
            // Each flag in a group gets its own slot at index + pos, so the group's flags sit next
            // to each other on the pole.
            display.flags.forEachIndexed { pos, flag ->
                // Displayed flags stack from the top, pending ones from the bottom
                val position by animateDpAsState(
                    when (state) {
                        // Slot n sits n·(height + 3 dp) from the top; the 3 dp is the gap between
                        // flags.
                        FlagState.displayed -> (index + pos) * (height + 3.dp)
                        // Because total is the count plus one, the last pending flag ends one slot
                        // above the bottom edge. Example: with two pending flags (total 3), slots
                        // 0 and 1 sit 2 and 1 steps above maxHeight.
                        FlagState.pending -> maxHeight - (total - (index + pos) - 1) * (height + 3.dp)
                        // Removed flags slide to the bottom edge, where clipToBounds hides them.
                        FlagState.removed -> maxHeight
                    },
                    label = "Flag Offset"
                )
                val canRemove by display.canRemove
                // Tap-to-remove exists only for displayed groups whose canRemove is set and when a
                // remove callback was given. The same condition also enables swiping.
                val onRemoveHandler: (() -> Unit)? = remember(canRemove, state, display) {
                    if (canRemove && onRemove != null && state == FlagState.displayed) {
                        { onRemove(display.flags) }
                    } else {
                        null
                    }
                }
                val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }
                // Keeps the latest flag list available to the swipe callback, which
                // rememberSwipeableState captures only once.
                val currentFlags by rememberUpdatedState(display.flags)
                // Anchor 1 is reached by dragging down by the full pole height. Reaching it
                // reports the removal instead of settling there.
                val swipeableState = rememberSwipeableState(0) {
                    if (it == 1 && onRemove != null) {
                        onRemove(currentFlags)
                        // Returning false rejects the move to anchor 1, so the flag springs back
                        // to anchor 0. Its position then changes only through a later state
                        // update.
                        false
                    } else {
                        true
                    }
                }
                val tentative by display.tentative
                // Accept is offered only on the first flag of a pending group whose tentative
                // state is CanAccept. It reports true through onAccept.
                val accept: (() -> Unit)? = remember(tentative, state, pos, display) {
                    if (pos == 0 && onAccept != null && tentative == TentativeState.CanAccept && state == FlagState.pending) {
                        { onAccept(display.flags, true) }
                    } else {
                        null
                    }
                }
                // Reject mirrors accept, but it requires CanReject and reports false through the
                // same onAccept callback.
                val reject: (() -> Unit)? = remember(tentative, state, pos, display) {
                    if (pos == 0 && onAccept != null && tentative == TentativeState.CanReject && state == FlagState.pending) {
                        { onAccept(display.flags, false) }
                    } else {
                        null
                    }
                }
                // Order matters here. The offset is applied first, then the size, then the swipe
                // detector, and the swipe's pixel offset is added last so the flag follows the
                // finger.
                val localModifier = Modifier.absoluteOffset(y = position)
                    .size(width = width, height = height)
                    .swipeable(
                        state = swipeableState,
                        anchors = mapOf(0f to 0, maxHeightPx to 1),
                        orientation = Orientation.Vertical,
                        enabled = onRemoveHandler != null,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                    .offset { IntOffset(0, swipeableState.offset.value.toInt()) }
                FlagView(
                    flag,
                    localModifier,
                    onRemoveHandler,
                    accept,
                    reject,
                    alpha = flashAlpha
                )
            }
        }
    }
}

/**
 * Draws one pole: a vertical 4 dp coloured line anchored bottom-left, with the flags area shifted
 * 3 dp right so the flags overlap the line by 1 dp.
 */
@Composable
fun FlagPole(
    flags: List<DisplayedFlag>,
    color: ComposeColor,
    onRemove: ((List<InteractiveFlag>) -> Unit)?,
    onAccept: ((List<InteractiveFlag>, Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    Box(modifier, Alignment.BottomStart) {
        Box(
            Modifier.fillMaxHeight().width(4.dp).background(color)
        )
        FlagPoleFlags(
            flags,
            onRemove,
            onAccept,
            Modifier.offset(x = 3.dp)
        )
    }
}



/**
 * Paints the second background colour over part of the area. The first colour must already be
 * drawn underneath, as SimpleFlagView does with its background modifier.
 */
@Composable
fun FlagBackground(background: Flag.Background) {
    // Evaluated before the branch, so it is converted even for Single, which does not use it.
    val color2 = background.color2.toColor()
    when (background.combination) {
        // Bottom half gets color2, leaving the base colour on top.
        Flag.Background.Combination.TopBottom -> {
            val shape = GenericShape { size, _ ->
                moveTo(0f, size.height / 2)
                lineTo(size.width, size.height / 2)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
                close()
            }
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = shape,
                color = color2
            ) {
            }
        }

        // Right half gets color2, leaving the base colour on the left.
        Flag.Background.Combination.LeftRight -> {
            val shape = GenericShape { size, _ ->
                moveTo(size.width / 2, 0f)
                lineTo(size.width / 2, size.height)
                lineTo(size.width, size.height)
                lineTo(size.width, 0f)
                close()
            }
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = shape,
                color = color2
            ) {
            }
        }

        // Triangle through the top-right, bottom-right and bottom-left corners, so color2 fills
        // the lower-right half below the diagonal.
        Flag.Background.Combination.TopLeftBottomRight -> {
            val shape = GenericShape { size, _ ->
                moveTo(size.width, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
                close()
            }
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = shape,
                color = color2
            ) {
            }
        }

        // Triangle through the top-left, top-right and bottom-right corners, so color2 fills the
        // upper-right half above the diagonal.
        Flag.Background.Combination.BottomLeftTopRight -> {
            val shape = GenericShape { size, _ ->
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width, size.height)
                close()
            }
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = shape,
                color = color2
            ) {
            }
        }

        // Single-colour flags need nothing beyond the base colour.
        Flag.Background.Combination.Single -> {}
    }
}

/**
 * Builds a flag from layers drawn in order: base colour, split background, optional background
 * image, then an inner area with an optional logo and optional text.
 */
@Composable
fun SimpleFlagView(flag: Flag, modifier: Modifier = Modifier, backgroundAlpha: Float = 1f, withAlpha: Boolean = true) {
    // Opacity is ContentAlpha.high, or ContentAlpha.disabled when withAlpha is false, multiplied
    // by backgroundAlpha. Without a background the base is transparent.
    Box(modifier.alpha((if (withAlpha) ContentAlpha.high else ContentAlpha.disabled) * backgroundAlpha).background(flag.background?.color?.toColor() ?: ComposeColor.Transparent), Alignment.Center) {
        flag.background?.let { FlagBackground(it) }
        // The background image stretches to fill the flag and paints the base colour behind
        // itself, which covers the shapes from FlagBackground.
        flag.backgroundResourceId()?.let { resource ->
            Image(
                painter = painterResource(resource),
                contentDescription = flag.name,
                modifier = Modifier.fillMaxSize().background((flag.background?.color?.toColor() ?: ComposeColor.Transparent)),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
        }
        // Logo and text are confined to the central 80% so they keep a margin from the flag edges.
        Box(Modifier.fillMaxSize(0.8f), Alignment.Center) {
            flag.foregroundResourceId()?.let { resource ->
                Image(
                    painter = painterResource(resource),
                    contentDescription = flag.logo,
                    modifier = Modifier.matchParentSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = flag.foregroundColor?.let { ColorFilter.tint(it.toColor()) }
                )
            }
            // Text is scaled between 5 and 300 sp to fit the inner box. It uses the foreground
            // colour, or black when none is set.
            flag.text?.let { text ->
                AutoSizeText(
                    text, Modifier.matchParentSize(), maxTextSize = 300.sp, minTextSize = 5.sp,
                    textAlign = TextAlign.Center, color = flag.foregroundColor?.toColor() ?: ComposeColor.Black
                )
            }
        }
    }
}

/**
 * Wraps SimpleFlagView with a full-size icon button. When several handlers are given, remove wins
 * over accept and accept wins over reject, so only one icon is shown.
 */
@Composable
fun FlagView(
    flag: InteractiveFlag,
    modifier: Modifier = Modifier,
    onRemove: (() -> Unit)? = null,
    onAccept: (() -> Unit)? = null,
    onReject: (() -> Unit)? = null,
    alpha: Float = 1f,
    withAlpha: Boolean = true
) {
    // The button fills the whole flag, so tapping anywhere on it triggers the action.
    Box(modifier, Alignment.Center) {
        SimpleFlagView(flag.flag, Modifier.matchParentSize(), alpha, withAlpha)
        // The red down-arrow points the way a removed flag slides and the way the swipe gesture
        // moves.
        if (onRemove != null) {
            IconButton(onRemove, Modifier.matchParentSize()) {
                Box(Modifier.matchParentSize(), Alignment.BottomCenter) {
                    Icon(
                        imageVector = Icons.Default.ArrowDownward,
                        contentDescription = stringResource(id = R.string.Remove),
                        modifier = Modifier.matchParentSize(),
                        tint = ComposeColor.Red
                    )
                }
            }
        } else if (onAccept != null) {
            IconButton(onAccept, Modifier.matchParentSize()) {
                Icon(
                    imageVector = Icons.Default.ThumbUp,
                    contentDescription = stringResource(id = R.string.Accept),
                    modifier = Modifier.matchParentSize(),
                    tint = ComposeColor.DarkGreen
                )
            }
        } else if (onReject != null) {
            IconButton(onReject, Modifier.matchParentSize()) {
                Icon(
                    imageVector = Icons.Default.ThumbDown,
                    contentDescription = stringResource(id = R.string.Reject),
                    modifier = Modifier.matchParentSize(),
                    tint = ComposeColor.Red
                )
            }
        }
    }
}

/**
 * Preview that renders only the empty theme.
 */
@Preview(showBackground = false)
@Composable
fun DefaultPreview() {
    ComposedApplicationTheme {
    }
}

@Preview
@Composable
fun Flag1() {
    SimpleFlagView(testClassFlag, Modifier.size(80.dp, 80.dp))
}

/**
 * Previews the remove overlay by passing a no-op onRemove, on a flag split along the diagonal.
 */
@Preview
@Composable
fun Flag2() {
    FlagView(
        InteractiveFlag(testClassFlag2, InteractiveFlag.Interactions.none),
        Modifier.size(80.dp, 80.dp),
        onRemove = {}
    )
}

@Preview
@Composable
fun Flag3() {
    SimpleFlagView(testClassFlag3, Modifier.size(80.dp, 80.dp))
}

/**
 * Uses a 3:2 size rather than square, so the preview shows the background stretched to a wider
 * frame.
 */
@Preview
@Composable
fun FlagI() {
    SimpleFlagView(InternationalFlag.i.flag, Modifier.size(120.dp, 80.dp))
}

/**
 * Previews a text-only flag with the default background and black text.
 */
@Preview
@Composable
fun FlagClass() {
    SimpleFlagView(Flag.custom_text("Class", Flag.Background.default, "Class", Color.black), Modifier.size(80.dp, 80.dp))
}
