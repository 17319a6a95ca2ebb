/*
 * Converts between kotlinx JSON trees and yamlkt YAML trees recursively, mapping objects to maps,
 * arrays to lists, primitives to literals and null to null.
 */
package info.zenlezo.starterkit.general

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.mamoe.yamlkt.YamlElement
import net.mamoe.yamlkt.YamlList
import net.mamoe.yamlkt.YamlLiteral
import net.mamoe.yamlkt.YamlMap
import net.mamoe.yamlkt.YamlNull

fun JsonElement.toYamlElement(): YamlElement =
    when (this) {
        // JsonNull has to be matched before the JsonPrimitive branch, since it is a JsonPrimitive
        // too.
        JsonNull -> YamlNull
        is JsonObject -> YamlMap(mapValues { it.value.toYamlElement() })
        is JsonArray -> YamlList(map { it.toYamlElement() })
        is JsonPrimitive -> YamlLiteral(this.content)
    }

fun YamlElement.toJsonElement(): JsonElement =
    when (this) {
        is YamlList -> JsonArray(map { it.toJsonElement() })
        is YamlMap -> JsonObject(entries.map { it.key.toString() to it.value.toJsonElement() }.toMap())
        is YamlLiteral -> JsonPrimitive(this.content)
        YamlNull -> JsonNull
    }
