/*
 * Writes an EventInput's fields as JSON name/value pairs for a GraphQL request, and reading one
 * throws. The date goes through awsTimestampAdapter from the synchronization package. display and
 * remove are written as nested arrays of flag objects. Only sounds is optional and is omitted when
 * Absent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.EventInput
import info.zenlezo.starterkit.synchronization.awsTimestampAdapter

object EventInput_InputAdapter : Adapter<EventInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventInput
      {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("date")
    // date is a custom scalar handled by awsTimestampAdapter called directly, not looked up
    // through customScalarAdapters.
    awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("display")
    // list().list() writes a list of lists: for example, [[A, B], [C]] becomes an outer array
    // holding two arrays of flag objects.
    FlagInput_InputAdapter.obj().list().list().toJson(writer, customScalarAdapters, value.display)
    writer.name("remove")
    FlagInput_InputAdapter.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
    if (value.sounds is Optional.Present) {
      writer.name("sounds")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sounds)
    }
    writer.name("start")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
  }
}
