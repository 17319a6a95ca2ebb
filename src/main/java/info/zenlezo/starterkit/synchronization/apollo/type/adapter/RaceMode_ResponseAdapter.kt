/*
 * Converts the RaceMode enum to and from its JSON string. Reading passes the string to
 * safeValueOf, and writing emits rawValue.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode

object RaceMode_ResponseAdapter : Adapter<RaceMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceMode {
    // !! throws a NullPointerException on a JSON null.
    val rawValue = reader.nextString()!!
    return RaceMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RaceMode,
  ) {
    writer.value(value.rawValue)
  }
}
