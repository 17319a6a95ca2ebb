/*
 * Renders a screen of three clock cards: device system time, time from a synchronized source, and
 * race time. Each card reads a LiveTimeSource wrapper's `now` LiveData. TimeSync creates the
 * wrappers once, stops them when the screen leaves composition, and stacks the cards in one column
 * in portrait or two equal columns in landscape. Every card goes through TimeCard: the Double
 * overload turns a numeric offset into a coloured label and delegates to the slot overload, which
 * draws the title, the live time and any extra controls. The race card's buttons change
 * `TimeSource.default` directly.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.time.LiveTimeSource
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.Orange
import info.zenlezo.starttimer.ui.observeAsStateForced
import kotlin.math.absoluteValue

const val HIGH_PRECISION = false

@Composable
fun TimeSync(state: AppState, modifier: Modifier = Modifier) {
    // `remember` keeps the same wrapper across recompositions; without it each recomposition would
    // build a new wrapper that the dispose block below never stops.
    val systemTimeSource = remember { LiveTimeSource(TimeSource.system) }
    // `synchronized` can be null. The wrapper is then null too, so the synced card is omitted and
    // the system card shows a zero offset.
    val syncedTimeSource = remember { SynchronizedTimeSource.synchronized?.let { LiveTimeSource(it) } }
    val raceTimeSource = remember { LiveTimeSource(TimeSource.default) }

    // Keyed on Unit, so the effect is set up once; onDispose stops all three wrappers created
    // above, the synced one only if it exists.
    DisposableEffect(Unit) {
        onDispose {
            systemTimeSource.stop()
            syncedTimeSource?.stop()
            raceTimeSource.stop()
        }
    }

    StarterScaffold(
        state = state,
        destination = Destinations.TIME_SYNC,
        title = R.string.TimeSync,
        modifier = modifier,
        content = {
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait: all three cards in a single padded column, 16dp apart.
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    SystemTime(systemTimeSource, syncedTimeSource)
                    NTPTime(syncedTimeSource)
                    // Passed as false here, so every race-time button stays enabled on this
                    // screen.
                    RaceTime(raceTimeSource, false)
                }
            } else {
                // Landscape: two columns of equal weight, system and synced cards on the left,
                // race card on the right, aligned to the top.
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        SystemTime(systemTimeSource, syncedTimeSource)
                        NTPTime(syncedTimeSource)
                    }

                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        RaceTime(raceTimeSource, false)
                    }
                }
            }
        }
    )
}

@Composable
private fun SystemTime(
    systemTimeSource: LiveTimeSource<*>,
    syncedTimeSource: LiveTimeSource<SynchronizedTimeSource>?,
    modifier: Modifier = Modifier
) {
    // Observing `now` makes this composable recompose on every tick. `syncTime` is only used as a
    // remember key, so the offset below is re-read each time the time changes.
    val syncTime by systemTimeSource.now.observeAsStateForced()
    // Null when there is no synced source; the call below then falls back to an offset of 0.0.
    val offset = remember(syncedTimeSource, syncTime) { syncedTimeSource?.timeSource?.systemTimeOffset }
    TimeCard(
        title = R.string.SystemTime,
        offset = offset ?: 0.0,
        time = systemTimeSource.now,
        modifier = modifier
    )
}

@Composable
private fun RaceTime(
    raceTimeSource: LiveTimeSource<*>,
    isRunning: Boolean,
    modifier: Modifier = Modifier
) {
    TimeCard(
        title = R.string.RaceTime,
        offset = 0.0,
        time = raceTimeSource.now,
        modifier = modifier,
        timeContent = {
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Square button, filling the row's intrinsic height, to the left of the time; it
                // calls `syncMinute()` on the default source.
                IconButton(
                    onClick = { TimeSource.default.syncMinute() },
                    enabled = !isRunning,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    Icon(
                        imageVector = syncAuto,
                        contentDescription = null
                    )
                }

                // `it` is the time text supplied by TimeCard. Weight 1f lets it take all the width
                // left between the sync button and the arrow column.
                it(Modifier.weight(1f))

                // Up and down buttons stacked at the two ends of the row height; they call
                // `syncMinuteUp()` and `syncMinuteDown()` on the default source.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    IconButton(
                        onClick = { TimeSource.default.syncMinuteUp() },
                        enabled = !isRunning,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowUp,
                            contentDescription = null
                        )
                    }
                    IconButton(
                        onClick = { TimeSource.default.syncMinuteDown() },
                        enabled = !isRunning,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    }
                }
            }
        },
        content = {
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each press lowers the default source's offset by 1.0; the right arrow below
                // raises it by 1.0.
                IconButton(
                    onClick = { TimeSource.default.offset -= 1.0 },
                    enabled = !isRunning,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                }

                // Shows the offset with the Seconds resource as format. Any magnitude under 0.1
                // falls into formatOffset's middle branch and shows the ZeroSeconds text instead
                // of a signed value.
                Text(
                    formatOffset(
                        TimeSource.default.offset,
                        zeroString = stringResource(R.string.ZeroSeconds),
                        format = stringResource(R.string.Seconds)
                    ),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                    fontFamily = FontFamily.Monospace
                )

                IconButton(
                    onClick = { TimeSource.default.offset += 1.0 },
                    enabled = !isRunning,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
            val resetEnabled = !isRunning && TimeSource.default.offset != 0.0
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Reset is enabled only when not running and the offset is not exactly 0.0.
                TextButton(
                    onClick = { TimeSource.default.reset() },
                    enabled = resetEnabled,
                    modifier = Modifier.weight(1f),
                    content = { Text(stringResource(R.string.Reset)) }
                )
            }
        }
    )
}

@Composable
private fun NTPTime(ntpTimeSource: LiveTimeSource<SynchronizedTimeSource>?, modifier: Modifier = Modifier) {
    // Draws nothing at all when no synchronized source exists.
    if (ntpTimeSource != null) {
        val lastSync by ntpTimeSource.now.observeAsStateForced()
        // Re-read whenever the observed time changes, so the "last sync" age updates every tick.
        // Null means no sync has happened yet.
        val duration = remember(ntpTimeSource, lastSync) { ntpTimeSource.timeSource.timeSinceLastSyncMs }
        TimeCard(
            title = R.string.NTPTime,
            offset = {
                Text(
                    text = stringResource(R.string.LastSync),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .alignByBaseline()
                )
                Text(
                    text = run {
                        // This local `duration` shadows the outer one and holds seconds. A null
                        // age makes `run` return null, and the elvis below shows the Never text.
                        val duration = (duration ?: return@run null).toDouble() / 1000
                        String.format(
                            stringResource(R.string.TimeAgo),
                            if (duration < 120) {
                                // Ages under 120 s use the Seconds format, e.g. 4500 ms gives 4.5.
                                // From 120 s on the timer formatter is used, e.g. 150000 ms gives
                                // 150.0 s.
                                stringResource(R.string.Seconds, duration)
                            } else {
                                LocalTimeFormatter.current.longTimerString(duration)
                            }
                        )
                    } ?: stringResource(R.string.Never),
                    modifier = Modifier.alignByBaseline()
                )
            },
            time = ntpTimeSource.now,
            modifier = modifier,
            content = {}
        )
    }
}

/**
 * Overload for a numeric offset. It builds the offset label as a Text aligned to the title's
 * baseline and passes everything else unchanged to the slot overload.
 */
@Composable
fun TimeCard(
    @StringRes title: Int,
    offset: Double,
    time: LiveData<ADate>,
    modifier: Modifier = Modifier,
    timeContent: @Composable (@Composable (Modifier) -> Unit) -> Unit = { it(Modifier) },
    content: @Composable () -> Unit = {},
) {
    TimeCard(
        title = title,
        offset = {
            Text(
                formatOffset(offset),
                modifier = Modifier.alignByBaseline(),
                color = when {
                    // Colour by magnitude: under 0.2 keeps the default colour (0.15), under 1 is
                    // blue (0.5), under 2 is orange (1.5), anything else red (3.0). Signs are
                    // ignored, so -1.5 is orange too.
                    offset.absoluteValue < 0.2 -> Color.Unspecified
                    offset.absoluteValue < 1 -> Color.Blue
                    offset.absoluteValue < 2 -> Color.Orange
                    else -> Color.Red
                }
            )
        },
        time = time,
        modifier = modifier,
        timeContent = timeContent,
        content = content
    )
}

/**
 * Slot overload that does the drawing. `offset` runs in the title's RowScope so it can use
 * alignByBaseline. `timeContent` receives a composable that draws the time text with a given
 * modifier; the default just calls it with a plain Modifier, while RaceTime wraps it in a row of
 * buttons.
 */
@Composable
fun TimeCard(
    @StringRes title: Int,
    offset: @Composable RowScope.() -> Unit,
    time: LiveData<ADate>,
    modifier: Modifier = Modifier,
    timeContent: @Composable (@Composable (Modifier) -> Unit) -> Unit = { it(Modifier) },
    content: @Composable () -> Unit = {},
) {
    // The card recomposes on each value of `time`; `now` feeds the time text below.
    val now by time.observeAsStateForced()
    Card(modifier = modifier, elevation = 4.dp) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Title row has a fixed 35dp height. The auto-sized title takes the remaining width
            // and the offset slot sits at its end on the same baseline.
            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier.height(35.dp)
            ) {
                AutoSizeText(
                    text = stringResource(title),
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    style = MaterialTheme.typography.h4,
                )
                offset()
            }

            timeContent {
                // The caller's modifier is extended with a fixed 45dp height, and the text is
                // auto-sized up to 35sp so long strings still fit.
                AutoSizeText(
                    text = LocalTimeFormatter.current.timeString(now)!!,
                    modifier = it.height(45.dp),
                    maxTextSize = 35.sp,
                    fontFamily = FontFamily.Monospace,
                    alignment = Alignment.Center,
                    style = MaterialTheme.typography.h5
                )
            }

            // Extra controls such as the race offset row; empty by default.
            content()
        }
    }
}

/**
 * Returns `zeroString` for offsets strictly between -0.1 and 0.1, empty by default. Otherwise
 * `format` is applied to the absolute value and wrapped in the ahead or behind resource, e.g. 0.34
 * gives ahead "0.3" and -0.5 gives behind "0.5".
 */
@Composable
fun formatOffset(offset: Double, zeroString: String = "", format: String = "%.1f") = when {
    offset >= 0.1 -> stringResource(R.string.TimeAhead, String.format(format, offset))
    offset <= -0.1 -> stringResource(R.string.TimeBehind, String.format(format, -offset))
    else -> zeroString
}

/**
 * Preview of the custom sync icon.
 */
@Preview
@Composable
fun SyncAutoIcon() {
    Icon(imageVector = syncAuto, contentDescription = null)
}

/**
 * Custom 24×24 icon drawn as four filled subpaths on a 24-unit viewport: an up arrow, a top bar, a
 * down arrow and a bottom bar.
 */
private val syncAuto: ImageVector = ImageVector.Builder(
    name = "Filled.SyncAuto",
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 24.0f,
    viewportHeight = 24.0f
).apply {
    path(fill = SolidColor(Color.Black)) {
        // Up arrow: tip at (12,7), head from x 8 to 16 at y 11, stem x 11–13 down to y 16.
        moveTo(8.0f, 11.0f)
        horizontalLineToRelative(3.0f)
        verticalLineToRelative(5.0f)
        horizontalLineToRelative(2.0f)
        verticalLineTo(11.0f)
        horizontalLineToRelative(3.0f)
        lineToRelative(-4.0f, -4.0f)
        lineToRelative(-4.0f, 4.0f)
        close()
        // Bar across x 4–20, y 3–5.
        moveTo(4.0f, 3.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(16.0f)
        verticalLineTo(3.0f)
        horizontalLineTo(4.0f)
        close()
        // Down arrow: tip at (12,17), head from x 8 to 16 at y 13, stem x 11–13 up to y 8,
        // overlapping the up arrow's stem.
        moveTo(16.0f, 13.0f)
        horizontalLineToRelative(-3.0f)
        verticalLineTo(8.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(5.0f)
        horizontalLineTo(8.0f)
        lineToRelative(4.0f, 4.0f)
        lineToRelative(4.0f, -4.0f)
        close()
        // Bar across x 4–20, y 19–21.
        moveTo(4.0f, 19.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(16.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineTo(4.0f)
        close()
    }
}.build()
