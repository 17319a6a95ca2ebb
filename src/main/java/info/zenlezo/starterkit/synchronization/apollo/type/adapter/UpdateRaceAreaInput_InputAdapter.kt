/*
 * Writes an UpdateRaceAreaInput as name/value pairs into a JsonWriter, with the braces coming from
 * the obj() wrapper the caller applies. id is always written, and every other field only when
 * Present, so an update can carry just the fields being changed. Nested collections reuse the
 * other input adapters. Each race goes through RaceInput_InputAdapter, which writes its own
 * starts, finishes and roundings, so one call can serialize a whole tree of race data.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import info.zenlezo.starterkit.synchronization.apollo.type.UpdateRaceAreaInput

internal object UpdateRaceAreaInput_InputAdapter : Adapter<UpdateRaceAreaInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateRaceAreaInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRaceAreaInput,
  ) {
    // id has no Optional wrapper and is emitted first, before any optional field.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // status goes through the area-status response adapter wrapped in nullable(), so Present(null)
    // sends "status": null while Absent omits the key.
    if (value.status is Optional.Present) {
      writer.name("status")
      RaceAreaStatus_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.status)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.state)
    }
    if (value.classes is Optional.Present) {
      writer.name("classes")
      BoatClassInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.classes)
    }
    if (value.club is Optional.Present) {
      writer.name("club")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.club)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.location)
    }
    // obj() wraps each race in the list in its own braces before RaceInput_InputAdapter writes its
    // fields, and the list itself may be sent as null.
    if (value.races is Optional.Present) {
      writer.name("races")
      RaceInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.races)
    }
    if (value.events is Optional.Present) {
      writer.name("events")
      EventInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.events)
    }
    if (value.configuration is Optional.Present) {
      writer.name("configuration")
      RaceAreaConfigurationInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.configuration)
    }
  }
}
