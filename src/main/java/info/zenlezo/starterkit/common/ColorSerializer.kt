/*
 * Encodes a Color as its hex string; decoding maps any string to the nearest known Color.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.json.JsonPrimitive

object ColorSerializer : JsonPrimitiveSerializer<Color>(
    Color::class,
    { Color.bestKnownMatch(Color(it.content)) },
    { JsonPrimitive(it.hex) },
)
