/*
 * Models an attention signal as a pair of generated events, one at the start time and one
 * removedAfter later, both built from AttentionConfig templates under rule p with empty list and
 * set arguments. The secondary constructor and regenerateEvents derive the pair from a config.
 * with() rebuilds it from a new or shifted start while keeping pause state. The serializer stores
 * removedAfter beside the shared collection fields.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.StartEventTemplate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

/**
 * Attention signal events: one at the given start and one after [removedAfter].
 */
@Serializable(with = AttentionEvents.Serializer::class)
class AttentionEvents(
    events: List<StartEvent>,
    delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean = false,
    upcomingIndex: Int = -1,
    private val removedAfter: Double
) : SpecialEventCollection(events, delayBefore, delayAfter, isPaused, upcomingIndex) {
  /**
   * Builds both events from config; !! throws if a template yields no event. delayBefore comes
   * from the argument, delayAfter and removedAfter from config.
   */
  constructor(
    factory: StartEvent.Factory,
    config: AttentionConfig,
    startingOn: ADate,
    isPaused: Boolean = false,
    delayBefore: Double = 0.0,
    upcomingIndex: Int = -1,
  ) : this(
    listOf(
      config.startTemplate().generateEvent(
        factory,
        emptyList(),
        StartRule.p,
        startingOn,
        null,
        emptySet(),
      )!!,
      config.endTemplate().generateEvent(
        factory,
        emptyList(),
        StartRule.p,
        startingOn.addingTimeInterval(config.removedAfter),
        null,
        emptySet(),
      )!!,
    ),
    delayBefore,
    config.delayAfter,
    isPaused,
    upcomingIndex,
    config.removedAfter,
  )

  /**
   * Rebuilds a config from the stored removedAfter and delayAfter so the regenerated pair keeps
   * its original spacing.
   */
  override fun regenerateEvents(
    factory: StartEvent.Factory,
    startingOn: ADate
  ) = AttentionConfig(
      removedAfter = removedAfter,
      delayAfter = delayAfter,
    )
    .let {
      listOf(
        it.startTemplate()
          .generateEvent(
            factory,
            emptyList(),
            StartRule.p,
            startingOn,
            null,
            emptySet(),
          )!!,
        it.endTemplate()
          .generateEvent(
            factory,
            emptyList(),
            StartRule.p,
            startingOn.addingTimeInterval(it.removedAfter),
            null,
            emptySet(),
          )!!
      )
    }


  /**
   * Without beginningOn, the start is the first event's time minus delayBefore. For example, a
   * first event at 100 with delayBefore 5 regenerates from 95. restart resets upcomingIndex to -1.
   */
  override fun with(
      factory: StartEvent.Factory,
      beginningOn: ADate?,
      delayBefore: Double?,
      restart: Boolean
  ) = AttentionEvents(
    regenerateEvents(
      factory,
      beginningOn ?: events.first().on.addingTimeInterval(-(delayBefore ?: this.delayBefore))
    ),
    delayBefore ?: this.delayBefore,
    delayAfter,
    isPaused,
    if (restart) -1 else upcomingIndex,
    removedAfter,
  )

  /**
   * Offers only a postpone interruption, whatever the time or next running events.
   */
  override fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption> {
    return listOf(
      Interaction.Interruption.Postpone(false)
    )
  }

  class Serializer : StartEventCollection.Serializer<AttentionEvents>(AttentionEvents::class) {
    /**
     * removedAfter is the only field this collection adds.
     */
    override fun fields(of: AttentionEvents): Map<String, JsonElement> = mapOf(
      "removedAfter" to JsonPrimitive(of.removedAfter)
    )

    override fun fromElement(
        events: List<StartEvent>,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean,
        upcomingIndex: Int,
        element: JsonObject
    ): AttentionEvents {
      // A missing removedAfter throws instead of defaulting, because the end event's offset
      // depends on it.
      val removedAfter = element["removedAfter"]
          ?.jsonPrimitive
          ?.double
        ?: throw SerializationException("No removedAfter field")
      return AttentionEvents(
        events,
        delayBefore,
        delayAfter,
        isPaused,
        upcomingIndex,
        removedAfter,
      )
    }
  }
}
