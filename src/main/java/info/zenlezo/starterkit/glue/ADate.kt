package info.zenlezo.starterkit.glue

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.roundToLong

/**
 * A point in time, as seconds since 1970-01-01T00:00:00Z. JSON holds it as that number of seconds.
 */
@Serializable(with = ADate.Serializer::class)
class ADate(val timeIntervalSince1970: Double) : Comparable<ADate> {
    /** Now. */
    constructor() : this(System.currentTimeMillis() / 1000.0)

    fun addingTimeInterval(interval: Double) = ADate(timeIntervalSince1970 + interval)

    /** Seconds from other to this: positive when this is later. */
    fun timeIntervalSince(other: ADate) = timeIntervalSince1970 - other.timeIntervalSince1970

    /** To the nearest whole second. */
    fun rounded() = ADate(timeIntervalSince1970.roundToLong().toDouble())

    /** The start of this second. */
    fun secondStart() = ADate(kotlin.math.floor(timeIntervalSince1970))

    override fun compareTo(other: ADate) = timeIntervalSince1970.compareTo(other.timeIntervalSince1970)
    override fun equals(other: Any?) = other is ADate && other.timeIntervalSince1970 == timeIntervalSince1970
    override fun hashCode() = timeIntervalSince1970.hashCode()
    override fun toString() = if (isHypothetical) "ADate($timeIntervalSince1970)" else iso8601ms()

    companion object {
        val distantPast = ADate(-62135769600.0)
    }

    object Serializer : KSerializer<ADate> {
        override val descriptor = PrimitiveSerialDescriptor("ADate", PrimitiveKind.DOUBLE)
        override fun serialize(encoder: Encoder, value: ADate) = encoder.encodeDouble(value.timeIntervalSince1970)
        override fun deserialize(decoder: Decoder) = ADate(decoder.decodeDouble())
    }

    /** ISO-8601 text in UTC, whole seconds: 2021-03-22T09:20:32Z. */
    object ISO8601Serializer : KSerializer<ADate> {
        override val descriptor = PrimitiveSerialDescriptor("ADate.ISO8601", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: ADate) = encoder.encodeString(value.iso8601())
        override fun deserialize(decoder: Decoder) = ADate.fromIso8601(decoder.decodeString())
    }

    /** ISO-8601 text in UTC with milliseconds: 2021-03-22T09:20:32.125Z. */
    object ISO8601PreciseSerializer : KSerializer<ADate> {
        override val descriptor = PrimitiveSerialDescriptor("ADate.ISO8601Precise", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: ADate) = encoder.encodeString(value.iso8601ms())
        override fun deserialize(decoder: Decoder) = ADate.fromIso8601(decoder.decodeString())
    }
}

/**
 * Dates before 2001 stand for times relative to a start that is not scheduled yet: ADate(0.0) plus
 * the sequence's intervals.
 */
@JvmName("isHypotheticalDate")
fun isHypothetical(date: ADate) = date.timeIntervalSince1970 < 978307200.0

val ADate.isHypothetical: Boolean get() = isHypothetical(this)
