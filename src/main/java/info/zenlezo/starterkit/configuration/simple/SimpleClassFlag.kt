/*
 * Pairs a display name with a Flag and converts it to and from JSON through a custom serializer.
 * Writing emits an object with "name", adding "flag" only when it carries more than the name.
 * Reading accepts a bare string, or an object whose "flag" field, "color" field or neither decides
 * how the Flag is built.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.newLogoName
import info.zenlezo.starterkit.general.JsonObjectSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable(with = SimpleClassFlag.Serializer::class)
data class SimpleClassFlag(
    override val name: String,
    override val flag: Flag,
): ClassFlag{
    /**
     * Takes the name from the flag itself, which the string form of fromElement relies on for the
     * race colours.
     */
    constructor(flag: Flag): this(flag.name, flag)
    /**
     * Looks the flag up by its name through Flag.named.
     */
    constructor(name: String): this(name, Flag.named(name))

    override fun simple(): SimpleClassFlag = this

    class Serializer: JsonObjectSerializer<SimpleClassFlag>(SimpleClassFlag::class){
        override fun toElement(value: SimpleClassFlag): JsonElement = buildJsonObject {
            put("name", value.name)
            toJson(Flag.serializer(), value.flag).let {
                // A flag that serializes to just its own name is implied by "name"
                if (it is JsonPrimitive && it.isString && it.content == value.name) return@let
                // Any other form, such as an object for a custom flag, is kept under "flag" so
                // reading it back restores the same flag.
                put("flag", it)
            }
        }

        /**
         * A string such as "blue" yields RaceFlag.blue.flag named after that flag; any other
         * string, e.g. "Alpha", becomes name "Alpha" with Flag.named("Alpha").
         */
        override fun fromElement(element: JsonElement): SimpleClassFlag = when (element) {
            is JsonPrimitive if element.isString -> when (val data = element.content) {
                "Yellow", "yellow" -> SimpleClassFlag(RaceFlag.yellow.flag)
                "Blue", "blue" -> SimpleClassFlag(RaceFlag.blue.flag)
                else -> SimpleClassFlag(data)
            }
            is JsonObject -> {
                // In object form the name is required; a missing field throws
                // SerializationException.
                val name = (element["name"] ?: throw SerializationException("No name field")).jsonPrimitive.content
                SimpleClassFlag(name, when {
                    // An explicit "flag" takes precedence over "color"; containsKey guarantees the
                    // lookup here is not null.
                    element.containsKey("flag") -> fromJson(Flag.serializer(), element["flag"])
                    // Without "flag", a "color" field describes a custom flag inline, with
                    // optional "logoColor", "logoName" and "text".
                    element.containsKey("color") -> {
                        val color = fromJson(element, Color.serializer(), "color")
                        val logoColor = element["logoColor"]?.let { fromJson(Color.serializer(), it) }
                        val logoName = ClassFlag.newLogoName(element["logoName"]?.jsonPrimitive?.content)
                        val text = element["text"]?.jsonPrimitive?.content

                        // Without text this builds a logo flag and needs a logo name: the !!
                        // throws if newLogoName returns null. With text, the logo colour falls
                        // back to black.
                        if (text == null)
                            Flag.custom_logo(name, Flag.Background(color), logoName!!, logoColor)
                        else
                            Flag.custom_text(name, Flag.Background(color), text, logoColor ?: Color.black)

                    }
                    else -> Flag.named(name)
                })
            }
            else -> throw SerializationException("Expected object or string, found $element")
        }
    }
}
