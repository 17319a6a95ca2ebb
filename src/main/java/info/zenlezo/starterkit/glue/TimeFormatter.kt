/*
 * Formats ADate values as a date, a time or both, and formats durations in seconds as timers, all
 * for one fixed locale and time zone. The public constructors settle the locale and zone. The
 * private constructor expands hour-agnostic skeletons into patterns suited to the locale. The next
 * constructor binds each formatter to the locale and zone and adds the two timer formatters, and
 * the primary one only stores them. Instances never change: with() returns either a new formatter
 * or this one.
 */
package info.zenlezo.starterkit.glue

import android.content.Context
import android.text.format.DateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimeFormatter private constructor(val context: Context?,
                                        private val dateTimeFormat: DateTimeFormatter,
                                        private val timeFormat: DateTimeFormatter,
                                        private val dateFormat: DateTimeFormatter,
                                        private val shortTimeFormat: DateTimeFormatter,
                                        private val timerFmt: DateComponentsFormatter,
                                        private val longTimerFmt: DateComponentsFormatter) {

    /**
     * Without an explicit locale, the first locale of the context's configuration is used.
     */
    constructor(context: Context, locale: Locale? = null, timeZone: TimeZone = TimeZone.current): this(context, locale = locale ?: context.resources.configuration.locales[0], zoneId = timeZone.toZoneId())

    /**
     * Without a context, no device 12/24-hour preference is read, so the hour placeholder is left
     * for the locale to resolve.
     */
    constructor(locale: Locale, timeZone: TimeZone = TimeZone.current): this(null, locale = locale, zoneId = timeZone.toZoneId())

    companion object {
        // Replaces the "jj" hour placeholder with the device's 12/24-hour preference, if a context is known
        private fun applyContext24Hr(context: Context?, pattern: String) = context?.let {
            pattern.replace("jj", if (DateFormat.is24HourFormat(context)) "HH" else "hh")
        } ?: pattern
    }

    /**
     * Each skeleton first has its hour placeholder resolved, and then Android's
     * getBestDateTimePattern orders and localizes the fields for the locale.
     */
    private constructor(context: Context?, locale: Locale, zoneId: ZoneId, dateTimeSkeleton: String = "MM.dd.yyyy jj:mm", timeSkeleton: String = "jj:mm:ss", dateSkeleton: String = "MM.dd.yyyy", shortTimeSkeleton: String = "jj:mm"):  this(context, locale, zoneId,
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(locale, applyContext24Hr(context, dateTimeSkeleton)),
            locale
        ),
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(locale, applyContext24Hr(context, timeSkeleton)),
            locale
        ),
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(locale, applyContext24Hr(context, dateSkeleton)),
            locale
        ),
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(locale, applyContext24Hr(context, shortTimeSkeleton)),
            locale
        )
    )

    /**
     * The short timer pads every zero, so it always shows minutes and seconds. The long timer uses
     * Default, which drops zero units before the first one it shows.
     */
    constructor(context: Context?, locale: Locale, zoneId: ZoneId, dateTime: DateTimeFormatter, time: DateTimeFormatter, date: DateTimeFormatter, shortTime: DateTimeFormatter) :
        this(context,
            dateTime.withLocale(locale).withZone(zoneId),
            time.withLocale(locale).withZone(zoneId),
            date.withLocale(locale).withZone(zoneId),
            shortTime.withLocale(locale).withZone(zoneId),
            PositionalDateComponentsFormatter(setOf(DateComponents.Unit.Minute, DateComponents.Unit.Second), DateComponentsFormatter.ZeroFormattingBehavior.Pad),
            PositionalDateComponentsFormatter(setOf(DateComponents.Unit.Hour, DateComponents.Unit.Minute, DateComponents.Unit.Second))
        )

    fun longTimerString(from: Double) = longTimerFmt.string(from)

    fun shortTimerString(from: Double) = timerFmt.string(from)

    /**
     * Each pattern is applied to the matching part of the local date-time, so it may only use
     * fields that part holds.
     */
    fun string(from: ADate) = from.toLocalDateTime().format(dateTimeFormat)

    fun timeString(from: ADate) = from.toLocalDateTime().toLocalTime().format(timeFormat)

    fun dateString(from: ADate) = from.toLocalDateTime().toLocalDate().format(dateFormat)

    fun shortTimeString(from: ADate) = from.toLocalDateTime().toLocalTime().format(shortTimeFormat)

    /**
     * Rebuilding goes through the skeleton constructors and keeps the locale and context, so
     * formatters passed to the public pattern constructor are replaced by the defaults.
     */
    fun with(timezone: TimeZone) = if (dateTimeFormat.zone.id != timezone.identifier) {
        context?.let { TimeFormatter(it, dateTimeFormat.locale, timezone) } ?: TimeFormatter(dateTimeFormat.locale, timezone)
    } else {
        this
    }

    fun with(languageTag: String, strict: Boolean): TimeFormatter {
        val locale = Locale.forLanguageTag(languageTag)
        // A non-strict call keeps this instance when only the region differs, such as "en-GB" on
        // an "en-US" formatter. The current zone carries over by its id.
        return if (strict || dateTimeFormat.locale.language != locale.language) {
            context?.let { TimeFormatter(it, locale, TimeZone(dateTimeFormat.zone.id)) } ?: TimeFormatter(locale, TimeZone(dateTimeFormat.zone.id))
        } else {
            this
        }
    }

}
