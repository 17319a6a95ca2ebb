/*
 * Selects the result of the leaveRaceArea mutation: an optional Racer with its areaId and boat,
 * where the boat's fields come from BoatSelections.__root through a fragment on Boat. The only
 * argument, areaId, is bound to the operation variable of the same name.
 */
package info.zenlezo.starterkit.synchronization.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.fragment.selections.BoatSelections
import info.zenlezo.starterkit.synchronization.apollo.type.Boat
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLID
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString
import info.zenlezo.starterkit.synchronization.apollo.type.Racer

object LeaveRaceAreaMutationSelections {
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

  /**
   * Holds the same fields as RacerSelections.__root, areaId and a non-null boat, but as a separate
   * list under this mutation's field.
   */
  private val __leaveRaceArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "areaId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boat",
      type = Boat.type.notNull()
    ).selections(__boat).build()
  )

  /**
   * Racer.type has no notNull, so a null result is allowed. When a racer is present, its areaId
   * and boat must both be non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaveRaceArea",
      type = Racer.type
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "areaId",
			value = CompiledVariable("areaId")
		).build()
	)).selections(__leaveRaceArea).build()
  )
}
