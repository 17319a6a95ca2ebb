/*
 * Builds the Compose controls for the start timer screens: interval editors, a segmented button
 * bar, a tri-state checkbox, a slider surface, rows of flags and start actions, and a
 * press-tracking icon button. Editing flows one way: IntervalEdit computes clamped candidates from
 * a step function, hands them to ButtonBar as enabled or disabled buttons, and reports the chosen
 * one through onChanged, so the caller owns the value and passes it back. TimeIntervalEdit adds a
 * formatted label, and progressiveStep or shortStep can serve as its step. Actions draws each
 * FlagsAction through Flags and each SoundAction from the two private beat icons.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TriStateCheckbox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.glue.DateComponents
import info.zenlezo.starterkit.glue.DateComponentsFormatter
import info.zenlezo.starterkit.glue.PositionalDateComponentsFormatter
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.uiName
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

internal val shortIntervalComponentsFormatter = PositionalDateComponentsFormatter(
    setOf(DateComponents.Unit.Minute, DateComponents.Unit.Second),
    DateComponentsFormatter.ZeroFormattingBehavior.Pad
)

/**
 * Same positional formatter type as the one above, but spanning days down to seconds, with the
 * zero-formatting behavior left at its default.
 */
internal val longIntervalComponentsFormatter = PositionalDateComponentsFormatter(
    setOf(DateComponents.Unit.Day, DateComponents.Unit.Hour, DateComponents.Unit.Minute, DateComponents.Unit.Second)
)

val longIntervalFormatter: @Composable (Double) -> String = {
    LongIntervalFormatter(it)
}

/**
 * Only exactly 0.0 reads as the localized Disabled string; every other value, including tiny
 * nonzero ones, goes through longIntervalFormatter.
 */
val longIntervalFormatterWithDisabled: @Composable (Double) -> String = {
    if (it == 0.0)
        stringResource(R.string.Disabled)
    else
        longIntervalFormatter(it)
}

/**
 * Each Triple is (content, onClick, enabled). Buttons are a fixed 48 dp wide and placed edge to
 * edge with no spacing, so the squared inner corners meet and the row reads as one segmented
 * control.
 */
@Composable
fun ButtonBar(
    buttons: List<Triple<@Composable () -> Unit, () -> Unit, Boolean>>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val shapes: Shapes = MaterialTheme.shapes

        // only the outer corners of the bar stay rounded
        buttons.forEachIndexed { index, it ->
            val shape = when (index){
                // The when branches are checked in order, so index 0 always takes this branch:
                // start corners keep the theme's small shape and end corners become square.
                0 -> shapes.small.copy(topEnd = CornerSize(0f), bottomEnd = CornerSize(0f))
                // The last button mirrors the first, with square start corners and rounded end
                // corners; the four-argument copy below squares every corner of the middle
                // buttons.
                buttons.size-1 -> shapes.small.copy(topStart = CornerSize(0f), bottomStart = CornerSize(0f))
                else -> shapes.small.copy(CornerSize(0f), CornerSize(0f), CornerSize(0f), CornerSize(0f))
            }
            Button(modifier = Modifier.width(48.dp), onClick = { it.second() }, shape = shape, enabled = it.third) {
                it.first()
            }
        }
    }
}

/**
 * Maps a nullable Boolean onto Material's three-state checkbox, with null shown as indeterminate.
 * A click only reports the next value in the cycle and changes nothing itself, so the caller must
 * store the reported value and pass it back as value.
 */
@Composable
fun TriStateCheckbox(
    value: Boolean?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean?) -> Unit,
){
    TriStateCheckbox(
        state = when (value) {
            null -> ToggleableState.Indeterminate
            true -> ToggleableState.On
            false -> ToggleableState.Off
        },
        colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
        onClick = {
            // cycles unset -> true -> false -> unset
            onCheckedChange(
                when (value) {
                    null -> true
                    true -> false
                    false -> null
                }
            )
        },
        modifier = modifier,
        enabled = enabled,
    )
}

/**
 * Holds no value of its own: a press only reports a new value through onChanged, and the buttons
 * are recomputed from whatever value the caller passes in next.
 */
@Composable
fun IntervalEdit(
    value: Double,
    modifier: Modifier = Modifier,
    min: Double = Double.MIN_VALUE,
    max: Double = Double.MAX_VALUE,
    enabled: Boolean = true,
    text: @Composable () -> Unit,
    step: (value: Double) -> Double = { _ -> 1.0 },
    onChanged: (Double) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        text()
        Spacer(Modifier.width(8.dp))

        // Each candidate is clamped to [min, max] by min(max, max(min, x)). The step is sampled
        // just past the current value, at value-1 going down and value+1 going up. With
        // progressiveStep, 600 goes up by step(601)=300 to 900 and down by step(599)=60 to 540,
        // and 900 goes down by step(899)=300 back to 600. A button is disabled when its clamped
        // result equals value, which happens at the bounds.
        ButtonBar(listOf(
            Triple(ControlsSingletons.minusIcon, {  onChanged(min(max, max(min, value-step (value-1)))) }, enabled && value != min(max, max(min, value-step (value-1)))),
            Triple(ControlsSingletons.plusIcon, {  onChanged(min(max, max(min, value+step (value+1)))) }, enabled && value != min(max, max(min, value+step (value+1)))),
        ))
    }
}

/**
 * Draws only the surface: 6 dp elevation, the theme's button text style for the content, and a
 * default shape whose CornerSize(50) is a 50 percent radius, giving fully rounded ends.
 * backgroundColor goes both to Surface and to floatingActionSliderContent.
 */
@Composable
fun FloatingActionSlider(
    text: @Composable () -> Unit,
    onSlide: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
    backgroundColor: Color = MaterialTheme.colors.secondary,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        elevation = 6.dp
    ) {
        // the slide is handled by the slider, not by the surface
        ProvideTextStyle(value = MaterialTheme.typography.button, content = floatingActionSliderContent(icon, text, backgroundColor, onSlide))
    }
}

/**
 * An IntervalEdit for times in seconds, bounded by default to 0 through 604800. Its label is the
 * formatter's text for the current value, recomputed on each recomposition. The default step of
 * 1.0 moves one second per press; progressiveStep or shortStep can be passed instead.
 */
@Composable
fun TimeIntervalEdit(
    value: Double,
    modifier: Modifier = Modifier,
    min: Double = 0.0,
    // one week in seconds
    max: Double = 60.0 * 60 * 24 * 7,
    enabled: Boolean = true,
    formatter: @Composable ((value: Double) -> String) = shortIntervalFormatter,
    step: (value: Double) -> Double = {_ -> 1.0},
    onChanged: (Double) -> Unit,
) {
    IntervalEdit(value, modifier, min, max, enabled, {
        Text(formatter(value))
    }, step, onChanged = onChanged)
}

/**
 * Lays the flags out in list order with an 8 dp gap only between neighbours, never before the
 * first. Each flag is sized by the aspect ratio aspect, and selfEnabled is passed on as
 * SimpleFlagView's withAlpha. An empty list gives an empty row.
 */
@Composable
fun Flags(
    flags: List<Flag>,
    modifier: Modifier = Modifier,
    aspect: Float = 1f,
    selfEnabled: Boolean = true,
    fullHorizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = fullHorizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        flags.forEachIndexed { index, it ->
            if (index != 0) Spacer(Modifier.width(8.dp))
            SimpleFlagView(it, Modifier.aspectRatio(aspect), withAlpha = selfEnabled)
        }
    }
}


/**
 * A filled dot for a short beat: a circle of radius 5 centred in an 18 by 24 viewport.
 */
private val shortSound: ImageVector = ImageVector.Builder(
    name = "Filled.SmallCircle", defaultWidth = 18.0.dp, defaultHeight = 24.0.dp,
    viewportWidth = 18.0f, viewportHeight = 24.0f
).addPath(
    pathData = PathBuilder().apply {
        // Starts at the viewport centre (9, 12), then moves left by the radius to (4, 12) so the
        // arcs begin on the circle's edge.
        moveTo(18f/2f, 24.0f/2f)
        moveToRelative(-5f, 0f)
        // The circle is drawn as two half arcs, to (14, 12) and back to (4, 12), because an arc
        // whose end point equals its start point draws nothing.
        arcToRelative(5f, 5f, 0.0f, true, true, 2 * 5f, 0f)
        arcToRelative(5f, 5f, 0.0f, true, true, -2 * 5f, 0f)
    }.nodes,
    fill = SolidColor(Color.Black)
).build()

/**
 * A filled bar for a long beat, in a 24 by 24 viewport.
 */
private val longSound: ImageVector = ImageVector.Builder(
    name = "Filled.LongDash", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
    viewportWidth = 24.0f, viewportHeight = 24.0f
).addPath(
    pathData = PathBuilder().apply {
        // Starting at (2, 10), the path traces a 20 by 4 rectangle spanning x 2 to 22 and y 10 to
        // 14, centred both ways.
        moveTo(4f/2f, 20f/2f)
        horizontalLineToRelative(20f)
        verticalLineToRelative(4f)
        horizontalLineToRelative(-20f)
        close()
    }.nodes,
    fill = SolidColor(Color.Black)
).build()

/**
 * Shows FlagsAction items first, each as a direction arrow followed by its flags, then the
 * SoundAction items when sound is true; any other StartAction kind is skipped. With unconditional
 * false, conditional actions are left out; when they are shown, they are greyed.
 */
@Composable
fun Actions(
    actions: List<StartAction>,
    modifier: Modifier = Modifier,
    sound: Boolean = true,
    unconditional: Boolean = true,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // sorted() uses FlagsAction's own ordering, so the display order need not match the input
        // list.
        val flags = actions.filterIsInstance<FlagsAction>().sorted()

        flags.forEach { action ->
            if (unconditional || !action.isConditional) {
                // Display gets an upward arrow and Remove a downward one. The icon is narrowed to
                // a 0.6 aspect ratio and carries the action's uiName as its description.
                Icon(
                    when (action) {
                        is FlagsAction.Display -> Icons.Default.ArrowUpward
                        is FlagsAction.Remove -> Icons.Default.ArrowDownward
                    },
                    contentDescription = action.uiName(),
                    modifier = Modifier.aspectRatio(0.6f),
                    tint = if (action.isConditional) Color.Gray else LocalContentColor.current,
                )
                // Conditional flags are faded to alpha 0.5, while the arrow before them is tinted
                // gray instead.
                Flags(
                    action.flags,
                    modifier = if (action.isConditional) Modifier.alpha(0.5f) else Modifier,
                )
            }
        }

        if (sound) {
            val sounds = actions.filterIsInstance<SoundAction>().sorted().reversed()
            // Box stacks its children at the top start corner instead of laying them out in
            // sequence, so every sound row is drawn over the same spot, later ones above earlier
            // ones. After the reversal, the sound that sorts first is drawn on top.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                sounds.forEach { action ->
                    if (unconditional || !action.isConditional) {
                        // The row carries one description, built from action.toString() with the
                        // Image role, while each beat icon passes null, so accessibility reads a
                        // single label per sound. A repeating pattern must hold at least five
                        // beats, because subList(0, 5) throws otherwise.
                        Row(
                            modifier = Modifier.semantics {
                                contentDescription = action.toString()
                                role = Role.Image
                            },
                            verticalAlignment = Alignment.Top
                        ) {
                            // a repeating pattern shows only its first five beats
                            (if (action.repeating) action.pattern.subList(
                                0,
                                5
                            ) else action.pattern).forEach {
                                // Draws one icon per beat: the dot for a short beat, the bar for a
                                // long one.
                                Icon(
                                    imageVector = when (it) {
                                        SoundAction.Length.short -> shortSound
                                        SoundAction.Length.long -> longSound
                                    },
                                    null,
                                    tint = if (action.isConditional) Color.Gray else LocalContentColor.current,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * A 48 dp touch target with an unbounded 24 dp ripple. It is driven by raw tap gestures instead of
 * a click handler, so callers get separate start, finish and cancel callbacks. The press state is
 * published through interactionSource, which the indication reads.
 */
@Composable
fun IconButton(
    onStartTap: () -> Unit,
    onFinishTap: () -> Unit,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = onFinishTap,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // Interaction emits are launched in this scope so the press handler does not wait on them
    // before reaching tryAwaitRelease.
    val scope = rememberCoroutineScope()
    val interactionSourceState by rememberUpdatedState(interactionSource)
    val onStartTapState by rememberUpdatedState(onStartTap)
    val onFinishTapState by rememberUpdatedState(onFinishTap)
    val onCancelState by rememberUpdatedState(onCancel)
    // Holds the press in flight, set at touch down and cleared when it ends, so the dispose
    // handler can tell whether a press is still open.
    var pressedInteraction by remember { mutableStateOf<PressInteraction.Press?>(null) }
    // Keyed on Unit, the gesture detector survives recomposition. The interaction source and the
    // callbacks are read through rememberUpdatedState, so replaced ones are still used. onStartTap
    // fires at touch down, before the outcome is known.
    Box(modifier = modifier.pointerInput(Unit){
        detectTapGestures (
            onPress = { offset ->
                onStartTapState()
                val press = PressInteraction.Press(offset)
                scope.launch { interactionSourceState.emit(press) }
                pressedInteraction = press
                if (tryAwaitRelease()) {
                    // tryAwaitRelease is true only when the pointer lifts normally. A cancelled
                    // gesture emits Cancel instead and calls onCancel, which defaults to
                    // onFinishTap.
                    scope.launch { interactionSourceState.emit(PressInteraction.Release(press)) }
                    onFinishTapState()
                } else {
                    scope.launch { interactionSourceState.emit(PressInteraction.Cancel(press)) }
                    onCancelState()
                }
                pressedInteraction = null
            },
        )
    }.indication(interactionSource, ripple(bounded = false, radius = 24.dp)).size(48.dp), contentAlignment = Alignment.Center) {
        // When disabled, the content alpha drops to ContentAlpha.disabled; otherwise the inherited
        // alpha passes through unchanged.
        CompositionLocalProvider(
            LocalContentAlpha provides if (enabled) LocalContentAlpha.current else ContentAlpha.disabled,
            content = content
        )
    }
    // a press still running when the button leaves the composition is cancelled
    DisposableEffect(interactionSource) {
        // Because interactionSource is the effect key, this also runs when a different interaction
        // source is passed in, not only when the button leaves the composition.
        onDispose {
            pressedInteraction?.let { press ->
                scope.launch { interactionSourceState.emit(PressInteraction.Cancel(press)) }
                pressedInteraction = null
                // Calls onCancel as captured when the effect started, not through onCancelState.
                onCancel()
            }
        }
    }
}

// step in seconds, growing with the length of the interval
fun progressiveStep(value: Double): Double = 60.0 * when {
    // Thresholds are in seconds and each branch is multiplied by 60. Up to 600 the step is 60 s,
    // up to 7200 it is 300 s, up to 14400 900 s, up to 86400 1800 s, up to 172800 3600 s, and
    // beyond that 10800 s. Bounds are inclusive, so 7200 still gets 300 and 7201 gets 900.
    value <= 600.0 -> 1
    value <= 7200.0 -> 5
    value <= 14400.0 -> 15
    value <= 86400.0 -> 30
    value <= 172800.0 -> 60
    else -> 180
}

/**
 * Ignores its argument and always returns 60 seconds; it has the same shape as the step parameter
 * of IntervalEdit and TimeIntervalEdit.
 */
fun shortStep(value: Double): Double = 60.0
