/*
 * Serializable three-value state of a flag: pending, displayed or removed.
 */
package info.zenlezo.starterkit.flag

import kotlinx.serialization.Serializable

@Serializable
enum class FlagState { pending, displayed, removed }
