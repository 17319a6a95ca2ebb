/*
 * Serializable latitude/longitude point, written under the keys lat and lon.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Coordinates(
    @SerialName("lat")
    val latitude: Double,
    @SerialName("lon")
    val longitude: Double,
)
