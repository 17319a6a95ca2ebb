package info.zenlezo.starterkit.synchronization

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.fromIso8601
import info.zenlezo.starterkit.glue.iso8601ms

import kotlin.math.roundToLong

/**
 * The adapters that the generated code uses for the AppSync scalars, both mapped to ADate.
 * AWSDateTime is ISO-8601 text in UTC, e.g. "2021-03-22T09:20:32.125Z".
 */
val awsDateTimeAdapter: Adapter<ADate> = object : Adapter<ADate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ADate =
        ADate.fromIso8601(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ADate) {
        writer.value(value.iso8601ms())
    }
}

/**
 * AWSTimestamp is a number of whole seconds since 1970-01-01T00:00:00Z.
 */
val awsTimestampAdapter: Adapter<ADate> = object : Adapter<ADate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ADate =
        ADate(reader.nextLong().toDouble())

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ADate) {
        writer.value(value.timeIntervalSince1970.roundToLong())
    }
}
