/*
 * Selects the result of the createRaceArea mutation: one non-null RaceArea whose fields come from
 * RaceAreaCompleteSelections.__root, spread through a fragment on RaceArea next to __typename. The
 * field's input argument is bound to an operation variable rather than a fixed value.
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

object CreateRaceAreaMutationSelections {
  private val __createRaceArea: List<CompiledSelection> = listOf(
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
   * The argument is named input but the variable is named raceArea. The string in CompiledVariable
   * must therefore match the variable declared by the operation, not the argument name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createRaceArea",
      type = RaceArea.type.notNull()
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "input",
			value = CompiledVariable("raceArea")
		).build()
	)).selections(__createRaceArea).build()
  )
}
