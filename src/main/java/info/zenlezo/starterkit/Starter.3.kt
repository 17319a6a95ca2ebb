/*
 * Starter keeps a StartEvents timeline for a race start and turns start updates and user
 * interactions into spoken announcements and delegate callbacks. It is built empty, from a
 * Configuration, or from a Resume snapshot, and setConfig swaps in a whole new timeline later. The
 * events setter registers one inner delegate that forwards update callbacks to StarterDelegate
 * only when they come from the current timeline. start() creates the Speaker and replays recovery
 * announcements, and stop() tears it down. Every timing phrase measures from lastTick, which init
 * sets to the configured starting time and stop clears.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.sequence.SignalMeaning

class Starter : Logging, Jsonable {


    constructor()

    /**
     * Events must be assigned before init, because init writes into events.config.
     */
    constructor(config: Configuration) {
        events = startEvents(config.startingSequencedRaces)
        init(config)
    }

    /**
     * Restores isStarted without creating a Speaker; the flag display is rebuilt from the last
     * flags per index found in the saved interactions rather than being stored in the Resume.
     */
    constructor(resume: Resume) {
        focusClasses = resume.focusClasses
        isStarted = resume.started
        val config = resume.events.config
        events = startEvents(resume.events, config.startingSequencedRaces)
        interactions = resume.interactions
        flags?.plusAssign(Interaction.lastFlagsPerIndex(resume.interactions))
        init(config)
    }

    /**
     * True when at least one flag of the timeline's flag set is also shown in the flag display,
     * for example both holding the same class flag; false when flags is null or the two sets share
     * nothing.
     */
    fun needLocalFeed(): Boolean {
        return flags?.let { flagSet.intersection(it.flagSet).isNotEmpty() } ?: false
    }

    var tickToExpiry: Int? = null
    var boatCountdownNextAudioMinute: ACountdownState? = null
    var atlasCountdownNextAudioMinute: ACountdownState? = null

    /**
     * Takes tickToExpiry from the preparatory flag strategy and starts both countdowns one minute
     * above it, so a value of 4 gives ACountdownState(5). With no strategy, tickToExpiry becomes
     * null and the countdown fields keep whatever they held.
     */
    fun init(config: Configuration) {
        events.config = config
        events.config.apply {
            tickToExpiry = preparatoryFlagStrategy?.tickToExpiry
            tickToExpiry?.apply { boatCountdownNextAudioMinute = ACountdownState(this + 1) }
            tickToExpiry?.apply { atlasCountdownNextAudioMinute = ACountdownState(this + 1) }
        }
        lastTick = events.config.startingTime
    }

    /**
     * isStarted is set before the delegate is told. The recovery pass reads lastTick, so init must
     * have run since the last stop().
     */
    fun start(activity: Activity) {
        isStarted = true
        speaker = Speaker(activity)
        delegate?.starterDidStart(this)
        events.currentAndFutureStarts.forEach { recoveryAnnouncementsIfWithinHorizon(it) }
    }

    /**
     * Clearing lastTick means timing announcements need init to set it again before they are made.
     */
    fun stop() {
        isStarted = false
        speaker?.destroy()
        speaker = null
        lastTick = null
        delegate?.starterDidStop(this)
    }

    /**
     * Turns the three StartEvents callbacks into the single starterDidUpdate notification.
     */
    private inner class StarterStartEventsDelegate : StartEventsDelegate {

        override fun startsUpdated(events: StartEvents) {
            // Ignores callbacks from a timeline that has since been replaced.
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }

        override fun startClassesUpdated(events: StartEvents, start: RunningStartEvents) {
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }

        override fun globalFlagStrategyChanged(events: StartEvents) {
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }
    }

    override var id: JsonableId? = null

    /**
     * Replaces the timeline wholesale: interruptForConfigChange runs against the old state first,
     * then events, interactions, flags, focus classes and both countdowns are reset. focusClasses
     * becomes every class key of the config. init is not called here, so lastTick and tickToExpiry
     * keep their previous values.
     */
    fun setConfig(config: ANetwork.Config, configId: JsonableId, persister: Persister?) {
        interruptForConfigChange(config)
        val events = startEvents(config)
        this.events = events
        interactions = emptyList()
        flags?.clear()
        focusClasses = config.classes.map { it.key }
        boatCountdownNextAudioMinute = null
        atlasCountdownNextAudioMinute = null
        // The change is spoken only while started, naming the config, its key and the new focus
        // classes.
        if (isStarted) {
            say(
                phrase = BadPhrase(
                    "OK the start configuration has changed; we're using the config " +
                            "\"${config.name}\"; we're moving to use " +
                            "config.key \"$configId\"; we're starting classes " +
                            focusClasses.joinToString { it })!!,
                map = false,
                duration = null
            )
        }
        // Delegate notification precedes persistence, so a save sees the fully installed state.
        delegate?.starterDidInstall(this)
        persister?.safelySave(this)
    }

    /**
     * Re-announces what is currently signalled for a focus start, for use when starting
     * mid-sequence. startIn is the whole number of seconds from lastTick to the race start: a
     * start at 10:05:00 with lastTick at 10:01:00 gives 240.
     */
    private fun recoveryAnnouncementsIfWithinHorizon(start: RunningStartEvents) {
        if (start.isFor(focusClasses)) {
            val startIn = start.raceStartOn.timeIntervalSince(lastTick!!).toInt()
            flagSet.values.forEach { flag ->
                if (start.isFinalAnnouncementOf(flag, startIn)) {
                    say(StarterPhrase.FlagDisplayed(flag), false)
                }
                // When this start's strategy has a preparatory flag paired with the flag, and that
                // flag is up and will be lowered, the time announced is two minutes before the
                // race start: with the numbers above the target is 10:03:00, so 120 seconds.
                start.flagEvents?.flagSignallingStrategy?.preparatoryFlag(flag)?.apply {
                    if (isFlagDisplayedAndPreparatoryFlagWillBeLowered(flag, startIn)) {
                        val then = AnnouncementReason.Move
                        val time = start.raceStartOn.minusSeconds(2 * 60)
                        say(StarterPhrase.TimeToAction(time.timeIntervalSince(lastTick!!).toInt(), listOf(ActionStarterPhrase.FlagWillBeLowered(raceFlag = this, then = then))), false)
                    }
                }
            }
        }
    }

    /**
     * Null when no start has yet gone.
     */
    val startOfLastStart: ATwirlTime? get() = lastStart?.twirltime

    /**
     * Snapshot consumed by the Resume constructor; flags are left out because that constructor
     * rebuilds them from the interactions.
     */
    fun resume(): Resume {
        return Resume(
                focusClasses = focusClasses,
                events = events,
                interactions = interactions,
                started = isStarted)
    }

    val lastResume: Resume? get() = interactions.lastOfClass()
}
