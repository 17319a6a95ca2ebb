package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination

interface Flag {
  val background: String

  val background2: String

  val backgroundCombination: FlagBackgroundCombination

  /**
   * This is the only nullable flag field, so readers must handle null. Every other field is
   * non-null.
   */
  val custom: Boolean?

  val foreground: String

  val logo: String

  val name: String

  val text: String
}
