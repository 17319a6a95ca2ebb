/*
 * Keeps a start key as a plain string that serializes as a bare JSON primitive.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * String-like identifier of a start.
 */
@Serializable(with = AStartKey.Serializer::class)
data class AStartKey(val value: String) {
  /**
   * Printing gives just the raw value, so keys can be placed directly in text.
   */
  override fun toString(): String = value

  class Serializer : JsonPrimitiveSerializer<AStartKey>(
      AStartKey::class,
      { AStartKey(it.content) },
      { JsonPrimitive(it.value) },
  )
}
