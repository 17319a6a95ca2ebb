/*
 * Wraps one of four persistent start configuration kinds (fleet, flight, radio or team) and
 * forwards delay, name, id, event generation and text to it. Each public constructor sets exactly
 * one field, and the private constructor is only reached through them. simple() converts the held
 * configuration into a SimpleStartsConfiguration.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate

class PersistentStartsConfiguration private constructor(
    val fleet: PersistentFleetStartConfiguration?,
    val flight: PersistentFlightStartConfiguration?,
    val radio: PersistentRadioStartConfiguration?,
    val team: PersistentTeamStartConfiguration?
) : PersistentStartEventsGenerator
{
    constructor(fleet: PersistentFleetStartConfiguration) : this(fleet, null, null, null)
    constructor(flight: PersistentFlightStartConfiguration) : this(null, flight, null, null)
    constructor(radio: PersistentRadioStartConfiguration) : this(null, null, radio, null)
    constructor(team: PersistentTeamStartConfiguration) : this(null, null, null, team)

    // The elvis chain picks the one non-null field, so the !! holds for any instance built through
    // the public constructors.
    override val firstStartDelay get() = (fleet ?: flight ?: radio ?: team)!!.firstStartDelay

    override val name get() = (fleet ?: flight ?: radio ?: team)!!.name

    override val id get() = (fleet ?: flight ?: radio ?: team)!!.id

    // Checks team before radio, unlike the other chains; the order has no effect because only one
    // field is set.
    val classes get() = fleet?.allClasses ?: flight?.allClasses ?: team?.allClasses ?: radio!!.allClasses

    override fun generateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate,
        first: Boolean,
        previousStartNumbers: Map<String, Int>
    ) = (fleet ?: flight ?: radio ?: team)!!.generateEvents(factory, startingOn, first, previousStartNumbers)

    // The if chain smart-casts each val field, so only the radio branch, the last case, needs !!.
    fun simple() =
        if (fleet != null) {
            SimpleStartsConfiguration(fleet.simple())
        } else if (flight != null) {
            SimpleStartsConfiguration(flight.simple())
        } else if (team != null) {
            SimpleStartsConfiguration(team.simple())
        } else {
            SimpleStartsConfiguration(radio!!.simple())
        }

    override fun toString() = (fleet ?: flight ?: radio ?: team)!!.toString()
}
