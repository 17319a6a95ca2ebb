/*
 * Writes TimeQuery's two variables as JSON fields in order: client, a date-time passed through the
 * shared awsDateTimeAdapter, then iteration as an integer. Reading them back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.TimeQuery
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter

object TimeQuery_VariablesAdapter : Adapter<TimeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TimeQuery,
  ) {
    writer.name("client")
    // The conversion of client into its JSON form is left entirely to awsDateTimeAdapter, which is
    // shared with the other date-time fields.
    awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.client)
    writer.name("iteration")
    // Both fields are always written, since neither is Optional.
    IntAdapter.toJson(writer, customScalarAdapters, value.iteration)
  }
}
