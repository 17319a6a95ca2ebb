/*
 * Serializes a StringFilterInput, the set of comparison operators for one string field, as bare
 * name/value pairs that an enclosing obj() wrapper surrounds with braces. Each operator is emitted
 * only when its Optional is Present. A filter with only eq set to "open" therefore becomes
 * {"eq":"open"} once wrapped. Reading is refused because the type is only ever written.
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
import com.apollographql.apollo3.api.present
import info.zenlezo.starterkit.synchronization.apollo.type.StringFilterInput

internal object StringFilterInput_InputAdapter : Adapter<StringFilterInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringFilterInput,
  ) {
    // NullableStringAdapter writes a JSON null for Present(null), so an explicitly cleared
    // operator is still sent, unlike an Absent one, which leaves the key out.
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.ne)
    }
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.eq)
    }
    if (value.le is Optional.Present) {
      writer.name("le")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.le)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lt)
    }
    if (value.ge is Optional.Present) {
      writer.name("ge")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.ge)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.gt)
    }
    if (value.contains is Optional.Present) {
      writer.name("contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.contains)
    }
    if (value.notContains is Optional.Present) {
      writer.name("notContains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.notContains)
    }
    // between is the only list-valued operator. The list itself may be null, but its elements go
    // through the non-null StringAdapter, and the code puts no limit on how many bounds it holds.
    if (value.between is Optional.Present) {
      writer.name("between")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.between)
    }
    if (value.beginsWith is Optional.Present) {
      writer.name("beginsWith")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.beginsWith)
    }
  }
}
