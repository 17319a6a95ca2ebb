/*
 * Converts the FlagBackgroundCombination enum to and from its JSON string form. Reading parses the
 * string through safeValueOf, and writing emits the value's rawValue.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination

object FlagBackgroundCombination_ResponseAdapter : Adapter<FlagBackgroundCombination> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagBackgroundCombination {
    // !! throws a NullPointerException if the JSON holds null here.
    val rawValue = reader.nextString()!!
    return FlagBackgroundCombination.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FlagBackgroundCombination,
  ) {
    writer.value(value.rawValue)
  }
}
