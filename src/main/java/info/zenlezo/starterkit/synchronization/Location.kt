/*
 * Serializable position sample whose fields travel under the keys lat, lon and time, with the
 * timestamp encoded by ADate.ISO8601PreciseSerializer.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    @SerialName("lat") val latitude: Double,
    @SerialName("lon") val longitude: Double,
    @SerialName("time") @Serializable(with = ADate.ISO8601PreciseSerializer::class) val timestamp: ADate
)
