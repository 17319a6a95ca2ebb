/*
 * Describes, as a fixed tree of Apollo compiled selections, what the updateRaceArea mutation sends
 * and reads: a single input argument, and a non-null RaceArea result read through __typename plus
 * the full RaceAreaCompleteSelections field set.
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

public object UpdateRaceAreaMutationSelections {
  /**
   * Declared before __root because object properties are initialized in order; the fragment's
   * fields are used only when __typename is RaceArea.
   */
  private val __updateRaceArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RaceArea",
      possibleTypes = listOf("RaceArea")
    ).selections(
      selections = RaceAreaCompleteSelections.__root
    ).build()
  )

  /**
   * The input argument is filled from the variable named raceArea, so callers supply raceArea
   * rather than input; the result is declared non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateRaceArea",
      type = RaceArea.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("raceArea")
      ).build()
    )).selections(__updateRaceArea)
    .build()
  )
}
