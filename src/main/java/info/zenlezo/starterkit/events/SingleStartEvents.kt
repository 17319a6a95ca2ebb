package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.glue.iso8601
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * # Start events of a single start.
 *
 * Instances of this class carry associated information about a collection of events in a start: sequence, parameters vector, etc.
 */
abstract class SingleStartEvents : StartEventCollection {

    /**
     * Race numbers by class name.
     */
    var raceNumbers: Map<String, Int> = mapOf()

    /**
     * Classes of entries that are being started.
     */
    val classes: List<ClassFlag>

    internal val sequence: StartingSequence

    internal val parameters: List<Double>

    val rule: StartRule

    internal val timeLimit: TimeLimit

    internal val possibleConditions: Set<ActionCondition>

    /**
     * Current values of the conditions. Setting them notifies the delegate once for each upcoming event that has conditions.
     */
    var enabledConditions = mapOf<ActionCondition, Boolean>()
        private set(newValue) {
            field = newValue
            for (condition in upcomingEvents) {
                if (condition.allConditions.isNotEmpty()) {
                    delegate?.onStartEventCollection(this, condition to condition)
                }
            }
        }

    /**
     * Setting up all properties.
     *
     * @param sequence Starting sequence of this start
     * @param parameters Sequence-specific set of parameters to customize the start.
     * @param rule Start rule.
     * @param classes Classes of entries
     * @param timeLimit Time limit for entry
     * @param delayBefore Time between this collection and the previous one
     * @param delayAfter Time between this collection and the next one
     * @param possibleConditions Conditions that can be calculated
     * @param enabledConditions Conditions that are enabled
     * @param upcomingIndex Index of the upcoming event
     * @param events Collection of events
     */
    protected constructor(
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
        upcomingIndex: Int,
        events: List<StartEvent>,
    ) : super(events, delayBefore, delayAfter, isPaused, upcomingIndex) {
        this.classes = classes

        this.sequence = sequence
        this.parameters = parameters
        this.rule = rule
        this.timeLimit = timeLimit
        this.possibleConditions = possibleConditions

        // Assigning through the property runs the private setter, so the delegate hears about
        // every upcoming event with conditions once all other fields are set; the declared
        // initializer only supplies the empty map before this.
        this.apply {
            this.enabledConditions = enabledConditions
        }
    }

    /**
     * Start Race Number for specified class, or 0 if there is none.
     */
    fun getRaceNumber(`for`: ClassFlag) = raceNumbers[`for`.name] ?: 0

    override fun equals(other: Any?): Boolean {
        // Equality ignores raceNumbers, possibleConditions and enabledConditions; classes match by
        // name and flag pairwise.
        if (other !is SingleStartEvents) return false
        return super.equals(other)
                && classes.size == other.classes.size
                && classes.zip(other.classes)
            .all { (first, second) -> first.name == second.name && first.flag == second.flag }
                && sequence == other.sequence
                && parameters == other.parameters
                && rule == other.rule
                && timeLimit == other.timeLimit
    }

    /**
     * Uses only properties that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = classes.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + rule.hashCode()
        result = 31 * result + timeLimit.hashCode()
        return result
    }

    /**
     * This function sets the value of a condition (or clears it for `null`) and calculates all dependent conditions.
     * A non-null value for a condition that is not possible is ignored.
     */
    internal operator fun set(condition: ActionCondition, to: Boolean?) {
        if (to == null) {
            // Clearing drops the value, then recalculates every possible condition in set order;
            // each one sees only the results from the ones before it, and one whose calculate
            // returns null is removed. The cleared condition may get a calculated value back.
            enabledConditions = possibleConditions
                .fold(enabledConditions - condition) { partial, next ->
                    next.calculate(partial)
                        ?.let { partial + (next to it) }
                        ?: (partial - next)
                }
        } else {
            // Only possible conditions accept an explicit value; clearing accepts any condition.
            if (condition !in possibleConditions) return

            // The explicit value goes in first, but the condition is then recalculated like the
            // others, so a non-null calculate result replaces it and a null result removes it.
            enabledConditions = possibleConditions
                .fold(enabledConditions + (condition to to)) { partial, next ->
                    next.calculate(partial)
                        ?.let { partial + (next to it) }
                        ?: (partial - next)
                }
        }
    }

    internal fun moveStart(to: ADate) {
        // Shifts all events by the gap from the current race start, so a target five minutes after
        // it gives a positive interval and moves everything later.
        move(to.timeIntervalSince(raceStartOn))
    }

    /**
     * Returns the edited start.
     */
    internal abstract fun with(
        factory: StartEvent.Factory,
        rule: StartRule? = null,
        beginningOn: ADate? = null,
        delayBefore: Double? = null,
        enabledConditions: Map<ActionCondition, Boolean>? = null,
        restart: Boolean = true
    ): SingleStartEvents

    /**
     * Forwards to the full overload with rule and enabledConditions set to null.
     */
    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ) = with(factory = factory, beginningOn = beginningOn, delayBefore = delayBefore, restart = restart, rule = null, enabledConditions = null)

    val raceStartOn: ADate
        get() = start.on

    /**
     * Throws NullPointerException when no event is a start; raceStartOn, key and wasRaceStarted
     * all depend on this, so check hasStart where a start may be missing.
     */
    val start: StartEvent get() = events.firstOrNull { it.isStart }!!

    /**
     * Formatting at UTC makes the same instant give the same key whatever the local zone.
     */
    val key: AStartKey
        get() = AStartKey("S${raceStartOn.iso8601(TimeZone("UTC"))}")

    internal val hasStart: Boolean
        get() = events.contains { it.isStart }

    /**
     * A paused start never counts as started, and the comparison is strict, so a start exactly at
     * the given date has not begun yet.
     */
    fun wasRaceStarted(on: ADate) = !isPaused && raceStartOn < on

    /**
     * Generates the events from the template of [sequence], beginning at [startingOn] plus [delayBefore].
     *
     * @param factory Factory to create an instance of a start event
     */
    constructor(
        factory: StartEvent.Factory,
        sequence: StartingSequence,
        parameters: List<Double>,
        rule: StartRule,
        startingOn: ADate,
        classes: List<ClassFlag>,
        timeLimit: TimeLimit,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean,
        possibleConditions: Set<ActionCondition>,
        enabledConditions: Map<ActionCondition, Boolean>,
        upcomingIndex: Int
    ) : this(
        events = sequence.eventsTemplate().generateEvents(
            factory = factory,
            classes = classes,
            rule = rule,
            startingOn = startingOn.addingTimeInterval(delayBefore),
            parameters = parameters,
            possibleConditions = possibleConditions,
        ),
        isPaused = isPaused,
        delayBefore = delayBefore,
        delayAfter = delayAfter,
        sequence = sequence,
        parameters = parameters,
        rule = rule,
        classes = classes,
        timeLimit = timeLimit,
        possibleConditions = possibleConditions,
        enabledConditions = enabledConditions,
        upcomingIndex = upcomingIndex
    )

    abstract class Serializer<T : SingleStartEvents>(
        baseClass: KClass<T>
    ) : StartEventCollection.Serializer<T>(baseClass) {
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ): T {
            val procedure = fromJson(StartingSequence.serializer(), element["sequence"])
            // The parameters field is required, and every entry must be a number.
            val parameters = element["parameters"]
                ?.jsonArray
                ?.map { it.jsonPrimitive.double }
                ?: throw SerializationException("No parameters field")
            val rule = fromJson(StartRule.Serializer, element["rule"])
            val classes = fromJson(ListSerializer(SimpleClassFlag.serializer()), element["classes"])
            val timeLimit = fromJson(TimeLimit.serializer(), element["timeLimit"])
            // Both condition fields are optional; when absent they load as an empty set and an
            // empty map.
            val possibleConditions = fromJsonIfPresent(SetSerializer(ActionCondition.serializer()), element["possibleConditions"])
                .orEmpty()
            val enabledConditions = fromJsonIfPresent(
                MapSerializer(ActionCondition.serializer(), Boolean.serializer()),
                element["enabledConditions"]
            )
                .orEmpty()

            // The element is passed along so subclasses can read fields of their own.
            return fromElement(
                events = events,
                delayBefore = delayBefore,
                delayAfter = delayAfter,
                isPaused = isPaused,
                upcomingIndex = upcomingIndex,
                element = element,
                sequence = procedure,
                parameters = parameters,
                rule = rule,
                classes = classes,
                timeLimit = timeLimit,
                possibleConditions = possibleConditions,
                enabledConditions = enabledConditions
            )
        }

        // Classes are written as SimpleClassFlag because that is the serializer the reader decodes
        // them with. The filter removes top-level fields that encode to JsonNull.
        override fun fields(of: T) = mapOf(
            "classes" to toJson(ListSerializer(SimpleClassFlag.serializer()), of.classes
                .map { it.simple() }),
            "sequence" to toJson(StartingSequence.serializer(), of.sequence),
            "parameters" to JsonArray(of.parameters.map { JsonPrimitive(it) }),

            "rule" to toJson(StartRule.Serializer, of.rule),
            "timeLimit" to toJson(TimeLimit.serializer(), of.timeLimit),
            "possibleConditions" to toJson(SetSerializer(ActionCondition.serializer()), of.possibleConditions),
            "enabledConditions" to toJson(MapSerializer(ActionCondition.serializer(), Boolean.serializer()), of.enabledConditions)
        )
            .filter { it.value != JsonNull }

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
            element: JsonObject
        ): T
    }
}
