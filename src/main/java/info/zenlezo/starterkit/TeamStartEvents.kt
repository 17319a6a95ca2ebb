/*
 * Models the start sequence for team racing on top of the fleet start logic. It fixes the flag set
 * and fleet options, and takes the resume delay and individual recall timeout from team options,
 * which also count in equality and JSON. The secondary constructor wraps the running starts in
 * orange up and down events, then resets. Appending accepts only other team event sets. Cancelling
 * an individual recall builds an end-of-recall event for one flag's classes.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.TeamOptions
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.OrangeDownEvents
import info.zenlezo.starterkit.events.OrangeUpEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.RaceMode

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The flag set and FleetOptions.default are always passed to the base, so callers can't vary them;
 * the sub-event index defaults to -1.
 */
class TeamStartEvents(
    factory: StartEvent.Factory,
    subEvents: List<@JvmWildcard StartEventCollection>,
    orange: OrangeConfig,
    val teamOptions: TeamOptions,
    currentSubEventIndex: Int = -1,
    previousStartNumbers: Map<String, Int>?,
) : FleetStartEvents(
    factory,
    subEvents,
    orange,
    RaceFlagSet.piuszb,
    FleetOptions.default,
    currentSubEventIndex,
    previousStartNumbers
), Jsonable {
    override val mode: RaceMode
        get() = RaceMode.Team

    /**
     * With orange enabled and starts [A, B], the list becomes [OrangeUp, A, B, OrangeDown].
     * OrangeDown is timed from B's raceStartOn. With no starts, no orange events are added and the
     * list stays empty.
     */
    constructor(
        factory: StartEvent.Factory,
        starts: List<RunningStartEvents>,
        startingOn: ADate,
        orange: OrangeConfig,
        teamOptions: TeamOptions,
        previousStartNumbers: Map<String, Int>,
    ) : this(
        factory,
        subEvents = (listOfNotNull(
            if (starts.isNotEmpty() && orange.enabled) {
                OrangeUpEvents(factory, orange, startingOn)
            } else {
                null
            },
        ) + starts + listOfNotNull(
            if (starts.isNotEmpty() && orange.enabled) {
                OrangeDownEvents(factory, orange, starts.last().raceStartOn)
            } else {
                null
            },
        )).toMutableList(),
        orange,
        teamOptions,
        previousStartNumbers = previousStartNumbers
    ) {
        // Runs only on this path; copy and the serializer go through the primary constructor with
        // an explicit index and skip reset.
        reset()
    }

    override fun stringify(): String =
        JSONHelper().jsonSerializer().encodeToString(
            Serializer(factory),
            this
        )

    /**
     * Both timings come from teamOptions rather than the fixed fleet options.
     */
    override val delayAfterInterruption: Double get() = teamOptions.resumeDelay
    override val individualRecallTimeout: Double get() = teamOptions.individualRecallTimeout

    /**
     * Mixing teamOptions into the base hash keeps hashCode consistent with equals, which also
     * compares teamOptions.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + teamOptions.hashCode()
    override fun equals(other: Any?): Boolean =
        other is TeamStartEvents &&
                teamOptions == other.teamOptions &&
                super.equals(other)

    /**
     * Only the sub-events and index change; factory, orange, teamOptions and previous start
     * numbers carry over, and reset is not called.
     */
    override fun copy(subEvents: List<StartEventCollection>, currentSubEventIndex: Int): StartEvents =
        TeamStartEvents(
            factory,
            subEvents,
            orange,
            teamOptions,
            currentSubEventIndex,
            previousStartNumbers,
        )

    override fun appendToEnd(events: StartEvents) {
        // Event sets of any other type are ignored without error.
        when (events) {
            is TeamStartEvents -> super.appendToEnd(events)
            else -> {}
        }
    }

    /**
     * A finished sequence takes the new events at its end and returns null. Otherwise they are
     * merged into a copy of the current list using the incoming orange config.
     */
    override fun appendToCurrent(events: StartEvents): BoundStartEvents? = when (events) {
        is TeamStartEvents -> if (isFinished) {
            appendToEnd(events)
            null
        } else {
            appendToCurrent(subEvents.toMutableList(), events.subEvents, events.orange)
        }

        else -> null
    }

    /**
     * Returns no actions unless the flag is currently displayed and some start has begun.
     */
    fun cancelIndividualRecall(flag: Flag, on: ADate): List<StartAction> {
        val details = getState(flag)
        if (details?.state != FlagState.displayed) {
            return emptyList()
        }

        val actions = lastStarted?.let { lastStarted ->
            val template = lastStarted.sequence.individualRecallEnd()

            // Only classes of the last started start that fly this flag get the recall-end event,
            // at time on under StartRule.p.
            val event = template.generateEvent(
                factory,
                lastStarted.classes.filter { it.flag == flag },
                StartRule.p,
                on,
                null,
                emptySet()
            )!!.let {
                // If a sub-event is running, the event is passed through its cancel; otherwise it
                // is used as generated.
                lastRunning?.cancel(it.actions, it.meanings, it) ?: it
            }

            event.actions
        }

        return actions ?: emptyList()
    }

    class Serializer(val factory: StartEvent.Factory) :
        FleetStartEvents.BaseSerializer<TeamStartEvents>(TeamStartEvents::class) {
        override fun fields(of: TeamStartEvents): Map<String, JsonElement> =
            super.fields(of) + mapOf(
                "teamOptions" to toJson(TeamOptions.serializer(), of.teamOptions)
            )

        override fun fromElement(
            subEvents: List<StartEventCollection>,
            orange: OrangeConfig,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ): TeamStartEvents = TeamStartEvents(
            factory,
            subEvents,
            orange,
            fromJsonIfPresent(TeamOptions.serializer(), element["teamOptions"]) ?: TeamOptions.default,
            currentSubEventIndex,
            previousStartNumbers
        )
    }

    companion object {
        /**
         * Returns null on malformed JSON; other exceptions still propagate.
         */
        fun parse(string: String, factory: StartEvent.Factory): TeamStartEvents? =
            try {
                JSONHelper().jsonSerializer().decodeFromString(Serializer(factory), string)
            } catch (e: SerializationException) {
                null
            }
    }
}
