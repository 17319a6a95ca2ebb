/*
 * Describes, as a fixed tree of Apollo compiled selections, what the onUpdateRaceArea subscription
 * reads: one nullable RaceArea root field chosen by id, whose selection reads __typename and the
 * full RaceAreaCompleteSelections field set.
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

public object OnUpdateRaceAreaSubscriptionSelections {
  /**
   * The fragment's possibleTypes holds only RaceArea, so its fields apply only when __typename is
   * RaceArea; this list must be declared before __root, which reads it during object
   * initialization.
   */
  private val __onUpdateRaceArea: List<CompiledSelection> = listOf(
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
   * The id argument maps to the same-named variable; unlike the mutations below, the RaceArea
   * result here is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onUpdateRaceArea",
      type = RaceArea.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(__onUpdateRaceArea)
    .build()
  )
}
