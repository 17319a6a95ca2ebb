/*
 * Adapts a pair of conversion lambdas to JsonObjectSerializer's toElement and fromElement hooks,
 * so that a type is stored as one JSON primitive; an object or array on input raises
 * SerializationException.
 */
package info.zenlezo.starterkit.general

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

abstract class JsonPrimitiveSerializer<T : Any>(
    baseClass: KClass<T>,
    private var decoder: (JsonPrimitive) -> T,
    private var encoder: (T) -> JsonPrimitive
) : JsonObjectSerializer<T>(baseClass) {
    override fun toElement(value: T): JsonElement = encoder(value)
    /**
     * JsonNull is itself a JsonPrimitive, so a null element reaches the decoder lambda instead of
     * being rejected here.
     */
    override fun fromElement(element: JsonElement): T =
        if (element is JsonPrimitive) decoder(element)
        else throw SerializationException("Expected literal, found $element")
}
