/*
 * Builds and copies a running fleet start. Its event list comes from the starting sequence's
 * template, and BaseRunningFleetStartEvents keeps the rest of its state: per-class recall and
 * finish times, allClear, delays, pause, condition switches and upcoming index. The public
 * constructor and with() both generate events through the template, started at startingOn plus
 * delayBefore. The Serializer instead rebuilds an instance from typed values and keeps the given
 * events as they are. with() returns a new object rather than changing this one, and no individual
 * recall is ever offered for this kind of start.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The primary constructor is private and stores the events list exactly as passed. Outside callers
 * use the public constructor, which starts with empty recall and finish maps, allClear null and
 * upcomingIndex -1. It generates events from the template at startingOn shifted by delayBefore.
 */
@Serializable(with = RunningRadioStartEvents.Serializer::class)
class RunningRadioStartEvents private constructor(
    sequence: StartingSequence,
    parameters: List<Double>,
    rule: StartRule,
    classes: List<ClassFlag>,
    timeLimit: TimeLimit,
    firstFinishHornEnabled: Boolean?,
    individualRecallOn: Map<ClassFlag, ADate>,
    firstBoatFinishedOn: Map<ClassFlag, ADate>,
    lastBoatFinishedOn: Map<ClassFlag, ADate>,
    allClear: Boolean?,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean,
    possibleConditions: Set<ActionCondition>,
    enabledConditions: Map<ActionCondition, Boolean>,
    upcomingIndex: Int,
    events: List<StartEvent>,
) : BaseRunningFleetStartEvents(
    sequence, parameters, rule, classes, timeLimit,
    firstFinishHornEnabled,
    individualRecallOn, firstBoatFinishedOn,
    lastBoatFinishedOn, allClear, delayBefore, delayAfter, isPaused,
    possibleConditions, enabledConditions, upcomingIndex, events
) {

    /**
     * Constructor for regular creation
     */
    constructor(
        factory: StartEvent.Factory,
        sequence: StartingSequence,
        parameters: List<Double>,
        rule: StartRule,
        startingOn: ADate,
        classes: List<ClassFlag>,
        timeLimit: TimeLimit,
        firstFinishHornEnabled: Boolean?,
        delayBefore: Double, delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>,
    ) : this(
        sequence, parameters, rule, classes, timeLimit,
        firstFinishHornEnabled,
        emptyMap(), emptyMap(),
        emptyMap(), null,
        delayBefore, delayAfter, isPaused,
        possibleConditions, enabledConditions, -1,
        sequence.eventsTemplate().generateEvents(factory, classes,
            rule, startingOn.addingTimeInterval(delayBefore), parameters,
            possibleConditions
        ),
    )

    /**
     * Constructor for regular copy
     */
    private constructor(
        factory: StartEvent.Factory,
        sequence: StartingSequence,
        parameters: List<Double>,
        rule: StartRule,
        startingOn: ADate,
        classes: List<ClassFlag>,
        timeLimit: TimeLimit,
        firstFinishHornEnabled: Boolean?,
        individualRecallOn: Map<ClassFlag, ADate>,
        firstBoatFinishedOn: Map<ClassFlag, ADate>,
        lastBoatFinishedOn: Map<ClassFlag, ADate>,
        allClear: Boolean?,
        delayBefore: Double, delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>,
        upcomingIndex: Int,
    ) : this(
        sequence, parameters, rule, classes, timeLimit,
        firstFinishHornEnabled,
        individualRecallOn, firstBoatFinishedOn,
        lastBoatFinishedOn, allClear,
        delayBefore, delayAfter, isPaused,
        possibleConditions, enabledConditions, upcomingIndex,
        sequence.eventsTemplate().generateEvents(factory, classes, rule,
            startingOn.addingTimeInterval(delayBefore), parameters,
            possibleConditions),
    )

    /**
     * Always goes through the private copy constructor, so events are regenerated from the
     * template even when only enabledConditions changes. Without beginningOn, the start is derived
     * from the first event minus the new delayBefore, and the constructor adds that delay back.
     * For example, a first event at 100 with a new delayBefore of 50 gives startingOn 50, and the
     * template again receives 100.
     */
    override fun with(
        factory: StartEvent.Factory,
        rule: StartRule?,
        beginningOn: ADate?, delayBefore: Double?,
        enabledConditions: Map<ActionCondition, Boolean>?,
        restart: Boolean
    ): BaseRunningFleetStartEvents {
        // Resolved first because the fallback start and the copy constructor must use the same
        // delay. Mixing the old and new values would shift every regenerated event by their
        // difference.
        val delayBefore = delayBefore ?: this.delayBefore
        // With restart, the recorded recall and finish maps are emptied, allClear becomes null and
        // upcomingIndex becomes -1, as in a fresh start. Otherwise they carry over. Sequence,
        // parameters, classes, timeLimit, horn flag, delayAfter, isPaused and possibleConditions
        // always carry over.
        return RunningRadioStartEvents(
            factory,
            this.sequence,
            this.parameters,
            rule ?: this.rule,
            beginningOn ?: this.events.first().on.addingTimeInterval(-delayBefore),
            this.classes,
            this.timeLimit,
            this.firstFinishHornEnabled,
            if (restart) emptyMap() else this.allIndividualRecallOn,
            if (restart) emptyMap() else this.allFirstBoatFinishedOn,
            if (restart) emptyMap() else this.allLastBoatFinishedOn,
            if (restart) null else this.allClear,
            delayBefore,
            this.delayAfter,
            this.isPaused,
            this.possibleConditions,
            enabledConditions ?: this.enabledConditions,
            if (restart) -1 else this.upcomingIndex
        )
    }

    //Start serialization-related

    companion object {

    }

    class Serializer : BaseSerializer<RunningRadioStartEvents>(RunningRadioStartEvents::class) {

        /**
         * Passes the typed values straight to the private primary constructor, so loaded events
         * keep their stored times and are not regenerated from the template.
         */
        override fun fromElement(
            events: List<StartEvent>, delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            sequence: StartingSequence, parameters: List<Double>,
            rule: StartRule, classes: List<ClassFlag>,
            timeLimit: TimeLimit,
            possibleConditions: Set<ActionCondition>,
            enabledConditions: Map<ActionCondition, Boolean>,
            firstFinishHornEnabled: Boolean?,
            allClear: Boolean?, individualRecallOn: Map<ClassFlag,
                    ADate>,
            firstBoatFinishedOn: Map<ClassFlag, ADate>,
            lastBoatFinishedOn: Map<ClassFlag, ADate>,
            element: JsonObject
        ): RunningRadioStartEvents {
            return RunningRadioStartEvents(
                sequence, parameters, rule, classes,
                timeLimit, firstFinishHornEnabled,
                individualRecallOn, firstBoatFinishedOn, lastBoatFinishedOn, allClear,
                delayBefore, delayAfter, isPaused,
                possibleConditions, enabledConditions,
                upcomingIndex, events
            )
        }

    }

    //End serialization-related

    override fun getIndividualRecallActions(
        at: ADate,
        next: RunningStartEvents?
    ): List<Interaction.Interruption.Recall.Individual> {
        // Offers no individual recall, whatever the time or the following start.
        return emptyList()
    }

}
