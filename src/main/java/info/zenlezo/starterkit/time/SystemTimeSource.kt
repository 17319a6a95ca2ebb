/*
 * Reports the device clock's current time through ADate.now().
 */
package info.zenlezo.starterkit.time

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now

class SystemTimeSource : TimeSource() {
    override fun now(): ADate = ADate.now()
}
