/*
 * Records a single start's events together with how it was interrupted and when. with() rebuilds
 * the collection, replacing rule, delayBefore and enabledConditions only when given. It
 * regenerates events from beginningOn if one is passed, resets upcomingIndex to -1 on restart, and
 * always carries interrupted and interruptedOn over unchanged. The collection never reports
 * interrupt actions of its own. Its Serializer extends the parent's JSON fields with the two
 * interruption fields and refuses input that lacks either.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Start events that were interrupted; keeps the kind of interruption and when it happened.
 */
@Serializable(with = InterruptedStartEvents.Serializer::class)
class InterruptedStartEvents(
    sequence: StartingSequence,
    parameters: List<Double>,
    rule: StartRule,
    classes: List<ClassFlag>,
    timeLimit: TimeLimit,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean,
    possibleConditions: Set<ActionCondition>,
    enabledConditions: Map<ActionCondition, Boolean>,
    val interrupted: Interruption,
    val interruptedOn: ADate,
    upcomingIndex: Int,
    events: List<StartEvent>,
) : SingleStartEvents(
    sequence, parameters, rule, classes, timeLimit, delayBefore, delayAfter, isPaused,
    possibleConditions, enabledConditions, upcomingIndex, events
) {

    /**
     * enabledConditions is passed by name but in its own position, so the positional arguments
     * after it still line up. A null beginningOn keeps the current events, and any other date is
     * handed to the inherited events(ADate) function.
     */
    override fun with(
        factory: StartEvent.Factory,
        rule: StartRule?,
        beginningOn: ADate?,
        delayBefore: Double?,
        enabledConditions: Map<ActionCondition, Boolean>?,
        restart: Boolean
    ) = InterruptedStartEvents(
        sequence,
        parameters,
        rule ?: this.rule,
        classes,
        timeLimit,
        delayBefore ?: this.delayBefore,
        delayAfter,
        isPaused,
        possibleConditions, enabledConditions = enabledConditions ?: this.enabledConditions,
        interrupted,
        interruptedOn,
        if (restart) -1 else upcomingIndex,
        beginningOn?.let(::events) ?: events,
    )

    /**
     * Returns the flags displayed for the interruption of this start.
     */
    fun getInterruptionFlags(): List<FlagsAction.Display> =
        sequence.startTemplate(interrupted).getDisplayedFlags(classes, rule)

    /**
     * Example: classes A and B, with the race started and hasStart true, give "[A,B] Started: "
     * followed by raceStartOn and then the parent's description. Before the race the word is
     * "Starts", and without a start the date is left out.
     */
    override val debugDescription: String get() =
        "[${classes.joinToString(",") { it.name }}] Start${if (isRaceStarted) "ed" else "s"}: ${if (hasStart) raceStartOn else ""}${super.debugDescription}"

    /**
     * Same text as debugDescription, except that it appends super.toString() instead.
     */
    override fun toString(): String =
        "[${classes.joinToString(",") { it.name }}] Start${if (isRaceStarted) "ed" else "s"}: ${if (hasStart) raceStartOn else ""}${super.toString()}"

    /**
     * Returns an empty list for any time and any next collection, so an interrupted start adds no
     * interruption interactions.
     */
    override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> = emptyList()

    companion object

    internal class Serializer : SingleStartEvents.Serializer<InterruptedStartEvents>(InterruptedStartEvents::class) {

        /**
         * With Map plus, these two entries win if the parent's fields ever use the same keys.
         */
        override fun fields(of: InterruptedStartEvents) = super.fields(of) + mapOf(
            InterruptedStartEvents::interrupted.name to toJson(Interruption.serializer(), of.interrupted),
            InterruptedStartEvents::interruptedOn.name to toJson(ADate.serializer(), of.interruptedOn),
        )

        /**
         * Unlike InterruptEvents, neither interruption field has a default: a missing one throws
         * SerializationException. Both are decoded with their own serializers before the
         * constructor runs.
         */
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            sequence: StartingSequence,
            parameters: List<Double>,
            rule: StartRule,
            classes: List<ClassFlag>,
            timeLimit: TimeLimit,
            possibleConditions: Set<ActionCondition>,
            enabledConditions: Map<ActionCondition, Boolean>,
            element: JsonObject
        ): InterruptedStartEvents = InterruptedStartEvents(
            sequence, parameters, rule, classes, timeLimit, delayBefore, delayAfter, isPaused,
            possibleConditions, enabledConditions,
            fromJson(
                Interruption.serializer(),
                element["interrupted"] ?: throw SerializationException("No interrupted field")
            ),
            fromJson(
                ADate.serializer(),
                element["interruptedOn"] ?: throw SerializationException("No interruptedOn field")
            ),
            upcomingIndex,
            events
        )
    }
}
