/*
 * Records one interaction with its moment, serialized as a precise ISO 8601 timestamp.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.glue.ADate

import kotlinx.serialization.Serializable

@Serializable
data class UserInteraction(
    @Serializable(with = ADate.ISO8601PreciseSerializer::class)
    val on: ADate,
    val interaction: Interaction,
)
