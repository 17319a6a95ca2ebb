/*
 * Describes a race by id, status, classes and optional timestamps, with per-boat times grouped as
 * starts, roundings and finishes. Finish, Start and Rounding.Time all extend BoatTime, so code can
 * treat every per-boat time alike. Their boatTime() helpers return the receiver itself. The three
 * time lists may each be null, unlike classes.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus

interface Race {
  val classes: List<String>

  val finishes: List<Finish>?

  val firstFinish: ADate?

  val id: String

  val lastFinish: ADate?

  val roundings: List<Rounding>?

  val start: ADate?

  val starts: List<Start>?

  val status: RaceStatus

  val warning: ADate?

  interface Finish: BoatTime {
    override val recordTime: ADate

    override val sailNumber: String

    override val time: ADate?

    val __typename: String

    companion object {
      fun Race.Finish.boatTime(): BoatTime? = this as? BoatTime
    }
  }

  /**
   * Groups times by mark and a rounding Int. Unlike its siblings, it is not itself a BoatTime, and
   * it has neither __typename nor a helper.
   */
  interface Rounding {
    val mark: String

    val rounding: Int

    val times: List<Time>

    interface Time: BoatTime {
      override val recordTime: ADate

      override val sailNumber: String

      override val time: ADate?

      val __typename: String

      companion object {
        fun Race.Rounding.Time.boatTime(): BoatTime? = this as? BoatTime
      }
    }
  }

  interface Start: BoatTime {
    override val recordTime: ADate

    override val sailNumber: String

    override val time: ADate?

    val __typename: String

    companion object {
      fun Race.Start.boatTime(): BoatTime? = this as? BoatTime
    }
  }
}
