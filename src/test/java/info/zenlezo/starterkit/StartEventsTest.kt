/*
 * Exercises a Rule 26 fleet start timeline for a single class. The tests ask the events for their
 * next event at chosen offsets in seconds from a fixed t0. Each test builds a fresh timeline with
 * fleet() and steps it with at(). It then applies a postponement, a general or individual recall,
 * a time shift or a JSON round trip, and checks the resulting signal meanings, flag states, start
 * state and times. Asking for the next event changes the timeline's state, so each check depends
 * on the times that were asked for before it.
 */
package info.zenlezo.starterkit

import android.app.Application
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.events.InterruptedStartEvents
import info.zenlezo.starterkit.events.RunningFleetStartEvents
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.VirtualFlagsDisplay
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The timeline rules a fleet start rests on, with one class started by Rule 26.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartEventsTest {
    private val factory = StartEvent.factory
    private val laser = SimpleClassFlag("Laser")
    /**
     * Every time in these tests is an offset from this fixed instant, so the expectations do not
     * depend on the real clock.
     */
    private val t0 = ADate(1_700_000_000.0)

    /**
     * A new timeline is built for each call because next, postpone, resume, move and the recalls
     * change the state of the events object they act on.
     */
    private fun fleet(): FleetStartEvents {
        val start = RunningFleetStartEvents(
            factory, StartingSequence.Rule26, StartingSequence.Rule26.eventsTemplate().defaultParameters, StartRule.p,
            t0, listOf(laser), TimeLimit(false, 0.0, 0.0), null, 0.0, 0.0, false, setOf(), mapOf()
        )
        return FleetStartEvents(factory, listOf(start), t0, OrangeConfig.disabled, RaceFlagSet.piuszb, FleetOptions.default, mapOf())
    }

    /**
     * Gives the next event after the given offset, or null once the timeline has run past its last
     * event. The empty lambda ignores the callback that next takes.
     */
    private fun StartEvents.at(seconds: Double) = next(t0.addingTimeInterval(seconds)) {}

    /**
     * The !! makes a check fail at once when no event is left at that time.
     */
    private fun meanings(events: StartEvents, seconds: Double) = events.at(seconds)!!.meanings.keys

    @Test
    fun builtInSequenceRunsFromWarningToStart() {
        val events = fleet()
        // Asking at -10 s gives the warning, which sounds one short signal. The later calls step
        // on to the preparatory, then the preparatory removal at 240 s, and then the start at 300
        // s.
        assertEquals(setOf(SignalMeaning.warning), meanings(events, -10.0))
        assertEquals(SoundAction.short, events.current!!.actions.filterIsInstance<SoundAction>().single())
        assertEquals(setOf(SignalMeaning.preparatory), meanings(events, 30.0))
        assertEquals(FlagState.displayed, events.getState(laser.flag)!!.state)
        assertEquals(setOf(SignalMeaning.preparatory_removed), meanings(events, 200.0))
        assertEquals(t0.addingTimeInterval(240.0), events.current!!.on)
        val start = events.at(299.0)!!
        assertTrue(start.isStart && start.on == t0.addingTimeInterval(300.0))
        assertTrue(start.actions.contains(FlagsAction.Remove(laser.flag)))
        // The start counts as open while it is the current event. Asking past it at 301 s gives
        // null and closes the start, and the first race then has number 1.
        assertEquals(StartState.open, events.state)
        assertNull(events.at(301.0))
        assertEquals(StartState.closed, events.state)
        assertEquals(1, events.getMaxRaceNumber(laser))
    }

    @Test
    fun postponementPausesAndResumesOneMinuteAfterItsEnd() {
        val events = fleet()
        events.at(100.0)
        // Postponing at 100 s returns the actions to carry out together with a boolean, which is
        // false here. It raises AP with two short sounds and takes down the class and P flags.
        val (actions, added) = events.postpone(t0.addingTimeInterval(100.0))
        assertEquals(false, added)
        assertTrue(actions!!.contains(FlagsAction.Display(InternationalFlag.ap)) && actions.contains(SoundAction.short(2)))
        // the flags of the postponed warning and preparatory come down
        assertTrue(actions.contains(FlagsAction.Remove(laser.flag)) && actions.contains(FlagsAction.Remove(InternationalFlag.p)))
        assertTrue(events.isPaused && events.state == StartState.postponed)
        // While paused, the timeline still yields events, but they are marked hypothetical.
        assertTrue(events.at(500.0)!!.isHypothetical)

        val resumed = t0.addingTimeInterval(1000.0)
        events.resume(resumed, false)
        // Resuming at 1000 s puts a postponement_end at exactly 1000. The new warning comes 60 s
        // later, at 1060, and the start at 1000 + 60 + 300 = 1360.
        assertEquals(setOf(SignalMeaning.postponement_end), meanings(events, 999.0))
        assertEquals(resumed, events.current!!.on)
        assertEquals(setOf(SignalMeaning.warning), meanings(events, 1001.0))
        assertEquals(resumed.addingTimeInterval(60.0), events.current!!.on)
        assertEquals(resumed.addingTimeInterval(360.0), events.activeStart.raceStartOn)
        // replayed after the start, the flags the postponement took down stay down
        events.at(1361.0)
        assertEquals(listOf<VirtualFlagsDisplay.DisplayFlags>(), events.flags(t0.addingTimeInterval(1361.0)).displayedFlags)
    }

    @Test
    fun generalRecallFreezesTheStartAndSailsItAgain() {
        val events = fleet()
        events.at(301.0)
        // A general recall 10 s after the 300 s start raises the first substitute. It puts an
        // InterruptedStartEvents at the head of subEvents and clears lastStarted.
        val recall = events.generalRecall(t0.addingTimeInterval(310.0))!!
        assertTrue(recall.contains(FlagsAction.Display(InternationalFlag.substitute1)))
        assertEquals(StartState.general_recall, events.state)
        assertTrue(events.subEvents.first() is InterruptedStartEvents)
        assertNull(events.lastStarted)

        events.resume(t0.addingTimeInterval(400.0), false)
        events.at(401.0)
        // Resuming at 400 s repeats the postponement offsets, so the new start falls at 400 + 60 +
        // 300 = 760 s.
        assertEquals(t0.addingTimeInterval(760.0), events.activeStart.raceStartOn)
        // the race sailed again keeps its number
        assertEquals(1, events.activeStart.getRaceNumber(laser))
    }

    @Test
    fun individualRecallShowsXUntilFourMinutesAfterTheStart() {
        val events = fleet()
        events.at(301.0)
        val actions = events.individualRecall(t0.addingTimeInterval(305.0), null)
        assertTrue(actions.contains(FlagsAction.Display(InternationalFlag.x)))
        assertEquals(FlagState.displayed, events.getState(InternationalFlag.x.flag)!!.state)
        // X stays up until 540 s, which is 240 s (four minutes) after the 300 s start, and its
        // removal is the next event.
        assertEquals(setOf(SignalMeaning.individual_recall_end), meanings(events, 306.0))
        assertEquals(t0.addingTimeInterval(540.0), events.current!!.on)
        // only one individual recall per start
        assertTrue(events.getInterruptActions(t0.addingTimeInterval(306.0)).none { it is Interaction.Interruption.Recall.Individual })
    }

    @Test
    fun timeLimitCountsFromTheFirstFinishAndLastFinishIsTheLatest() {
        val finn = SimpleClassFlag("Finn")
        val start = RunningFleetStartEvents(
            factory, StartingSequence.Rule26, StartingSequence.Rule26.eventsTemplate().defaultParameters, StartRule.p,
            t0, listOf(laser, finn), TimeLimit(true, 3600.0, 900.0), null, 0.0, 0.0, false, setOf(), mapOf()
        )
        fun race(seconds: Double) = start.raceStartOn.addingTimeInterval(seconds)
        // Only laser's first finish is recorded, 1000 s into the race. At 2000 s, laser's limit
        // status is some_boats.
        start.firstBoatFinished(race(1000.0), laser.name, false)
        assertEquals(LimitStatus.some_boats, start.getLimitStatus(race(2000.0), laser))
        // The two last-finish reports come in out of time order, and lastFinish still keeps the
        // later one (2500 s), not the one reported last.
        start.lastBoatFinished(race(2500.0), laser.name)
        start.lastBoatFinished(race(2000.0), finn.name)
        assertEquals(race(2500.0), start.lastFinish)
    }

    @Test
    fun movedEventsGiveTheirNewFlagTimes() {
        val events = fleet()
        events.at(30.0)
        // Laser's flag goes up at t0. After move(60), getState reports it at t0 + 60, so shifting
        // the timeline also shifts the flag times it reports.
        assertEquals(t0, events.getState(laser.flag)!!.on)
        events.move(60.0)
        assertEquals(t0.addingTimeInterval(60.0), events.getState(laser.flag)!!.on)
    }

    @Test
    fun aDelayGivenWithoutABeginningLeavesTheSequenceStartWhereItIs() {
        // A 30 s delay given with a null beginning leaves the first event at t0. A later restart
        // also leaves it at t0.
        val once = SequenceStartEvents(factory, t0).with(factory, null, 30.0, true)
        assertEquals(t0, once.events.first().on)
        assertEquals(t0, once.with(factory, restart = true).events.first().on)
    }

    @Test
    fun stateSurvivesItsJson() {
        val events = fleet()
        events.at(100.0)
        events.postpone(t0.addingTimeInterval(100.0))
        val json = JSONHelper().jsonSerializer()
        // The polymorphic StartEvents serializer must bring back the concrete FleetStartEvents,
        // equal to the original and still postponed.
        val copy = json.decodeFromString(StartEvents.serializer(), json.encodeToString(StartEvents.serializer(), events))
        assertTrue(copy is FleetStartEvents)
        assertEquals(events, copy)
        assertEquals(StartState.postponed, copy.state)
    }
}
