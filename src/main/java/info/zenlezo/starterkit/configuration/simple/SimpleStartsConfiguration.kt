/*
 * A serializable wrapper that hands start-event generation, the first start delay and the text
 * form to one of four start configurations. Each public constructor sets just one of them and
 * leaves the other three null.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.StartEventsGenerator
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable

@Serializable
class SimpleStartsConfiguration private constructor(
  val fleet: SimpleFleetStartConfiguration? = null,
  val flight: SimpleFlightStartConfiguration? = null,
  val radio: SimpleRadioStartConfiguration? = null,
  val team: SimpleTeamStartConfiguration? = null
) : StartEventsGenerator {

  constructor(fleet: SimpleFleetStartConfiguration) : this(
    fleet = fleet, flight = null, radio = null, team = null
  )

  constructor(flight: SimpleFlightStartConfiguration) : this(
    fleet = null, flight = flight, radio = null, team = null
  )

  constructor(radio: SimpleRadioStartConfiguration) : this(
    fleet = null, flight = null, radio = radio, team = null
  )

  constructor(team: SimpleTeamStartConfiguration) : this(
    fleet = null, flight = null, radio = null, team = team
  )

  /**
   * Uses the first non-null of fleet, flight, radio and team, in that order. The !! throws a
   * NullPointerException if all four are null.
   */
  override val firstStartDelay: Double
    get() = (fleet ?: flight ?: radio ?: team)!!.firstStartDelay

  /**
   * Hands off to the configuration chosen the same way as in firstStartDelay, passing all four
   * arguments through unchanged.
   */
  override fun generateEvents(
    factory: StartEvent.Factory,
    startingOn: ADate,
    first: Boolean,
    previousStartNumbers: Map<String, Int>
  ): StartEvents =
    (fleet ?: flight ?: radio ?: team)!!.generateEvents(
      factory = factory,
      startingOn = startingOn,
      first = first,
      previousStartNumbers = previousStartNumbers
    )

  /**
   * Shows only the wrapped configuration's text.
   */
  override fun toString(): String = (fleet ?: flight ?: radio ?: team)!!.toString()

  companion object {}
}
