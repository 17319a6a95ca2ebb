/*
 * Converts the RaceStatus enum to and from its JSON string. Reading passes the string to
 * safeValueOf, and writing emits rawValue.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus

object RaceStatus_ResponseAdapter : Adapter<RaceStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceStatus {
    // !! throws a NullPointerException on a JSON null.
    val rawValue = reader.nextString()!!
    return RaceStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RaceStatus,
  ) {
    writer.value(value.rawValue)
  }
}
