/*
 * Stores whether the wind-speed override is on and its minimum speed, which toString shows in
 * knots. The custom serializer writes both fields as a JSON object and reads only objects field by
 * field. Any other JSON element decodes to unavailable, the default disabled instance with speed
 * 10.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.general.JsonObjectSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable(with = Rule42Override.Serializer::class)
data class Rule42Override(
    var enabled: Boolean = false,
    var minimumWindSpeed: Int = 10
) {
    override fun toString(): String =
        if (enabled) "> $minimumWindSpeed kn" else "Disabled"

    class Serializer : JsonObjectSerializer<Rule42Override>(Rule42Override::class) {
        override fun fromElement(element: JsonElement): Rule42Override {
            // Strings, numbers and arrays all decode to unavailable, so a stored "unavailable"
            // marker reads back as disabled with speed 10.
            when (element) {
                is JsonPrimitive -> {
                    if (element.content == "unavailable") return unavailable
                    else return unavailable
                }
                is JsonObject -> {
                    // enabled is required: a missing key throws SerializationException, and
                    // content that is not a boolean fails in the boolean accessor.
                    val enabled = (element["enabled"] ?: throw SerializationException("No enabled field"))
                        .jsonPrimitive.boolean
                    // A missing, null or non-integer speed falls back to 10, so {"enabled":true}
                    // gives an enabled override at 10 kn.
                    val minimumWindSpeed = element["minimumWindSpeed"]?.jsonPrimitive?.intOrNull ?: 10
                    return Rule42Override(enabled, minimumWindSpeed)
                }
                else -> return unavailable
            }
        }

        /**
         * Both fields are always written, so the output reads back through the object branch.
         */
        override fun toElement(value: Rule42Override): JsonElement = buildJsonObject {
            put("enabled", value.enabled)
            put("minimumWindSpeed", value.minimumWindSpeed)
        }
    }

    companion object {
        /**
         * A fresh object is returned per read, because both fields are mutable.
         */
        val unavailable get() = Rule42Override()
    }
}
