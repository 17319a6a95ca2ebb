/*
 * Writes a FlagInput's fields as JSON name/value pairs for a GraphQL request, and reading one
 * throws. name is always written. Each of the other seven fields is written only when its Optional
 * is Present, so a flag with only name set produces a single pair. A Present value may hold null,
 * which is written as JSON null.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.FlagInput

object FlagInput_InputAdapter : Adapter<FlagInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FlagInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // The Present check comes before writing the name, so an Absent field leaves no key behind;
    // writing the name and then skipping the value would leave a dangling key.
    if (value.background is Optional.Present) {
      writer.name("background")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.background)
    }
    if (value.background2 is Optional.Present) {
      writer.name("background2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.background2)
    }
    if (value.backgroundCombination is Optional.Present) {
      writer.name("backgroundCombination")
      // nullable() is needed because the enum adapter takes only non-null values, while the string
      // and boolean fields use adapters that already accept null.
      FlagBackgroundCombination_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.backgroundCombination)
    }
    if (value.text is Optional.Present) {
      writer.name("text")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
    }
    if (value.logo is Optional.Present) {
      writer.name("logo")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.logo)
    }
    if (value.foreground is Optional.Present) {
      writer.name("foreground")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.foreground)
    }
    if (value.custom is Optional.Present) {
      writer.name("custom")
      // custom is the only boolean, so Present(true), Present(false) and Present(null) each write
      // a value, and only Absent omits it.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.custom)
    }
  }
}
