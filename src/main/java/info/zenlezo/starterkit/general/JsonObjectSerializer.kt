/*
 * A base for KSerializers that work only with the kotlinx Json format. serialize and deserialize
 * reject other encoders, remember the active Json instance, and pass a JsonElement to or from the
 * subclass's toElement and fromElement. The protected helpers decode and encode nested fields with
 * that remembered instance. Called from inside those two methods, they follow the caller's Json
 * configuration; before any call they use Json.Default. The field is overwritten on every call.
 */
package info.zenlezo.starterkit.general

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KClass

abstract class JsonObjectSerializer<T: Any>(baseClass: KClass<T>): KSerializer<T> {

    /**
     * The serial name joins the runtime subclass and base class names, e.g. "FooSerializer<Foo>".
     * No elements are declared.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("${this::class.simpleName}<${baseClass.simpleName}>")

    private var jsonSerializer: Json = Json.Default

    final override fun serialize(encoder: Encoder, value: T) {
        val output = encoder as? JsonEncoder
            ?: throw SerializationException(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonOutput, got ${encoder::class}"
            )
        // Set before toElement runs so the helpers encode nested values with this encoder's
        // settings.
        jsonSerializer = output.json
        output.encodeJsonElement(toElement(value))
    }

    final override fun deserialize(decoder: Decoder): T {
        val input = decoder as? JsonDecoder
            ?: throw SerializationException(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonInput, got ${decoder::class}"
            )
        val tree = input.decodeJsonElement()
        jsonSerializer = input.json

        // Only NoSuchElementException, as thrown by lookups such as Map.getValue on a missing key,
        // is rewrapped with the input tree. Other exceptions pass through unchanged.
        try { return fromElement(tree) }
        catch (e: NoSuchElementException) {
            throw SerializationException("Unable to deserialize ${descriptor.serialName} from $tree", e)
        }
    }

    abstract fun toElement(value: T): JsonElement
    abstract fun fromElement(element: JsonElement): T

    /**
     * Returns null when the key is absent or holds JsonNull.
     */
    protected fun <F: Any?> fromJsonIfPresent(root: JsonObject, deserializer: DeserializationStrategy<F>, name: String): F? =
        fromJsonIfPresent(deserializer, root[name])

    protected fun <F: Any?> fromJsonIfPresent(deserializer: DeserializationStrategy<F>, element: JsonElement?): F? {
        if (element != null && element !is JsonNull) {
            return jsonSerializer.decodeFromJsonElement(deserializer, element)
        } else {
            return null
        }
    }

    protected fun <F: Any?> fromJson(root: JsonObject, deserializer: DeserializationStrategy<F>, name: String): F =
        fromJson(deserializer, root[name])

    /**
     * A missing element and JsonNull are both rejected with a SerializationException.
     */
    protected fun <F: Any?> fromJson(deserializer: DeserializationStrategy<F>, element: JsonElement?): F {
        if (element != null && element !is JsonNull) {
            return jsonSerializer.decodeFromJsonElement(deserializer, element)
        } else {
            throw SerializationException("Trying to decode ${deserializer.descriptor}, but found $element")
        }
    }

    /**
     * Only null is rejected here; the parameter type already guarantees an array.
     */
    protected fun <F: Any?> fromJson(deserializer: KSerializer<F>, element: JsonArray?): List<F> {
        if (element != null) {
            return jsonSerializer.decodeFromJsonElement(ListSerializer(deserializer), element)
        } else {
            throw SerializationException("Trying to decode list of ${deserializer.descriptor}, but found $element")
        }
    }
    /**
     * Anything but a JsonArray, including JsonNull or an object, is rejected.
     */
    protected fun <F: Any?> fromJsonArray(deserializer: KSerializer<F>, element: JsonElement?): List<F> {
        if (element != null && element is JsonArray) {
            return jsonSerializer.decodeFromJsonElement(ListSerializer(deserializer), element)
        } else {
            throw SerializationException("Trying to decode list of ${deserializer.descriptor}, but found $element")
        }
    }

    protected fun <F: Any?> toJson(serializer: SerializationStrategy<F>, value: F): JsonElement =
        jsonSerializer.encodeToJsonElement(serializer, value)

    protected fun <T: Any, F: List<T>> toJson(serializer: KSerializer<T>, value: F): JsonElement =
        jsonSerializer.encodeToJsonElement(ListSerializer(serializer), value)

    /**
     * A null value becomes an explicit JsonNull, so the key is kept rather than omitted.
     */
    protected fun <F: Any?> toJsonIfPresent(serializer: SerializationStrategy<F>, value: F?): JsonElement {
        return when {
            value != null -> jsonSerializer.encodeToJsonElement(serializer, value)
            else -> JsonNull
        }
    }
}
