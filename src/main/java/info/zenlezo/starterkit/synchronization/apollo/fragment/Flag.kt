package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination

interface Flag {
  val background: String?

  val background2: String?

  val backgroundCombination: FlagBackgroundCombination?

  /**
   * Only name is always present; readers must handle null in the other fields.
   */
  val custom: Boolean?

  val foreground: String?

  val logo: String?

  val name: String

  val text: String?
}
