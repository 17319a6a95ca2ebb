/*
 * Models a horn signal as a list of short and long sounds, with a derived duration and priority, a
 * grouped form from simple(), an HTML rendering and a JSON form. Equality and hashing use only
 * pattern and repeating. Copies made by makeEphemeral or unconditional therefore compare equal to
 * the action they came from.
 */
package info.zenlezo.starterkit.actions

import info.zenlezo.starterkit.general.JsonObjectSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * A horn signal: sounds of the given lengths, one after the other. A repeating one goes on
 * (its pattern holds at least five sounds). More and longer sounds give a higher priority, so the
 * stronger of two signals at one moment wins.
 */
@Serializable(with = SoundAction.Serializer::class)
class SoundAction(
    val pattern: List<Length>,
    val repeating: Boolean = false,
    ephemeral: Boolean = false,
    condition: ActionCondition = ActionCondition.none
) : StartAction(ephemeral, condition) {

    /**
     * Builds a one-sound signal that is neither repeating nor ephemeral; for example,
     * SoundAction(Length.long) has the pattern [long].
     */
    constructor(length: Length, condition: ActionCondition = ActionCondition.none) : this(listOf(length), condition = condition)

    @Serializable
    enum class Length(val duration: Double, val code: Char) {
        short(1.0, 's'),
        long(3.0, 'l');

        companion object {
            /**
             * Looks up an entry by its code; first throws NoSuchElementException when no entry has
             * that code.
             */
            fun fromCode(code: Char) = entries.first { it.code == code }
        }
    }

    /**
     * A run of equal sounds; count is 0 for a repeating one.
     */
    data class Simple(val length: Length, val count: Int, val repeating: Boolean)

    /**
     * Merges neighbouring equal sounds by replacing the last run with a copy whose count is one
     * higher, so [short, short, long] gives (short, 2), (long, 1); for a repeating signal every
     * count is then set to 0.
     */
    fun simple(): List<Simple> = buildList<Simple> {
        for (length in pattern) {
            val last = lastOrNull()
            if (last?.length == length) set(size - 1, last.copy(count = last.count + 1))
            else add(Simple(length, 1, repeating))
        }
    }.map { if (repeating) it.copy(count = 0) else it }

    fun makeEphemeral(ephemeral: Boolean) = SoundAction(pattern, repeating, ephemeral, condition)

    /**
     * Sums the sound lengths, so [short, long, long] lasts 1 + 3 + 3 = 7.0.
     */
    override val duration: Double
        get() = pattern.sumOf { it.duration }

    /**
     * A repeating signal gets 99; otherwise the duration is truncated to an Int, so [short, long,
     * long] has priority 7 and a single short has 1.
     */
    override val priority: Int
        get() = if (repeating) 99 else duration.toInt()

    override fun unconditional(): StartAction = SoundAction(pattern, repeating, ephemeral, ActionCondition.none)

    /**
     * Like the flag actions, equality looks at the signal only, not at ephemeral or condition.
     */
    override fun equals(other: Any?): Boolean =
        other is SoundAction && pattern == other.pattern && repeating == other.repeating

    /**
     * Hashes the same two fields that equals compares, so equal actions always hash alike.
     */
    override fun hashCode(): Int = 31 * pattern.hashCode() + repeating.hashCode()

    override fun toString(): String = "Sound ${pattern.joinToString(" ")}${if (repeating) " repeating" else ""}"

    /**
     * Emits one character per sound inside a single span, with short and long drawn as different
     * entities.
     */
    override fun html(): String = """<span class="sound">${pattern.joinToString("") {
        if (it == Length.short) "&#9679;" else "&#8722;"
    }}</span>"""

    companion object {
        /**
         * Shared one-sound signals; short(n) and long(n) build n equal sounds, and n = 0 gives an
         * empty pattern.
         */
        val short = short()
        val long = long()

        fun short(n: Int = 1) = SoundAction(List(n) { Length.short })
        fun long(n: Int = 1) = SoundAction(List(n) { Length.long })
    }

    class Serializer : JsonObjectSerializer<SoundAction>(SoundAction::class) {
        override fun toElement(value: SoundAction): JsonElement = buildJsonObject {
            put("pattern", toJson(ListSerializer(Length.serializer()), value.pattern))
            // Defaults are left out; fromElement restores them.
            if (value.repeating) put("repeating", true)
            if (value.ephemeral) put("ephemeral", true)
            if (value.condition != ActionCondition.none)
                put("condition", toJson(ActionCondition.serializer(), value.condition))
        }

        override fun fromElement(element: JsonElement): SoundAction {
            // Anything but a JSON object is rejected; a missing flag, or a primitive that is not a
            // boolean, reads as false.
            val obj = element as? JsonObject ?: throw SerializationException("Expected object, found $element")
            return SoundAction(
                fromJson(ListSerializer(Length.serializer()), obj["pattern"]),
                obj["repeating"]?.jsonPrimitive?.booleanOrNull ?: false,
                obj["ephemeral"]?.jsonPrimitive?.booleanOrNull ?: false,
                fromJsonIfPresent(ActionCondition.serializer(), obj["condition"]) ?: ActionCondition.none
            )
        }
    }
}
