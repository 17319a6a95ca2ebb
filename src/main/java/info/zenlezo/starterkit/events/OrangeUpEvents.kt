/*
 * Holds a one-event start collection for an orange-flag display and rebuilds that event on demand.
 * Both the secondary constructor and regenerateEvents call the OrangeConfig start template with
 * rule StartRule.p, no classes, no parameter and no conditions, so every event this class
 * generates has that shape. with() feeds regenerateEvents and wraps the result in a new instance,
 * leaving the receiver unchanged. The nested Serializer restores the stored events directly and
 * does not regenerate them.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Encoding and decoding go through the nested Serializer, which adds no fields beyond those
 * handled by the base collection serializer.
 */
@Serializable(with = OrangeUpEvents.Serializer::class)
class OrangeUpEvents(
    events: List<StartEvent>,
    delayBefore: Double, delayAfter: Double,
    isPaused: Boolean = false, upcomingIndex: Int = -1
) : OrangeEvents(events, delayBefore, delayAfter, isPaused, upcomingIndex) {

    /**
     * Builds the single event from the given config at startingOn. delayBefore is fixed at 0.0 and
     * delayAfter is copied from displayedFor, so displayedFor 30.0 gives delayBefore 0.0 and
     * delayAfter 30.0. The !! throws a NullPointerException if the template yields no event.
     */
    constructor(
        factory: StartEvent.Factory,
        orange: OrangeConfig, startingOn: ADate,
        isPaused: Boolean = false, upcomingIndex: Int = -1
    ) : this(
        listOf(
            orange.startTemplate().generateEvent(
                factory = factory,
                classes = listOf(),
                rule = StartRule.p,
                startOn = startingOn,
                parameter = null,
                possibleConditions = setOf()
            )!!
        ),
        delayBefore = 0.0, delayAfter = orange.displayedFor,
        isPaused = isPaused, upcomingIndex = upcomingIndex
    )

    /**
     * Rebuilds the single event from a fresh OrangeConfig. Only delayAfter carries over;
     * removedAfter is always 0.0 here, whatever the collection was first built with.
     */
    override fun regenerateEvents(factory: StartEvent.Factory, startingOn: ADate): List<StartEvent> =
        listOf(
            OrangeConfig(displayedFor = delayAfter, removedAfter = 0.0).startTemplate().generateEvent(
                factory = factory,
                classes = listOf(),
                rule = StartRule.p,
                startOn = startingOn,
                parameter = null,
                possibleConditions = setOf()
            )!!
        )

    /**
     * Any interruption at any time yields exactly one Postpone(false). The at and next arguments
     * are not read.
     */
    override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> =
        listOf(Interaction.Interruption.Postpone(false))

    /**
     * Without beginningOn, the event stays at the first event's time, since regenerateEvents places
     * it at the given time whatever delayBefore is. This requires a non-empty events list. Setting
     * restart sends upcomingIndex back to -1.
     */
    internal override fun with(factory: StartEvent.Factory, beginningOn: ADate?, delayBefore: Double?, restart: Boolean) =
        OrangeUpEvents(
            regenerateEvents(
                factory,
                beginningOn ?: events.first().on
            ),
            delayBefore = delayBefore ?: this.delayBefore, delayAfter = delayAfter,
            isPaused = isPaused, upcomingIndex = if (restart) -1 else upcomingIndex
        )

    class Serializer : StartEventCollection.Serializer<OrangeUpEvents>(OrangeUpEvents::class) {

        // Rebuilds the collection from the decoded base values only. element is not read, which
        // matches fields() writing nothing extra.
        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double, delayAfter: Double,
            isPaused: Boolean, upcomingIndex: Int,
            element: JsonObject
        ) = OrangeUpEvents(
            events = events,
            delayBefore = delayBefore, delayAfter = delayAfter,
            isPaused = isPaused, upcomingIndex = upcomingIndex
        )

        override fun fields(of: OrangeUpEvents): Map<String, JsonElement> = emptyMap()

    }

    companion object {

    }

}
