/*
 * Describes one signal of a start sequence by its offset from the start and turns it into concrete
 * flag, sound and no-op actions for a given list of classes and start rule. Templates are made
 * through the constructors or through the Builder DSL reached with `meaning by { ... }`. The
 * builder records flags and sounds and marks the template as none when nothing was recorded.
 * generateEvent expands the template into actions, keeps those whose condition can hold, and
 * passes the rest to the StartEvent factory together with a computed time and a list of
 * interactions. It returns null when no action is left. ConditionalFlag pairs flags with a
 * condition and an optional class or rule extension, and it has its own JSON form.
 */
package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.FlagKind
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.newStartEventKey
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * The builder always starts at TimeIntervalTemplate.zero, and the construct lambda cannot change
 * that value, so every template made this way has a zero offset.
 */
infix fun SignalMeaning.by(construct: StartEventTemplate.Builder.() -> Unit): StartEventTemplate =
    StartEventTemplate.Builder(TimeIntervalTemplate.zero, this@by).also(construct).build()

@Serializable
data class StartEventTemplate(
    val timeFromStart: TimeIntervalTemplate,
    val meaning: SignalMeaning,
    val sound: SoundAction? = null,
    val otherSounds: List<SoundAction>? = null,
    val classFlags: FlagsAction.Action? = null,
    val ruleFlags: FlagsAction.Action? = null,
    val display: List<ConditionalFlag>,
    val remove: List<ConditionalFlag>,
    val none: Boolean = false,
    val notifications: StartEventNotifications = StartEventNotifications.default,
) {
    // A single conditional flag becomes a one-element list and null becomes an empty list.
    // otherSounds is always null on this path.
    constructor(
        timeFromStart: TimeIntervalTemplate,
        meaning: SignalMeaning,
        sound: SoundAction? = null,
        classFlags: FlagsAction.Action? = null,
        ruleFlags: FlagsAction.Action? = null,
        display: ConditionalFlag?,
        remove: ConditionalFlag?,
        none: Boolean = false,
        notifications: StartEventNotifications = StartEventNotifications.default,
    ) : this(
        timeFromStart,
        meaning,
        sound,
        null,
        classFlags,
        ruleFlags,
        display?.let { listOf(it) } ?: emptyList(),
        remove?.let { listOf(it) } ?: emptyList(),
        none,
        notifications,
    )

    // Plain flags are wrapped as ConditionalFlags with no condition and no extension.
    constructor(
        timeFromStart: TimeIntervalTemplate,
        meaning: SignalMeaning,
        sound: SoundAction? = null,
        classFlags: FlagsAction.Action? = null,
        ruleFlags: FlagsAction.Action? = null,
        display: Flag? = null,
        remove: Flag? = null,
        none: Boolean = false,
        notifications: StartEventNotifications = StartEventNotifications.default,
    ) : this(
        timeFromStart,
        meaning,
        sound,
        classFlags,
        ruleFlags,
        display?.let { ConditionalFlag(arrayOf(it), ActionCondition.none) },
        remove?.let { ConditionalFlag(arrayOf(it), ActionCondition.none) },
        none,
        notifications,
    )

    @Serializable(with = ConditionalFlag.Serializer::class)
    data class ConditionalFlag(
        val flags: List<Flag>,
        val condition: ActionCondition,
        val extend: SpecialFlag?,
    ) {
        constructor(flag: Array<Flag>, condition: ActionCondition = ActionCondition.none, extend: SpecialFlag? = null) : this(flag.toList(), condition, extend)

        class Serializer: JsonObjectSerializer<ConditionalFlag>(ConditionalFlag::class) {
            // extend is written only when it is set.
            override fun toElement(value: ConditionalFlag) = buildJsonObject {
                put("flags", toJson(Flag.Serializer(), value.flags))
                put("condition", toJson(ActionCondition.serializer(), value.condition))
                value.extend?.let { put("extend", toJson(SpecialFlag.serializer(), it)) }
            }

            // Only a JSON object is accepted. A single "flag" key takes precedence over "flags",
            // and extend is optional.
            override fun fromElement(element: JsonElement): ConditionalFlag {
                if (element !is JsonObject)
                    throw SerializationException("Expected object or string, found $element")
                // A single "flag" entry is accepted in place of the "flags" list
                val flags = if (element.containsKey("flag")) listOf(fromJson(Flag.Serializer(), element["flag"])) else fromJsonArray(Flag.Serializer(), element["flags"])
                val extend = fromJsonIfPresent(SpecialFlag.serializer(), element["extend"])
                val condition = fromJson(ActionCondition.serializer(), element["condition"])
                return ConditionalFlag(flags, condition, extend)
            }
        }

    }

    @Serializable
    enum class SpecialFlag {
        Class, Classes, Rule
    }

    // No extension gives one action. Class gives one action per class, each with that class's flag
    // appended. Classes gives one action with every class flag appended. Rule appends the rule's
    // flags. Example: flags [P] and classes [A, B] give [P,A] and [P,B] under Class, and one
    // action [P,A,B] under Classes. With Class and an empty class list the entry yields no action.
    private fun List<ConditionalFlag>.mapToActions(action: (List<Flag>, ActionCondition)->FlagsAction, classes: List<ClassFlag>, rule: StartRule): List<StartAction> = flatMap {
        when (it.extend) {
            null -> listOf(action(it.flags, it.condition))
            SpecialFlag.Class -> classes.map { cls->
                action(it.flags + cls.flag, it.condition)
            }
            SpecialFlag.Classes -> listOf(action(it.flags + classes.map { it.flag }, it.condition))
            SpecialFlag.Rule -> listOf(action(it.flags + rule.flags, it.condition))
        }
    }

    // The Remove branch takes no interactions, so the interactions argument only affects Display.
    private fun FlagsAction.Action.create(flags: Flag, interactions: InteractiveFlag.Interactions, ephemeral: Boolean, condition: ActionCondition = ActionCondition.none): FlagsAction {
        return when (this) {
            FlagsAction.Action.Display ->FlagsAction.Display(listOf(flags), interactions, ephemeral, condition)
            FlagsAction.Action.Remove ->FlagsAction.Remove(listOf(flags), ephemeral, condition)
        }
    }

    // Uses one basic class, rule p and non-ephemeral actions, giving a representative expansion
    // without a real configuration.
    fun generateSampleActions(): List<StartAction> {
        return generateActions(listOf(PersistentClassFlag.basic), StartRule.p, false)
    }

    // The resulting order is conditional displays, conditional removes, the main sound, other
    // sounds, one action per class, one action per rule flag, and NoAction when the template is
    // none. The ephemeral argument is applied to every action.
    private fun generateActions(classes: List<ClassFlag>, rule: StartRule, ephemeral: Boolean): List<StartAction> {
        return (display.mapToActions({flag, condition -> FlagsAction.Display(flag, InteractiveFlag.Interactions.none, ephemeral, condition)}, classes, rule)
                + remove.mapToActions({flag, condition -> FlagsAction.Remove(flag, ephemeral, condition)}, classes, rule)
        ).toMutableList().apply {
            sound?.let { add(it.makeEphemeral(ephemeral)) }
            otherSounds?.let {
                addAll(otherSounds.map { it.makeEphemeral(ephemeral) })
            }
            classFlags?.let {
                addAll(classes.map {cls-> it.create(cls.flag, InteractiveFlag.Interactions.none, ephemeral) })
            }
            ruleFlags?.let {
                addAll(rule.flags.map { fl-> it.create(fl, InteractiveFlag.Interactions.none, ephemeral) })
            }
            if (none)
                add(NoAction(ephemeral))
        }
    }

    // Each call draws a new start-event key, so interactions from separate calls never share a
    // key. Displayed rule flags add one ChangeRule per StartRule entry. The start signal also gets
    // delete, pause, delays of 60 and 120, resume and move.
    private fun generateInteractions(): List<Interaction> = mutableListOf<Interaction>().apply {
        val key = AStartKey(newStartEventKey().value)
        if (ruleFlags == FlagsAction.Action.Display) {
            addAll(StartRule.entries.map { rule ->
                Interaction.StartX.ChangeRule(key, rule)
            })
        }
        if (isStart()) {
            add(Interaction.StartX.Delete(key))
            add(Interaction.StartX.Pause(key))
            add(Interaction.StartX.DelayBy(key, 60.0))
            add(Interaction.StartX.DelayBy(key, 120.0))
            add(Interaction.StartX.Resume(key, ADate(0.0)))
            add(Interaction.StartX.Move(key, null))
        }
    }

    // The actions are non-ephemeral and no condition filtering is applied, so conditional displays
    // are included.
    fun getDisplayedFlags(classes: List<ClassFlag>, rule: StartRule): List<FlagsAction.Display> {
        return generateActions(classes, rule, false).filterIsInstance<FlagsAction.Display>()
    }

    fun isStart(): Boolean {
        return timeFromStart == TimeIntervalTemplate.start
    }

    // Nothing is built and no interactions are generated unless at least one action survives the
    // filter. The event time is startOn plus timeFromStart evaluated with parameter.
    fun generateEvent(
        factory: StartEvent.Factory,
        classes: List<ClassFlag>,
        rule: StartRule,
        startOn: ADate,
        parameter: Double?,
        possibleConditions: Set<ActionCondition>,
        setOnPause: Boolean = false,
        ephemeral: Boolean = false
    ): StartEvent? {
        return generateActions(classes, rule, ephemeral).filter {
            it.condition == ActionCondition.none || it.condition in possibleConditions
        }.takeIf {
            it.isNotEmpty()
        }?.let {
            factory.make(startOn.addingTimeInterval(timeFromStart.evaluate(parameter)), it, isStart(), setOnPause, classes, meaning, notifications, generateInteractions())
        }
    }

    companion object {
        /**
         * Built once from an empty builder, so none is true and notifications keep the default.
         * The getter returns this shared instance each time.
         */
        private val None = by(SignalMeaning.none) {}

        val none
            get() = None
    }

    open class Builder(
        val timeFromStart: TimeIntervalTemplate,
        val meaning: SignalMeaning,
    ) {
        /**
         * Set only when the classFlag or ruleFlag markers are passed to display or remove, and a
         * later call overwrites an earlier one.
         */
        private var classFlags: FlagsAction.Action? = null
        private var ruleFlags: FlagsAction.Action? = null
        private var sound: SoundAction? = null
        private var otherSounds = mutableListOf<SoundAction>()
        private var display = mutableListOf<ConditionalFlag>()
        private var remove = mutableListOf<ConditionalFlag>()
        private var notifications = StartEventNotifications.default

        /**
         * Marker values are compared by identity in display and remove. They route to classFlags
         * or ruleFlags instead of becoming concrete flags.
         */
        val classFlag = SimpleClassFlag("CLASS")
        val ruleFlag = Flag.named("START_RULE")

        val long = SoundAction.Length.long
        val short = SoundAction.Length.short

        infix fun FlagKind.once(condition: ActionCondition): ConditionalFlag {
            return ConditionalFlag(arrayOf(flag), condition, null)
        }

        /**
         * The receiver's pattern, repeating and ephemeral settings are copied with the new
         * condition and added to otherSounds. The main sound is left unchanged, and the result is
         * the list's add result.
         */
        infix fun SoundAction.once(condition: ActionCondition): Boolean {
            return otherSounds.add(SoundAction(pattern, repeating, ephemeral, condition))
        }

        infix fun SoundAction.Length.once(condition: ActionCondition): Boolean {
            return otherSounds.add(SoundAction(this, condition = condition))
        }

        infix fun List<SoundAction.Length>.once(condition: ActionCondition): Boolean {
            return otherSounds.add(SoundAction(this, condition = condition))
        }

        /**
         * Replaces any existing extension instead of combining it.
         */
        infix fun ConditionalFlag.with(special: SpecialFlag): ConditionalFlag {
            return copy(extend = special)
        }

        infix fun FlagKind.with(special: SpecialFlag): ConditionalFlag {
            return ConditionalFlag(arrayOf(flag), ActionCondition.none, special)
        }

        fun display(vararg flags: ConditionalFlag) {
            display.addAll(flags)
        }

        fun remove(vararg flags: ConditionalFlag) {
            remove.addAll(flags)
        }

        /**
         * Identity comparison means only the builder's own marker objects are routed. Any other
         * FlagKind becomes an unconditional display flag.
         */
        fun display(vararg flags: FlagKind) {
            for (f in flags) {
                when {
                    f === classFlag -> classFlags = FlagsAction.Action.Display
                    f === ruleFlag -> ruleFlags = FlagsAction.Action.Display
                    else -> display.add(ConditionalFlag(arrayOf(f.flag)))
                }
            }
        }
        fun remove(vararg flags: FlagKind) {
            for (f in flags) {
                when {
                    f === classFlag -> classFlags = FlagsAction.Action.Remove
                    f === ruleFlag -> ruleFlags = FlagsAction.Action.Remove
                    else -> remove.add(ConditionalFlag(arrayOf(f.flag)))
                }
            }
        }

        /**
         * shortSound, longSound and sound all replace the single main sound, so the last call
         * wins.
         */
        fun shortSound(n: Int = 1) {
            sound = SoundAction.short(n)
        }

        fun longSound(n: Int = 1) {
            sound = SoundAction.long(n)
        }

        fun sound(vararg pattern: SoundAction.Length) {
            this.sound = SoundAction(pattern.toList())
        }

        fun notify(notification: StartEventNotifications) {
            notifications = notification
        }
        
        /**
         * The template receives the builder's own display and remove lists, not copies, so later
         * calls on the same builder also change the built template. An empty otherSounds list is
         * stored as null. none is true only when no sound, flag or marker was recorded.
         */
        fun build(): StartEventTemplate {
            return StartEventTemplate(
                timeFromStart = timeFromStart,
                meaning = meaning,
                sound = sound,
                otherSounds = otherSounds.takeIf { it.isNotEmpty() },
                classFlags = classFlags,
                ruleFlags = ruleFlags,
                display = display,
                remove = remove,
                none = sound == null && otherSounds.isEmpty() && classFlags == null && ruleFlags == null && display.isEmpty() && remove.isEmpty(),
                notifications = notifications,
            )
        }
    }
}

/**
 * The same as `meaning by construct`.
 */
@JvmName("byMeaning")
fun by(meaning: SignalMeaning, construct: StartEventTemplate.Builder.() -> Unit): StartEventTemplate = meaning by construct
