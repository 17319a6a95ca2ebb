/*
 * Serializable flash speed passed to FlagDisplay.flash for a list of flags.
 */
package info.zenlezo.starterkit.flag

import kotlinx.serialization.Serializable

@Serializable
enum class FlagFlash { none, slow, fast }
