/*
 * Builds, copies and restores a running team start, following the same flow as the other fleet
 * starts. State lives in BaseRunningFleetStartEvents, and events are generated from the sequence's
 * template shifted by delayBefore. with() yields a regenerated copy that restart can reset, while
 * the Serializer restores an instance without regenerating. What sets this kind apart is
 * getIndividualRecallActions: it offers a single team recall covering every class until a cutoff.
 * That cutoff is derived from the next real start, or from this race's own start.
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
 * The private primary constructor takes a ready events list and is used only for copying and
 * decoding. The public constructor begins with no recall or finish times, allClear null and
 * upcomingIndex -1.
 */
@Serializable(with = RunningTeamStartEvents.Serializer::class)
class RunningTeamStartEvents private constructor(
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
        sequence.eventsTemplate().generateEvents(factory, classes, rule,
            startingOn.addingTimeInterval(delayBefore), parameters,
            possibleConditions),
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
        possibleConditions, enabledConditions,
        upcomingIndex, sequence.eventsTemplate()
            .generateEvents(factory, classes, rule,
                startingOn.addingTimeInterval(delayBefore), parameters,
                possibleConditions),
    )

    /**
     * Returns a new instance rather than mutating this one. When beginningOn is given, it is the
     * value before the delay: beginningOn 200 with delayBefore 30 makes the template generate from
     * 230. When beginningOn is absent, the first event's time is kept. The first() call throws if
     * events is empty.
     */
    override fun with(
        factory: StartEvent.Factory,
        rule: StartRule?,
        beginningOn: ADate?, delayBefore: Double?,
        enabledConditions: Map<ActionCondition, Boolean>?,
        restart: Boolean
    ): BaseRunningFleetStartEvents {
        // The same resolved delay feeds both the fallback start and the copy, which is why the
        // first event time survives a delay change.
        val delayBefore = delayBefore ?: this.delayBefore
        // restart clears the recall and finish maps, sets allClear to null and sets upcomingIndex
        // to -1. Without restart, these carry over while the events are still rebuilt.
        return RunningTeamStartEvents(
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

    class Serializer : BaseSerializer<RunningTeamStartEvents>(RunningTeamStartEvents::class) {

        /**
         * Hands the typed values to the private constructor unchanged, so the stored events and
         * upcomingIndex are kept as they were.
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
        ): RunningTeamStartEvents {
            return RunningTeamStartEvents(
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
        val result = mutableListOf<Interaction.Interruption.Recall.Individual>()
        // While hasIndividualRecall is true, nothing is offered and the list comes back empty.
        if (!hasIndividualRecall) {
            // A hypothetical next start is treated as absent, so only a real following start can
            // move the cutoff.
            val next = if (next?.isHypothetical == true) null else next
            // The cutoff is 60 before the next start's raceStartOn. If there is no usable next
            // start, or its raceStartOn is null, the cutoff is 60 after this start's raceStartOn.
            // For example, a next race at 600 gives 540; with no next start and this race at 300,
            // it gives 360.
            val sixtySecondsBeforeRace =
                next?.raceStartOn?.addingTimeInterval(-60.0)
                    ?: raceStartOn.addingTimeInterval(60.0)
            // The comparison is strict, so at exactly the cutoff no recall is offered.
            if (at < sixtySecondsBeforeRace) {
                // A single Team recall lists every class, each mapped through simple(). Empty
                // classes still produce one recall, with an empty list.
                result += Interaction.Interruption.Recall.Individual.Team(classes.map { it.simple() })
            }
        }
        return result
    }

}
