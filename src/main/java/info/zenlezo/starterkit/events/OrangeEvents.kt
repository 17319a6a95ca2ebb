/*
 * Provides the open base for orange special collections, which report no interrupt actions and add
 * no serialized fields. with() copies the collection, replacing events through events(beginningOn)
 * and delayBefore only when given, and resets upcomingIndex to -1 on restart.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Orange starting events.
 */
@Serializable(with = OrangeEvents.Serializer::class)
open class OrangeEvents protected constructor(
    events: List<StartEvent>,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean = false,
    upcomingIndex: Int = -1,
) : SpecialEventCollection(events, delayBefore, delayAfter, isPaused, upcomingIndex) {

    override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> = emptyList()

    /**
     * Always builds a plain OrangeEvents, so a subclass that must keep its type across with() has
     * to override it, as OrangeDownEvents does.
     */
    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ): StartEventCollection = OrangeEvents(
        events = beginningOn?.let(::events) ?: events,
        delayBefore = delayBefore ?: this.delayBefore,
        delayAfter = delayAfter,
        isPaused = isPaused,
        upcomingIndex = if (restart) -1 else upcomingIndex,
    )

    companion object

    internal class Serializer : StartEventCollection.Serializer<OrangeEvents>(OrangeEvents::class) {

        override fun fields(of: OrangeEvents): Map<String, JsonElement> = emptyMap()

        /**
         * Restores events and settings exactly as stored, without regenerating them.
         */
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ): OrangeEvents = OrangeEvents(events, delayBefore, delayAfter, isPaused, upcomingIndex)
    }
}
