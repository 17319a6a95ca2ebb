/*
 * Extends the change callback with what a running Starter reports: pause, resume and finish;
 * replaced or newly started events; state and interruption-list changes; condition questions for a
 * running start; the classes and race start time in view; the log on stopping; warnings as
 * exceptions; and each successful user interaction.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.sequence.StartState

interface StarterDelegate: StarterChangeDelegate {

    fun starterPaused(starter: Starter)
    fun starterResumed(starter: Starter)
    fun starterFinished(starter: Starter)

    fun starterEvents(starter: Starter, replaced: StartEvents)

    fun starter(starter: Starter, stateChanged: StartState)

    fun starter(starter: Starter, availableInterruptActionsChanges: List<Interaction.Interruption>)

    fun starter(starter: Starter, asksAbout: Set<ActionCondition>, `in`: RunningStartEvents)

    /**
     * Receives an empty class list and a null time when no race has started.
     */
    fun starter(starter: Starter, start: List<ClassFlag>, on: ADate?)

    fun starter(starter: Starter, stopped: StartsLog)
    fun starter(starter: Starter, startedWithEvents: StartEvents)
    fun starter(warning: Exception)

    fun starter(executed: UserInteraction)
}
