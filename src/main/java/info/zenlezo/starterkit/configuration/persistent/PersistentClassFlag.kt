/*
 * Models a user-defined or built-in class flag that is kept on disk, and turns it into the
 * displayable Flag through the flag getter. Three secondary constructors fill in a random id,
 * defaults or the fields of an existing FlagKind, and all of them end at the primary constructor.
 * The nested Serializer writes either an international reference or the colour, text and logo
 * fields, and reads each shape back with defaults for what is absent. The companion holds the
 * built-in flags, a factory for a blank flag and a merge helper bound to this serializer.
 */
package info.zenlezo.starterkit.configuration.persistent

import com.benasher44.uuid.uuidFrom
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.FlagKind
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.newLogoName
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Protectable
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Equality and hashCode come from the data class and so include the mutable color and logoColor,
 * which means changing them also changes equality.
 */
@Serializable(PersistentClassFlag.Serializer::class)
data class PersistentClassFlag(
    override val id: UUID,
    override val name: String,
    override val updatedAt: ADate,
    override val deletedAt: ADate? = null,
    val international: InternationalFlag? = null,

    val text: String? = null,
    val logoName: String? = null,
    val isBuiltin: Boolean = false,

    var color: Flag.Background,
    var logoColor: Color? = null,

) : ClassFlag, Comparable<PersistentClassFlag>, Sameable<PersistentClassFlag>, Identifiable<PersistentClassFlag>,
    Named<PersistentClassFlag>, Updatable<PersistentClassFlag>, Deletable<PersistentClassFlag>, Protectable {

    /**
     * Gives the flag a fresh random id and marks it as not built in. Because color sits in the
     * sixth position, the call resolves to the id-first secondary constructor rather than to the
     * primary one.
     */
    constructor(
        name: String,
        updatedAt: ADate,
        deletedAt: ADate?,
        international: InternationalFlag?,

        color: Flag.Background,
        foregroundColor: Color?,
        text: String?,
        logoName: String?,

        ) : this(
        UUID.randomUUID(),
        name,
        updatedAt,
        deletedAt,
        international,

        color,
        foregroundColor,
        text,
        logoName
    )

    /**
     * Reorders the arguments into the primary constructor's order, where text, logoName and
     * isBuiltin come before the colours, and passes foregroundColor on as logoColor.
     */
    constructor(
        id: UUID,
        name: String,
        updatedAt: ADate,
        deletedAt: ADate?,
        international: InternationalFlag?,

        color: Flag.Background,
        foregroundColor: Color?,
        text: String?,
        logoName: String?,

        isBuiltin: Boolean = false

        ) : this(
        id,
        name,
        updatedAt,
        deletedAt,
        international,

        text,
        logoName,
        isBuiltin,

        color,
        foregroundColor
    )

    /**
     * Copies the look of an existing flag kind. It keeps the international reference only when the
     * kind is an InternationalFlag, and falls back to Flag.Background.default when the kind has no
     * background.
     */
    constructor(
        name: String,
        updatedAt: ADate,
        deletedAt: ADate?,
        flag: FlagKind,

        ) : this(
        UUID.randomUUID(),
        name,
        updatedAt,
        deletedAt,
        flag as? InternationalFlag,

        flag.flag.background ?: Flag.Background.default,
        flag.flag.foregroundColor,

        flag.flag.text,
        flag.flag.logo
    )

    /**
     * Built-in flags, such as those in the companion, are read-only and cannot be deleted.
     */
    override val isReadonly: Boolean
        get() = isBuiltin

    override val canDelete: Boolean
        get() = !isBuiltin

    /**
     * Picks the first match in this order: an international flag, then text, then logo, then empty
     * text. For example, if text is null and logoName is "x", a custom logo is built with
     * logoColor, which may be null. The text branches fall back to black when logoColor is null.
     */
    override val flag: Flag
        get() =
            (international?.let { Flag.international(it, custom = true) }
                ?: text?.let { Flag.custom_text(name, color, it, logoColor ?: Color.black) }
                ?: logoName?.let { Flag.custom_logo(name, color, it, logoColor) }
                ?: Flag.custom_text(name, color, "", logoColor ?: Color.black)
                    )


    override fun with(updatedAt: ADate) = copy(updatedAt = updatedAt)
    override fun deleted(at: ADate) = copy(deletedAt = at)

    override fun with(id: UUID) = copy(id = id)
    override fun with(name: String) = copy(name = name)
    /**
     * Compares content only and ignores id and updatedAt, so two copies with different ids and
     * timestamps still count as the same.
     */
    override fun isTheSame(other: PersistentClassFlag): Boolean =
        isDeleted == other.isDeleted &&
                name == other.name &&
                (color == other.color &&
                        logoColor == other.logoColor &&
                        logoName == other.logoName &&
                        international == other.international)


    /**
     * Orders flags by name alone, using String.compareTo, so distinct flags with equal names
     * compare as 0.
     */
    override fun compareTo(other: PersistentClassFlag): Int {
        return name.compareTo(other.name)
    }

    class Serializer : JsonObjectSerializer<PersistentClassFlag>(PersistentClassFlag::class) {

        /**
         * An international flag is written only as its reference, so its colours, text and logo
         * are not stored. isBuiltin is never written.
         */
        override fun toElement(value: PersistentClassFlag): JsonElement = buildJsonObject {
            put("id", toJson(UuidSerializer, value.id))
            put("name", JsonPrimitive(value.name))
            put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
            value.deletedAt?.let { put("deletedAt", toJson(ADate.serializer(), it)) }

            // The two branches are mutually exclusive, and fromElement uses the presence of
            // "international" to choose between them.
            if (value.international != null) {
                put("international", toJson(InternationalFlag.Serializer(), value.international))
            } else {
                put("color", toJson(Color.serializer(), value.color.color))
                put("color2", toJson(Color.serializer(), value.color.color2))
                put("colorsCombination", toJson(Flag.Background.Combination.serializer(), value.color.combination))

                value.logoColor?.let { put("logoColor", toJson(Color.serializer(), it)) }
                value.logoName?.let { put("logoName", JsonPrimitive(it)) }
                value.text?.let { put("text", JsonPrimitive(it)) }
            }


        }

        override fun fromElement(element: JsonElement): PersistentClassFlag {
            // Only an object is accepted. The name field is required and is read as the
            // primitive's content.
            if (element !is JsonObject) throw SerializationException("Expected object, found $element")

            val name =
                (element["name"] ?: throw SerializationException("No name field")).jsonPrimitive.content
            val id: UUID = fromJson(UuidSerializer, element["id"])
            val updatedAt: ADate = fromJson(element, ADate.serializer(), "updatedAt")
            val deletedAt: ADate? = fromJsonIfPresent(element, ADate.serializer(), "deletedAt")

            val international: InternationalFlag? =
                fromJsonIfPresent(element, InternationalFlag.Serializer(), "international")

            // The international branch restores the fields that were not written using
            // Flag.Background.default, no text, no logo and no logo colour.
            return international?.let {
                PersistentClassFlag(
                    id,
                    name,
                    updatedAt,
                    deletedAt,

                    international,

                    null,
                    null,
                    false,
                    Flag.Background.default,
                    null
                )
            } ?: run {
                // "color" is required here, while the other fields are optional. For example,
                // {"color":c,"text":"A"} gives Background(c, black, Single) with text "A".
                val color1: Color = fromJson(element, Color.serializer(), "color")
                val color2: Color? = fromJsonIfPresent(element, Color.serializer(), "color2")
                val colorCombination: Flag.Background.Combination? =
                    fromJsonIfPresent(element, Flag.Background.Combination.serializer(), "colorsCombination")

                val text: String? = element["text"]?.jsonPrimitive?.contentOrNull
                // The stored logo name always goes through ClassFlag.newLogoName before it is
                // used.
                val logoName: String? =
                    ClassFlag.newLogoName(element["logoName"]?.jsonPrimitive?.contentOrNull)
                val foreground: Color? = fromJsonIfPresent(element, Color.serializer(), "logoColor")
                PersistentClassFlag(
                    id,
                    name,
                    updatedAt,
                    deletedAt,

                    null,
                    text,
                    logoName,
                    false,
                    Flag.Background(
                        color1,
                        color2 ?: Color.black,
                        colorCombination ?: Flag.Background.Combination.Single
                    ),
                    foreground
                )
            }

        }

    }

    companion object {
        /**
         * The single built-in text flag, with the text "Class", a default background and black
         * text.
         */
        val basic =
            PersistentClassFlag(
                uuidFrom("00000000-0000-0000-0000-000000000003"),
                "Class",
                ADate(0.0),
                null,
                null,
                Flag.Background.default,
                Color.black,
                "Class",
                null,
                true
            )

        /**
         * Ten built-in single-colour flags. Each id is formed by placing the colour's hex inside a
         * fixed pattern. With no text and no logo, their flag getter takes the last branch and
         * shows empty text on that colour.
         */
        val colored = listOf(
            "Black" to Color.black,
            "White" to Color.white,
            "Blue" to Color.blue,
            "Red" to Color.red,
            "Yellow" to Color.yellow,
            "Orange" to Color.orange,
            "Green" to Color.darkGreen,
            "Cyan" to Color.cyan,
            "Purple" to Color.purple,
            "Magenta" to Color.magenta
        ).map { (name, color) ->
            PersistentClassFlag(
                uuidFrom("00000000-0000-0000-0000-00000${color.hex}4"),
                name,
                ADate(0.0),
                null,
                null,
                Flag.Background(color),
                Color.black,
                null,
                null,
                true
            )
        }


        /**
         * A getter, so each access builds a new instance with a fresh random id. Its text is "",
         * not null, so the flag getter uses the text branch with empty text.
         */
        val default: PersistentClassFlag get() =
            PersistentClassFlag("", ADate().rounded(), null, null, Flag.Background.default, Color.black, "", null)


        /**
         * Delegates to the three-argument merge, using this class's Serializer for the two encoded
         * strings.
         */
        fun merge(local: String?, remote: String?): String? {
            return merge(local, remote, serializer())
        }
    }
}
