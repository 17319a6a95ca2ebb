/*
 * Extends a single start sequence with the state of a race under way: per-class finish times
 * (supplied by subclasses), time-limit checks and the interruptions allowed at a given moment.
 * getLimitStatus and getTimeLeft both compare raceStartOn and the abstract first/last finish dates
 * against the TimeLimit settings, one class at a time. trimmed and freezed turn the collection
 * into an InterruptedStartEvents whose events have their actions made unconditional. Serialization
 * adds two optional booleans to the base fields, and the nested Serializer picks a concrete
 * subclass from a type string or from the JSON keys.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.LimitStatus
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.general.JsonPolymorphicSerializer
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.reflect.KClass

/**
 * Start events of a race that is under way, tracking finishes and time limits per boat class
 * [classes] is an order the boat classes will be started in, if possible
 */
@Serializable(with = RunningStartEvents.Serializer::class)
sealed class RunningStartEvents : SingleStartEvents {

    /**
     * Assigned once by either constructor. It is written to JSON only when non-null, because
     * fields drops JsonNull entries.
     */
    val firstFinishHornEnabled: Boolean?

    /**
     * Setting it notifies the delegate about the change
     */
    internal var allClear: Boolean? = null
        set(value) {
            // Both constructors assign through this setter, so building an instance also runs the
            // delegate call below.
            field = value
            // The delegate receives start as both ends of the pair.
            delegate?.onStartEventCollection(this, Pair(start, start))
        }

    // MARK: - Getters

    /**
     *
     * @property left Time, expressed in seconds, left
     * @property outOf Full time limit available
     * @property limit Which setting triggered the limit
     */
    data class TimeLeft(
        val left: Double,
        val outOf: Double,
        val limit: Limit
    )

    /**
     * Describes which time limit applies
     */
    enum class Limit {
        /**
         * getTimeLeft picks FirstMark when no boat of the class has finished and
         * timeLimit.firstMark is set. It picks FirstBoat when firstMark is null, and LastBoat once
         * a first boat has finished and the afterFirstBoat window applies.
         */
        FirstMark,
        FirstBoat,
        LastBoat
    }

    internal abstract val haveAllFinished: Boolean

    /**
     * While true, getInterruptActions offers no general or individual recall.
     */
    abstract val hasBeenRecalled: Boolean

    /**
     * Provides map of limit statuses, one per class
     */
    internal fun getLimitStatus(on: ADate): Map<ClassFlag, LimitStatus?> = classes.map { clazz ->
        clazz to getLimitStatus(on, clazz)
    }.toMap()

    /**
     * Provides limit status for a given class
     */
    fun getLimitStatus(on: ADate, ofClass: ClassFlag): LimitStatus? = if (timeLimit.enabled) {
        // Example with a start at 10:00, firstBoat 3600 s and afterFirstBoat 1800 s: a first
        // finish at 10:50 is inside the limit. A last finish at 11:25 is after 11:20, so the
        // result is some_boats; one at 11:15 gives no. The whole function returns null when the
        // limit is disabled.
        val firstBoatFinishedOn = getFirstBoatFinishedOn(ofClass)
        if (firstBoatFinishedOn != null) {
            // Strict comparison: a first finish exactly on the limit still counts as inside it.
            if (firstBoatFinishedOn > raceStartOn.addingTimeInterval(timeLimit.firstBoat)) {
                // If the first boat finished after 'first boat' time limit, all boats are out
                LimitStatus.all_boats
            } else {
                val lastBoatFinishedOn = getLastBoatFinishedOn(ofClass)

                if (lastBoatFinishedOn != null) {
                    // If the last boat finished after 'after first boat' time limit, some boats are out
                    if (lastBoatFinishedOn > firstBoatFinishedOn.addingTimeInterval(timeLimit.afterFirstBoat)) {
                        LimitStatus.some_boats
                    } else {
                        LimitStatus.no
                    }
                } else if (firstBoatFinishedOn.addingTimeInterval(timeLimit.afterFirstBoat) < on) {
                    // Check for time limit just using the time
                    LimitStatus.some_boats
                } else {
                    LimitStatus.no
                }
            }
        } else {
            // Reached when no first finish is known but a last finish is. A last finish after the
            // firstBoat limit yields null from let, so the elvis below falls through to the
            // watch-time check.
            getLastBoatFinishedOn(ofClass)?.let { lastFinishedOn ->
                if (raceStartOn.addingTimeInterval(timeLimit.firstBoat) > lastFinishedOn) {
                    // If the last boat finished before 'first boat' time limit, no boats are out
                    LimitStatus.no
                } else {
                    null
                }
            } // If neither boat finished, have to check only the time on the watch
                ?: let {
                    // Strict `<`: at exactly start plus firstBoat the status is still no.
                    if (raceStartOn.addingTimeInterval(timeLimit.firstBoat) < on) {
                        // Check for time limit just using the time
                        LimitStatus.all_boats
                    } else {
                        LimitStatus.no
                    }
                }
        }
    } else {
        null
    }

    abstract fun getFirstBoatFinishedOn(ofClass: ClassFlag): ADate?
    abstract fun getLastBoatFinishedOn(ofClass: ClassFlag): ADate?

    abstract val allClassesLastFinished: Boolean
    internal abstract val anyClassLastFinished: Boolean
    internal abstract val anyFinished: Boolean
    internal abstract fun getAnyClassFirstFinished(classes: Collection<ClassFlag>): Boolean

    /**
     * first throws NoSuchElementException when no class has this name. The same holds for the next
     * line.
     */
    internal fun getFirstBoatFinishedOn(ofClass: String): ADate? = getFirstBoatFinishedOn(classes.first { it.name == ofClass })
    internal fun getLastBoatFinishedOn(ofClass: String): ADate? = getLastBoatFinishedOn(classes.first { it.name == ofClass })

    /**
     * Earliest first finish over all classes, or null when no class has one.
     */
    val firstFinish: ADate?
        get() = classes
            .map(::getFirstBoatFinishedOn)
            .filterNotNull()
            .minOrNull()

    /**
     * Latest last finish over all classes, or null when none is recorded.
     */
    val lastFinish: ADate?
        get() = classes
                .map(::getLastBoatFinishedOn)
                .filterNotNull()
                .maxOrNull()

    /**
     * Time left per class until the time limit, negative value means overtime
     */
    internal open fun getTimeLeft(on: ADate): Map<ClassFlag, TimeLeft?> = classes.map { clazz ->
        clazz to getTimeLeft(on, clazz)
    }.toMap()

    /**
     * The result is in seconds and becomes negative once the deadline has passed. Example: a start
     * at 10:00 with firstMark 1200, asked at 10:15, gives left 300 and outOf 1200.
     */
    open fun getTimeLeft(on: ADate, ofClass: ClassFlag): TimeLeft? {
        if (!wasRaceStarted(on)) return null
        // If we have a time limit, need to make proper calculation
        if (timeLimit.enabled) {
            // Once the class's last boat has finished, no countdown applies.
            if (getLastBoatFinishedOn(ofClass) != null) {
                return null
            }

            val firstBoatFinishedOn = getFirstBoatFinishedOn(ofClass)
            return if (firstBoatFinishedOn != null) {
                TimeLeft(
                    firstBoatFinishedOn.addingTimeInterval(timeLimit.afterFirstBoat).timeIntervalSince(on),
                    timeLimit.afterFirstBoat,
                    Limit.LastBoat
                )
            } else {
                // A set firstMark limit takes priority over firstBoat until some boat of the class
                // finishes.
                val firstMark = timeLimit.firstMark
                if (firstMark != null) {
                    TimeLeft(
                        raceStartOn.addingTimeInterval(firstMark).timeIntervalSince(on),
                        firstMark,
                        Limit.FirstMark
                    )
                } else {
                    TimeLeft(
                        raceStartOn.addingTimeInterval(timeLimit.firstBoat).timeIntervalSince(on),
                        timeLimit.firstBoat,
                        Limit.FirstBoat
                    )
                }
            }
        } else {
            return null
        }
    }

    /**
     * True only if some class has a first finish strictly before on. A class with no finish counts
     * as false.
     */
    fun canInterrupt(on: ADate): Boolean = classes.any { clazz ->
        getFirstBoatFinishedOn(clazz)?.let { finished -> finished < on } ?: false
    }

    // MARK: - Status

    val status: StartStatus
        get() = if (isRaceStarted) {
            // Finish state is checked before isStarted, so a race with finishes never reports
            // Running or Starting.
            if (anyFinished) {
                if (anyClassLastFinished) {
                    StartStatus.LastFinished
                } else {
                    StartStatus.FirstFinished
                }
            } else {
                if (isStarted) {
                    StartStatus.Running
                } else {
                    StartStatus.Starting
                }
            }
        } else {
            StartStatus.Scheduled
        }

    // MARK: - Interactions
    internal override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> {
        // Positive before the start, negative after it.
        val preignition = raceStartOn.timeIntervalSince(at)
        // For example, 10 s before the start gives true, while 45 s before or 0.5 s before gives
        // false.
        val inPostponingRange = (preignition >= 1 && preignition <= 30)
        // Despite its name, this is true for any moment less than 60 s after raceStartOn (and for
        // earlier moments).
        val minuteBeforeStarted: Boolean = at.timeIntervalSince(raceStartOn) < 60
        // Individual recalls are only offered in the first 20 s after the start, and only inside
        // the 60 s window checked below.
        val aboutTimeForIndividualRecall: Boolean = at.timeIntervalSince(raceStartOn) < 20

        return buildList<Interaction.Interruption> {
            if (wasRaceStarted(at)) {
                // A recorded allClear, true or false, closes the recall options.
                if (minuteBeforeStarted && !hasBeenRecalled && allClear == null) {
                    // General recall is offered unless the sequence's generalRecallStart() reports
                    // none.
                    if (!this@RunningStartEvents.sequence.generalRecallStart().none) {
                        add(Interaction.Interruption.Recall.General)
                    }
                    if (aboutTimeForIndividualRecall && rule.canHaveIndividualRecall) {
                        addAll(getIndividualRecallActions(at, next))
                    }
                }
            } else {
                // Postpone is always offered before the start. The flag tells whether the moment
                // lies 1–30 s before it.
                add(Interaction.Interruption.Postpone(inPostponingRange))
            }
        }
    }

    protected abstract fun getIndividualRecallActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption.Recall.Individual>

    // MARK: - Copying

    internal override fun trimmed(withDelayAfter: Boolean, interrupted: Interruption?, on: ADate?): StartEventCollection? {
        if (interrupted == null || on == null) {
            // Without both an interruption and a time, the base trimming applies.
            return super.trimmed(withDelayAfter, interrupted, on)
        }
        // Only finished events are carried over, so upcomingIndex becomes their count.
        val newLast = finishedEvents.lastOrNull()

        // delayAfter is the time from the last finished event to the current one when
        // withDelayAfter is set, and 0.0 otherwise or when either is missing. Unlike freezed, the
        // delegate is not copied.
        return InterruptedStartEvents(
            sequence,
            parameters,
            rule,
            classes,
            timeLimit,
            delayBefore,
            (if (withDelayAfter) newLast?.let { current?.on?.timeIntervalSince(it.on) } else null) ?: 0.0,
            isPaused,
            possibleConditions,
            enabledConditions,
            interrupted,
            on,
            finishedEvents.size,
            finishedEvents.map { event ->
                StartEvent(
                    event.key,
                    event.on,
                    BoundStartEvent(event, this).actions.map { it.unconditional() },
                    event.isStart,
                    false,
                    event.meanings,
                    event.notifications,
                    event.interactions
                )
            }
        ).takeIf {
            // Returns null rather than an interrupted collection with no events.
            it.events.isNotEmpty()
        }
    }

    /**
     * Keeps every event together with the current delayAfter and upcomingIndex, and hands the
     * delegate over to the new collection.
     */
    internal override fun freezed(interrupted: Interruption, on: ADate): StartEventCollection = InterruptedStartEvents(
        sequence,
        parameters,
        rule,
        classes,
        timeLimit,
        delayBefore,
        delayAfter,
        isPaused,
        possibleConditions,
        enabledConditions,
        interrupted,
        on,
        upcomingIndex,
        events.map { event ->
            StartEvent(
                event.key,
                event.on,
                BoundStartEvent(event, this).actions.map { it.unconditional() },
                event.isStart,
                false,
                event.meanings,
                event.notifications,
                event.interactions
            )
        }
    ).apply { delegate = this@RunningStartEvents.delegate }

    abstract class BaseSerializer<T : RunningStartEvents> : SingleStartEvents.Serializer<T> {

        constructor(baseClass: KClass<T>) : super(baseClass)

        /**
         * filterNot also removes any JsonNull value coming from the base fields, not only the two
         * added here.
         */
        override fun fields(of: T): Map<String, JsonElement> = (super.fields(of) +
            Pair("firstFinishHornEnabled", JsonPrimitive(of.firstFinishHornEnabled)) +
            Pair("allClear", JsonPrimitive(of.allClear))
        ).filterNot { it.value == JsonNull }

        /**
         * Accepts three shapes. A missing or null element gives an empty map. A single date
         * applies to every class, so classes A and B both get that date. An object maps class
         * names to dates, and first throws if a name matches no class.
         */
        protected fun classesDates(classes: List<ClassFlag>, element: JsonElement?): Map<ClassFlag, ADate> = when (element) {
            null, is JsonNull -> mapOf()
            !is JsonObject -> {
                fromJson(ADate.serializer(), element).let { date ->
                    classes.map { it to date }.toMap()
                }
            }
            else -> fromJson(MapSerializer(String.serializer(), ADate.serializer()), element)
                .mapKeys { pair -> classes.first { it.name == pair.key } }
        }

        abstract fun fromElement(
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
        ): T

        /**
         * Bridges the base deserialization to the extended fromElement above. A missing key or a
         * non-boolean value gives null, and a non-primitive value makes jsonPrimitive throw.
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
        ): T = fromElement(
            events = events,
            delayBefore = delayBefore,
            delayAfter = delayAfter,
            isPaused = isPaused,
            upcomingIndex = upcomingIndex,
            sequence = sequence,
            parameters = parameters,
            rule = rule,
            classes = classes,
            timeLimit = timeLimit,
            possibleConditions = possibleConditions,
            enabledConditions = enabledConditions,
            firstFinishHornEnabled = element["firstFinishHornEnabled"]?.jsonPrimitive?.booleanOrNull,
            allClear = element["allClear"]?.jsonPrimitive?.booleanOrNull,
            element = element
        )
    }

    // MARK: - De/Serialization

    protected constructor(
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
        events: List<StartEvent>
    ) : super(sequence, parameters, rule, classes, timeLimit, delayBefore, delayAfter, isPaused, possibleConditions, enabledConditions, upcomingIndex, events) {
        // Both fields are set after the base constructor has run. The allClear assignment runs its
        // notifying setter.
        this.firstFinishHornEnabled = firstFinishHornEnabled
        this.allClear = allClear
    }

    constructor(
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
        upcomingIndex: Int
    ) : super(factory, sequence, parameters, rule, startingOn, classes, timeLimit, delayBefore, delayAfter, isPaused, possibleConditions, enabledConditions, upcomingIndex) {
        this.allClear = allClear
        this.firstFinishHornEnabled = firstFinishHornEnabled
    }

    /**
     * Adds the two booleans to the base equality. hashCode below mixes the same two fields, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        !is RunningStartEvents -> false
        else -> when {
            !super.equals(other) -> false

            firstFinishHornEnabled != other.firstFinishHornEnabled -> false
            allClear != other.allClear -> false

            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null contributes 0 in the usual 31-multiplier combination.
        result = 31 * result + (firstFinishHornEnabled?.hashCode() ?: 0)
        result = 31 * result + (allClear?.hashCode() ?: 0)
        return result
    }

    /**
     * Produces text such as "[A,B] Started: <start>, First boat finish: N/A,<date>, Last boat
     * finish: N/A,N/A, <base>". Classes without a finish show N/A.
     */
    override val debugDescription: String get() = StringBuilder().apply {
        append("[").append(classes.joinToString(",") { it.name }).append("] Start")

        if (isRaceStarted)
            append("ed")
        else
            append("s")

        append(": ").append(raceStartOn)
        append(", First boat finish: ")
        append(
            classes.joinToString(",")
            { getFirstBoatFinishedOn(it)?.toString() ?: "N/A" }
        )
        append(", Last boat finish: ")
        append(
            classes.joinToString(",")
            { getLastBoatFinishedOn(it)?.toString() ?: "N/A" }
        )
        append(", ").append(super.debugDescription)
    }.toString()

    /**
     * Same layout as debugDescription, ending with the base toString instead.
     */
    override fun toString() = StringBuilder().apply {
        append("[").append(classes.joinToString(",") { it.name }).append("] Start")

        if (isRaceStarted)
            append("ed")
        else
            append("s")

        append(": ").append(raceStartOn)
        append(", First boat finish: ")
        append(
            classes.joinToString(",")
            { getFirstBoatFinishedOn(it)?.toString() ?: "N/A" }
        )
        append(", Last boat finish: ")
        append(
            classes.joinToString(",")
                { getLastBoatFinishedOn(it)?.toString() ?: "N/A" }
        )
        append(", ").append(super.toString())
    }.toString()

    /**
     * Reading accepts both "fleet_start" and "start" for fleet starts, but writing always uses
     * "fleet_start". The lambda picks a serializer from the object's keys and can only yield the
     * fleet or match serializer, never team or radio.
     */
    class Serializer : JsonPolymorphicSerializer<RunningStartEvents>(
        RunningStartEvents::class,
        mapOf(
            "fleet_start" to RunningFleetStartEvents.serializer(),
            "start" to RunningFleetStartEvents.serializer(),
            "match_start" to RunningMatchStartEvents.serializer(),
            "team_start" to RunningTeamStartEvents.serializer(),
            "radio_start" to RunningRadioStartEvents.serializer()
        ),
        mapOf(
            RunningFleetStartEvents::class to "fleet_start",
            RunningMatchStartEvents::class to "match_start",
            RunningTeamStartEvents::class to "team_start",
            RunningRadioStartEvents::class to "radio_start"
        ),
        { json ->
            // Match starts are recognised by their per-boat finish fields
            if (!json.containsKey("blueFinishedOn") && !json.containsKey("yellowFinishedOn")) {
                // An object with neither blueFinishedOn nor yellowFinishedOn is read as a fleet
                // start.
                RunningFleetStartEvents.serializer()
            } else {
                RunningMatchStartEvents.serializer()
            }
        }
    )
}
