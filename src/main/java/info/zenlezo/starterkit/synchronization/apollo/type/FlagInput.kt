package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Flag object
 *
 * This object contains all the parameters required draw a flags
 */
data class FlagInput(
  /**
   * The regulatory name for the flag (ex. CODE Z, Y...)
   */
  val name: String,
  /**
   * (Optional) The primary fill color
   */
  val background: Optional<String?> = Optional.Absent,
  /**
   * (Optional) The secondary fill color
   */
  val background2: Optional<String?> = Optional.Absent,
  /**
   * (Optional) The combination direction of the two background colors
   */
  val backgroundCombination: Optional<FlagBackgroundCombination?> =
      Optional.Absent,
  /**
   * (Optional) The text to display on flag if any
   */
  val text: Optional<String?> = Optional.Absent,
  /**
   * (Optional) Logo to display as foreground if any
   */
  val logo: Optional<String?> = Optional.Absent,
  /**
   * (Optional) The text and logo fill color
   */
  val foreground: Optional<String?> = Optional.Absent,
  /**
   * (Optional) Was the flag custom created
   */
  val custom: Optional<Boolean?> = Optional.Absent
)
