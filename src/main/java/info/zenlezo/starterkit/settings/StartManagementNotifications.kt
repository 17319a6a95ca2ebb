/*
 * Adds a radio-friendly Boolean to Notifications, stored under the given prefix. With the default
 * prefix its key is "settings_notification_radio_friendly". When copying, the flag is only taken
 * from a source of the same subclass.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings

import info.zenlezo.starterkit.settings.support.boolean

class StartManagementNotifications(settings: Settings, prefix: String = "settings_notification") :
    Notifications(settings, prefix) {

    var radioFriendly: Boolean by settings.boolean("${prefix}_radio_friendly", false)

    override fun <T : Notifications> copy(from: T) {
        super.copy(from)
        if (from is StartManagementNotifications) {
            radioFriendly = from.radioFriendly
        }
    }

    companion object {
        /**
         * Each read builds a new instance over a fresh, empty MapSettings, so values set on it are
         * gone after the next read.
         */
        val memory: StartManagementNotifications
            get() = StartManagementNotifications(MapSettings())
    }
}
