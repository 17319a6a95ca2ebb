package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional
import info.zenlezo.starterkit.glue.ADate

/**
 * Input to create a new event entry. An event associates a list
 * of display flags with a list (in order) of remove flags
 */
data class EventInput(
  /**
   * The unique id to reference the event
   */
  val id: String,
  /**
   * The date at which the event occured
   */
  val date: ADate,
  /**
   * The list of flags to display
   */
  val display: List<List<FlagInput>>,
  /**
   * The list (in order) of flags to remove
   *
   * This data can be ignored or not used
   */
  val remove: List<List<FlagInput>>,
  /**
   * (Optional) Sounds to associate with the event
   *
   * This data can be ignored or not used
   */
  val sounds: Optional<String?> = Optional.Absent,
  /**
   * Flag indicating if this event is a start event
   */
  val start: Boolean
)
