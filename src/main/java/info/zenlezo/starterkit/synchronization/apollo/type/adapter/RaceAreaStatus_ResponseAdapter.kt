/*
 * Converts the RaceAreaStatus enum to and from its JSON string. Reading hands the string to
 * safeValueOf, and writing emits rawValue.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus

object RaceAreaStatus_ResponseAdapter : Adapter<RaceAreaStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceAreaStatus {
    // !! throws a NullPointerException on a JSON null.
    val rawValue = reader.nextString()!!
    return RaceAreaStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RaceAreaStatus,
  ) {
    writer.value(value.rawValue)
  }
}
