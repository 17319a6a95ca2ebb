/*
 * Wraps a time zone identifier and writes it to JSON as a bare string. Reading also accepts an
 * object with an identifier field, and an empty identifier yields the system zone.
 */
package info.zenlezo.starterkit.glue

import info.zenlezo.starterkit.general.JsonObjectSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = TimeZone.Serializer::class)
data class TimeZone(val identifier: String) {
    override fun toString() = "TimeZone(\"$identifier\")"

    class Serializer : JsonObjectSerializer<TimeZone>(TimeZone::class) {
        override fun toElement(value: TimeZone): JsonElement = JsonPrimitive(value.identifier)

        override fun fromElement(element: JsonElement): TimeZone {
            // An object without the identifier field throws instead of falling back to the system
            // zone.
            val identifier = if (element is JsonObject) {
                element["identifier"]?.jsonPrimitive?.content ?: throw SerializationException("No identifier field")
            } else {
                element.jsonPrimitive.content
            }
            return if (identifier == "") current else TimeZone(identifier)
        }
    }

    companion object {
        /**
         * This is read once, when the companion is first initialized, so later changes to the
         * system zone are not seen.
         */
        val current = TimeZone(kotlinx.datetime.TimeZone.currentSystemDefault().id)
    }
}
