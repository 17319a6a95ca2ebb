/*
 * Drives Starter end to end through recording test doubles. Outputs implements every output role
 * and writes each horn, flag change, spoken line and lifecycle callback into a log tagged with the
 * current tick. It also passes flag calls on to a VirtualFlagsDisplay, so the displayed boards can
 * be compared. Run ties one starter to its Outputs and advances it one second per tick, so log
 * tags are seconds after t0. Tests start the active sequence at 60 s, execute interactions at the
 * current tick, and compare log entries filtered by after(). JUnit builds a new instance for each
 * test, so a change to settings.mode stays within that test.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.flag.VirtualFlagsDisplay
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Starter as the service drives it: built from settings, phrases and the event factory, with its
 * outputs attached, ticked once a second and given the committee's interactions.
 */
class StarterTest {
    /**
     * Times are written as whole seconds after this instant, and at() turns them into dates.
     */
    private val t0 = ADate(1_699_999_980.0)
    private val settings = StartSettings.newMockSettings()
    /**
     * The spoken-text expectations below are written in these English phrases.
     */
    private val phrases = StarterPhrases.localizedOrEnglish("en")

    private fun at(s: Int) = t0.addingTimeInterval(s.toDouble())

    /** Every output of one starter, recorded as "seconds after t0: what". */
    private class Outputs(val board: VirtualFlagsDisplay = VirtualFlagsDisplay(false)) :
        StarterDelegate, Speaker, TimeDisplay, FlagDisplay by board, HornController {
        // Entries read "<tick>: <what>", and after() parses the tick back from the text before the
        // first colon.
        val log = mutableListOf<String>()
        // Only Run.tickTo updates this, so output produced by execute is tagged with the tick that
        // was last copied in.
        var now = 0
        var state: StartState? = null
        private fun record(what: String) { log += "$now: $what" }
        override fun sound(sound: SoundAction) = record("horn ${sound.pattern}")
        // Each flag change is logged and also passed on to the board, so displayedFlags shows what
        // the starter has raised and lowered.
        override fun display(flags: List<InteractiveFlag>, on: ADate) {
            record("up ${flags.joinToString { it.flag.name }}")
            board.display(flags, on)
        }
        override fun remove(flags: List<Flag>) {
            record("down ${flags.joinToString { it.name }}")
            board.remove(flags)
        }
        // Only the text is logged, so the interrupt and timing arguments play no part in the
        // checks.
        override fun say(text: String, interrupt: Boolean, finishIn: Double?, warningBeep: Double?) = record("say $text")
        override fun prepareToSay(text: String) {}
        override fun wakeup() {}
        override fun heartbeat() {}
        override fun beep(count: Int) {}
        override fun showTime(time: ADate) {}
        override fun showTimeLeft(timeLeft: Double?) {}
        override fun starterPaused(starter: Starter) = record("paused")
        override fun starterResumed(starter: Starter) = record("resumed")
        override fun starterFinished(starter: Starter) = record("finished")
        override fun starterEvents(starter: Starter, replaced: StartEvents) {}
        override fun starter(starter: Starter, stateChanged: StartState) { state = stateChanged }
        override fun starter(starter: Starter, availableInterruptActionsChanges: List<Interaction.Interruption>) {}
        override fun starter(starter: Starter, asksAbout: Set<ActionCondition>, `in`: RunningStartEvents) {}
        override fun starter(starter: Starter, start: List<ClassFlag>, on: ADate?) {}
        override fun starter(starter: Starter, stopped: StartsLog) = record("stopped")
        override fun starter(starter: Starter, startedWithEvents: StartEvents) {}
        // Rethrowing makes any warning that the starter reports fail the test.
        override fun starter(warning: Exception) = throw warning
        override fun starter(executed: UserInteraction) {}
        override fun starterHasChanged(starter: Starter) {}

        // Sets all five output roles on the starter to this one object, and returns the starter.
        fun attach(starter: Starter) = starter.also {
            it.delegate = this; it.speaker = this; it.clock = this; it.flags = this; it.horn = this
        }
    }

    /** A starter and its outputs, ticked once a second as the service's LiveTimeSource does. */
    private inner class Run(val starter: Starter = Starter(settings, phrases, StartEvent.factory)) {
        /**
         * The outputs are attached at construction, so the first tick already reaches them.
         */
        val out = Outputs().also { it.attach(starter) }
        var now = 0
        fun tickTo(s: Int) {
            // Ticks each whole second in turn. For example, tickTo(3) from 0 ticks at 1, 2 and 3,
            // never at 0, and a target at or below now does nothing.
            while (now < s) { now++; out.now = now; starter.tick(at(now)) }
        }
        /**
         * Interactions are timed at the current tick, with true passed as the third argument in
         * every call.
         */
        fun execute(interaction: Interaction) = starter.execute(interaction, at(now), true)
        /**
         * The sequence begins at offset on, so start(60) gives the first horn at 60 s.
         */
        fun start(on: Int) = execute(Interaction.Start(at(on), settings.activeSequence.simple()))
    }

    /**
     * Keeps the entries that contain the given text and whose tick is strictly above s. For
     * example, after(660, "horn") drops the horn at 660 but keeps the one at 665.
     */
    private fun Outputs.after(s: Int, what: String) =
        log.filter { what in it && it.substringBefore(':').toInt() > s }

    @Test
    fun fleetStartFromABuiltInSequenceRunsFromWarningToStart() {
        val run = Run()
        assertTrue(run.start(60))
        run.tickTo(700)
        // With the first horn at 60 s, the class goes up at 360 and P at 420. P comes down at 600
        // and the class at the 660 start: 5, 4, 1 and 0 minutes before 660.
        assertEquals(
            listOf("60: horn [short]", "360: horn [short]", "420: horn [short]", "600: horn [long]", "660: horn [short]"),
            run.out.after(0, "horn")
        )
        assertEquals(
            listOf("60: up orange", "360: up Class", "420: up p", "600: down p", "660: down Class"),
            run.out.after(0, ": up ") + run.out.after(0, ": down ")
        )
        // At 300 s the speaker announces one minute to the class flag. At 659 it says "one" and at
        // 660 "now".
        assertTrue(run.out.log.containsAll(listOf("300: say one minute to Class flag displayed and Sound", "659: say one", "660: say now")))
        assertEquals(StartState.started, run.out.state)
    }

    @Test
    fun generalRecallInterruptsTheStartAndSailsItAgain() {
        val run = Run()
        run.start(60)
        run.tickTo(665)
        // The recall comes 5 s after the 660 start and sounds two short signals.
        assertTrue(run.execute(Interaction.Interruption.Recall.General))
        run.tickTo(700)
        assertEquals(StartState.general_recall, run.out.state)
        // Resume is executed at 700 for 760, so "resumed" is logged at 700 and substitute1 comes
        // down at 760. The horns then repeat the pattern, with the start at 760 + 360 = 1120.
        assertTrue(run.execute(Interaction.Resume(at(760), false)))
        run.tickTo(1120)
        assertEquals(
            listOf("665: horn [short, short]", "760: horn [short]", "820: horn [short]", "880: horn [short]", "1060: horn [long]", "1120: horn [short]"),
            run.out.after(660, "horn")
        )
        // "paused" shows up at 666, the tick after the recall at 665.
        assertTrue(run.out.log.containsAll(listOf("665: up substitute1", "666: paused", "700: resumed", "760: down substitute1", "1120: down Class")))
    }

    @Test
    fun postponementInterruptsTheSequenceAndRestartsIt() {
        val run = Run()
        run.start(60)
        run.tickTo(400)
        assertTrue(run.execute(Interaction.Interruption.Postpone(false)))
        run.tickTo(450)
        assertEquals(StartState.postponed, run.out.state)
        // While postponed, the board holds only orange and AP. The class flag came down when the
        // postponement was executed at 400.
        assertEquals(listOf("orange", "ap"), run.out.board.displayedFlags.map { it.flags.single().flag.name })
        assertTrue(run.execute(Interaction.Resume(at(500), false)))
        run.tickTo(860)
        // After the resume at 500, the sequence restarts with the same offsets and the start falls
        // at 500 + 360 = 860.
        assertEquals(
            listOf("400: horn [short, short]", "500: horn [short]", "560: horn [short]", "620: horn [short]", "800: horn [long]", "860: horn [short]"),
            run.out.after(360, "horn")
        )
        assertEquals(listOf("400: down Class", "500: down ap", "800: down p", "860: down Class"), run.out.after(360, ": down "))
    }

    @Test
    fun canRefusesWhatTheStateDoesNotAllow() {
        val run = Run()
        run.start(60)
        run.tickTo(100)
        // At 100 s, 40 s into the sequence, none of these interactions is allowed. Each one is
        // refused by can and by execute alike, and refused interactions are not recorded, so the
        // history keeps only the Start.
        listOf(
            Interaction.Start(at(200), settings.activeSequence.simple()),
            Interaction.Resume(at(200), false),
            Interaction.Interruption.Recall.General,
            Interaction.AllClear,
            Interaction.Flag.Remove(InternationalFlag.x.flag),
        ).forEach {
            assertFalse("$it", run.starter.can(it))
            assertFalse("$it", run.execute(it))
        }
        assertEquals(1, run.starter.state.interactions.size)
        assertTrue(run.starter.can(Interaction.Interruption.Postpone(false)))
        // A general recall becomes possible once the 660 start has passed.
        run.tickTo(665)
        assertTrue(run.starter.can(Interaction.Interruption.Recall.General))
    }

    @Test
    fun aRunningStartIsSavedAndRestoredThroughItsJson() {
        val run = Run()
        run.start(60)
        run.tickTo(400)
        // The starter is saved at 400 s, between the class flag at 360 and P at 420.
        val saved = (run.starter as Jsonable).stringify()
        val restored = Run(Starter.parse(saved, settings, phrases, StartEvent.factory)!!)
        // The restored starter must serialize back to exactly the same string.
        assertEquals(saved, restored.starter.stringify())
        // Only the Run's own counter is set here, so Launch is executed at 400. The log tags stay
        // 0 until the first tick and are filtered out by after(400).
        restored.now = 400
        assertTrue(restored.execute(Interaction.Launch))
        assertEquals(listOf("orange", "Class"), restored.out.board.displayedFlags.map { it.flags.single().flag.name })
        // From here on, both starters tick in step and must produce the same horns, P at 420 and
        // the same removals after 400.
        run.tickTo(660)
        restored.tickTo(660)
        assertEquals(run.out.after(400, "horn"), restored.out.after(400, "horn"))
        assertEquals(listOf("420: up p", "600: down p", "660: down Class"), restored.out.after(400, ": up ") + restored.out.after(400, ": down "))
    }

    @Test
    fun matchTeamAndRadioStartsGenerateTheirEvents() {
        // Each mode starts at 60 and gives its own StartEvents type. The start offsets from t0 are
        // 480 and 780 for match, and 240 for team and radio. The last horn up to the first start
        // falls exactly on it.
        listOf(
            Triple(RaceMode.Match, FlightStartEvents::class, listOf(480, 780)),
            Triple(RaceMode.Team, TeamStartEvents::class, listOf(240)),
            Triple(RaceMode.Radio, RadioStartEvents::class, listOf(240)),
        ).forEach { (mode, type, starts) ->
            settings.mode = mode
            val run = Run()
            assertTrue(run.start(60))
            assertEquals(type, run.starter.events::class)
            assertEquals(starts, run.starter.events.starts.map { it.raceStartOn.timeIntervalSince(t0).toInt() })
            run.tickTo(starts.first())
            assertEquals(starts.first(), run.out.after(0, "horn").last().substringBefore(':').toInt())
        }
    }

    @Test
    fun removingATeamIndividualRecallIsLogged() {
        settings.mode = RaceMode.Team
        val run = Run()
        run.start(60)
        run.tickTo(245)
        // At 245, 5 s after the team start at 240, exactly one team individual-recall action must
        // be on offer, since single throws otherwise.
        val recall = run.starter.getInterruptActions(at(245)).filterIsInstance<Interaction.Interruption.Recall.Individual.Team>().single()
        assertTrue(run.execute(recall))
        // The removal names the race that last started and the first class in the recall.
        val remove = Interaction.StartX.RemoveIndividualRecall.Team(run.starter.events.lastStarted!!, recall.classes.first().name)
        assertTrue(run.execute(remove))
        // The executed removal becomes the last entry in the interaction history.
        assertEquals(remove, run.starter.state.interactions.last().interaction)
    }

    @Test
    fun restoringASnapshotLeavesTheSnapshotAsItWas() {
        val run = Run()
        run.start(60)
        run.tickTo(400)
        // The state read at 400 is assigned back and then postponed. The snapshot's events must
        // still read open afterwards, so the postponement does not reach the object that the
        // snapshot holds.
        val snapshot = run.starter.state
        run.starter.state = snapshot
        assertTrue(run.execute(Interaction.Interruption.Postpone(false)))
        assertEquals(StartState.open, snapshot.events!!.state)
    }

    @Test
    fun followerSyncReplaysTheInteractions() {
        val leader = Run()
        val follower = Run()
        // The follower never receives Start itself. Syncing it with the leader's interaction
        // history replays the Start and the Postpone, after which its state and board match the
        // leader's.
        val sync = Starter.Follower(follower.starter)
        leader.start(60)
        leader.tickTo(400)
        follower.tickTo(400)
        leader.execute(Interaction.Interruption.Postpone(false))
        leader.tickTo(430)
        follower.tickTo(430)
        sync.sync(leader.starter.state.interactions)
        assertEquals(StartState.postponed, follower.out.state)
        assertEquals(leader.out.board, follower.out.board)

        // The Resume for 500 is executed at the leader's tick 430. Both starters then move to 440
        // before the sync, and from there to 860, where their histories, their horns after 440 and
        // their boards must all match.
        leader.execute(Interaction.Resume(at(500), false))
        leader.tickTo(440)
        follower.tickTo(440)
        sync.sync(leader.starter.state.interactions)
        leader.tickTo(860)
        follower.tickTo(860)
        assertEquals(leader.starter.state.interactions, follower.starter.state.interactions)
        assertEquals(leader.out.after(440, "horn"), follower.out.after(440, "horn"))
        assertEquals(leader.out.board, follower.out.board)
    }
}
