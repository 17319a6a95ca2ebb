/*
 * Builds a StartEvents timeline from a factory and a start time, and gives the delay before its
 * first start.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate

interface StartEventsGenerator {
    fun generateEvents(factory: StartEvent.Factory, startingOn: ADate, first: Boolean, previousStartNumbers: Map<String, Int>): StartEvents
    val firstStartDelay: Double
}
