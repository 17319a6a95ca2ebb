package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.actions.StartActionSerializer
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable(with = StartEvent.Serializer::class)
data class StartEvent(
    override val key: AStartEventKey,
    override val on: ADate,
    val rawActions: List<StartAction>,

    override val isStart: Boolean = false,
    override val setOnPause: Boolean = false,
    override val meanings: SignalMeanings = mapOf(),
    override val notifications: StartEventNotifications,
    override val interactions: List<Interaction>

) : AStartEvent {
    class Factory {
        internal fun make(
            on: ADate,
            rawActions: List<StartAction>,
            isStart: Boolean = false,
            setOnPause: Boolean = false,
            classes: List<ClassFlag>,
            meaning: SignalMeaning,
            notifications: StartEventNotifications,
            interactions: List<Interaction>
        ): StartEvent {
            return StartEvent(
                newStartEventKey(),
                on,
                rawActions,
                isStart,
                setOnPause,
                if (meaning == SignalMeaning.none) { mapOf() } else { mapOf(meaning to classes.map { it.name }) },
                notifications,
                interactions
            )
        }

        internal fun makeNone(on: ADate): StartEvent {
            return make(on, listOf(), notifications = StartEventNotifications.none, classes = listOf(), meaning = SignalMeaning.none, interactions = listOf())
        }
    }

    /**
     * An event with no actions is ignored entirely, including its flags, meanings, notifications
     * and interactions. The result keeps this event's key and time.
     */
    fun adding(start: StartEvent): StartEvent {
        if (start.actions.isEmpty()) {
            return this
        }
        return StartEvent(
            this.key,
            this.on,
            this.actions.mergeActions(start.actions),
            this.isStart || start.isStart,
            this.setOnPause || start.setOnPause,
            this.meanings.mergeMeanings(start.meanings),
            StartEventNotifications.merge(notifications, start.notifications),
            interactions = this.interactions + start.interactions
        )
    }

    /**
     * Sorted anew on every read; rawActions keeps the given order, which is what gets serialized.
     */
    override val actions: List<StartAction>
        get() {
            return rawActions.sorted()
        }

    val allConditions: Set<ActionCondition>
        get() {
            return rawActions.map { it.condition }.filter { it != ActionCondition.none }.toHashSet()
        }

    /**
     * Only conditions of display flags and sound actions count here, not every condition in
     * allConditions.
     */
    override val activeConditions: Set<ActionCondition>
        get() {
            return rawActions.filter { (it is FlagsAction && it is FlagsAction.Display) || (it is SoundAction) }.map { it.condition }.filter { it != ActionCondition.none }.toHashSet()
        }

    // Actions shown for the given condition states; unknown negative conditions always count,
    // unknown positive ones only when relaxed.
    override fun actions(`when`: ActionConditionStates?, relaxed: Boolean): List<StartAction> {
        // A null state map counts as having no known conditions.
        val states = `when` ?: mapOf()
        // Actions whose condition passes are returned stripped of their condition.
        val at_zero = actions.filter { it.condition.shouldDisplay(states) }.map { it.unconditional() }
        // Negative conditions with no recorded state still show, keeping their condition.
        val at_non_zero = actions.filter { it.isConditional && !it.condition.positive && !states.containsKey(it.condition) }
        val current = at_zero + at_non_zero
        return if (relaxed) {
            // Relaxed mode also lets through positive conditions that have no recorded state yet.
            current + actions.filter { it.isConditional && it.condition.positive && !states.containsKey(it.condition) }
        } else {
            current
        }
    }

    override fun toString(): String {
        return "$key $on${ if (isStart) { "(Start)" } else {""}}: ${actions.joinToString(separator = ", ")} [${meanings.map { it.key }.joinToString(", ")}]"
    }

    override fun details(format: TimeFormatter): String {
        return "${format.timeString(on)}${ if (isStart) { "(Start)" } else {""}}: ${actions.joinToString(separator = ", ")}"
    }

    override fun htmlDetails(format: TimeFormatter): String {
        // A hypothetical event treats its time since 1970 as a timer value rather than a clock
        // time. Conditional actions are left out of the markup.
        return """<span class="time_value">${ if (isHypothetical) { timerString(format, on.timeIntervalSince1970)  } else { format.timeString(on) } }</span> 
        <span class="actions">${ actions.filter { !it.isConditional }.joinToString(" ") { it.html() } }</span>""".trimIndent()
    }

    /**
     * Equality looks only at time, start and pause flags and the set of actions, so key, meanings,
     * notifications and interactions never count; duplicate actions and their order don't matter
     * either, and any AStartEvent with the same values is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AStartEvent) return false

        if (on != other.on) return false
        if (actions.toHashSet() != other.actions.toHashSet()) return false
        if (isStart != other.isStart) return false
        if (setOnPause != other.setOnPause) return false

        return true
    }

    /**
     * Hashes the same fields as equals; the set of rawActions holds the same elements as the set
     * of the sorted actions, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = on.hashCode()
        result = 31 * result + rawActions.toHashSet().hashCode()
        result = 31 * result + isStart.hashCode()
        result = 31 * result + setOnPause.hashCode()
        return result
    }

    companion object {
        val factory: Factory = Factory()
    }

    class Serializer : JsonObjectSerializer<StartEvent>(StartEvent::class) {
        override fun toElement(value: StartEvent): JsonElement {
            return buildJsonObject {
                put("key", toJson(AStartEventKey.serializer(), value.key))
                put("on", toJson(ADate.serializer(), value.on))
                put("actions", toJson(StartActionSerializer.ListSerializer, value.rawActions))
                put("isStart", value.isStart)
                put("setOnPause", value.setOnPause)
                put("interactions", toJson(ListSerializer(Interaction.serializer()), value.interactions))
                put("meanings", toJson(MapSerializer(SignalMeaning.serializer(), ListSerializer(String.serializer())), value.meanings))

                // Default notifications are not written; reading falls back to the default, so
                // both round-trip the same.
                if (value.notifications != StartEventNotifications.default) {
                    put("notifications", toJson(StartEventNotifications.serializer(), value.notifications))
                }
            }
        }

        override fun fromElement(element: JsonElement): StartEvent {
            return when (element) {
                is JsonObject -> {
                    // A missing key gets a fresh one, so each read of keyless JSON gives a new
                    // key. Only "on" and "actions" have no fallback. A non-boolean flag value
                    // reads as false, but a non-primitive one makes jsonPrimitive throw.
                    StartEvent(
                        fromJsonIfPresent(AStartEventKey.serializer(), element["key"])?: newStartEventKey(),
                        fromJson(ADate.serializer(), element["on"]),
                        fromJson(StartActionSerializer.ListSerializer, element["actions"]),
                        element["isStart"]?.jsonPrimitive?.booleanOrNull ?: false,
                        element["setOnPause"]?.jsonPrimitive?.booleanOrNull ?: false,
                        fromJsonIfPresent(MapSerializer(SignalMeaning.serializer(), ListSerializer(String.serializer())), element["meanings"])?: emptyMap(),
                        fromJsonIfPresent(StartEventNotifications.serializer(), element["notifications"])?: StartEventNotifications.default,
                        fromJsonIfPresent(ListSerializer(Interaction.serializer()), element["interactions"])?: listOf()
                    )
                }
                else -> throw SerializationException("Expected object, found $element")
            }
        }
    }
}
