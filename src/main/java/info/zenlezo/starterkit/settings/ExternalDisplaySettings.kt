/*
 * Stores the external display preferences in a Settings store, with each property delegated to a
 * boolean or int helper keyed by its own settings name. Every property shares one Observer. A
 * change to any of them is passed on to the registered delegates, with this whole instance as the
 * argument. Listeners therefore get the current object, not the key that changed.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.support.boolean
import info.zenlezo.starterkit.settings.support.int

class ExternalDisplaySettings(settings: Settings) {

    private val observer = Observer()

    /**
     * Ignores the key and value it receives and forwards every change to the same notification
     * path.
     */
    inner class Observer : SettingsObserver {
        override fun onChanged(key: String, value: Any?) {
            onChanged()
        }
    }

    val delegates = SettingsDelegates<ExternalDisplaySettings>()
    private fun onChanged() {
        delegates.onChanged(this)
    }

    var enabled: Boolean by settings.boolean("settings_external_display_enabled",
        defaultValue = false, observer = observer)

    var autoSize: Boolean by settings.boolean("settings_external_display_auto_size",
            defaultValue = true, observer = observer)

    var offsetX: Int by settings.int("settings_external_display_offset_x",
            defaultValue = 0, observer = observer)
    var offsetY: Int by settings.int("settings_external_display_offset_y",
            defaultValue = 0, observer = observer)
    /**
     * Width and height both default to 96, while the offsets default to 0 and auto-size defaults
     * to on.
     */
    var height: Int by settings.int("settings_external_display_height",
        defaultValue = 96, observer = observer)
    var width: Int by settings.int("settings_external_display_width",
        defaultValue = 96, observer = observer)

    /**
     * Writes the six values one at a time through their delegates, so the store is updated field
     * by field rather than in a single step.
     */
    fun copy(from: ExternalDisplaySettings) {
        enabled = from.enabled
        autoSize = from.autoSize
        width = from.width
        height = from.height
        offsetY = from.offsetY
        offsetX = from.offsetX
    }
}
