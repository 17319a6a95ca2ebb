/*
 * Callbacks a StartEventCollection sends about itself: an event replaced by another, a move
 * between two nullable events, a first finish with a sounds flag, and any general change.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection

interface StartEventCollectionDelegate {

    fun onStartEventCollection(collection: StartEventCollection, eventChanged: Pair<StartEvent, StartEvent>)

    fun onStartEventCollection(collection: StartEventCollection, previous: StartEvent?, changedTo: StartEvent?)

    fun onStartEventCollectionFirstFinish(collection: StartEventCollection, start: StartEvent, withSounds: Boolean)

    fun onStartEventCollectionChanged(collection: StartEventCollection)
}
