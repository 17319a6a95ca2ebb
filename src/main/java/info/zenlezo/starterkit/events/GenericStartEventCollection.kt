/*
 * A StartEventCollection that carries no data beyond the base fields. with() rebuilds it from the
 * current values plus any overrides, and it reports no interrupt actions. Its serializer writes
 * and reads only the base fields.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(GenericStartEventCollection.Serializer::class)
internal class GenericStartEventCollection(
    events: List<StartEvent>,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean = false,
    upcomingIndex: Int = -1
) : StartEventCollection(events, delayBefore, delayAfter, isPaused, upcomingIndex) {

    /**
     * Re-derives events only when beginningOn is given. delayAfter and isPaused are always carried
     * over, and restart puts upcomingIndex back to the constructor default of -1.
     */
    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ): StartEventCollection =
        GenericStartEventCollection(
            events = if (beginningOn == null) events else events(beginningOn),
            delayBefore = delayBefore ?: this.delayBefore,
            delayAfter = delayAfter,
            isPaused = isPaused,
            upcomingIndex = if (restart) -1 else upcomingIndex
        )

    /**
     * Returns an empty list whatever the time and next collection.
     */
    override fun getInterruptActions(at: ADate, next: RunningStartEvents?) = listOf<Interaction.Interruption>()

    internal class Serializer : StartEventCollection.Serializer<GenericStartEventCollection>(GenericStartEventCollection::class) {
        // The element's extra keys are ignored because fields writes none.
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ) =
            GenericStartEventCollection(events, delayBefore, delayAfter, isPaused, upcomingIndex)

        override fun fields(of: GenericStartEventCollection) = emptyMap<String, JsonElement>()
    }
}
