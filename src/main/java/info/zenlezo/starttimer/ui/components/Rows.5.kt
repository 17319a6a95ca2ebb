package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Overload for a composable title with an optional trailing slot. The default maximum is 7 × 24 ×
 * 3600 = 604800 seconds.
 */
@Composable
fun TimeRow(
    title: @Composable () -> Unit,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    // one week in seconds
    maximum: Double = 604800.0,
    enabled: Boolean = true,
    clickable: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    formatter: @Composable (Double) -> String = shortIntervalFormatter,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit,
) = ListRow(
    title = title,
    modifier = modifier,
    clickable = clickable,
    trailing = trailing
) {
    TimeIntervalEdit(
        modifier = modifier,
        value = value,
        minimum = minimum,
        maximum = maximum,
        enabled = enabled,
        formatter = formatter,
        step = step,
        onChanged = onChanged,
    )
}

/**
 * Wraps IntervalRow with Int values widened to Double, which represents every Int exactly. Values
 * coming back are narrowed with toInt(), which truncates toward zero, so a stepped 2.9 reports 2.
 * Results outside the Int range saturate to Int.MIN_VALUE or Int.MAX_VALUE.
 */
@Composable
fun NumberRow(
    @StringRes title: Int,
    value: Int,
    modifier: Modifier = Modifier,
    minimum: Int = 0,
    maximum: Int = Integer.MAX_VALUE,
    enabled: Boolean = true,
    clickable: Boolean = true,
    subtitle: String? = null,
    formatter: (Int) -> String = { it.toString() },
    step: (Int) -> Int = { 1 },
    onChanged: (Int) -> Unit,
) = IntervalRow(
    title = title,
    value = value.toDouble(),
    modifier = modifier,
    minimum = minimum.toDouble(),
    maximum = maximum.toDouble(),
    enabled = enabled,
    clickable = clickable,
    subtitle = subtitle,
    content = {
        Text(formatter(value))
    },
    step = { step(it.toInt()).toDouble() },
    onChanged = { onChanged(it.toInt()) }
)

/**
 * Overload for a string-resource title with an optional subtitle instead of a trailing slot.
 */
@Composable
fun TimeRow(
    @StringRes title: Int,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    // one week in seconds
    maximum: Double = 604800.0,
    enabled: Boolean = true,
    clickable: Boolean = true,
    subtitle: String? = null,
    formatter: @Composable (Double) -> String = shortIntervalFormatter,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit,
) = ListRow(
    title = title,
    modifier = modifier,
    clickable = clickable,
    subtitle = subtitle
) {
    TimeIntervalEdit(
        modifier = modifier,
        value = value,
        minimum = minimum,
        maximum = maximum,
        enabled = enabled,
        formatter = formatter,
        step = step,
        onChanged = onChanged,
    )
}
