/*
 * Picks the minutes-and-seconds timer for durations under an hour, of either sign, and the hours
 * timer otherwise.
 */
@file:JvmName("TimeFormatterKt")

package info.zenlezo.starterkit.glue

import kotlin.math.abs

fun TimeFormatter.timerString(from: Double) = if (abs(from) < 3600) shortTimerString(from) else longTimerString(from)
