package info.zenlezo.starterkit.glue

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * A time interval, in seconds, split into days, hours, minutes and seconds.
 */
class DateComponents(val interval: Double) {
    enum class Unit(val seconds: Long) { Sign(0), Day(86400), Hour(3600), Minute(60), Second(1) }

    /**
     * Sign (-1, 0 or 1) first, then the allowed units from the largest down; the largest allowed
     * unit takes all that is left, so 3725 s in minutes and seconds gives 62 and 5. Without pad,
     * the leading units that are zero are left out.
     */
    fun components(allowed: Set<Unit>, pad: Boolean): Map<Unit, Long?> {
        var rest = abs(interval).roundToLong()
        val result = linkedMapOf<Unit, Long?>(Unit.Sign to interval.compareTo(0.0).toLong())
        for (unit in Unit.entries) {
            if (unit == Unit.Sign || unit !in allowed) continue
            val value = rest / unit.seconds
            rest %= unit.seconds
            if (pad || value != 0L || result.size > 1) result[unit] = value
        }
        return result
    }
}

interface DateComponentsFormatter {
    enum class ZeroFormattingBehavior { Default, Pad }

    fun string(from: DateComponents): String

    fun string(from: Double): String = string(DateComponents(from))
}
