/*
 * Converts the Role enum to and from its JSON string. Reading passes the string to safeValueOf,
 * and writing emits rawValue.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.Role

object Role_ResponseAdapter : Adapter<Role> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Role {
    // !! throws a NullPointerException on a JSON null.
    val rawValue = reader.nextString()!!
    return Role.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Role,
  ) {
    writer.value(value.rawValue)
  }
}
