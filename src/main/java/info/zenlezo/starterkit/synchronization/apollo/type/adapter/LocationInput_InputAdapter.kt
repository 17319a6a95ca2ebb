/*
 * Writes a LocationInput as the fields lat, lon and time, in that order. time is converted by the
 * shared awsDateTimeAdapter. fromJson throws, since this input type is only sent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.LocationInput
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter

object LocationInput_InputAdapter : Adapter<LocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationInput,
  ) {
    writer.name("lat")
    // lat and lon go through DoubleAdapter as they stand, with no range check.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lon")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    writer.name("time")
    // The timestamp is required here, unlike BoatTimeInput's optional time.
    awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
