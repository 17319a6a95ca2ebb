/*
 * Fans each StartEventsDelegate callback out to every registered delegate. Delegates are held only
 * through weak references, so registering one does not keep it alive. Each override first drops
 * references whose target has been collected. It then forwards the same arguments to the remaining
 * delegates in the order they were added.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.StartEvents
import java.lang.ref.WeakReference

class StartEventsDelegates : StartEventsDelegate {

    /**
     * This is an immutable list that is reassigned on every add and prune. A delegate added twice
     * is held twice and is called twice per event.
     */
    private var delegates: List<WeakReference<StartEventsDelegate>> = listOf()

    override fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?) {
        // Pruning happens before forwarding. A target can still be collected between this filter
        // and the call, which is why the forEach uses ?. instead of assuming non-null.
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEvents(collection, start, changedTo) }
    }

    override fun onStartEvents(collection: StartEvents, deleted: RunningStartEvents, wasCurrent: Boolean) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEvents(collection, deleted, wasCurrent) }
    }

    override fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEventsFirstFinish(collection, start, withSounds) }
    }

    override fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEvents(collection, event, changedTo) }
    }

    override fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEvents(collection, eventsChanged) }
    }

    override fun onStartEventsChanged(collection: StartEvents) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEventsChanged(collection) }
    }

    override fun onStartEvents(collection: StartEvents, eventChanged: Pair<BoundStartEvent, BoundStartEvent>) {
        delegates = delegates.filter { it.get() != null }
        delegates.forEach { it.get()?.onStartEvents(collection, eventChanged) }
    }

    fun add(delegate: StartEventsDelegate) {
        // Only a weak reference is kept. The caller must hold a strong reference elsewhere, or the
        // delegate silently stops receiving events once it is collected.
        delegates = delegates + WeakReference<StartEventsDelegate>(delegate)
    }
}
