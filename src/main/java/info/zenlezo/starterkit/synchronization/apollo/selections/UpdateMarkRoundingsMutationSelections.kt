/*
 * Describes, as a fixed tree of Apollo compiled selections, what the updateMarkRoundings mutation
 * sends and reads: id, mark and roundings go in as arguments, and the non-null RaceArea result is
 * read through __typename plus the full RaceAreaCompleteSelections field set.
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

public object UpdateMarkRoundingsMutationSelections {
  /**
   * __typename comes first and the complete RaceArea fields apply only for the RaceArea type;
   * __root reads this list while being built, so it must stay declared above it.
   */
  private val __updateMarkRoundings: List<CompiledSelection> = listOf(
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
   * id and mark come from same-named variables, but the roundings argument takes its value from
   * the variable named finishes, so the operation's variables must define finishes, not roundings.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateMarkRoundings",
      type = RaceArea.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "mark",
        value = CompiledVariable("mark")
      ).build(),
      CompiledArgument.Builder(
        name = "roundings",
        value = CompiledVariable("finishes")
      ).build()
    )).selections(__updateMarkRoundings)
    .build()
  )
}
