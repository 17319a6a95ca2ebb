/*
 * Holds a special event collection made of a single none event, with both delays 0.0 and not
 * paused. It offers no interruptions and regenerates only that one none event. with() turns it
 * into an OrangeUpEvents carrying the event time, delay, pause state and index. The Serializer
 * adds no fields of its own and restores only the events and upcomingIndex.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(with = SequenceStartEvents.Serializer::class)
class SequenceStartEvents(
    events: List<StartEvent>, upcomingIndex: Int = -1,
) :
    SpecialEventCollection(events, 0.0, 0.0, false, upcomingIndex) {

    /**
     * Starts with one none event at startingOn and upcomingIndex -1.
     */
    constructor(factory: StartEvent.Factory, startingOn: ADate) : this(
        listOf(
            factory.makeNone(
                startingOn
            )
        )
    )

    /**
     * No interruption is offered at any time, whatever the next start.
     */
    override fun getInterruptActions(
        at: ADate,
        next: RunningStartEvents?
    ): List<Interaction.Interruption> {
        return emptyList()
    }

    /**
     * Ignores the current events and returns exactly one none event at startingOn.
     */
    override fun regenerateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate
    ): List<StartEvent> {
        return listOf(factory.makeNone(startingOn))
    }

    /**
     * restart sets upcomingIndex to -1; otherwise the current index carries over into the
     * OrangeUpEvents. A missing delayBefore falls back to the stored one, which the primary
     * constructor sets to 0.0.
     */
    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ): StartEventCollection {
        val delayBefore = delayBefore ?: this.delayBefore
        // The result is an OrangeUpEvents, not a SequenceStartEvents. regenerateEvents places the
        // none event at the given time, so without beginningOn it stays at the first event time:
        // first event at t=100 and delayBefore 30 gives t=100.
        return OrangeUpEvents(
            regenerateEvents(
                factory,
                beginningOn ?: events.first().on,
            ),
            delayBefore ?: this.delayBefore,
            this.delayAfter,
            this.isPaused,
            if (restart) -1 else this.upcomingIndex
        )
    }

    //start serialization-related

    companion object {

    }

    class Serializer :
        info.zenlezo.starterkit.events.StartEventCollection.Serializer<SequenceStartEvents>(SequenceStartEvents::class) {

        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ): SequenceStartEvents {
            // The decoded delays and isPaused are dropped, and the rebuilt collection always gets
            // 0.0, 0.0 and false.
            return SequenceStartEvents(events, upcomingIndex)
        }

        /**
         * Writes no type-specific fields.
         */
        override fun fields(of: SequenceStartEvents): Map<String, JsonElement> {
            return emptyMap()
        }

    }

    //end serialization-related

}
