/*
 * Holds race-start notification choices, stored under keys built from the prefix. notificationAt
 * maps a time to a choice and falls back to the base class. copy moves values between instances,
 * copying base fields first.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.support.boolean
import info.zenlezo.starterkit.settings.support.enum

class StartRaceNotifications(
    settings: Settings,
    prefix: String = "settings_notification_race",
) : Notifications(settings, prefix) {
    var flagEvery10seconds by settings.enum("${prefix}_flag_every_10_seconds", EventNotification.voice_short)
    var firstFlagCountdown by settings.boolean("${prefix}_flag_first_countdown", true)
    /**
     * Base fields are always copied. The two race fields are copied only when the source is also a
     * StartRaceNotifications, so any other Notifications source leaves them as they were.
     */
    override fun <T : Notifications> copy(from: T) {
        super.copy(from)
        if (from is StartRaceNotifications) {
            flagEvery10seconds = from.flagEvery10seconds
            firstFlagCountdown = from.firstFlagCountdown
        }
    }

    /**
     * Times 31 to 59 give flagEvery10seconds, e.g. 45. Times 30 and 60 fall through to the base
     * class.
     */
    override fun notificationAt(time: Int): EventNotification? = when(time) {
        in 31 until 60 -> flagEvery10seconds
        else -> super.notificationAt(time)
    }

    companion object {
        /**
         * Each read builds a new instance over an empty MapSettings, so nothing written through
         * one instance is seen by the next read.
         */
        val memory: StartRaceNotifications get() = StartRaceNotifications(MapSettings())
    }
}
