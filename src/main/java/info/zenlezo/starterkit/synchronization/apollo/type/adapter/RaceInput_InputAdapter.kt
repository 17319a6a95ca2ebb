/*
 * Writes a RaceInput's fields as name/value pairs into a JsonWriter for a GraphQL input object,
 * and refuses to read one. Three required fields are written unconditionally. Every other field is
 * written only when its Optional is Present, with timestamps handed to the program's custom scalar
 * adapters and nested lists to the per-type input adapters. Keys come out in statement order, and
 * the enclosing braces come from the obj() wrapper that invokes this adapter.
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
import info.zenlezo.starterkit.synchronization.apollo.type.RaceInput
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter
import info.zenlezo.starterkit.synchronization.awsTimestampAdapter

internal object RaceInput_InputAdapter : Adapter<RaceInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaceInput,
  ) {
    // id, classes and status have no Optional or nullable() wrapper, so every serialized race
    // includes them.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("classes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)
    writer.name("status")
    RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    // warning and start use awsTimestampAdapter, while firstFinish and lastFinish use
    // awsDateTimeAdapter, so the two pairs are encoded by different custom scalar adapters.
    if (value.warning is Optional.Present) {
      writer.name("warning")
      awsTimestampAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.warning)
    }
    if (value.start is Optional.Present) {
      writer.name("start")
      awsTimestampAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.start)
    }
    if (value.firstFinish is Optional.Present) {
      writer.name("firstFinish")
      awsDateTimeAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.firstFinish)
    }
    if (value.lastFinish is Optional.Present) {
      writer.name("lastFinish")
      awsDateTimeAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.lastFinish)
    }
    // The chain reads inside-out. present() unwraps the Optional, and nullable() writes null for
    // Present(null). list() emits a JSON array, and obj() wraps each BoatTimeInput in its own
    // braces, so two entries give [{...},{...}].
    if (value.starts is Optional.Present) {
      writer.name("starts")
      BoatTimeInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.starts)
    }
    if (value.finishes is Optional.Present) {
      writer.name("finishes")
      BoatTimeInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.finishes)
    }
    if (value.roundings is Optional.Present) {
      writer.name("roundings")
      MarkTimesInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.roundings)
    }
  }
}
