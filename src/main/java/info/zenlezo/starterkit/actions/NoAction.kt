/*
 * Defines an action that does nothing and takes no time, plus a serializer that writes only
 * non-default fields and reads missing fields back as their defaults.
 */
package info.zenlezo.starterkit.actions

import info.zenlezo.starterkit.general.JsonObjectSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable(with = NoAction.Serializer::class)
class NoAction(ephemeral: Boolean = false, condition: ActionCondition = ActionCondition.none)
    : StartAction(ephemeral, condition)
{
    class Serializer : JsonObjectSerializer<NoAction>(NoAction::class) {
        override fun toElement(value: NoAction): JsonElement = buildJsonObject {
            // Defaults are left out, so NoAction() serializes to {} and NoAction(true) to
            // {"ephemeral": true}.
            if (value.ephemeral) put("ephemeral", true)
            if (value.condition != ActionCondition.none)
                put("condition", toJson(ActionCondition.serializer(), value.condition))
        }

        override fun fromElement(element: JsonElement): NoAction {
            val obj = element as? JsonObject ?: throw SerializationException("Expected object, found $element")
            // A missing key or a primitive that is not a boolean both give false rather than an
            // error.
            val nEphemeral = obj["ephemeral"]?.jsonPrimitive?.booleanOrNull ?: false
            val nCondition = fromJsonIfPresent(ActionCondition.serializer(), obj["condition"])

            return NoAction(nEphemeral, nCondition ?: ActionCondition.none)
        }
    }

    override val duration: Double = 0.0

    /**
     * Equality ignores ephemeral and condition, so any two NoActions are equal; the constant hash
     * keeps hashing consistent with that.
     */
    override fun equals(other: Any?): Boolean = other is NoAction

    override fun hashCode(): Int = 72

    override fun toString(): String = "Nothing"
    override fun html(): String = ""

    /**
     * Keeps the ephemeral flag and drops only the condition.
     */
    override fun unconditional(): StartAction = NoAction(ephemeral, ActionCondition.none)
}
