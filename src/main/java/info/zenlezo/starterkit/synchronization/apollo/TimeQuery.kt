/*
 * Defines the Apollo Kotlin query that sends a client timestamp and an iteration counter and reads
 * back a time object with client, server and iteration fields. serializeVariables writes both
 * constructor values as `$client` and `$iteration`. adapter() parses the reply into Data. ADate
 * values map to the AWSDateTime scalar named in the document.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.TimeQuery_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.TimeQuery_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.selections.TimeQuerySelections

data class TimeQuery(
  val client: ADate,
  val iteration: Int
) : Query<TimeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Reads client and iteration from this. The ADate value is written through the given
    // customScalarAdapters.
    TimeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TimeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      info.zenlezo.starterkit.synchronization.apollo.type.Query.type)
      .selections(TimeQuerySelections.__root).build()

  /**
   * time is non-nullable here, so every parsed reply carries a Time.
   */
  data class Data(
    val time: Time
  ) : Query.Data {
    // Each field matches one entry of the selection `client server iteration`.
    data class Time(
      val client: ADate,
      val server: ADate,
      val iteration: Int
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "dc2c6c9a6e51ece2d47032b0fffaaa731fab9a8463b1c11f825345c810b8ff03"

    const val OPERATION_NAME: String = "Time"

    /**
     * Both variables are marked `!`, so both must be sent, which is why the constructor parameters
     * are non-null.
     */
    val OPERATION_DOCUMENT: String = "query Time(\$client: AWSDateTime!, \$iteration: Int!) { time(client: \$client, iteration: \$iteration) { client server iteration } }"
  }
}
