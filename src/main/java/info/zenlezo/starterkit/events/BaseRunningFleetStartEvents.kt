/*
 * Keeps, for each class of a running start, when it was individually recalled and when its first
 * and last boats finished, in three maps keyed by class flag but looked up and replaced by class
 * name. The internal mutators replace one class's entry through setting and then tell the
 * delegate, so observers see the new state. The finish queries are all derived from those maps.
 * The serializer writes each map with class names as keys, reads them back through classesDates
 * against the class list, and hands everything to the concrete kind's fromElement.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KClass

/**
 * A running start of classes (fleet, team or radio): it records per class when it was
 * individually recalled and when its first and last boats finished. Classes are matched by name.
 */
sealed class BaseRunningFleetStartEvents(
    sequence: StartingSequence, parameters: List<Double>, rule: StartRule,
    classes: List<ClassFlag>, timeLimit: TimeLimit,
    firstFinishHornEnabled: Boolean?,
    individualRecallOn: Map<ClassFlag, ADate>, firstBoatFinishedOn: Map<ClassFlag, ADate>,
    lastBoatFinishedOn: Map<ClassFlag, ADate>, allClear: Boolean?,
    delayBefore: Double, delayAfter: Double,
    isPaused: Boolean, possibleConditions: Set<ActionCondition>,
    enabledConditions: Map<ActionCondition, Boolean>, upcomingIndex: Int,
    events: List<StartEvent>
) : RunningStartEvents(
    sequence, parameters, rule, classes, timeLimit, firstFinishHornEnabled, allClear,
    delayBefore, delayAfter, isPaused, possibleConditions, enabledConditions, upcomingIndex, events
) {
    /**
     * Each of these maps is only ever replaced whole, by the internal methods below; outside code
     * can read them but not assign them.
     */
    var allIndividualRecallOn: Map<ClassFlag, ADate> = individualRecallOn
        private set
    var allFirstBoatFinishedOn: Map<ClassFlag, ADate> = firstBoatFinishedOn
        private set
    var allLastBoatFinishedOn: Map<ClassFlag, ADate> = lastBoatFinishedOn
        private set

    /**
     * Matches by name rather than by flag equality, so a flag that differs in other properties but
     * has the same name still finds its date; gives the first matching entry's date, or null.
     */
    private fun Map<ClassFlag, ADate>.on(ofClass: ClassFlag) = entries.firstOrNull { it.key.name == ofClass.name }?.value

    /**
     * Drops any entry whose class has this name, then, if on is not null, adds one keyed by the
     * class from classes with that name, so a null on clears the class. For example, {A:10,
     * B:20}.setting("A", 30) gives {B:20, A:30}, and setting("A", null) gives {B:20}.
     * classes.first throws NoSuchElementException when no class in classes has that name.
     */
    private fun Map<ClassFlag, ADate>.setting(ofClass: String, on: ADate?): Map<ClassFlag, ADate> =
        filterKeys { it.name != ofClass } + listOfNotNull(on?.let { classes.first { it.name == ofClass } to it })

    val hasIndividualRecall: Boolean get() = allIndividualRecallOn.isNotEmpty()

    override fun getFirstBoatFinishedOn(ofClass: ClassFlag): ADate? = allFirstBoatFinishedOn.on(ofClass)

    override fun getLastBoatFinishedOn(ofClass: ClassFlag): ADate? = allLastBoatFinishedOn.on(ofClass)

    /**
     * Needs a last-finish date for every class in classes; with an empty classes list, all() is
     * true.
     */
    override val haveAllFinished: Boolean get() = classes.all { getLastBoatFinishedOn(it) != null }
    override val allClassesLastFinished: Boolean get() = haveAllFinished
    override val anyClassLastFinished: Boolean get() = classes.any { getLastBoatFinishedOn(it) != null }
    /**
     * Looks at both maps, so a class that has only a last finish recorded also counts.
     */
    override val anyFinished: Boolean get() = allFirstBoatFinishedOn.isNotEmpty() || allLastBoatFinishedOn.isNotEmpty()
    /**
     * Checks the given collection, which shadows the start's own classes property.
     */
    override fun getAnyClassFirstFinished(classes: Collection<ClassFlag>) = classes.any { getFirstBoatFinishedOn(it) != null }
    override val hasBeenRecalled: Boolean get() = hasIndividualRecall

    /**
     * Overwrites any earlier recall date for a class of that name, then notifies the delegate with
     * the pair start to start.
     */
    internal fun individualRecall(on: ADate, ofClass: ClassFlag) {
        allIndividualRecallOn = allIndividualRecallOn.setting(ofClass.name, on)
        delegate?.onStartEventCollection(this, start to start)
    }

    /**
     * Records the first finish of the class and reports it, so the horn can sound it.
     */
    internal fun firstBoatFinished(on: ADate, ofClass: String, withSounds: Boolean) {
        // The date is stored before the delegate calls, so both callbacks see it.
        allFirstBoatFinishedOn = allFirstBoatFinishedOn.setting(ofClass, on)
        // The first-finish callback comes before the general change notice, and withSounds is
        // passed on unchanged.
        delegate?.onStartEventCollectionFirstFinish(this, start, withSounds)
        delegate?.onStartEventCollection(this, start to start)
    }

    /**
     * Replaces any earlier last-finish date for that class name.
     */
    internal fun lastBoatFinished(on: ADate, ofClass: String) {
        allLastBoatFinishedOn = allLastBoatFinishedOn.setting(ofClass, on)
        delegate?.onStartEventCollection(this, start to start)
    }

    internal fun lastBoatNotFinished(ofClass: String) {
        // A null date removes the entry, so getLastBoatFinishedOn returns null again and
        // haveAllFinished can turn false.
        allLastBoatFinishedOn = allLastBoatFinishedOn.setting(ofClass, null)
        delegate?.onStartEventCollection(this, start to start)
    }

    /**
     * A fleet start offers one individual recall of the whole fleet.
     */
    override fun getIndividualRecallActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption.Recall.Individual> =
        if (hasIndividualRecall) listOf() else listOf(Interaction.Interruption.Recall.Individual.Fleet)

    /**
     * Adds the three date maps to the base equality; map equality here uses ClassFlag equality,
     * not the name matching of on.
     */
    override fun equals(other: Any?): Boolean = other is BaseRunningFleetStartEvents && super.equals(other) &&
            allIndividualRecallOn == other.allIndividualRecallOn &&
            allFirstBoatFinishedOn == other.allFirstBoatFinishedOn && allLastBoatFinishedOn == other.allLastBoatFinishedOn

    /**
     * Uses the base hash only; objects equal here are also equal under super, so they still hash
     * alike.
     */
    override fun hashCode(): Int = super.hashCode()

    /**
     * Extends the running-start serializer with the three per-class date maps.
     */
    abstract class BaseSerializer<T : BaseRunningFleetStartEvents>(baseClass: KClass<T>) : RunningStartEvents.BaseSerializer<T>(baseClass) {
        // Writes each key as the class name, so the JSON object maps a name to seconds since 1970;
        // if two flags share a name, mapKeys keeps only the later one.
        private fun toJson(dates: Map<ClassFlag, ADate>) =
            toJson(MapSerializer(String.serializer(), ADate.serializer()), dates.mapKeys { it.key.name })

        // These key names must match the ones read in fromElement below; renaming one side alone
        // loses the dates on reading.
        override fun fields(of: T): Map<String, JsonElement> = super.fields(of) + mapOf(
            "individualRecallOn" to toJson(of.allIndividualRecallOn),
            "firstBoatFinishedOn" to toJson(of.allFirstBoatFinishedOn),
            "lastBoatFinishedOn" to toJson(of.allLastBoatFinishedOn),
        )

        // Decodes the three maps from element with classesDates and forwards everything to the
        // abstract overload, together with element so a subclass can read its own keys.
        override fun fromElement(
            events: List<StartEvent>, delayBefore: Double, delayAfter: Double,
            isPaused: Boolean, upcomingIndex: Int,
            sequence: StartingSequence, parameters: List<Double>, rule: StartRule,
            classes: List<ClassFlag>, timeLimit: TimeLimit,
            possibleConditions: Set<ActionCondition>, enabledConditions: Map<ActionCondition, Boolean>,
            firstFinishHornEnabled: Boolean?, allClear: Boolean?,
            element: JsonObject
        ): T = fromElement(
            events, delayBefore, delayAfter, isPaused, upcomingIndex,
            sequence, parameters, rule, classes, timeLimit, possibleConditions, enabledConditions,
            firstFinishHornEnabled, allClear,
            classesDates(classes, element["individualRecallOn"]),
            classesDates(classes, element["firstBoatFinishedOn"]),
            classesDates(classes, element["lastBoatFinishedOn"]),
            element
        )

        // Each concrete kind builds its instance here from the already decoded values.
        abstract fun fromElement(
            events: List<StartEvent>, delayBefore: Double, delayAfter: Double,
            isPaused: Boolean, upcomingIndex: Int,
            sequence: StartingSequence, parameters: List<Double>, rule: StartRule,
            classes: List<ClassFlag>, timeLimit: TimeLimit,
            possibleConditions: Set<ActionCondition>, enabledConditions: Map<ActionCondition, Boolean>,
            firstFinishHornEnabled: Boolean?, allClear: Boolean?,
            individualRecallOn: Map<ClassFlag, ADate>, firstBoatFinishedOn: Map<ClassFlag, ADate>,
            lastBoatFinishedOn: Map<ClassFlag, ADate>,
            element: JsonObject
        ): T
    }
}
