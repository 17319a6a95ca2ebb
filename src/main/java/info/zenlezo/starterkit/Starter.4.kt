/*
 * Manages one race-start session. start() builds a StartEvents from a generator and resets the
 * session state. append() extends a running session, either inside the current unfinished sequence
 * or at the end in a paused state. restore() replays an already started session to the delegate,
 * clock and flag display. Change notifications go out only while tickEnabled is true.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.appVersion
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.sequence.StartState
import kotlin.math.roundToInt

class Starter : Logging, Jsonable {
    private var _areaId: String? = null
    private var _events: StartEvents? = null
    private var changeDelegate: StarterChangeDelegate? = null
    private lateinit var factory: StartEvent.Factory
    private lateinit var interactions: MutableList<UserInteraction>
    /**
     * Set only by start(); restore() and append() do nothing while it is false.
     */
    private var isStarted = false
    private lateinit var lastSpoke: ADate
    private var lastSwitch: ADate? = null
    /**
     * Replayed to the delegate by restore(), after the flags are restored and before the final
     * tick.
     */
    private var previousInterruptions: List<Interaction.Interruption>? = null
    private var startEvent: SequenceStartEvents? = null
    private lateinit var startEventsDelegate: StarterStartEventsDelegate
    /**
     * Gates notifyChanged(), so state changes made while it is false reach neither the change
     * delegate nor the main delegate.
     */
    private var tickEnabled = false
    private var wasPaused = false
    var clock: TimeDisplay? = null
    private var flags: FlagDisplay? = null
    private var delegate: StarterDelegate? = null
    var horn: HornController? = null
    private var info: StartsInfo? = null

    private var previousState: StartState? = null

    /**
     * Start key and active conditions most recently sent to the delegate, set by both restore()
     * and append().
     */
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null

    /**
     * Set by append() only for starts not yet in action, and cleared by restore().
     */
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null

    /**
     * Compares only session data; delegates, displays, factory, interactions and the question
     * pairs play no part in equality.
     */
    override fun equals(other: Any?): Boolean = other is Starter && getEvents() == other.getEvents() && info == other.info && startEvent == other.startEvent && lastSpoke == other.lastSpoke && previousState == other.previousState && previousInterruptions == other.previousInterruptions && wasPaused == other.wasPaused && lastSwitch == other.lastSwitch && isStarted == other.isStarted

    /**
     * Mixes the same session fields as equals with the usual 31 multiplier, and a null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = _events?.hashCode() ?: 0
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (startEvent?.hashCode() ?: 0)
        result = 31 * result + lastSpoke.hashCode()
        result = 31 * result + (previousState?.hashCode() ?: 0)
        result = 31 * result + (previousInterruptions?.hashCode() ?: 0)
        result = 31 * result + wasPaused.hashCode()
        result = 31 * result + (lastSwitch?.hashCode() ?: 0)
        result = 31 * result + isStarted.hashCode()
        return result
    }

    override fun toString(): String = getState().toString()

    fun getNextStartDelay(on: ADate): Double? = getEvents().getNextStartDelay(on)

    /**
     * The change delegate is told before the main delegate.
     */
    private fun notifyChanged() {
        if (tickEnabled) {
            changeDelegate?.starterHasChanged(this)
            delegate?.starterHasChanged(this)
        }
    }

    // Replays the running state to the clock, delegate and flags, then ticks once.
    private fun restore(on: ADate): Boolean {
        if (isStarted) {
            // Rounded once, so the clock and the closing tick(date) see the same instant.
            val date = on.rounded()
            clock?.showTime(date)
            delegate?.starter(this, getEvents())
            // Re-registers startEventsDelegate with the events so that their callbacks reach this
            // starter again.
            getEvents().getDelegate().add(startEventsDelegate)
            if (getEvents().isPaused()) {
                delegate?.starterPaused(this)
            } else {
                delegate?.starterResumed(this)
            }
            if (getEvents().isFinished()) {
                delegate?.starterFinished(this)
            }
            // Questions are re-sent only for a non-hypothetical current sequence, so lastQuestions
            // ends as the pair for the last event there that has a start.
            outstandingQuestions = null
            getEvents().getCurrent()?.let { current ->
                if (!current.isHypothetical()) {
                    current.getEvents().forEach { event ->
                        event.getStart()?.let { start ->
                            delegate?.starter(this, event.getActiveConditions(), start)
                            lastQuestions = start.getKey() to event.getActiveConditions()
                        }
                    }
                }
            }
            restoreFlags(on)
            delegate?.let { delegate ->
                previousInterruptions?.let { interruptions ->
                    delegate.starter(this, interruptions)
                }
            }
            tick(date)
        }
        return true
    }

    private fun restoreFlags(on: ADate) {
        val eventFlags = getEvents().flags(on)
        // Flags that are only prepared are prepared. Displayed flags are prepared and then
        // displayed at their own displayedOn, falling back to on.
        flags?.reset()
        flags?.let { f ->
            eventFlags.getPrepared()
                    .forEach { f.prepare(it.getFlags(), it.getTentative()) }
            eventFlags.getDisplayed().forEach { df ->
                f.prepare(df.getFlags(), df.getTentative())
                f.display(df.getFlags(), df.getDisplayedOn() ?: on)
            }
        }
    }

    private fun start(
            sequence: StartEventsGenerator,
            on: ADate,
            now: ADate,
            previousStartNumbers: Map<String, Int>
    ): Boolean {
        // info and events are replaced before the empty check, so a start() that returns false
        // still leaves the new, empty events in place.
        info = StartsInfo(TimeZone.current, appVersion(), now, _areaId)
        setEvents(sequence.generateEvents(factory, on, true, previousStartNumbers))
        if (getEvents().isEmpty()) {
            return false
        }
        startEvent = SequenceStartEvents(factory, now.secondStart())
        wasPaused = false
        // The events are reset and the session counters are cleared before the delegate hears
        // about the new events.
        getEvents().reset()
        isStarted = true
        previousInterruptions = null
        // Re-created on every start; log() needs a start() first because interactions is lateinit.
        interactions = mutableListOf()
        getLog().warning("Delegate: $delegate, Events: ${getEvents()}")
        delegate?.starter(this, getEvents())
        notifyChanged()
        return true
    }

    /**
     * The decision depends only on whether the current events are finished; sequence and on are
     * not consulted.
     */
    private fun canAddToCurrent(sequence: StartEventsGenerator, on: ADate): Boolean = !getEvents().isFinished()

    private fun append(sequence: StartEventsGenerator, on: ADate, now: ADate): Boolean {
        if (isStarted) {
            if (canAddToCurrent(sequence, on)) {
                // Generation begins at the later of the last race start and on. For example, if
                // the last race starts at 10:05 and on is 10:02, generation begins at 10:05.
                val events =
                        sequence.generateEvents(factory, max(getEvents().getStarts().last().getRaceStartOn(), on), false, emptyMap())
                if (events.isEmpty()) {
                    return false
                }
                wasPaused = false
                // If appendToCurrent yields null, no questions are sent and the display is not
                // updated, but the delegate and change listeners are still notified below.
                getEvents().appendToCurrent(events)?.let { appendedEvents ->
                    appendedEvents.getEvents().forEach { flagged ->
                        flagged.getStart()?.let { start ->
                            if (!start.isInAction()) {
                                delegate?.starter(this, flagged.getActiveConditions(), start)
                                val pair = start.getKey() to flagged.getActiveConditions()
                                outstandingQuestions = pair
                                lastQuestions = pair
                            }
                        }
                    }
                    // A hypothetical appended sequence drives the display with no actions.
                    if (appendedEvents.isHypothetical()) {
                        emptyList()
                    } else {
                        appendedEvents.getAllActions()
                    }.let { actions ->
                        val diffInSeconds = on.timeIntervalSince(now)
                        updateDisplay(now, actions, true, diffInSeconds.roundToInt(), false)
                    }
                }
            } else {
                // The current sequence is finished: the new starts go to the end, paused.
                val events = sequence.generateEvents(factory, on, false, emptyMap())
                if (events.isEmpty()) {
                    return false
                }
                wasPaused = false
                // The new events are advanced one step and then paused before being appended to
                // the end.
                events.next()
                events.doPause()
                getEvents().appendToEnd(events)
            }
            delegate?.starter(this, getEvents())
            notifyChanged()
            getLog().info("After Repeat: ${getEvents().getDebugDescription()}")
            return true
        }
        // Not started: nothing changes.
        return false
    }

    private fun log(interaction: Interaction, on: ADate) {
        // Each interaction is stored with the time it happened.
        interactions += UserInteraction(on, interaction)
    }

    private fun getRunningStart(id: AStartKey): RunningStartEvents? =
            getEvents()
                    .getRunningStart(id)
                    .let { it ->
                        when {
                            // A missing start is reported to the delegate as a StarterException
                            // listing every start key with its class names, for example "No Start
                            // X among K1(C1, C2), K2(C3)", and null is returned.
                            it == null -> {
                                delegate?.starter(
                                        StarterException(
                                                "No Start $id among ${getEvents()
                                                        .getStarts()
                                                        .joinToString {
                                                            "${it.getKey().getValue()}(${it.getClasses()
                                                                    .joinToString { it.name }})"
                                                        }}"))
                                null
                            }
                            else -> it
                        }
                    }

}
