/*
 * Holds the running state of a start sequence and hands its output to optional collaborators:
 * clock, speaker, horn, flags and delegates. The companion's parse and stringify both go through
 * Serializer, with settings, phrases and factory supplied from outside rather than read from the
 * JSON. The state property takes a detached snapshot of every mutable field and writes one back.
 * describeState announces a paused sequence by its StartState, or otherwise announces the race
 * time of the latest racing focus class once only hypothetical future starts remain.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.notContains
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.StartSettings
import kotlinx.serialization.SerializationException

/**
 * The three constructor values must match between stringify and parse, because both pass them to
 * Serializer.
 */
class Starter(
    val settings: StartSettings,
    var phrases: StarterPhrases,
    val factory: StartEvent.Factory
) : Logging, Jsonable {

    private var _areaId: String? = null
    private var _events: StartEvents? = null

    var delegate: StarterDelegate? = null
    var changeDelegate: StarterChangeDelegate? = null

    var clock: TimeDisplay? = null

    var speaker: Speaker? = null

    var horn: HornController? = null

    var flags: FlagDisplay? = null

    private var info: StartsInfo? = null

    var isStarted: Boolean = false
        private set

    /**
     * Each of these pairs ties one start key to the set of conditions asked about it.
     */
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastSwitch: ADate? = null

    var lastTick: ADate? = null
        private set

    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var previousInterruptions: List<Interaction.Interruption>? = null
    private var previousState: StartState? = null

    var startEvent: SequenceStartEvents? = null

    private var wasPaused: Boolean = false

    var focusClasses = emptyList<String>()

    var interactions: MutableList<UserInteraction> = mutableListOf()
        private set

    /**
     * This is set to the rounded current time when the starter is built, not when it first speaks.
     */
    private var lastSpoke = ADate().rounded()

    private val startEventsDelegate = StarterStartEventsDelegate()

    private var tickEnabled = true

    companion object : Logging {

        const val WAKEUP_TIMEOUT = 10

        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory
        ): Starter? = try {
            // Only a SerializationException is caught and turned into a logged null; a
            // NoSuchElementException still reaches the caller.
            JSONHelper().jsonSerializer().decodeFromString(Serializer(settings, phrases, factory), string)
        }
        catch (e: SerializationException) {
            log.error(e, "Can not deserialize starter")

            null
        }
    }

    // Snapshot of the mutable state; events are deep-copied through a JSON round trip
    var state: State
        get() = State(
            previousInterruptions?.toList(),
            interactions.toList(),
            _events?.let {
                val json = JSONHelper().jsonSerializer()
                // Encoding and then decoding yields a StartEvents that shares no mutable objects
                // with the live one.
                json.decodeFromJsonElement(StartEvents.serializer(), json.encodeToJsonElement(StartEvents.serializer(), it))
            },
            info?.copy(),
            lastSpoke,
            previousState,
            wasPaused,
            lastSwitch,
            outstandingQuestions?.copy(),
            lastQuestions?.copy(),
            isStarted,
            lastTick,
            startEvent?.let { SequenceStartEvents(it.events, it.upcomingIndex) },
            focusClasses.toList()
        )
        /**
         * Only code in this module can restore a snapshot.
         */
        internal set(state) {
            previousInterruptions = state.previousInterruptions
            interactions = state.interactions.toMutableList()
            // A snapshot with null events keeps the current events, while every other field is
            // overwritten even with null. The assignment goes through the events property instead
            // of writing _events.
            if (state.events != null)
                events = state.events
            info = state.info
            lastSpoke = state.lastSpoke
            previousState = state.previousState
            wasPaused = state.wasPaused
            lastSwitch = state.lastSwitch
            outstandingQuestions = state.outstandingQuestions
            lastQuestions = state.lastQuestions
            isStarted = state.isStarted
            lastTick = state.lastTick
            startEvent = state.startEvent
            focusClasses = state.focusClasses
        }

    /**
     * Encodes this starter with the same Serializer that parse uses.
     */
    override fun stringify(): String =
        JSONHelper().jsonSerializer().encodeToString(Serializer(settings, phrases, factory), this)

    private fun describeState() {
        // This local overload wraps a bare SignalMeaning in an OtherSignal with an empty list.
        fun say(meaning: SignalMeaning) = say(ActionStarterPhrase.OtherSignal(meaning, emptyList()))

        when {
            // A paused sequence is announced by its current state, and postponing announces
            // nothing.
            events.isPaused -> {
                when (events.state) {
                    StartState.open -> say(SignalMeaning.start_ready)
                    StartState.started -> TODO()
                    StartState.closed -> say(SignalMeaning.start_closed)
                    StartState.general_recall -> say(SignalMeaning.general_recall)
                    StartState.postponing -> Unit
                    StartState.postponed -> say(SignalMeaning.postponement)
                    StartState.abandoned -> say(SignalMeaning.abandonment)
                }
            }
            // This branch is taken when no future start is real. For example, futureStarts holding
            // only hypothetical starts, or being empty, qualifies as long as focusClasses is set.
            events.futureStarts.notContains { !it.isHypothetical } && focusClasses.isNotEmpty() -> {
                // findLast picks the last racing entry whose start belongs to any focus class. If
                // none matches, nothing is said.
                val runningClass = events.racing.findLast { it.start.isFor(focusClasses) }
                if (runningClass != null) {
                    announceRaceTime(lastTick!!, runningClass)
                }
                return
            }
            else -> Unit
        }
    }
}
