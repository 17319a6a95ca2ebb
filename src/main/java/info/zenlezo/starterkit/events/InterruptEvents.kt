/*
 * Holds a special event collection tagged with an Interruption kind and a start flag.
 * getInterruptActions asks for CancelResume only when the collection is neither paused nor a
 * start. with() copies every field, swapping in new events or delayBefore only when given, and
 * resets upcomingIndex to -1 on restart. The Serializer writes both extra fields under their
 * property names and reads them back with defaults.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = InterruptEvents.Serializer::class)
class InterruptEvents(
    events: List<StartEvent>,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean = false,
    upcomingIndex: Int = -1,
    val interruption: Interruption,
    val start: Boolean,
) : SpecialEventCollection(events, delayBefore, delayAfter, isPaused, upcomingIndex) {

    /**
     * The result depends only on isPaused and start: unpaused with start false gives
     * [CancelResume], while paused or start true gives an empty list.
     */
    override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> =
        if (!isPaused && !start) listOf(Interaction.Interruption.CancelResume) else emptyList()


    /**
     * beginningOn?.let(::events) hands the date to the inherited events(ADate) function, so a null
     * date keeps the current list unchanged.
     */
    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ): StartEventCollection = InterruptEvents(
        beginningOn?.let(::events) ?: events,
        delayBefore ?: this.delayBefore,
        delayAfter,
        isPaused,
        if (restart) -1 else upcomingIndex,
        interruption, start
    )

    companion object

    internal class Serializer : StartEventCollection.Serializer<InterruptEvents>(InterruptEvents::class) {
        /**
         * A missing interruption falls back to postpone, and a missing or non-boolean start falls
         * back to false; an interruption name that matches no enum constant makes valueOf throw.
         */
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ): InterruptEvents = InterruptEvents(
            events, delayBefore, delayAfter, isPaused, upcomingIndex,
            element["interruption"]?.jsonPrimitive?.content?.let { Interruption.valueOf(it) } ?: Interruption.postpone,
            element["start"]?.jsonPrimitive?.booleanOrNull ?: false
        )

        /**
         * Keys come from the property names, so renaming a property changes what is written, while
         * fromElement still reads the literal keys.
         */
        override fun fields(of: InterruptEvents): Map<String, JsonElement> = buildMap {
            put(InterruptEvents::interruption.name, JsonPrimitive(of.interruption.name))
            put(InterruptEvents::start.name, JsonPrimitive(of.start))
        }
    }
}
