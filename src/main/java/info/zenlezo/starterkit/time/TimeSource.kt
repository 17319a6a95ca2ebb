/*
 * Defines a clock that returns an ADate; the shared default adjusts the system clock, and
 * setBase() can swap its base.
 */
package info.zenlezo.starterkit.time

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging

abstract class TimeSource : Logging {
    companion object {
        val system = SystemTimeSource()
        var default = AdjustableTimeSource(system)
            private set

        /**
         * Swapping the base also clears default's offset and pin.
         */
        fun setBase(timeSource: TimeSource) {
            default.baseTimeSource = timeSource
        }
    }

    abstract fun now(): ADate
}
