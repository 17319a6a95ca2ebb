/*
 * Models start actions that show or remove a list of flags, both with zero duration, and converts
 * them to and from JSON. Display pairs its flags with interactions, which only the first flag
 * receives, while Remove carries only flags. Both build their text and HTML from the flag list.
 * The nested Serializer writes each action under a display or remove key wrapping its properties,
 * and reads that shape back. It also reads a flat form that names the kind under an action key.
 */
package info.zenlezo.starterkit.actions

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.FlagKind
import info.zenlezo.starterkit.common.svg
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import info.zenlezo.starterkit.general.jsonObjectInContainer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable(with = FlagsAction.Serializer::class)
sealed class FlagsAction(
    val flags: List<Flag>,
    ephemeral: Boolean = false,
    condition: ActionCondition = ActionCondition.none
) : StartAction(ephemeral, condition) {
    override val duration: Double = 0.0

    /**
     * Names the two kinds for the flat JSON form that Serializer.fromElement reads.
     * Serializer.toElement writes its kind keys as literals instead.
     */
    @Serializable(with = Action.Serializer::class)
    enum class Action {
        Display,
        Remove;

        class Serializer : JsonPrimitiveSerializer<Action>(
            Action::class,
            {
                /**
                 * Matching is case-sensitive on lowercase text, so "Display" fails. Encoding
                 * writes the lowercased entry name, which produces the same two strings.
                 */
                when (it.content) {
                    "display" -> Display
                    "remove" -> Remove
                    else -> throw SerializationException("Expected `remove` or `display` in action. Found $it")
                }
            },
            { JsonPrimitive(it.name.lowercase()) }
        )
    }

    class Display(
        flags: List<Flag>,
        val interactions: InteractiveFlag.Interactions,
        ephemeral: Boolean = false,
        condition: ActionCondition = ActionCondition.none
    ) : FlagsAction(flags, ephemeral, condition) {
        override val priority = 100

        /**
         * These shortcuts leave ephemeral false and condition none, and the FlagKind forms map
         * each kind to its flag.
         */
        constructor(flag: Flag, interactions: InteractiveFlag.Interactions = InteractiveFlag.Interactions.none) :
                this(listOf(flag), interactions)
        constructor(flag: FlagKind, interactions: InteractiveFlag.Interactions = InteractiveFlag.Interactions.none) :
                this(listOf(flag.flag), interactions)
        constructor(
            flags: List<FlagKind>,
            interactions: InteractiveFlag.Interactions = InteractiveFlag.Interactions.none
        ) : this(flags.map { it.flag }, interactions)

        /**
         * Keeps flags, interactions and ephemeral, and clears only the condition.
         */
        override fun unconditional(): StartAction = Display(flags, interactions, ephemeral, ActionCondition.none)

        /**
         * Equality and hashCode use only the flags, so two Displays that differ only in
         * interactions, ephemeral or condition are equal. A Display never equals a Remove with the
         * same flags.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Display) return false
            return flags == other.flags
        }

        override fun hashCode(): Int = flags.hashCode()

        // Only the first flag carries the interactions.
        val interactiveFlags: List<InteractiveFlag>
            get() = flags.mapIndexed { i, flag ->
                if (i == 0)
                    // The list is rebuilt on every read. With flags [A, B], A gets the
                    // interactions and B gets none, and an empty flag list yields an empty list.
                    InteractiveFlag(flag, interactions)
                else
                    InteractiveFlag(flag, InteractiveFlag.Interactions.none)
            }

        /**
         * Joins the flag strings with "+", so flags A and B give "Display A+B".
         */
        override fun toString(): String = "Display ${flags.joinToString("+") { it.toString() }}"

        /**
         * An up-arrow entity followed by each flag's SVG at size 30, separated by non-breaking
         * spaces. An empty flag list leaves only the arrow and a space.
         */
        override fun html(): String = "&uarr; ${flags.joinToString("&nbsp;") { it.flag.svg(30) }}"
    }

    class Remove(
        flags: List<Flag>,
        ephemeral: Boolean = false,
        condition: ActionCondition = ActionCondition.none
    ) : FlagsAction(flags, ephemeral, condition) {
        override val priority = 200

        constructor(flag: Flag) : this(listOf(flag))
        constructor(flag: FlagKind) : this(listOf(flag.flag))
        constructor(flags: List<FlagKind>) : this(flags.map { it.flag })

        /**
         * Keeps flags and ephemeral and clears only the condition. As with Display, equality looks
         * only at the flags.
         */
        override fun unconditional(): StartAction = Remove(flags, ephemeral, ActionCondition.none)

        override fun equals(other: Any?): Boolean {
            if (other !is Remove) return false
            return flags == other.flags
        }

        override fun hashCode(): Int = flags.hashCode()

        override fun toString(): String = "Remove ${flags.joinToString("+") { it.toString() }}"

        /**
         * Same layout as Display.html, but with a down arrow.
         */
        override fun html(): String = "&darr; ${flags.joinToString("&nbsp;") { it.flag.svg(30) }}"
    }

    class Serializer : JsonObjectSerializer<FlagsAction>(FlagsAction::class) {
        /**
         * Interactions of a Display are written, so reading this output back through fromElement
         * restores them.
         */
        override fun toElement(value: FlagsAction): JsonElement {
            // ephemeral, condition and interactions are written only when they differ from their
            // defaults, and fromElement falls back to those defaults when the keys are absent.
            val properties = buildJsonObject {
                put("flags", toJson(ListSerializer(Flag.serializer()), value.flags))
                if (value.ephemeral) {
                    put("ephemeral", true)
                }
                if (value.condition != ActionCondition.none) {
                    put("condition", toJson(ActionCondition.serializer(), value.condition))
                }
                if (value is Display && value.interactions != InteractiveFlag.Interactions.none) {
                    put("interactions", toJson(InteractiveFlag.Interactions.serializer(), value.interactions))
                }
            }
            // Because the class is sealed, this when is exhaustive and needs no else branch.
            return jsonObjectInContainer(
                when (value) {
                    is Display -> "display"
                    is Remove -> "remove"
                },
                properties
            )
        }

        // Accepts either `{action, flags, ...}` or a single `display`/`remove` key wrapping the properties.
        override fun fromElement(element: JsonElement): FlagsAction =
            when {
                // In the flat form interactions are never read, so a Display parsed this way
                // always has none.
                element is JsonObject && element["action"] != null -> {
                    val action = fromJson(Action.serializer(), element["action"])
                    val flags = fromJson(ListSerializer(Flag.serializer()), element["flags"])
                    // A missing ephemeral, or one that is not a boolean primitive, falls back to
                    // false.
                    val ephemeral = element["ephemeral"]?.jsonPrimitive?.booleanOrNull ?: false
                    val condition = fromJsonIfPresent(ActionCondition.serializer(), element["condition"])
                        ?: ActionCondition.none
                    when (action) {
                        Action.Display -> Display(flags, InteractiveFlag.Interactions.none, ephemeral, condition)
                        Action.Remove -> Remove(flags, ephemeral, condition)
                    }
                }
                element is JsonObject -> {
                    // Only the first key is examined, so any further keys are ignored, and an
                    // empty object is rejected.
                    val key = element.keys.firstOrNull()
                        ?: throw SerializationException("Expected single key `remove` or `display`. None found.")
                    val property = element[key]
                    // The wrapped value must itself be an object that holds flags and the optional
                    // properties.
                    if (property !is JsonObject) {
                        throw SerializationException("Expected object, found $element")
                    }
                    val flags = fromJson(ListSerializer(Flag.serializer()), property["flags"])
                    val interactions =
                        fromJsonIfPresent(
                            InteractiveFlag.Interactions.serializer(),
                            property["interactions"]
                        )
                    val ephemeral = property["ephemeral"]?.jsonPrimitive?.booleanOrNull ?: false
                    val condition = fromJsonIfPresent(ActionCondition.serializer(), property["condition"])
                        ?: ActionCondition.none
                    // The key, not the property contents, picks the subtype. Interactions are
                    // dropped for remove, and any other key throws.
                    when (key) {
                        "display" ->
                            Display(flags, interactions ?: InteractiveFlag.Interactions.none, ephemeral, condition)
                        "remove" -> Remove(flags, ephemeral, condition)
                        else -> throw SerializationException("Expected single key `remove` or `display`. Found $key")
                    }
                }
                else -> throw SerializationException("Expected object, found $element")
            }
    }
}
