/*
 * Encodes a value of a class family as a JSON object with exactly one key that names the subtype,
 * whose value is that subtype's own encoding, for example {"circle": {...}}. When writing,
 * reverseMapping turns the runtime class into the key, and mapping turns the key into the
 * serializer. When reading, keys starting with "_" are ignored. A single remaining key that is
 * found in mapping selects the serializer; otherwise the detect callback inspects the whole
 * object. Every value in reverseMapping must also be a key of mapping.
 */
package info.zenlezo.starterkit.general

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
abstract class JsonPolymorphicSerializer<T : Any>(
    private val baseClass: KClass<T>,
    private val mapping: Map<String, KSerializer<out T>>,
    private val reverseMapping: Map<KClass<out T>, String>,
    private val detect: (JsonObject) -> DeserializationStrategy<T>? = { null }
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JsonPolymorphicSerializer<${baseClass.simpleName}>")

    override fun serialize(encoder: Encoder, value: T) {
        if (encoder is JsonEncoder) {
            // The lookup uses the exact runtime class, so a subclass of a mapped class that has no
            // entry of its own fails here.
            val key = reverseMapping[value::class] ?: throw SerializationException("Can not match $value to ${baseClass.simpleName} serializer")
            // The non-null assertion relies on reverseMapping and mapping agreeing; a key with no
            // serializer throws NullPointerException rather than SerializationException.
            val serializer = mapping[key]!!
            val data = encoder.json.encodeToJsonElement(serializer as SerializationStrategy<T>, value)
            // The payload is wrapped under its type key, and the result is emitted as a single
            // object.
            encoder.encodeJsonElement(JsonObject(mapOf(key to data)))
        } else throw SerializationException("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonOutput, got ${encoder::class}")
    }

    override fun deserialize(decoder: Decoder): T {
        if (decoder is JsonDecoder) {
            val json = decoder.decodeJsonElement()
            if (json !is JsonObject) throw SerializationException("Expected object, found $json")
            // Fields starting with "_" are not considered when looking for the type key
            val fields = json.keys.filter { !it.startsWith("_") }
            // For example, {"_id": 1, "circle": {...}} leaves fields ["circle"] and takes the
            // keyed branch, while {"radius": 2} has no known key and goes to detect.
            return if ((fields.size != 1) || (fields.first() !in mapping)) {
                // In this branch detect receives the full object, including the "_" fields, and
                // the chosen strategy decodes that whole object rather than a nested value.
                val strategy = detect(json) ?: throw SerializationException("Expected single field, found ${json.keys}")
                decoder.json.decodeFromJsonElement(strategy, json)
            } else {
                val strategy = (mapping[fields.first()] ?: throw SerializationException("Unknown type ${fields.first()}")) as DeserializationStrategy<T>
                // Only the value under the type key is decoded, so any "_" prefixed sibling fields
                // are dropped from the result.
                decoder.json.decodeFromJsonElement(strategy, json[fields.first()]!!)
            }
        } else error("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonInput, got ${decoder::class}")
    }
}
