/*
 * Declares a callback that receives a changed settings object of type T.
 */
package info.zenlezo.starterkit.settings

interface SettingsDelegate<T:Any> {
    fun onChanged(settings: T)
}
