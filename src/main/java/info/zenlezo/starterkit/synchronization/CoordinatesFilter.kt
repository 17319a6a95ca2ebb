/*
 * Serializable wrapper holding one bounding box under the key in.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesFilter(
    val `in`: CoordinatesBoundingBox,
)
