/*
 * Declares a callback that takes a setting's key and a nullable value.
 */
package info.zenlezo.starterkit.settings

interface SettingsObserver {
    fun onChanged(key: String, value: Any?)
}
