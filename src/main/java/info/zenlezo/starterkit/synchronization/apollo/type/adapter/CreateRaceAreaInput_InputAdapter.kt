/*
 * Writes a CreateRaceAreaInput's fields as name/value pairs for a GraphQL request, and reading one
 * throws. Enum fields go through their ResponseAdapter objects, and nested inputs go through their
 * own input adapters wrapped by obj(). Every field is written unconditionally except races, which
 * is left out when Absent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.CreateRaceAreaInput

object CreateRaceAreaInput_InputAdapter : Adapter<CreateRaceAreaInput> {
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateRaceAreaInput,
  ) {
    writer.name("status")
    // status and mode are enums and are written through their ResponseAdapter objects rather than
    // an input adapter.
    RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("timezone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("classes")
    // obj() writes each BoatClassInput as a JSON object, and list() wraps them in an array.
    BoatClassInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.classes)
    writer.name("club")
    StringAdapter.toJson(writer, customScalarAdapters, value.club)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("flag")
    FlagInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.flag)
    writer.name("mode")
    RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)
    writer.name("location")
    LocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    // races is the only optional field here. present() unwraps it, and nullable() lets
    // Present(null) be written as races: null, while Absent omits the key.
    if (value.races is Optional.Present) {
      writer.name("races")
      RaceInput_InputAdapter.obj()
          .list()
          .nullable()
          .present()
          .toJson(
          writer,
          customScalarAdapters, value.races
      )
    }
    writer.name("configuration")
    RaceAreaConfigurationInput_InputAdapter.obj().toJson(
      writer,
      customScalarAdapters, value.configuration
    )
  }
}
