/*
 * Selects a racer's areaId and boat, both non-null. The boat's fields come from
 * BoatSelections.__root through a fragment on Boat, and __typename is read beside it so the client
 * can match the concrete type to that fragment.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.type.Boat
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLID
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString

object RacerSelections {
  /**
   * Declared above __root, which reads it while the object's properties are initialized in order.
   */
  private val __boat: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Boat",
      possibleTypes = listOf("Boat")
    ).selections(BoatSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "areaId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boat",
      type = Boat.type.notNull()
    ).selections(__boat).build()
  )
}
