/*
 * Lists race flags: plus and minus, two direction arrows, plain colors and numbered colored flags.
 * Each entry derives a spoken name, and switches give its label text, color and label color,
 * returning null where an entry has none. JSON writes the spoken name and reads back either it or
 * the enum name, matching case exactly.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable(with = RaceFlag.Serializer::class)
enum class RaceFlag(humanName: String? = null) : FlagKind {

    minus,
    plus,
    to_port("To Port"),
    to_starboard("To Starboard"),
    orange,
    black,
    blue,
    red,
    green,
    yellow,

    white5,
    blue4,
    pink3,
    red2,
    yellow1;

    override val flag get() = Flag.race(this)

    /**
     * Set once per entry: humanName if given, else the name with its first letter title-cased, so
     * white5 becomes "White5" and to_port takes "To Port".
     */
    val pronunciation = humanName ?: name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else "$it" }

    companion object {
        /**
         * Unlike the Serializer, this ignores case, so "to port" and "TO_PORT" both give to_port.
         */
        fun from(string: String): RaceFlag? =
            entries.firstOrNull { it.name.equals(string, true) || it.pronunciation.equals(string, true) }
    }

    /**
     * Numbered flags give their digit, plain color flags an empty string, and minus, plus and the
     * two arrows null.
     */
    val label: String?
        get() = when (this) {
            white5 -> "5"
            blue4 -> "4"
            pink3 -> "3"
            red2 -> "2"
            yellow1 -> "1"
            orange, blue, red, green, yellow, black -> ""
            else -> null
        }


    val color: Color?
        get() = when (this) {
            white5 -> Color.white
            blue4 -> Color.blue
            pink3 -> Color.pink
            red2 -> Color.red
            yellow1 -> Color.yellow
            orange -> Color.orange
            blue -> Color.blue
            red -> Color.red
            green -> Color.green
            yellow -> Color.yellow
            black -> Color.black
            else -> null
        }

    val labelColor: Color?
        get() = when (this) {
            white5 -> Color.black
            blue4 -> Color.white
            pink3 -> Color.black
            red2 -> Color.white
            yellow1 -> Color.black
            minus -> Color.black
            plus -> Color.black
            else -> null
        }

    /**
     * Matching is case-sensitive, so "Blue" and "blue" decode but "BLUE" throws; encoding writes
     * the pronunciation, e.g. "To Port".
     */
    class Serializer : JsonPrimitiveSerializer<RaceFlag>(
        RaceFlag::class,
        { primitive ->
            RaceFlag.entries.firstOrNull { entry -> listOf(entry.name, entry.pronunciation).any { it == primitive.content } }
                ?: throw SerializationException("RaceFlag does not contain element with name '${primitive.content}'")
        },
        { JsonPrimitive(it.pronunciation) }
    )
}
