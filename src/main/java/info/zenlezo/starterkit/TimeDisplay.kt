/*
 * Receives the current time and the time left, which may be null.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.glue.ADate

interface TimeDisplay {
    fun showTime(time: ADate)
    fun showTimeLeft(timeLeft: Double?)
}
