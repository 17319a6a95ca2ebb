/*
 * Models a flag as a name plus an optional background, text, logo and foreground colour, with a
 * custom marker, and converts it to and from JSON. Companion factories build flags from
 * InternationalFlag or RaceFlag entries or from explicit parts, and `by` looks a name up in those
 * two catalogues. Serializer writes a plain non-custom flag as a bare JSON string and hands
 * everything else to StableSerializer's object form. On reading, Serializer also accepts objects
 * keyed by a single flag type such as "international" or "custom_text". StableSerializer returns
 * the catalogue flag when the stored text and logo agree with it, and otherwise rebuilds a custom
 * flag from the stored fields.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.Logging
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Routes kotlinx serialization through Serializer, so stringify and parse use the compact string
 * form where it applies.
 */
@Serializable(Flag.Serializer::class)
data class Flag(
    val name: String,
    val background: Background? = null,
    val text: String? = null,
    val logo: String? = null,
    val foregroundColor: Color? = null,
    val isCustom: Boolean
) : Comparable<Flag>, FlagKind, Jsonable {

    /**
     * Only the reserved name "_empty", which empty() produces, counts as empty; a flag read from
     * JSON with that name counts too.
     */
    val isEmpty: Boolean
        get() = name == "_empty"

    /**
     * Copies every field but forces isCustom to false, so the copy sorts with non-custom flags and
     * StableSerializer writes no "custom" key for it.
     */
    fun asGeneral() :  Flag{
        return Flag(
            name = name,
            background = background,
            text = text,
            logo = logo,
            foregroundColor = foregroundColor,
            isCustom = false
        )
    }

    class Serializer : JsonObjectSerializer<Flag>(Flag::class) {
        // A plain, non-custom flag is written as its bare name
        override fun toElement(value: Flag): JsonElement = when {
            // Background.color is non-nullable, so this test holds only when there is no
            // background at all; named("X") becomes the string "X", while an international flag
            // with a colour takes the object form.
            value.background?.color == null
                    && value.text == null
                    && value.logo == null
                    && value.foregroundColor == null
                    && !value.isCustom -> JsonPrimitive(value.name)

            else -> StableSerializer().toElement(value)
        }

        /**
         * A bare string is first looked up with `by`; an unknown string still yields a non-custom
         * named flag rather than an error.
         */
        override fun fromElement(element: JsonElement): Flag = when (element) {
            is JsonPrimitive -> Flag.by(element.content) ?: Flag.named(element.content)
            is JsonObject -> when {
                // Objects with a "name" key are in StableSerializer's form; otherwise only the
                // first key selects the flag type and any further keys are ignored.
                element.containsKey("name") -> StableSerializer().fromElement(element)
                else -> when (val flagType = element.keys.first()) {
                    "international" -> international(fromJson(InternationalFlag.Serializer(), element["international"]), custom = false)
                    "race" -> Flag.race(fromJson(RaceFlag.Serializer(), element["race"]))
                    "named" -> Flag.named(element["named"]?.jsonPrimitive?.content ?: throw SerializationException("No named field"))
                    "custom_text" -> (element["custom_text"] as JsonObject).let {
                        // Name and text must be present here, and background and foreground are
                        // read with fromJson rather than fromJsonIfPresent.
                        custom_text(
                            name = it["name"]!!.jsonPrimitive.content,
                            background = Background(fromJson(Color.serializer(), it["background"])),
                            text = it["text"]!!.jsonPrimitive.content,
                            foreground = fromJson(Color.serializer(), it["foreground"]),
                        )
                    }
                    "custom_logo" -> (element["custom_logo"] as JsonObject).let {
                        // Unlike custom_text, the foreground may be absent here and is then null.
                        custom_logo(
                            name = it["name"]!!.jsonPrimitive.content,
                            background = Background(fromJson(Color.serializer(), it["background"])),
                            logo = it["logo"]!!.jsonPrimitive.content,
                            foreground = fromJsonIfPresent(Color.serializer(), it["foreground"]),
                        )
                    }
                    else -> throw SerializationException("Unexpected flag type $flagType")
                }
            }
            else -> throw SerializationException("Expected String or object, found $element")
        }
    }

    /**
     * Writes each set field under a fixed key and is the form Serializer falls back to for
     * anything that is not a plain flag.
     */
    class StableSerializer : JsonObjectSerializer<Flag>(Flag::class) {
        override fun toElement(value: Flag): JsonElement = buildJsonObject {
            put("name", value.name)
            value.background?.color?.let { put("background", toJson(Color.serializer(), it)) }
            // color2 and combination are non-nullable, so any background writes all three keys; a
            // white background also writes background2 black and combination Single.
            value.background?.color2?.let { put("background2", toJson(Color.serializer(), it)) }
            value.background?.combination?.let {
                put("backgroundCombination", toJson(Background.Combination.serializer(), it))
            }
            value.text?.let { put("text", it) }
            value.logo?.let { put("logo", it) }
            value.foregroundColor?.let { put("foreground", toJson(Color.serializer(), it)) }
            // The key is written only when true, and fromElement reads its absence as false.
            if (value.isCustom) put("custom", true)
        }

        override fun fromElement(element: JsonElement): Flag = when (element) {
            is JsonObject -> {
                // The name is the only required field; a missing name throws instead of producing
                // a nameless flag.
                val name = element["name"]?.jsonPrimitive?.content
                    ?: throw SerializationException("No name field")
                val isCustom = element["custom"]?.jsonPrimitive?.booleanOrNull ?: false
                val text = element["text"]?.jsonPrimitive?.contentOrNull
                val logo = element["logo"]?.jsonPrimitive?.contentOrNull
                // The custom value reaches international flags only, because race() always builds
                // non-custom flags.
                val instance = by(name, isCustom)
                // The catalogue flag wins when the stored text and logo are both absent or both
                // equal its own, and stored colours are then ignored. If a race flag's stored text
                // differs from its label, it falls through to a custom flag. Any name not found in
                // the catalogues also comes back from the else branch as a custom flag, whatever
                // the stored custom value.
                if (instance != null && (text == null && logo == null || text == instance.text && logo == instance.logo)) {
                    instance
                } else {
                    val backgroundColor = fromJsonIfPresent(Color.serializer(), element["background"])
                    val backgroundColor2 = fromJsonIfPresent(Color.serializer(), element["background2"])
                    val combination = fromJsonIfPresent(
                        Background.Combination.serializer(),
                        element["backgroundCombination"]
                    )
                    val foreground = fromJsonIfPresent(Color.serializer(), element["foreground"])
                    custom(
                        name,
                        background = backgroundColor?.let {
                            // A Background is built only when a background colour was stored; a
                            // missing second colour or combination takes the same defaults as the
                            // Background constructor.
                            Background(
                                it, backgroundColor2 ?: Color.black,
                                combination ?: Background.Combination.Single
                            )
                        },
                        text = text,
                        logo = logo,
                        foreground = foreground
                    )
                }
            }
            else -> throw SerializationException("Expected object, found $element")
        }
    }

    /**
     * Goes through Flag's own serializer, so plain flags become a bare JSON string.
     */
    override fun stringify(): String {
        return JSONHelper().jsonSerializer().encodeToString(serializer(), this)
    }

    /**
     * Holds one or two colours and how they are laid out; color2 only matters when the combination
     * is not Single.
     */
    data class Background(
        val color: Color,
        val color2: Color = Color.black,
        val combination: Combination = Combination.Single,
    ) {
        @Serializable
        enum class Combination {
            Single,
            TopBottom,
            LeftRight,
            TopLeftBottomRight,
            BottomLeftTopRight
        }

        companion object {
            /**
             * Plain white with the default black second colour and Single layout.
             */
            val default = Background(Color.white)
        }
    }

    companion object {
        /**
         * International flags are checked before race flags, and a race flag matches either its
         * name or its pronunciation; null means neither catalogue knows the name.
         */
        fun by(name: String, custom: Boolean = false): Flag? {
            InternationalFlag.from(name)?.let { return international(it, custom) }
            RaceFlag.entries
                .find { it.name == name || it.pronunciation == name }
                ?.let { return race(it) }
            return null
        }

        /**
         * Has a background only when the catalogue entry has a colour, and never any text or logo.
         */
        @JvmStatic
        fun international(flag: InternationalFlag, custom: Boolean = false) = Flag(
            name = flag.name,
            background = flag.color?.let {
                Background(
                    color = it,
                    combination = Background.Combination.Single
                )
            },
            isCustom = custom
        )

        /**
         * The label becomes the text and labelColor the foreground, and the flag is always
         * non-custom.
         */
        @JvmStatic
        fun race(flag: RaceFlag) = Flag(
            name = flag.name,
            background = flag.color?.let {
                Background(
                    color = it,
                    combination = Background.Combination.Single,
                )
            },
            text = flag.label,
            foregroundColor = flag.labelColor,
            isCustom = false
        )

        @JvmStatic
        fun custom_text(
            name: String,
            background: Background,
            text: String,
            foreground: Color,
        ) = Flag(
            name = name,
            background = background,
            text = text,
            foregroundColor = foreground,
            isCustom = true
        )

        /**
         * Stores empty text and a black foreground, so the flag is written in object form with
         * text "".
         */
        @JvmStatic
        fun custom_color(
            name: String,
            background: Background
        ) = custom_text(name, background, "", Color.black)

        @JvmStatic
        fun custom_logo(
            name: String,
            background: Background,
            logo: String,
            foreground: Color? = null,
        ) = Flag(
            name = name,
            background = background,
            logo = logo,
            foregroundColor = foreground,
            isCustom = true
        )

        @JvmStatic
        fun custom(
            name: String,
            background: Background?,
            text: String?,
            logo: String?,
            foreground: Color?,
        ) = Flag(
            name = name,
            background = background,
            text = text,
            logo = logo,
            foregroundColor = foreground,
            isCustom = true
        )

        @JvmStatic
        fun named(name: String) = Flag(name = name, isCustom = false)

        /**
         * Paired with isEmpty, which checks for this exact name.
         */
        @JvmStatic
        fun empty() = named("_empty")

        /**
         * Only SerializationException is caught, logged and turned into null; other exception
         * types propagate to the caller.
         */
        fun parse(string: String): Flag? = try {
            JSONHelper().jsonSerializer().decodeFromString(serializer(), string)
        } catch (e: SerializationException) {
            object : Logging {}.log.error(e, "Can not parse Flag from $string")
            null
        }
    }

    /**
     * Only the name is shown, so string templates and logs drop colours and the custom marker.
     */
    override fun toString() = name

    /**
     * Custom flags sort before non-custom ones, and names decide within each group; custom "Z"
     * comes before non-custom "A".
     */
    override fun compareTo(other: Flag): Int {
        if (isCustom == other.isCustom) {
            return name.compareTo(other.name)
        }
        return if (isCustom) -1 else 1
    }

    /**
     * A Flag is its own FlagKind, so code holding a FlagKind can reach the flag without a type
     * check.
     */
    override val flag: Flag
        get() = this

}
