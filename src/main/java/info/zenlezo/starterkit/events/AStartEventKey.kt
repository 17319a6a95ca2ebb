/*
 * Wraps a start event key string so it serializes to and from a bare JSON primitive rather than an
 * object.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable(with = AStartEventKey.Serializer::class)
data class AStartEventKey(val value: String) {
  override fun toString(): String = value

  /**
   * Reads the primitive's content and writes the raw value back.
   */
  class Serializer : JsonPrimitiveSerializer<AStartEventKey>(
    AStartEventKey::class,
    { AStartEventKey(it.content) },
    { JsonPrimitive(it.value) },
  )
}
