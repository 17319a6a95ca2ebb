/*
 * Writes a BoatTimeInput as JSON: sailNumber, then time only if it was set, then recordTime. Both
 * date-times go through the shared awsDateTimeAdapter. fromJson throws, since this input type is
 * only sent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.BoatTimeInput
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter

object BoatTimeInput_InputAdapter : Adapter<BoatTimeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoatTimeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BoatTimeInput,
  ) {
    writer.name("sailNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
    // Optional.Absent omits the time key altogether. Present(null) writes "time": null through
    // nullable(), and Present(t) writes the converted date-time, so the server can tell "not
    // given" from "cleared".
    if (value.time is Optional.Present) {
      writer.name("time")
      awsDateTimeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.time)
    }
    writer.name("recordTime")
    // recordTime is not Optional, so it is always written.
    awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
  }
}
