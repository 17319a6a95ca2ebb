/*
 * Writes a list of polymorphic values as a JSON array and reads it back, handing each element to
 * the given JsonPolymorphicSerializer so that every item is encoded in that serializer's own form.
 * It works only with the Json format; any other encoder or decoder raises SerializationException,
 * and subclasses supply the base class and the element serializer.
 */
package info.zenlezo.starterkit.general

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

@OptIn(InternalSerializationApi::class)
abstract class JsonPolymorphicListSerializer<T : Any>(
    baseClass: KClass<T>,
    private var serializer: JsonPolymorphicSerializer<T>
) : KSerializer<List<T>> {

    /**
     * The descriptor only carries a name built from the base class's simple name; the actual shape
     * is produced by hand as JsonElements below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JsonPolymorphicListSerializer<${baseClass.simpleName}>")

    override fun serialize(encoder: Encoder, value: List<T>) {
        if (encoder is JsonEncoder) {
            // Each element is turned into a JsonElement on its own, so one element that can't be
            // matched fails the whole list.
            val data: List<JsonElement> = value.map {
                encoder.json.encodeToJsonElement(serializer, it)
            }
            encoder.encodeJsonElement(JsonArray(data))
        } else throw SerializationException("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonOutput, got ${encoder::class}")
    }

    override fun deserialize(decoder: Decoder): List<T> {
        if (decoder is JsonDecoder) {
            val data = decoder.decodeJsonElement()
            // Any top-level value other than an array is rejected, so a single object is not
            // accepted as a one-item list.
            if (data is JsonArray) {
                return data.map { decoder.json.decodeFromJsonElement(serializer, it) }
            } else throw SerializationException("Expected array, found $data")
        } else throw SerializationException("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonInput, got ${decoder::class}")
    }
}
