/*
 * Keeps one Boolean flag stored in a Settings store, defaulting to false. The observer handed to
 * its delegate forwards any reported change to the delegates registry, passing along this whole
 * instance.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings

import info.zenlezo.starterkit.settings.support.boolean

class StartFlagsSettings(settings: Settings) {

    val delegates: SettingsDelegates<StartFlagsSettings> = SettingsDelegates()

    private val observer = Observer()

    var enabled: Boolean by settings.boolean("settings_flags_enabled", false, observer)

    private fun onChanged() {
        delegates.onChanged(this)
    }

    fun copy(from: StartFlagsSettings) {
        enabled = from.enabled
    }

    inner class Observer : SettingsObserver {
        /**
         * Key and value are ignored, so any observed change notifies listeners with the whole
         * object.
         */
        override fun onChanged(key: String, value: Any?) {
            this@StartFlagsSettings.onChanged()
        }
    }
}
