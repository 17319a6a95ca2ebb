/*
 * Converts between ADate, which holds seconds since the epoch as a Double, and java.util.Date,
 * java.time types and ISO-8601 text. It also rounds ADate values to minute and ten-second
 * boundaries. The wall-clock helpers go through toLocalDateTime and LocalDateTime.toADate, so they
 * work in the system default zone. iso8601 and iso8601ms format through toUTCDateTime instead.
 */
package info.zenlezo.starterkit.glue

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Zero fraction digits, so the text carries no fractional seconds.
 */
private val ISO_INSTANT: DateTimeFormatter = DateTimeFormatterBuilder()
    .parseCaseInsensitive()
    .appendInstant(0)
    .toFormatter()

private val ISO_INSTANT_US: DateTimeFormatter = DateTimeFormatterBuilder()
    .parseCaseInsensitive()
    .appendInstant(6)
    .toFormatter()

/**
 * Three fraction digits, so half a second prints as ".500".
 */
private val ISO_INSTANT_MS: DateTimeFormatter = DateTimeFormatterBuilder()
    .parseCaseInsensitive()
    .appendInstant(3)
    .toFormatter()

/**
 * Seconds become milliseconds with rounding, e.g. 1.2345 s gives 1235 ms.
 */
fun ADate.toDate(): Date = Date((this.timeIntervalSince1970 * 1000).roundToLong())

fun Date.toADate(): ADate = ADate(this.time / 1000.0)

fun ADate.isMinuteStart(): Boolean {
    return this.toLocalDateTime().second == 0
}

/**
 * With force set and the time already at second 0, this steps back a whole minute, e.g. 10:05:00
 * gives 10:04:00. Otherwise it drops the seconds, e.g. 10:05:30 gives 10:05:00.
 */
fun ADate.minuteStart(force: Boolean): ADate {
    val time = this.toLocalDateTime()
    return if (force && time.second == 0) {
        time.withSecond(0).minusMinutes(1).toADate()
    } else {
        time.withSecond(0).toADate()
    }
}

fun ADate.next10SecondsStart(): ADate {
    val time = this.toLocalDateTime()
    // Rounds the second up to a multiple of ten: 23 gives 30, 0 stays 0, and 51 gives 60, which
    // withSecond rejects, hence the branch below.
    val i = ceil(time.second.toDouble() / 10).toInt() * 10

    return if (i == 60) {
        this.nextMinuteStart()
    } else {
        time.withSecond(i).toADate()
    }
}

fun ADate.nextMinuteStart(): ADate {
    val time = this.toLocalDateTime()
    // Adding one second after second 59 rolls over minutes, hours and days, e.g. 23:59:12 gives
    // 00:00:00 of the next day.
    return time.withSecond(59).plusSeconds(1).toADate()
}

fun ADate.iso8601(): String {
    return this.toUTCDateTime().format(ISO_INSTANT)
}

fun ADate.iso8601ms(): String {
    return this.toUTCDateTime().format(ISO_INSTANT_MS)
}

/**
 * appendInstant prints the instant in UTC, so the zone does not change the resulting text.
 */
fun ADate.iso8601(zone: TimeZone): String {
    return this.toDateTime(zone).format(ISO_INSTANT)
}

fun ADate.Companion.now(): ADate = ZonedDateTime.now().toInstant().toADate()

fun Instant.toADate() = ADate(this.epochSecond + this.nano * 1.0e-9)

/**
 * OffsetDateTime.parse needs an offset in the text and throws DateTimeParseException without one.
 */
fun ADate.Companion.fromIso8601(value: String): ADate =
    OffsetDateTime.parse(value).toInstant().toADate()

fun ADate.toLocalDateTime(): LocalDateTime =
    this.toDateTime(TimeZone(ZoneId.systemDefault().id)).toLocalDateTime()

fun LocalDateTime.toADate(): ADate = this.atZone(ZoneId.systemDefault()).toInstant().toADate()

fun ADate.toDateTime(zone: TimeZone): OffsetDateTime {
    // Flooring keeps the nanosecond part non-negative before the epoch, e.g. -1.25 splits into -2
    // s and 750000000 ns.
    val roundToLong = floor(this.timeIntervalSince1970).roundToLong()
    return OffsetDateTime.ofInstant(
        Instant.ofEpochSecond(
            roundToLong,
            ((this.timeIntervalSince1970 - roundToLong) * 1e9).toLong()
        ), zone.toZoneId()
    )
}

/**
 * Only whole epoch seconds are kept; any fraction of a second is dropped.
 */
fun OffsetDateTime.toADate(): ADate = ADate(this.toEpochSecond().toDouble())

fun LocalTime.toADate(date: LocalDate): ADate = date.atTime(this).toADate()

fun ADate.toUTCDateTime(): OffsetDateTime {
    val seconds = floor(this.timeIntervalSince1970).roundToLong()
    return OffsetDateTime.of(LocalDateTime.ofEpochSecond(
        seconds,
        ((this.timeIntervalSince1970 - seconds) * 1e9).toInt(),
        ZoneOffset.UTC
    ), ZoneOffset.UTC)
}

fun TimeZone.toZoneId(): ZoneId {
    return if (this.identifier.isEmpty()) ZoneId.systemDefault() else ZoneId.of(
        this.identifier
    )
}
