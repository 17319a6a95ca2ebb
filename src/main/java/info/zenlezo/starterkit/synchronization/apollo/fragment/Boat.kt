/*
 * Read-only boat fields, where altSailNumber, crew and helm may be null.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

interface Boat {
  val altSailNumber: String?

  val boatClass: String

  val crew: String?

  val helm: String?

  val sailNumber: String
}
