/*
 * Describes an event with a date, an id, a start Boolean and optional sounds, plus flags to
 * display and flags to remove, both held as lists of lists. Display and Remove restate every Flag
 * field and add __typename. Their flag() helpers return the same object typed as the shared Flag.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination

interface Event {
  val date: ADate

  /**
   * Each inner entry is an Event.Display and so is also a Flag; both list levels are non-null,
   * though either may be empty.
   */
  val display: List<List<Display>>

  val id: String

  val remove: List<List<Remove>>

  val sounds: String?

  val start: Boolean

  interface Display: Flag {
    override val background: String?

    override val background2: String?

    override val backgroundCombination: FlagBackgroundCombination?

    override val custom: Boolean?

    override val foreground: String?

    override val logo: String?

    override val name: String

    override val text: String?

    val __typename: String

    companion object {
      fun Event.Display.flag(): Flag? = this as? Flag
    }
  }

  interface Remove: Flag {
    override val background: String?

    override val background2: String?

    override val backgroundCombination: FlagBackgroundCombination?

    override val custom: Boolean?

    override val foreground: String?

    override val logo: String?

    override val name: String

    override val text: String?

    val __typename: String

    companion object {
      fun Event.Remove.flag(): Flag? = this as? Flag
    }
  }
}
