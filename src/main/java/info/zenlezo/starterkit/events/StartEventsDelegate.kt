/*
 * Callback contract for changes to a StartEvents collection. Overloads of onStartEvents are told
 * apart by parameter types: nullable bound-event pairs, nullable running-start pairs, a deleted
 * start, a changed collection, or an old-and-new Pair.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.StartEvents

import kotlin.Pair

interface StartEventsDelegate {
    fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?)
    fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?)
    /**
     * Unlike the running-start overload above, the deleted start is non-null here, and wasCurrent
     * is a separate flag.
     */
    fun onStartEvents(collection: StartEvents, deleted: RunningStartEvents, wasCurrent: Boolean)
    fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection)
    fun onStartEvents(collection: StartEvents, eventChanged: Pair<BoundStartEvent, BoundStartEvent>)
    fun onStartEventsChanged(collection: StartEvents)
    fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean)
}
