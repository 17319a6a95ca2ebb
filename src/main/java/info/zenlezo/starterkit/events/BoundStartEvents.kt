/*
 * Combines several BoundStartEvent values into one AStartEvent. Single-valued members come from
 * the first event, and flags are true when any event sets them. Lists, meanings, conditions and
 * notifications are folded across the events in list order. Every getter redoes its fold on each
 * access, so equals, hashCode and toString repeat the action merge each time they run.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications

data class BoundStartEvents(val events: List<BoundStartEvent>) : AStartEvent {

    constructor(vararg events: BoundStartEvent) : this(events.toList())

    /**
     * first() throws on an empty list, so key and on need at least one event.
     */
    override val key get() = events.first().key
    override val on get() = events.first().on
    override val isStart get() = events.any { it.isStart }
    override val setOnPause get() = events.any { it.setOnPause }
    override val interactions
        get() = events.flatMap { it.interactions }

    override val meanings
        get() = events.fold<BoundStartEvent, Map<SignalMeaning, List<String>>>(mapOf()) { meanings, event ->
            meanings mergeMeanings event.meanings
        }

    /**
     * Keeps each meaning's values tagged with the event that supplied them. For a meaning already
     * present, the union with the existing pairs drops identical pairs and keeps older pairs
     * first. For example, A giving M=[x] and then B giving M=[x, y] yields [(A,x), (B,x), (B,y)].
     */
    val boundMeanings
        get() =
            mutableMapOf<SignalMeaning, List<Pair<BoundStartEvent, String>>>().also { map: MutableMap<SignalMeaning, List<Pair<BoundStartEvent, String>>> ->
                events.forEach { event ->
                    event.meanings.forEach { (meaning, vals) ->
                        if (map.containsKey(meaning))
                            map[meaning] = (map[meaning]!!.toSet() union vals.map { event to it }).toList()
                        else
                            map[meaning] = vals.map { event to it }
                    }
                }
            }

    override val actions get() = events.fold<BoundStartEvent, List<StartAction>>(listOf()) { actions, event ->
        actions mergeActions event.actions
        }
    val allActions get() = events.fold<BoundStartEvent, List<StartAction>>(listOf()) { actions, event ->
        actions mergeActions event.allActions
    }

    /**
     * Plain set union, so a condition active in several events appears once.
     */
    override val activeConditions get() = events.fold(emptySet<ActionCondition>()) { conditions, event ->
        conditions + event.activeConditions
    }
    override fun actions(`when`: ActionConditionStates?, relaxed: Boolean) =
        events.fold(listOf<StartAction>()) { actions, event ->
            actions mergeActions event.actions(`when`, relaxed)
        }

    /**
     * Builds a throwaway StartEvent from the combined values so that StartEvent's own formatting
     * applies to the whole group.
     */
    override fun details(format: TimeFormatter) =
        StartEvent(key, on, actions, isStart, setOnPause, meanings, notifications, interactions).details(format)
    override fun htmlDetails(format: TimeFormatter) =
        StartEvent(key, on, actions, isStart, setOnPause, meanings, notifications, interactions).htmlDetails(format)

    /**
     * Starts from StartEventNotifications.none and merges each event's notifications in list
     * order.
     */
    override val notifications get() =
        events.fold(StartEventNotifications.none) { mods, events ->
            StartEventNotifications.merge(mods, events.notifications)
        }

    /**
     * Same field comparison as BoundStartEvent, so a group can equal a single bound event with the
     * same trigger, action set and flags.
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
