/*
 * Serializable group of BoatTime entries tagged with a mark string and a rounding number.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class MarkTimes(val mark: String, val rounding: Int, val times: List<BoatTime>)
