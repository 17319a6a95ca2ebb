/*
 * Selects the result of the deleteRaceArea mutation, taking its id argument from the operation
 * variable id. The deleted area's fields are read through RaceAreaCompleteSelections.__root behind
 * a fragment on RaceArea.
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

object DeleteRaceAreaMutationSelections {
  private val __deleteRaceArea: List<CompiledSelection> = listOf(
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
   * Unlike createRaceArea, this field's type has no notNull, so a null result is accepted rather
   * than treated as a missing non-null value. The nested selections apply only when an area comes
   * back.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteRaceArea",
      type = RaceArea.type
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "id",
			value = CompiledVariable("id")
		).build()
	)).selections(__deleteRaceArea).build()
  )
}
