/*
 * Wraps a value in a one-key JSON object: jsonObjectInContainer("user", v) gives {"user": v}. The
 * builder variant builds the inner object first, and the empty variant gives {"user": {}}.
 */
@file:JvmName("JsonObjectSerializerKt")

package info.zenlezo.starterkit.general

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject

fun buildJsonObjectInContainer(containerName: String, builderAction: JsonObjectBuilder.() -> Unit): JsonObject {
    return jsonObjectInContainer(containerName, buildJsonObject(builderAction))
}
fun jsonObjectInContainer(containerName: String, value: JsonElement): JsonObject {
    return buildJsonObject {
        put(containerName, value)
    }
}
fun emptyJsonObjectInContainer(containerName: String): JsonObject {
    return buildJsonObject {
        put(containerName, JsonObject(mapOf()))
    }
}
