/*
 * Selects the payload of the onDeleteRaceArea subscription: a nullable RaceArea whose fields come
 * from RaceAreaCompleteSelections.__root. The id argument is bound to the operation variable id.
 */
package info.zenlezo.starterkit.synchronization.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.fragment.selections.RaceAreaCompleteSelections
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString
import info.zenlezo.starterkit.synchronization.apollo.type.RaceArea

object OnDeleteRaceAreaSubscriptionSelections {
  /**
   * Has the same shape as the deleteRaceArea result selections, so each pushed area is read with
   * the same fields as an area returned by that mutation.
   */
  private val __onDeleteRaceArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RaceArea",
      possibleTypes = listOf("RaceArea")
    ).selections(RaceAreaCompleteSelections.__root).build()
  )

  /**
   * The field carries no notNull, so a null payload for an event is accepted.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onDeleteRaceArea",
      type = RaceArea.type
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "id",
			value = CompiledVariable("id")
		).build()
	)).selections(__onDeleteRaceArea).build()
  )
}
