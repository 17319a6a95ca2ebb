/*
 * Holds the generated start events of one fleet, together with its sequence settings, per-class
 * recall and finish times, and the all-clear flag. Events come from the sequence's events template
 * and are always shifted forward by delayBefore from the requested start time. The public
 * constructor starts a fresh run with empty time maps, no all-clear and upcomingIndex -1. with()
 * goes through the private secondary constructor, so it can regenerate events while either
 * carrying over or clearing that run state. The Serializer uses the primary constructor to restore
 * stored events without regenerating them.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Takes the events list as given and does not check it against sequence, parameters or rule. Only
 * the constructors in this class and its Serializer can call it.
 */
@Serializable(with = RunningFleetStartEvents.Serializer::class)
class RunningFleetStartEvents private constructor(
    sequence: StartingSequence, parameters: List<Double>, rule: StartRule,
    classes: List<ClassFlag>, timeLimit: TimeLimit,
    firstFinishHornEnabled: Boolean?,
    individualRecallOn: Map<ClassFlag, ADate>, firstBoatFinishedOn: Map<ClassFlag, ADate>,
    lastBoatFinishedOn: Map<ClassFlag, ADate>, allClear: Boolean?,
    delayBefore: Double, delayAfter: Double,
    isPaused: Boolean, possibleConditions: Set<ActionCondition>,
    enabledConditions: Map<ActionCondition, Boolean>, upcomingIndex: Int,
    events: List<StartEvent>
) : BaseRunningFleetStartEvents(
    sequence, parameters, rule, classes, timeLimit,
    firstFinishHornEnabled,
    individualRecallOn, firstBoatFinishedOn, lastBoatFinishedOn, allClear,
    delayBefore, delayAfter,
    isPaused, possibleConditions, enabledConditions, upcomingIndex,
    events
) {

    /**
     * Starts a fresh run. For example, startingOn t with delayBefore 60.0 passes t plus 60.0 to
     * the template. The recall and finish maps are empty, allClear is null and upcomingIndex is
     * -1.
     */
    constructor (
        factory: StartEvent.Factory,
        sequence: StartingSequence, parameters: List<Double>, rule: StartRule, startingOn: ADate,
        classes: List<ClassFlag>, timeLimit: TimeLimit,
        firstFinishHornEnabled: Boolean?,
        delayBefore: Double, delayAfter: Double,
        isPaused: Boolean, possibleConditions: Set<ActionCondition>, enabledConditions: Map<ActionCondition, Boolean>
    ) : this(
        sequence, parameters, rule,
        classes, timeLimit,
        firstFinishHornEnabled,
        mapOf(), mapOf(), mapOf(), null,
        delayBefore, delayAfter,
        isPaused, possibleConditions, enabledConditions, -1,
        sequence.eventsTemplate().generateEvents(
            factory = factory,
            classes = classes,
            rule = rule,
            startingOn = startingOn.addingTimeInterval(delayBefore),
            parameters = parameters,
            possibleConditions = possibleConditions
        )
    )

    /**
     * Generates events the same way as the public constructor, but the caller supplies the run
     * state. This lets with() keep or reset that state independently of the regenerated events.
     */
    private constructor (
        factory: StartEvent.Factory,
        sequence: StartingSequence, parameters: List<Double>, rule: StartRule, startingOn: ADate,
        classes: List<ClassFlag>, timeLimit: TimeLimit,
        firstFinishHornEnabled: Boolean?,
        individualRecallOn: Map<ClassFlag, ADate>, firstBoatFinishedOn: Map<ClassFlag, ADate>,
        lastBoatFinishedOn: Map<ClassFlag, ADate>, allClear: Boolean?,
        delayBefore: Double, delayAfter: Double,
        isPaused: Boolean, possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>, upcomingIndex: Int
    ) : this(
        sequence, parameters, rule, classes, timeLimit,
        firstFinishHornEnabled,
        individualRecallOn, firstBoatFinishedOn, lastBoatFinishedOn, allClear,
        delayBefore, delayAfter,
        isPaused, possibleConditions, enabledConditions, upcomingIndex,
        sequence.eventsTemplate().generateEvents(
            factory = factory,
            classes = classes,
            rule = rule,
            startingOn = startingOn.addingTimeInterval(delayBefore),
            parameters = parameters,
            possibleConditions = possibleConditions
        )
    )

    /**
     * Without beginningOn, startingOn is the first event's time minus the effective delayBefore,
     * and the constructor adds it back, so generation starts at the first event's current time.
     * For example, a first event at t with a new delayBefore of 120.0 gives t minus 120.0, then t
     * again. With beginningOn, events start at beginningOn plus delayBefore. events.first() throws
     * on an empty list. restart clears the recall and finish maps, allClear and upcomingIndex.
     * delayAfter, possibleConditions and isPaused are always kept.
     */
    internal override fun with(
        factory: StartEvent.Factory,
        rule: StartRule?, beginningOn: ADate?,
        delayBefore: Double?, enabledConditions: Map<ActionCondition, Boolean>?,
        restart: Boolean
    ): BaseRunningFleetStartEvents = RunningFleetStartEvents(
        factory,
        sequence = sequence, parameters = parameters, rule = rule ?: this.rule, startingOn = beginningOn ?: events.first().on.addingTimeInterval(-(delayBefore ?: this.delayBefore)),
        classes = classes, timeLimit = timeLimit,
        firstFinishHornEnabled = firstFinishHornEnabled,
        individualRecallOn = if (restart) mapOf() else allIndividualRecallOn,
        firstBoatFinishedOn = if (restart) mapOf() else allFirstBoatFinishedOn,
        lastBoatFinishedOn = if (restart) mapOf() else allLastBoatFinishedOn,
        allClear = if (restart) null else allClear,
        delayBefore = delayBefore ?: this.delayBefore, delayAfter = this.delayAfter,
        isPaused = isPaused,
        possibleConditions = this.possibleConditions,
        enabledConditions = enabledConditions ?: this.enabledConditions,
        upcomingIndex = if (restart) -1 else upcomingIndex
    )

    class Serializer : BaseRunningFleetStartEvents.BaseSerializer<RunningFleetStartEvents>(RunningFleetStartEvents::class) {

        // Passes every decoded value to the primary constructor, keeping the stored events rather
        // than regenerating them. element is not read.
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double, delayAfter: Double,
            isPaused: Boolean, upcomingIndex: Int,
            sequence: StartingSequence, parameters: List<Double>, rule: StartRule,
            classes: List<ClassFlag>, timeLimit: TimeLimit,
            possibleConditions: Set<ActionCondition>, enabledConditions: Map<ActionCondition, Boolean>,
            firstFinishHornEnabled: Boolean?, allClear: Boolean?,
            individualRecallOn: Map<ClassFlag, ADate>, firstBoatFinishedOn: Map<ClassFlag, ADate>,
            lastBoatFinishedOn: Map<ClassFlag, ADate>,
            element: JsonObject
        ) = RunningFleetStartEvents(
            sequence = sequence, parameters = parameters, rule = rule,
            classes = classes, timeLimit = timeLimit,
            firstFinishHornEnabled = firstFinishHornEnabled,
            individualRecallOn = individualRecallOn, firstBoatFinishedOn = firstBoatFinishedOn,
            lastBoatFinishedOn = lastBoatFinishedOn, allClear = allClear,
            delayBefore = delayBefore, delayAfter = delayAfter,
            isPaused = isPaused, possibleConditions = possibleConditions,
            enabledConditions = enabledConditions, upcomingIndex = upcomingIndex,
            events = events
        )

    }

    companion object {

    }

}
