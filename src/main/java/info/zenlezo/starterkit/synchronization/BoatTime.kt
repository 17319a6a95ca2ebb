/*
 * Serializable sail-number timing record whose dates go through the ISO 8601 serializer.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable

@Serializable
data class BoatTime (
    val sailNumber: String,
    @Serializable(with = ADate.ISO8601Serializer::class)
    val time: ADate?,
    @Serializable(with = ADate.ISO8601Serializer::class)
    val recordTime: ADate
)
