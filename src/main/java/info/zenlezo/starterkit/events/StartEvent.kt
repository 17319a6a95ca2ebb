/*
 * Models one timed point of a start sequence: a date, flag and sound actions, start and pause
 * markers, meanings mapped to class names, notifications and interactions. Factory builds events
 * with fresh random keys, and adding folds a second event into this one through mergeActions and
 * mergeMeanings. actions(when, relaxed) picks the actions that apply under known condition states.
 * The nested Serializer writes and reads a JSON object and fills defaults for absent fields. The
 * factory extensions at the end build events from flag and sound templates through
 * generateTestEvent.
 */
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
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.TimeIntervalTemplate
import info.zenlezo.starterkit.sequence.by
import java.util.UUID

/**
 * Each meaning maps to class names; Factory.make fills the list with ClassFlag.name values.
 */
typealias SignalMeanings = Map<SignalMeaning, List<String>>
typealias ActionConditionStates = Map<ActionCondition, Boolean>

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
            // A meaning of none gives an empty map and drops classes; warning with classes A and B
            // gives {warning: ["A", "B"]}.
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

        /**
         * An event at the given date with no actions, none notifications, no meanings and no
         * interactions.
         */
        internal fun makeNone(on: ADate): StartEvent {
            return make(on, listOf(), notifications = StartEventNotifications.none, classes = listOf(), meaning = SignalMeaning.none, interactions = listOf())
        }
    }

    // Keeps this key and date and ignores start.on. When start has no actions, the result is this
    // unchanged, so its meanings, notifications, interactions and flags are dropped as well.
    // Otherwise the flags are ORed and the lists are merged.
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

    // Sorted again on each read; rawActions keeps the given order and is what the serializer
    // writes.
    override val actions: List<StartAction>
        get() {
            return rawActions.sorted()
        }

    // Distinct conditions of every raw action, leaving out none.
    val allConditions: Set<ActionCondition>
        get() {
            return rawActions.map { it.condition }.filter { it != ActionCondition.none }.toHashSet()
        }

    override val activeConditions: Set<ActionCondition>
        get() {
            // Only displayed flags and sounds count here, so conditions used only by removals are
            // excluded.
            return rawActions.filter { (it is FlagsAction && it is FlagsAction.Display) || (it is SoundAction) }.map { it.condition }.filter { it != ActionCondition.none }.toHashSet()
        }

    // Actions shown for the given condition states; unknown negative conditions always count,
    // unknown positive ones only when relaxed.
    override fun actions(`when`: ActionConditionStates?, relaxed: Boolean): List<StartAction> {
        // A null map acts as empty, so every conditional action is treated as unknown.
        val states = `when` ?: mapOf()
        // Actions whose condition accepts the states are returned in unconditional form.
        val at_zero = actions.filter { it.condition.shouldDisplay(states) }.map { it.unconditional() }
        // Negative conditional actions that have no entry in states are kept in their conditional
        // form.
        val at_non_zero = actions.filter { it.isConditional && !it.condition.positive && !states.containsKey(it.condition) }
        val current = at_zero + at_non_zero
        return if (relaxed) {
            // In relaxed mode, positive conditional actions with no state entry are appended after
            // the others.
            current + actions.filter { it.isConditional && it.condition.positive && !states.containsKey(it.condition) }
        } else {
            current
        }
    }

    override fun toString(): String {
        // Key, date, an optional "(Start)" marker, the sorted actions and the meaning keys in
        // brackets.
        return "$key $on${ if (isStart) { "(Start)" } else {""}}: ${actions.joinToString(separator = ", ")} [${meanings.map { it.key }.joinToString(", ")}]"
    }

    override fun details(format: TimeFormatter): String {
        return "${format.timeString(on)}${ if (isStart) { "(Start)" } else {""}}: ${actions.joinToString(separator = ", ")}"
    }

    override fun htmlDetails(format: TimeFormatter): String {
        // Hypothetical events show a timer string built from epoch seconds instead of clock time.
        // Conditional actions are left out of the HTML.
        return """<span class="time_value">${ if (isHypothetical) { format.timerString(on.timeIntervalSince1970)  } else { format.timeString(on) } }</span> 
        <span class="actions">${ actions.filter { !it.isConditional }.joinToString(" ") { it.html() } }</span>""".trimIndent()
    }

    // Accepts any AStartEvent. Key, meanings, notifications and interactions are ignored. Actions
    // are compared as sets, so order and duplicates don't matter.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AStartEvent) return false

        if (on != other.on) return false
        if (actions.toHashSet() != other.actions.toHashSet()) return false
        if (isStart != other.isStart) return false
        if (setOnPause != other.setOnPause) return false

        return true
    }

    override fun hashCode(): Int {
        var result = on.hashCode()
        // Uses rawActions, which holds the same elements as the sorted actions, so equal sets give
        // equal hashes.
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
                // Writes rawActions in stored order, not sorted.
                put("actions", toJson(StartActionSerializer.ListSerializer, value.rawActions))
                put("isStart", value.isStart)
                put("setOnPause", value.setOnPause)
                put("interactions", toJson(ListSerializer(Interaction.serializer()), value.interactions))
                put("meanings", toJson(MapSerializer(SignalMeaning.serializer(), ListSerializer(String.serializer())), value.meanings))

                // Notifications are omitted when they equal the default, and fromElement restores
                // the default when the field is absent.
                if (value.notifications != StartEventNotifications.default) {
                    put("notifications", toJson(StartEventNotifications.serializer(), value.notifications))
                }
            }
        }

        /**
         * A missing key gets a fresh random key, so repeated reads of keyless JSON give different
         * keys. A missing or non-boolean isStart or setOnPause becomes false. Meanings and
         * interactions default to empty. Input that is not an object throws
         * SerializationException.
         */
        override fun fromElement(element: JsonElement): StartEvent {
            return when (element) {
                is JsonObject -> {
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

/**
 * On a shared meaning the two lists are joined as a set: [A, B] merged with [B, C] gives [A, B,
 * C]. A meaning found only in b takes b's list as is.
 */
internal infix fun SignalMeanings.mergeMeanings(b: SignalMeanings): SignalMeanings {
    val k = toMutableMap()
    for (entry in b) {
        if (k.containsKey(entry.key)) {
            k[entry.key] = (k[entry.key]!!.toSet() union entry.value).toList()
        } else {
            k[entry.key] = entry.value
        }
    }
    return k
}

/**
 * Removes duplicates through a hash set, so the order is not kept, and keeps only the greatest
 * SoundAction, placed last. With no sound, maxOrNull gives null and nothing is appended.
 */
internal infix fun List<StartAction>.mergeActions(b: List<StartAction>): List<StartAction> {
    val all = (this + b).toHashSet().toList()
    val sound = all.filterIsInstance<SoundAction>().maxOrNull()
    val other = all.filter { it !is SoundAction }
    return other + listOfNotNull(sound)
}

/**
 * Generate new unique event identifier.
 */
fun newStartEventKey(): AStartEventKey = AStartEventKey(UUID.randomUUID().toString())

/**
 * Passes one class or none, a null argument, and the conditions of all display and remove actions.
 * The !! throws when generateEvent returns null.
 */
private fun StartEventTemplate.generateTestEvent(
    f: StartEvent.Factory,
    on: ADate,
    rule: StartRule = StartRule.p,
    cls: ClassFlag? = null,
    setOnPause: Boolean = false
): StartEvent {
    return generateEvent(
        f,
        cls?.let { listOf(it) } ?: listOf(),
        rule,
        on,
        null,
        (display.map { it.condition } + remove.map { it.condition }).toSet(),
        setOnPause,
    )!!
}

/**
 * The orange and attention helpers use the start or end template of the default config; the down
 * variants forward setOnPause.
 */
fun StartEvent.Factory.orangeUp(on: ADate): StartEvent {
    return OrangeConfig.default.startTemplate().generateTestEvent(this, on)
}

fun StartEvent.Factory.orangeDown(on: ADate, setOnPause: Boolean = false): StartEvent {
    return OrangeConfig.default.endTemplate().generateTestEvent(this, on, setOnPause = setOnPause)
}

fun StartEvent.Factory.attentionUp(on: ADate): StartEvent {
    return AttentionConfig.default.startTemplate().generateTestEvent(this, on)
}

fun StartEvent.Factory.attentionDown(on: ADate, setOnPause: Boolean = false): StartEvent {
    return AttentionConfig.default.endTemplate().generateTestEvent(this, on, setOnPause = setOnPause)
}

/**
 * Warning template that displays the class flag with a short sound.
 */
fun StartEvent.Factory.classUp(cls: ClassFlag, on: ADate): StartEvent {
    return by(SignalMeaning.warning) {
        display(classFlag)
        shortSound()
    }.generateTestEvent(this, on, cls = cls)
}

/**
 * isStart picks the start offset rather than zero for the template's timeFromStart.
 */
fun StartEvent.Factory.classDown(cls: ClassFlag, on: ADate, isStart: Boolean = true): StartEvent {
    return by(SignalMeaning.start) {
        shortSound()
        remove(classFlag)
    }.copy(
        timeFromStart = if (isStart) TimeIntervalTemplate.start else TimeIntervalTemplate.zero
    ).generateTestEvent(this, on, cls = cls)
}

/**
 * Preparatory template that displays the rule flag with a short sound.
 */
fun StartEvent.Factory.prepUp(rule: StartRule = StartRule.p, on: ADate): StartEvent {
    return by(SignalMeaning.preparatory) {
        display(ruleFlag)
        shortSound()
    }.generateTestEvent(this, on, rule = rule)
}

/**
 * Removes the rule flag with a long sound, under the preparatory_removed meaning.
 */
fun StartEvent.Factory.prepDown(rule: StartRule = StartRule.p, on: ADate): StartEvent {
    return by(SignalMeaning.preparatory_removed) {
        remove(ruleFlag)
        longSound()
    }.generateTestEvent(this, on, rule = rule)
}

/**
 * Displays the O flag once under the rule42_override condition, with meaning none and no sound.
 */
fun StartEvent.Factory.oscarUp(
    on: ADate,
    cls: ClassFlag,
): StartEvent {
    return by(SignalMeaning.none) {
        display(InternationalFlag.o once ActionCondition.rule42_override)
    }.generateTestEvent(
        this,
        on,
        cls = cls,
    )
}

/**
 * The removal counterpart of oscarUp, under the same condition.
 */
fun StartEvent.Factory.oscarDown(
    on: ADate,
    cls: ClassFlag,
): StartEvent {
    return by(SignalMeaning.none) {
        remove(InternationalFlag.o once ActionCondition.rule42_override)
    }.generateTestEvent(
        this,
        on,
        cls = cls,
    )
}
