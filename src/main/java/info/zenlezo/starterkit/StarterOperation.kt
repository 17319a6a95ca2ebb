/*
 * Defines the closed set of operation values, grouped into state changes, time display,
 * interruption choices, questions, flag, speaker and horn commands. Each variant is immutable:
 * data classes carry their arguments and compare by value, while the objects are single shared
 * instances with no payload. Because every level is sealed, a `when` over these types can be
 * exhaustive without an else branch.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.sequence.StartState

/**
 * Adding a subclass at any sealed level makes existing exhaustive `when` expressions stop
 * compiling until they handle it.
 */
sealed class StarterOperation {
    sealed class StateChange : StarterOperation() {
        data class Start(val state: StartState) : StateChange()
        object Finished : StateChange()
        object Paused : StateChange()
        object Resumed : StateChange()
        data class Started(val events: StartEvents) : StateChange()
        data class Stopped(val log: StartsLog) : StateChange()
    }

    sealed class Time : StarterOperation() {
        data class ShowTime(val time: ADate) : Time()
        data class ShowTimeLeft(val timeLeft: Double?) : Time()
        data class NextStart(val on: ADate?, val classes: List<ClassFlag>) : Time()
    }

    /**
     * The list holds the interruption choices carried with this operation and may be empty.
     */
    data class InterruptActions(
        val availableInterruptActions: List<Interaction.Interruption>,
    ) : StarterOperation()

    data class Question(
        val about: Set<ActionCondition>,
        val `in`: RunningStartEvents,
    ) : StarterOperation()

    sealed class Flag : StarterOperation() {
        data class Prepare(
            val flags: List<InteractiveFlag>,
            val tentative: TentativeState,
        ) : Flag()

        data class Display(val flags: List<InteractiveFlag>) : Flag()
        data class Remove(val flags: List<InteractiveFlag>) : Flag()
        data class Cancel(val flags: List<InteractiveFlag>) : Flag()
        data class Flash(
            val flags: List<InteractiveFlag>,
            val flash: FlagFlash,
        ) : Flag()

        /**
         * Unlike Cancel, it carries no flag list.
         */
        object CancelAll : Flag()
        object Reset : Flag()
    }

    sealed class Speaker : StarterOperation() {
        data class PrepareToSay(val text: String) : Speaker()
        data class Say(
            val text: String,
            val interrupt: Boolean,
            val finishBefore: ADate? = null,
        ) : Speaker()

        object CancelScheduled : Speaker()
        object Heartbeat : Speaker()
        object Wakeup : Speaker()
        data class Beep(val count: Int) : Speaker()
    }

    sealed class Horn : StarterOperation() {
        data class Sound(val action: SoundAction) : Horn()
    }
}
