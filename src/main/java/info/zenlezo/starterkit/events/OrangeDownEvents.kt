/*
 * Builds an orange collection holding exactly one end event that falls delayBefore after a
 * starting date, with countFromStart set to true. The OrangeConfig constructor places that event
 * removedAfter after startingOn, uses removedAfter as delayBefore, and sets no delay after. with()
 * recovers the starting date from the first event when none is given and regenerates the single
 * event. The Serializer stores nothing beyond the base fields.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(with = OrangeDownEvents.Serializer::class)
class OrangeDownEvents : OrangeEvents {

    override val countFromStart: Boolean = true

    constructor(
        events: List<StartEvent>,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean = false,
        upcomingIndex: Int = -1,
    ) : super(events, delayBefore, delayAfter, isPaused, upcomingIndex)

    /**
     * Example: startingOn T and removedAfter 60 give one event at T+60 and a delayBefore of 60.
     * The !! throws if the template generates no event.
     */
    constructor(
        factory: StartEvent.Factory,
        orange: OrangeConfig,
        startingOn: ADate,
        isPaused: Boolean = false,
        upcomingIndex: Int = -1,
    ) : this(
        events = listOf(
            orange.endTemplate().generateEvent(
                factory = factory,
                classes = emptyList(),
                rule = StartRule.p,
                startOn = startingOn.addingTimeInterval(orange.removedAfter),
                parameter = null,
                possibleConditions = setOf(),
            )!!
        ),
        delayBefore = orange.removedAfter,
        delayAfter = 0.0,
        isPaused = isPaused,
        upcomingIndex = upcomingIndex,
    )

    override fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate?,
        delayBefore: Double?,
        restart: Boolean
    ): OrangeDownEvents {
        val dt = delayBefore ?: this.delayBefore
        // Without beginningOn, the start is worked back from the first event: a first event at
        // T+60 with delayBefore 60 and no new delay gives startingOn T, and regeneration puts the
        // event back at T+60.
        return OrangeDownEvents(
            regenerateEvents(
                factory = factory,
                startingOn = beginningOn ?: first.on.addingTimeInterval(-dt)
            ),
            delayBefore ?: this.delayBefore, delayAfter, isPaused,
            if (restart) -1 else upcomingIndex,
        )
    }

    /**
     * Uses a config with displayedFor = 0 and removedAfter set to this collection's delayBefore. That
     * places the one end event exactly delayBefore after startingOn.
     */
    override fun regenerateEvents(factory: StartEvent.Factory, startingOn: ADate): List<StartEvent> = listOf(
        OrangeConfig(
            displayedFor = 0.0, removedAfter = delayBefore
        ).endTemplate().generateEvent(
            factory = factory,
            classes = emptyList(),
            rule = StartRule.p,
            startOn = startingOn.addingTimeInterval(delayBefore),
            parameter = null,
            possibleConditions = setOf(),
        )!!
    )

    companion object

    /**
     * Reads back through the primary constructor, so a restored collection keeps its stored event
     * list instead of regenerating it.
     */
    internal class Serializer : StartEventCollection.Serializer<OrangeDownEvents>(OrangeDownEvents::class) {

        override fun fields(of: OrangeDownEvents): Map<String, JsonElement> = emptyMap()

        override fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean,
            upcomingIndex: Int,
            element: JsonObject
        ): OrangeDownEvents = OrangeDownEvents(events, delayBefore, delayAfter, isPaused, upcomingIndex)
    }
}
