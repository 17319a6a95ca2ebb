/*
 * Shifts a base clock by an adjustable offset in seconds, unless t pins a fixed time. The sync
 * methods and set() add a gap to offset, so changes pile up until reset() clears them.
 */
package info.zenlezo.starterkit.time

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.glue.minuteStart
import info.zenlezo.starterkit.glue.setValue

class AdjustableTimeSource(baseTimeSource: TimeSource) : TimeSource(), Logging {
    var offset by mutableStateOf<Double>(0.0)
    var t: ADate? = null

    var t0 = baseTimeSource.now()

    var baseTimeSource = baseTimeSource
        /**
         * Assigns first so reset() takes t0 from the new base and drops the offset tuned for the
         * old one.
         */
        internal set(value) {
            field = value
            reset()
        }

    fun syncMinute() {
        val date = now()
        val fwd = date.minuteStart().timeIntervalSince(date)
        // At 12:00:40, fwd is -40 and bwd is 20, and since 20 < 40 the offset grows by 20 s.
        val bwd = date.nextMinuteStart().timeIntervalSince(date)
        // Jump to whichever minute boundary is closer
        offset += if (bwd < -fwd) bwd else fwd
        log.info("Change Offset to $offset")
    }

    fun syncMinuteUp() {
        val date = now()

        val bwd = date.nextMinuteStart().timeIntervalSince(date)
        offset += bwd
        log.info("Change Offset to $offset")
    }

    fun syncMinuteDown() {
        val date = now()

        val fwd = date.minuteStart(true).timeIntervalSince(date)
        offset += fwd
        log.info("Change Offset to $offset")
    }

    /**
     * The gap adds to the current offset, so now() then reads the given time while t is null.
     */
    fun set(now: ADate) {
        offset += now.timeIntervalSince(this.now())
    }

    fun reset() {
        offset = 0.0
        t = null
        t0 = baseTimeSource.now()
    }

    override fun now(): ADate = t ?: baseTimeSource.now().addingTimeInterval(offset)
}
