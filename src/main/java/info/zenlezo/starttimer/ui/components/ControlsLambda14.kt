package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes the value slider with the arguments it was last called with.
private fun valueSliderContent(
    percentage: Double,
    modifier: Modifier,
    start: Double,
    end: Double,
    enabled: Boolean,
    content: @Composable (Double) -> String,
    onChange: (Double) -> Unit,
    onChangeFinished: (Double) -> Unit,
): @Composable () -> Unit = {
    ValueSlider(
        percentage,
        modifier,
        start,
        end,
        enabled,
        content,
        onChange,
        onChangeFinished,
    )
}
