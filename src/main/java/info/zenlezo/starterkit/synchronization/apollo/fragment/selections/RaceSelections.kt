/*
 * Describes which fields of a race the client reads: its id, class names, status, optional timing
 * fields, and three optional lists of boat times or mark roundings. The public __root list is the
 * entry point. Each object-typed field in it points at a private nested list, and each of those
 * lists adds __typename plus a BoatTime fragment whose fields come from BoatTimeSelections.__root.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.type.AWSDateTime
import info.zenlezo.starterkit.synchronization.apollo.type.AWSTimestamp
import info.zenlezo.starterkit.synchronization.apollo.type.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLID
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLInt
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString
import info.zenlezo.starterkit.synchronization.apollo.type.MarkTimes
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus

object RaceSelections {
  /**
   * Selections under starts. __typename lets the client learn the concrete type of each entry, and
   * the fragment applies BoatTimeSelections.__root only when that type is BoatTime, the single
   * listed possible type.
   */
  private val __starts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BoatTime",
      possibleTypes = listOf("BoatTime")
    ).selections(BoatTimeSelections.__root).build()
  )

  /**
   * Holds the same content as __starts but serves the finishes field. Changing what is read of a
   * BoatTime belongs in BoatTimeSelections.__root, which feeds all three of these lists.
   */
  private val __finishes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BoatTime",
      possibleTypes = listOf("BoatTime")
    ).selections(BoatTimeSelections.__root).build()
  )

  private val __times: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BoatTime",
      possibleTypes = listOf("BoatTime")
    ).selections(BoatTimeSelections.__root).build()
  )

  /**
   * Each MarkTimes entry needs mark, rounding and times, and times is [BoatTime!]! read inside
   * out. So a roundings list of 3 entries, each with 2 times, must come back as 3 entries whose
   * times lists are present and hold no nulls. It is declared above __root because the object's
   * properties are initialized in order and __root reads it.
   */
  private val __roundings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mark",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rounding",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "times",
      type = BoatTime.type.notNull().list().notNull()
    ).selections(__times).build()
  )

  /**
   * Unlike times, the starts, finishes and roundings fields are nullable lists of non-null items:
   * the whole list may be absent, but no entry may be null. The fields from warning through
   * lastFinish may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "classes",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = RaceStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "warning",
      type = AWSTimestamp.type
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = AWSTimestamp.type
    ).build(),
    CompiledField.Builder(
      name = "firstFinish",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "lastFinish",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "starts",
      type = BoatTime.type.notNull().list()
    ).selections(__starts).build(),
    CompiledField.Builder(
      name = "finishes",
      type = BoatTime.type.notNull().list()
    ).selections(__finishes).build(),
    CompiledField.Builder(
      name = "roundings",
      type = MarkTimes.type.notNull().list()
    ).selections(__roundings).build()
  )
}
