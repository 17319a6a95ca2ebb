package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.observeAsStateForced

// Reads the service's clock and draws the formatted time in a large monospace
// text; the text turns yellow while the time source runs with an offset.
@Composable
fun CurrentTime(service: StarterService, modifier: Modifier) {
    val now by service.timeDisplay.now.observeAsStateForced()
    val formatter: TimeFormatter = LocalTimeFormatter.current
    val nowTick = now
    // Formatting reruns only when the tick value changes; recompositions with the same tick reuse
    // the cached string.
    val currentTime = remember(nowTick) {
        formatter.timeString(now)
    }

    // Keyed on the offset value, so the flag is recomputed only when a recomposition sees a
    // different offset. Any nonzero offset, positive or negative, counts.
    val hasTimeOffset = remember(TimeSource.default.offset) {
        TimeSource.default.offset != 0.0
    }
    AutoSizeText(
        modifier = modifier,
        text = currentTime,
        fontSize = 200.sp,
        fontFamily = FontFamily.Monospace,
        alignment = Alignment.Center,
        color = if (hasTimeOffset) Color.Yellow else Color.Unspecified
    )
}
