/*
 * Serializes a RaceAreaFilterInput into GraphQL variables JSON, writing only the fields whose
 * Optional is Present. toJson emits bare name/value pairs, and the obj() wrapper a caller puts
 * around this adapter supplies the braces. Each string-valued filter goes to
 * StringFilterInput_InputAdapter and the location filter to CoordinatesFilterInput_InputAdapter,
 * all wrapped the same way.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaFilterInput

internal object RaceAreaFilterInput_InputAdapter : Adapter<RaceAreaFilterInput> {
  /**
   * Input objects here are only written, so any attempt to read one fails at once.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceAreaFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaceAreaFilterInput,
  ) {
    // Absent leaves the key out entirely, while Present(null) goes through nullable() and writes
    // "status": null. present() unwraps the Optional before obj() adds the nested braces.
    if (value.status is Optional.Present) {
      writer.name("status")
      StringFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.status)
    }
    if (value.classes is Optional.Present) {
      writer.name("classes")
      StringFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.classes)
    }
    if (value.club is Optional.Present) {
      writer.name("club")
      StringFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.club)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.name)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      CoordinatesFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.location)
    }
  }
}
