/*
 * Holds radio-start notification choices under prefix-based keys. notificationAt picks a choice
 * for each time and otherwise uses the base class. copy transfers values between instances.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.support.enum

class StartRadioNotifications(
    settings: Settings,
    prefix: String = "settings_notification_radio",
) : Notifications(settings, prefix) {
    var flagEvery15seconds by settings.enum("${prefix}_flag_every_15_seconds", EventNotification.voice_short)

    /**
     * The 15-second flag is copied only from another StartRadioNotifications; the base fields are
     * copied from any source.
     */
    override fun <T : Notifications> copy(from: T) {
        super.copy(from)
        if (from is StartRadioNotifications) {
            flagEvery15seconds = from.flagEvery15seconds
        }
    }

    /**
     * Branches are tried in order. Times 31 to 59 always give voice_short, whatever is stored.
     * Times 75 and 105 give flagEvery15seconds, while 60 and 120 go to the base class.
     */
    override fun notificationAt(time: Int): EventNotification? = when {
        time in 31 until 60 -> EventNotification.voice_short
        // every 15 seconds after the first minute, except on whole minutes
        time > 60 && time % 15 == 0 && time % 60 != 0 -> flagEvery15seconds
        else -> super.notificationAt(time)
    }

    companion object {
        /**
         * Each read returns a new instance over an empty MapSettings, so writes are not shared
         * between reads.
         */
        val memory: StartRadioNotifications get() = StartRadioNotifications(MapSettings())
    }
}
