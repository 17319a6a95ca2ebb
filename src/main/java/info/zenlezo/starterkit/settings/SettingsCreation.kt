/*
 * Creates a Settings store through the library's no-argument factory.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings

fun platformSettings(): Settings = Settings()
