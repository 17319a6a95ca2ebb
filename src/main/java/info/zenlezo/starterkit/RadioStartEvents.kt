/*
 * Radio-mode variant of StartEvents: the mode is always Radio, it has no flag set and uses default
 * fleet options, and it serializes through StartEvents.BaseSerializer with no extra fields. New
 * starts go into the current sequence while this timeline is paused; otherwise they are advanced
 * one step, paused and appended to the end. Deleting a start reports no indices, and a rule can
 * change only before the race starts.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.RaceMode

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class RadioStartEvents: StartEvents, Jsonable {
    override val mode: RaceMode get() = RaceMode.Radio

    companion object {
        /**
         * Only a SerializationException becomes null; any other exception reaches the caller.
         */
        fun parse(string: String, factory: StartEvent.Factory): RadioStartEvents? {
            try {
                return JSONHelper().jsonSerializer().decodeFromString(Serializer(factory), string)
            } catch (e: SerializationException) {}
            return null
        }
    }


    override fun stringify(): String = JSONHelper().jsonSerializer().encodeToString(Serializer(factory), this)


    /**
     * Allowed only before the race starts, and then for a null rule or one different from the
     * current rule.
     */
    override fun canChangeRule(start: RunningStartEvents, to: StartRule?) = !start.isRaceStarted && (to == null || start.rule != to)

    override fun copy(subEvents: List<StartEventCollection>, currentSubEventIndex: Int) = RadioStartEvents(factory = factory, subEvents = subEvents, currentSubEventIndex = currentSubEventIndex, previousStartNumbers = previousStartNumbers)

    /**
     * Only another RadioStartEvents is accepted; anything else yields null. While this timeline is
     * paused, the result of the list-based appendToCurrent is returned. Otherwise the new events
     * are advanced and paused before going to the end, and null is returned.
     */
    override fun appendToCurrent(events: StartEvents): BoundStartEvents? {
        if (events !is RadioStartEvents) return null
        if (isPaused) return appendToCurrent(subEvents.toMutableList(), events.subEvents)
        events.next()
        events.doPause()
        appendToEnd(events)
        return null
    }

    constructor(factory: StartEvent.Factory, subEvents: List<StartEventCollection>, currentSubEventIndex: Int, previousStartNumbers: Map<String, Int>?): super(factory, subEvents, RaceFlagSet.none, FleetOptions.default, currentSubEventIndex, previousStartNumbers)
    /**
     * Passes sub-event index -1, then calls reset.
     */
    constructor(factory: StartEvent.Factory, starts: List<RunningStartEvents>, previousStartNumbers: Map<String, Int>): this(factory = factory, starts, -1, previousStartNumbers) {
        reset()
    }

    /**
     * Equality requires both objects to be RadioStartEvents, then defers to the base comparison.
     */
    override fun equals(other: Any?): Boolean = if (other !is RadioStartEvents) false else super.equals(other)

    override fun hashCode(): Int = super.hashCode()

    override fun completeStartDelete(hasStartsLeft: Boolean, start: RunningStartEvents, se: List<StartEventCollection>, on: ADate, startIndex: Int): List<Int> = listOf()


    class Serializer(val factory: StartEvent.Factory): StartEvents.BaseSerializer<RadioStartEvents>(RadioStartEvents::class) {
        override fun fields(of: RadioStartEvents): Map<String, JsonElement> = mapOf()

        override fun fromElement(subEvents: List<StartEventCollection>, flagSet: RaceFlagSet, options: FleetOptions, currentSubEventIndex: Int, previousStartNumbers: Map<String, Int>?, element: JsonObject): RadioStartEvents {
            return RadioStartEvents(factory, subEvents, currentSubEventIndex, previousStartNumbers)
        }
    }
}
