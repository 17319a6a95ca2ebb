/*
 * Tracks a running match race start, adding per-side finish dates and individual recall dates on
 * top of the state kept by RunningStartEvents. Both maps are read-only and are only replaced as a
 * whole, by boatFinished and individualRecall, and the winner, finished and recalled properties
 * are all derived from them. The with method builds a new instance through the factory
 * constructor, either carrying the maps over or clearing them on restart. The nested Serializer
 * writes both maps to JSON and, when reading, falls back to per-side keys if a map key is absent.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Represents the StartEvents of an active Match Race.
 */
@Serializable(with = RunningMatchStartEvents.Serializer::class)
class RunningMatchStartEvents : RunningStartEvents {

    /**
     * The date on which each [FlightStartEvents.MatchSide] finished.
     */
    var finishes: Map<FlightStartEvents.MatchSide, ADate> = mapOf()
        /**
         * Only boatFinished changes this, and it swaps in a new map rather than mutating the
         * existing one.
         */
        private set

    /**
     * The date of the individual recall of each [FlightStartEvents.MatchSide].
     */
    internal var recalls: Map<FlightStartEvents.MatchSide, ADate> = mapOf()
        /**
         * Only individualRecall changes this, by swapping in a new map.
         */
        private set

    /**
     * The [FlightStartEvents.MatchSide] that finished first.
     *
     * Note: If no [finishes] have been recorded; returns `null`;
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val matchWinner: FlightStartEvents.MatchSide? get() {
        // Picks the entry with the smallest ADate. For example, Blue finishing at t=100 and Yellow
        // at t=90 gives Yellow.
        return finishes.entries.minByOrNull { it.value }?.key
    }


    /**
     * Create a MatchStartEvents collection with a predefined set of already completed
     * individual finishes.
     */
    private constructor(
        sequence: StartingSequence,
        parameters: List<Double>,
        rule: StartRule,
        classes: List<ClassFlag>,
        timeLimit: TimeLimit,
        firstFinishHornEnabled: Boolean?,
        allClear: Boolean?,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>,
        upcomingIndex: Int,
        events: List<StartEvent>,
        recalls: Map<FlightStartEvents.MatchSide, ADate>,
        finishes: Map<FlightStartEvents.MatchSide, ADate>,
    ) : super(
        sequence, parameters, rule, classes, timeLimit, firstFinishHornEnabled,
        allClear, delayBefore, delayAfter, isPaused,
        possibleConditions, enabledConditions, upcomingIndex, events
    ) {
        // Assigned after the super constructor has taken the already-built events list, which
        // restores a deserialized instance unchanged.
        this.recalls = recalls
        this.finishes = finishes
    }

    /**
     * The super constructor here receives a factory and a start date instead of an events list.
     * Both the public constructor and with go through this path.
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
        allClear: Boolean?,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>,
        upcomingIndex: Int,
        recalls: Map<FlightStartEvents.MatchSide, ADate>,
        finishes: Map<FlightStartEvents.MatchSide, ADate>,
    ) : super(
        factory, sequence, parameters, rule, startingOn, classes, timeLimit,
        firstFinishHornEnabled, allClear, delayBefore, delayAfter,
        isPaused, possibleConditions, enabledConditions, upcomingIndex
    ) {
        this.recalls = recalls
        this.finishes = finishes
    }

    /**
     * Starts a fresh match with allClear unset, upcomingIndex at -1 and no recalls or finishes.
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
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>
    ) : this(
        factory, sequence, parameters, rule, startingOn, classes, timeLimit,
        firstFinishHornEnabled, null, delayBefore, delayAfter, isPaused,
        possibleConditions, enabledConditions, -1, mapOf(), mapOf()
    )

    /**
     * `true` if the specific [FlightStartEvents.MatchSide] has finished.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun hasFinished(side: FlightStartEvents.MatchSide) = finishes[side] != null

    /**
     * A match has no separate classes, so this is the same as both sides having finished.
     */
    override val anyClassLastFinished: Boolean
        get() = haveAllFinished

    /**
     * Every MatchSide entry must have a finish date, so one side finishing alone leaves this
     * false.
     */
    internal override val haveAllFinished: Boolean
        get() = FlightStartEvents.MatchSide.entries.all { finishes[it] != null }

    /**
     * Becomes true as soon as either side has a finish date.
     */
    internal override val anyFinished: Boolean get() = finishes.isNotEmpty()

    @Suppress("MemberVisibilityCanBePrivate")
    val hasIndividualRecall: Boolean get() = recalls.isNotEmpty()

    /**
     * The classes argument is ignored, because any finish counts.
     */
    internal override fun getAnyClassFirstFinished(classes: Collection<ClassFlag>) = anyFinished

    /**
     * `true` once all [RaceParticipant]s in [RunningStartEvents] have finished their race.
     */
    override val allClassesLastFinished: Boolean
        get() = anyClassLastFinished

    /**
     * Returns the earliest finishing date recorded in this [RunningStartEvents], regardless of [ofClass].
     *
     * Returns `null` if no such finishing date has been recorded.
     */
    override fun getFirstBoatFinishedOn(ofClass: ClassFlag) = finishes.values.minOrNull()


    /**
     * Returns the latest finishing date recorded in this [RunningStartEvents], regardless of [ofClass].
     *
     * Returns `null` if no such finishing date has been recorded.
     */
    override fun getLastBoatFinishedOn(ofClass: ClassFlag) = finishes.values.maxOrNull()

    /**
     * Only individual recalls recorded in recalls make this true.
     */
    override val hasBeenRecalled: Boolean
        get() = hasIndividualRecall

    internal fun boatFinished(side: FlightStartEvents.MatchSide, on: ADate) {
        // Recording the same side again overwrites its earlier date. No delegate is notified,
        // unlike individualRecall.
        finishes = finishes + mapOf(side to on)
    }

    /**
     * Recording the same side again overwrites its earlier date.
     */
    internal fun individualRecall(side: FlightStartEvents.MatchSide, on: ADate) {
        recalls = recalls + mapOf(side to on)
        // Informs the delegate, if one is set, with start paired to itself as the changed range.
        delegate?.onStartEventCollection(this, start to start)
    }

    override fun with(
        factory: StartEvent.Factory,
        rule: StartRule?,
        beginningOn: ADate?,
        delayBefore: Double?,
        enabledConditions: Map<ActionCondition, Boolean>?,
        restart: Boolean
    ): RunningMatchStartEvents {
        // Shadows the parameter, so the start-date fallback below subtracts the effective delay.
        val delayBefore = delayBefore ?: this.delayBefore
        // Without beginningOn, the start is the first event's date minus delayBefore. For example,
        // a first event at t=300 with a delay of 60 gives t=240. That fallback needs events to be
        // non-empty. A restart resets allClear, upcomingIndex, recalls and finishes, while the
        // other settings are kept.
        return RunningMatchStartEvents(
            factory,
            sequence,
            parameters,
            rule ?: this.rule,
            beginningOn ?: events.first().on.addingTimeInterval(-delayBefore),
            classes,
            timeLimit,
            firstFinishHornEnabled,
            if (restart) null else allClear,
            delayBefore,
            delayAfter,
            isPaused,
            possibleConditions,
            enabledConditions ?: this.enabledConditions,
            if (restart) -1 else this.upcomingIndex,
            if (restart) mapOf() else recalls,
            if (restart) mapOf() else finishes
        )
    }

    /**
     * Adds the two maps to the superclass comparison, matching the fields mixed into hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is RunningMatchStartEvents &&
                super.equals(other) &&
                recalls == other.recalls &&
                finishes == other.finishes
    }

    /**
     * Combines the same fields as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + recalls.hashCode()
        result = 31 * result + finishes.hashCode()
        return result
    }

    /**
     * Adds the recall flag and the winner to the superclass description, the same text that
     * toString appends.
     */
    override val debugDescription: String
        get() = super.debugDescription + ", Individual Recall: $hasIndividualRecall, Winner: $matchWinner"

    override fun toString() = super.toString() + ", Individual Recall: $hasIndividualRecall, Winner: $matchWinner"

    override fun getIndividualRecallActions(
        at: ADate,
        next: RunningStartEvents?
    ): List<Interaction.Interruption.Recall.Individual> = buildList {
        // Once any individual recall is recorded, no further recall option is offered.
        if (!hasIndividualRecall) {
            // An individual recall is possible until 60 seconds before the next non-hypothetical race start,
            // otherwise until 120 seconds after this race's start.
            val next = if (next?.isHypothetical == true) null else next
            // For example, a next race starting at t=600 gives a latest time of t=540. Without a
            // usable next race, the limit is this race's start plus 120 seconds.
            val latestTime = next?.raceStartOn?.addingTimeInterval(-60.0) ?: raceStartOn.addingTimeInterval(120.0)

            // The comparison is strict, so a request exactly at latestTime is refused.
            if (at < latestTime) {
                // A single Team option that covers both the yellow and the blue flag is offered,
                // rather than one option per side.
                add(
                    Interaction.Interruption.Recall.Individual.Team(
                        SimpleClassFlag(RaceFlag.yellow.flag),
                        SimpleClassFlag(RaceFlag.blue.flag)
                    )
                )
            }
        }
    }

    /*====================*/
    // Serialization Tools
    /*====================*/

    @OptIn(ExperimentalSerializationApi::class)
    class Serializer : BaseSerializer<RunningMatchStartEvents>(RunningMatchStartEvents::class) {
        /**
         * Entries that serialize to JsonNull are dropped, so null-valued fields never appear in
         * the output.
         */
        override fun fields(of: RunningMatchStartEvents): Map<String, JsonElement> = (super.fields(of) + mapOf(
            "recalls" to toJson(MapSerializer(FlightStartEvents.MatchSide.serializer(), ADate.serializer()), of.recalls),
            "finishes" to toJson(MapSerializer(FlightStartEvents.MatchSide.serializer(), ADate.serializer()), of.finishes)
        )).filter { it.value != JsonNull }

        /**
         * Rebuilds through the constructor that accepts a ready events list, so the stored events
         * are not regenerated from the factory.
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
            firstFinishHornEnabled: Boolean?,
            allClear: Boolean?,
            element: JsonObject
        ) = RunningMatchStartEvents(
            sequence, parameters, rule, classes, timeLimit, firstFinishHornEnabled,
            allClear, delayBefore, delayAfter, isPaused,
            possibleConditions, enabledConditions, upcomingIndex, events,
            element["recalls"]?.let {
                // If the object has no "recalls" key, the separate blueRecallOn and yellowRecallOn
                // values are read instead, and sides without a value are left out. For example,
                // with only yellowRecallOn present, the result contains Yellow alone.
                fromJson<Map<FlightStartEvents.MatchSide, ADate>>(MapSerializer(FlightStartEvents.MatchSide.serializer(), ADate.serializer()), it)
            } ?: mapOf(
                FlightStartEvents.MatchSide.Blue to fromJsonIfPresent(ADate.serializer(), element["blueRecallOn"]),
                FlightStartEvents.MatchSide.Yellow to fromJsonIfPresent(ADate.serializer(), element["yellowRecallOn"])
            ).filterValues { it != null }.mapValues { it.value!! },
            element["finishes"]?.let {
                // Uses the same fallback as recalls, built from the blueFinishedOn and
                // yellowFinishedOn values.
                fromJson(MapSerializer(FlightStartEvents.MatchSide.serializer(), ADate.serializer()), it)
            } ?: mapOf(
                FlightStartEvents.MatchSide.Blue to fromJsonIfPresent(ADate.serializer(), element["blueFinishedOn"]),
                FlightStartEvents.MatchSide.Yellow to fromJsonIfPresent(ADate.serializer(), element["yellowFinishedOn"])
            ).filterValues { it != null }.mapValues { it.value!! }
        )
    }
}
