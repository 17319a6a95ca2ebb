/*
 * Starter ties a start sequence to the outputs it drives. It speaks countdown phrases, beeps,
 * prepares and cancels flag displays, sounds the horn and asks its delegate questions, all as
 * callbacks from the start-event collection arrive. The delegate, flags and horn are optional:
 * every use goes through a safe call, so a missing one is skipped. Only the nested State is
 * persisted. A Serializer rebuilds a Starter from the settings, phrases and factory it is given,
 * then assigns the decoded state. Most callbacks end in notifyChanged so observers see each
 * change.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.StartSettings
import java.util.NoSuchElementException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class Starter(
    val settings: StartSettings,
    private var phrases: StarterPhrases,
    private val factory: StartEvent.Factory,
) : Logging, Jsonable {

    companion object: Logging {
        /**
         * Only a SerializationException is caught, logged and turned into null. Any other
         * exception thrown while decoding reaches the caller.
         */
        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory,
        ): Starter? = try {
            // The settings, phrases and factory are not stored in the JSON, so the serializer is
            // built with the caller's instances and hands them to the rebuilt Starter.
            JSONHelper().jsonSerializer().decodeFromString<Starter>(
                Starter.Serializer(settings, phrases, factory), string
            )
        } catch (e: SerializationException) {
            log.error(e, "Can not deserialize starter")
            null
        }
    }

    /**
     * Speaks and beeps the countdown notifications of the sequence through the starter.
     */
    inner class NotificationExecutor(
        private val leftTillEvent: Int,
        private val actions: List<ActionStarterPhrase>,
        private val interrupt: Boolean = false,
    ) : info.zenlezo.starterkit.sequence.NotificationExecutor {
        /**
         * Every phrase uses the same leftTillEvent and interrupt flag given at construction, so
         * one executor always speaks about a single countdown point with a single interrupt
         * behaviour.
         */
        override fun saySeconds() = say(StarterPhrase.Seconds(leftTillEvent), interrupt)

        override fun sayNow() = say(StarterPhrase.Now, interrupt)

        /**
         * finishIn is passed straight through to say as its third argument. The other phrases do
         * not take it.
         */
        override fun sayActionsIn(finishIn: Double) = say(StarterPhrase.ActionIn(actions), interrupt, finishIn)

        override fun sayTimeToActions() = say(StarterPhrase.TimeToAction(leftTillEvent, actions), interrupt)

        override fun sayTimeTo() = say(StarterPhrase.TimeTo(leftTillEvent), interrupt)

        /**
         * The outer Starter's beep is called explicitly because this inner class has a beep method
         * of its own.
         */
        override fun beep() = this@Starter.beep(leftTillEvent)
    }

    /**
     * These values are held here because decoding needs them and the JSON does not contain them.
     */
    class Serializer(
        val settings: StartSettings,
        val phrases: StarterPhrases,
        val factory: StartEvent.Factory,
    ): JsonObjectSerializer<Starter>(Starter::class) {
        /**
         * Only value.state is encoded. The delegate, flags and horn are never written.
         */
        override fun toElement(value: Starter): JsonElement = toJson(State.serializer(), value.state)

        override fun fromElement(element: JsonElement): Starter? =
            Starter(settings, phrases, factory).apply {
                // The Starter is built first and its state assigned afterwards. A decoded Starter
                // therefore starts with a null delegate, flags and horn until the caller attaches
                // them.
                state = fromJson(State.serializer(), element)
            }
    }

    /**
     * When this is null, finish and question notifications are dropped without error.
     */
    var delegate: StarterDelegate? = null
    private var info: StartsInfo? = null
    var flags: FlagDisplay? = null
    var horn: HornController? = null

    private var focusClasses: List<String>? = null
    private var interactions: List<UserInteraction> = listOf()

    private var wasPaused = false
    private var lastSwitch: ADate? = null
    private var previousState: StartState? = null
    private var previousInterruptions: List<Interaction.Interruption>? = null
    /**
     * The start key is paired with the conditions the delegate was asked about. It is set when a
     * question is raised, and lastQuestions receives the same pair at that moment.
     */
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastSpoke: ADate? = null
    private var lastTick: ADate? = null

    private var isStarted: Boolean = false
    private var startEvent: SequenceStartEvents? = null

        /**
         * State mirrors the Starter's private fields. Its defaults let kotlinx.serialization fill
         * any field missing from the JSON. The lastSpoke default is a rounded current date, taken
         * whenever a State is built without one.
         */
        @Serializable class State(
            private val previousInterruptions: List<Interaction.Interruption>? = null,
            private val interactions: List<UserInteraction> = listOf(),
            private val events: StartEvents?,
            private val info: StartsInfo? = null,
            private val lastSpoke: ADate = ADate().rounded(),
            private val previousState: StartState? = null,
            private val wasPaused: Boolean = false,
            private val lastSwitch: ADate? = null,
            private val outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
            private val lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
            private val isStarted: Boolean = false,
            private val lastTick: ADate? = null,
            private val startEvent: SequenceStartEvents? = null,
            private val focusClasses: List<String> = listOf()
        ): Jsonable {
            companion object {
                /**
                 * A single shared instance with no events, returned by empty.
                 */
                private val emptyState = State(events = null)
                val empty: Starter.State
                    get() = Starter.State.emptyState
            }
        }

    private inner class StarterStartEventsDelegate : StartEventsDelegate {
        override fun onStartEventsChanged(collection: StartEvents) {
            notifyChanged()
            // The finished check runs after notifyChanged, so observers already see the final
            // state when starterFinished fires.
            if (events.isFinished) delegate?.starterFinished(this@Starter)
        }

        override fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?) {
            notifyChanged()
        }

        override fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?) {
        }

        override fun onStartEvents(
            collection: StartEvents,
            deleted: RunningStartEvents,
            wasCurrent: Boolean
        ) {
            // The deleted sequence's flags are withdrawn only if it was the current sequence and
            // not hypothetical.
            if (wasCurrent && !deleted.isHypothetical) {
                deleted.first.actions(deleted.enabledConditions, true).forEach {
                    if (it is FlagsAction.Display) flags?.cancel(it.flags)
                }
            }

            // Example: if deleted.first.on is 10, a current sequence at 10 matches. A current
            // sequence at 12 matches only if the deleted one still had an upcoming event
            // (upcomingIndex not -1) and was not paused.
            val current = collection.current
            // if current started
            // if there was event after the one that was removed
            if (current != null && (current.on == deleted.first.on ||
                        (current.on >= deleted.first.on && deleted.upcomingIndex != -1 && !deleted.isPaused))) {

                // In this branch the first event's flags are cancelled even if the deleted
                // sequence was not current.
                if (!deleted.isHypothetical)
                    deleted.first.actions(deleted.enabledConditions, true).forEach {
                        if (it is FlagsAction.Display) flags?.cancel(it.flags)
                    }

                current.events.forEach {
                    // The comparison with false skips events with no start as well as starts
                    // already in action. Each remaining start gets a delegate question, and its
                    // key and conditions are recorded.
                    if (it.start?.isInAction == false) {
                        delegate?.starter(this@Starter, it.activeConditions, it.start)
                        outstandingQuestions = it.start.key to it.activeConditions
                        lastQuestions = outstandingQuestions
                        notifyChanged()
                    }
                }
            }

            // Flags for every non-hypothetical current event are prepared again, so the displays
            // reflect the new current sequence.
            current?.events?.forEach {
                if (it.isHypothetical) return@forEach

                val item = it.event
                val startItem = it.start
                item.actions(startItem?.enabledConditions, true).forEach {
                    if (it is FlagsAction.Display) flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                }
            }
        }

        override fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection) {
            // Preparation happens in two cases. In the first, the current sub-events are on their
            // last event and the changed collection is the next one, starting at the current time
            // or paused. In the second, the changed collection is the current one, not finished
            // and at upcomingIndex 0.
            if ((collection.currentSubEvents?.isLast == true && collection.nextSubEvents == eventsChanged &&
                        (eventsChanged.first.on == collection.current?.on || eventsChanged.isPaused)) ||
                (collection.currentSubEvents == eventsChanged && !eventsChanged.isFinished && eventsChanged.upcomingIndex == 0)) {
                // prepare stuff for later display
                val actions = (eventsChanged.current ?: eventsChanged.first)
                    .actions((eventsChanged as? RunningStartEvents)?.enabledConditions, true)
                actions.forEach {
                    if (it is FlagsAction.Display) {
                        // A paused collection has its flags withdrawn rather than prepared.
                        if (eventsChanged.isPaused)
                            flags?.cancel(it.flags)
                        else
                            flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                    }
                }
            }
        }

        override fun onStartEvents(
            collection: StartEvents,
            eventChanged: Pair<BoundStartEvent, BoundStartEvent>
        ) {
            val (before, after) = eventChanged

            // The flags are touched only when the changed event sits at the time of the current
            // sub-event's current event.
            if (collection.currentSubEvents?.current?.on == after.on) {
                // Displays the old event had and the new one lacks are cancelled, while shared
                // displays stay up.
                before.flagActions.forEach {
                    if (it is FlagsAction.Display && after.flagActions.contains(it).not())
                        flags?.cancel(it.flags)
                }

                if (!after.event.isHypothetical)  {
                    after.event.actions(after.start?.enabledConditions, true).forEach {
                        if (it is FlagsAction.Display) {
                            if (it.isConditional) {
                                // A conditional display whose condition is set to the opposite of
                                // its positive value is disabled, so it is skipped.
                                if (after.start?.enabledConditions?.get(it.condition) == !it.condition.positive) return@forEach
                            }
                            flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                        }
                    }

                    // A second pass goes over all actions, not filtered by the enabled conditions,
                    // and cancels any disabled conditional flag display.
                    after.event.actions.forEach {
                        val disabled = it.isConditional &&
                                after.start?.enabledConditions?.get(it.condition) == !it.condition.positive
                        if (disabled && it is FlagsAction.Display) {
                            flags?.cancel(it.flags)
                        }
                    }
                }
            }

            notifyChanged()
        }

        override fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean) {
            // A value set on the start takes precedence. When the start or its setting is null,
            // the global horn setting decides.
            if (start.start?.firstFinishHornEnabled ?: settings.horn.firstFinishHornEnabled) horn?.sound(SoundAction.short)
        }
    }
}
