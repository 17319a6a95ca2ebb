/*
 * Writes the variables of ListRaceAreasQuery to JSON, including filter, limit and nextToken only
 * when each is Optional.Present, and it throws if asked to read them back.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.ListRaceAreasQuery
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.RaceAreaFilterInput_InputAdapter

object ListRaceAreasQuery_VariablesAdapter : Adapter<ListRaceAreasQuery> {
  /**
   * Variables are only written out; any attempt to parse them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListRaceAreasQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListRaceAreasQuery
  ) {
    // Absent leaves the key out entirely, while Present(null) writes an explicit null; for limit,
    // Present(20) writes 20, Present(null) writes null, and Absent writes nothing.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() unwraps the Present value, nullable() lets that value be null, and obj() handles
      // the filter object's start and end around RaceAreaFilterInput_InputAdapter.
      RaceAreaFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.nextToken)
    }
  }
}
