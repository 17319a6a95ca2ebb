/*
 * Converts the JSON result of TimeQuery to and from TimeQuery.Data. Data handles the required time
 * object and passes it to Time, which reads two date-time values through awsDateTimeAdapter and an
 * integer iteration count. As in the other adapters, Data expects its caller to have opened the
 * enclosing object.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter
import info.zenlezo.starterkit.synchronization.apollo.TimeQuery

object TimeQuery_ResponseAdapter {
  object Data : Adapter<TimeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("time")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeQuery.Data {
      var _time: TimeQuery.Data.Time? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the subscription payloads, time has no nullable() wrapper.
          0 -> _time = Time.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Because of the !! check, a response without time throws NullPointerException instead of
      // producing Data.
      return TimeQuery.Data(
        time = _time!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TimeQuery.Data
    ) {
      writer.name("time")
      Time.obj().toJson(writer, customScalarAdapters, value.time)
    }

    private object Time : Adapter<TimeQuery.Data.Time> {
      val RESPONSE_NAMES: List<String> = listOf("client", "server", "iteration")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeQuery.Data.Time {
        var client: ADate? = null
        var server: ADate? = null
        var iteration: Int? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // awsDateTimeAdapter is called directly, so customScalarAdapters is only handed on to
            // it and does not choose the adapter here.
            0 -> client = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
            1 -> server = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
            2 -> iteration = IntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // client, server and iteration are all required. For example, an object holding client and
        // server but no iteration is read to its end and then fails at iteration!!.
        return TimeQuery.Data.Time(
          client = client!!,
          server = server!!,
          iteration = iteration!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimeQuery.Data.Time
      ) {
        // Writes client, server and iteration in this fixed order, both date-time values through
        // the same adapter that reads them.
        writer.name("client")
        awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.client)

        writer.name("server")
        awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.server)

        writer.name("iteration")
        IntAdapter.toJson(writer, customScalarAdapters, value.iteration)
      }
    }
  }
}
