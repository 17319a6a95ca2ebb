/*
 * Models one race's synchronized state as a kotlinx-serializable value: its key, classes and
 * status, plus optional warning, start and finish timestamps and optional per-boat start, finish
 * and rounding lists.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.StartStatus
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable

/**
 * Each ADate field goes through ADate.ISO8601Serializer, and every nullable field defaults to
 * null, so decoding accepts input that leaves those fields out.
 */
@Serializable
data class Race(
    val id: AStartKey,
    val classes: Set<String>,
    val status: StartStatus,
    @Serializable(with = ADate.ISO8601Serializer::class) val warning: ADate? = null,
    @Serializable(with = ADate.ISO8601Serializer::class) val start: ADate? = null,
    @Serializable(with = ADate.ISO8601Serializer::class) val firstFinish: ADate? = null,
    @Serializable(with = ADate.ISO8601Serializer::class) val lastFinish: ADate? = null,
    val starts: List<BoatTime>? = null,
    val finishes: List<BoatTime>? = null,
    val roundings: List<MarkTimes>? = null
)
