/*
 * Presents a StartEvent as seen from the collection that holds it. Most AStartEvent members pass
 * straight through to the wrapped event. The parameterless actions views first apply the
 * enabledConditions read from the parent, when the parent is a SingleStartEvents. Equality,
 * hashing and the text form use only the trigger, the action set and the two flags, so any
 * AStartEvent with matching values compares equal.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.sequence.StartEventNotifications

data class BoundStartEvent internal constructor(
    val event: StartEvent,
    val parent: StartEventCollection,
    val isLastParent: Boolean? = null
) : AStartEvent {

    val start = parent as? RunningStartEvents

    /**
     * Computed once at construction. indexOf finds the first match, so an earlier duplicate of the
     * same event in the parent's list gives false.
     */
    val isLastEvent: Boolean = parent.events.indexOf(event) == parent.events.size - 1

    override val key get() = event.key
    override val interactions get() = event.interactions
    override val on get() = event.on
    override val isStart get() = event.isStart
    override val setOnPause get() = event.setOnPause
    override val meanings get() = event.meanings
    /**
     * Uses the parent's enabled conditions with relaxed false; allActions below differs only by
     * passing true.
     */
    override val actions get() = event.actions(enabledConditions, false)
    val allActions get() = event.actions(enabledConditions, true)
    override val activeConditions get() = event.activeConditions - enabledConditions.keys
    override fun actions(`when`: ActionConditionStates?, relaxed: Boolean) =
        event.actions(`when`, relaxed)

    override val notifications: StartEventNotifications get() = event.notifications

    /**
     * Empty for any parent that is not a SingleStartEvents, so then actions and activeConditions
     * filter nothing out.
     */
    val enabledConditions
        get() = (parent as? SingleStartEvents)
            ?.enabledConditions ?: mapOf()

    override fun details(format: TimeFormatter) =
        event.details(format)

    override fun htmlDetails(format: TimeFormatter) =
        event.htmlDetails(format)

    /**
     * Accepts any AStartEvent and ignores key, meanings and notifications. Actions are compared as
     * sets, so their order and repeats do not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AStartEvent) return false
        if (on != other.on) return false
        if (actions.toHashSet() != other.actions.toHashSet()) return false
        if (isStart != other.isStart) return false
        if (setOnPause != other.setOnPause) return false
        return true
    }

    override fun hashCode(): Int {
        var result = on.hashCode()
        result = 31 * result + actions.toHashSet().hashCode()
        result = 31 * result + isStart.hashCode()
        result = 31 * result + setOnPause.hashCode()
        return result
    }

    override fun toString(): String =
        "$on${if (isStart) "(Start)" else ""}: ${actions.joinToString(", ")} [${meanings.keys.joinToString(", ")}]"


}
