/*
 * Selects the result of the joinRaceArea mutation: a non-null NewRacer holding areaId, token and
 * the boat that joined. Three operation variables, areaId, boatClass and sailNumber, feed the
 * field's arguments, and the boat's fields come from BoatSelections.__root through a fragment on
 * Boat. The private lists are declared before the lists that read them, because the object's
 * properties are initialized top to bottom.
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
import info.zenlezo.starterkit.synchronization.apollo.type.NewRacer

object JoinRaceAreaMutationSelections {
  /**
   * Wraps BoatSelections.__root in a fragment on Boat, with __typename read alongside so the
   * client can match the boat's type to the fragment.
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

  /**
   * Compared with the racer result of leaveRaceArea, this result also carries a non-null token
   * string.
   */
  private val __joinRaceArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "areaId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boat",
      type = Boat.type.notNull()
    ).selections(__boat).build()
  )

  /**
   * Each argument's name matches its variable's name, so the arguments read the variables areaId,
   * boatClass and sailNumber one to one.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "joinRaceArea",
      type = NewRacer.type.notNull()
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "areaId",
			value = CompiledVariable("areaId")
		).build(),
		CompiledArgument.Builder(
			name = "boatClass",
			value = CompiledVariable("boatClass")
		).build(),
		CompiledArgument.Builder(
			name = "sailNumber",
			value = CompiledVariable("sailNumber")
		).build()
	)).selections(__joinRaceArea).build()
  )
}
