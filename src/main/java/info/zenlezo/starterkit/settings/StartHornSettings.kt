/*
 * Holds the horn settings: whether it is on, the lengths of short and long sounds and the gap
 * between them, a first-finish horn flag, and a virtual horn with its volume. Each setting is
 * stored in a Settings store and shares one observer. Any change the observer reports is passed on
 * to the delegates listeners as this whole instance.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings

import info.zenlezo.starterkit.settings.support.boolean
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.float

class StartHornSettings(settings: Settings) {

    val delegates: SettingsDelegates<StartHornSettings> = SettingsDelegates()

    private val observer = Observer()

    var enabled: Boolean by settings.boolean("settings_horn_enabled", false, observer)

    var shortSoundLength: Double by settings.double("settings_horn_short_length", 0.7, observer)

    /**
     * The stored key says pause while the property says gap; renaming one must not change the key,
     * or saved values are lost.
     */
    var soundGapLength: Double by settings.double("settings_horn_pause_length", 0.5, observer)

    var longSoundLength: Double by settings.double("settings_horn_long_length", 1.5, observer)

    var firstFinishHornEnabled: Boolean by settings.boolean("settings_horn_first_finish", false, observer)

    var virtualHornEnabled: Boolean by settings.boolean("settings_horn_virtual_enabled", false, observer)

    var virtualHornVolume: Float by settings.float("settings_horn_virtual_volume", 1.0f, observer)

    private fun onChanged() {
        delegates.onChanged(this)
    }

    /**
     * Copies all seven properties, though not in the order they are declared. Each assignment goes
     * through the property delegates.
     */
    fun copy(from: StartHornSettings) {
        enabled = from.enabled
        shortSoundLength = from.shortSoundLength
        soundGapLength = from.soundGapLength
        longSoundLength = from.longSoundLength
        virtualHornEnabled = from.virtualHornEnabled
        virtualHornVolume = from.virtualHornVolume
        firstFinishHornEnabled = from.firstFinishHornEnabled
    }

    inner class Observer : SettingsObserver {
        /**
         * Which key changed is ignored, so listeners always receive the full object.
         */
        override fun onChanged(key: String, value: Any?) {
            this@StartHornSettings.onChanged()
        }
    }
}
