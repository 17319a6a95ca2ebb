/*
 * Describes, as a fixed tree of Apollo compiled selections, what the onJoinedRaceArea subscription
 * reads: one root field whose object selection adds __typename and then applies the Racer
 * fragment's fields. The fragment is used only when the returned __typename is Racer.
 */
package info.zenlezo.starterkit.synchronization.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.fragment.selections.RacerSelections
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString
import info.zenlezo.starterkit.synchronization.apollo.type.Racer

public object OnJoinedRaceAreaSubscriptionSelections {
  /**
   * Declared above __root because object properties are initialized in declaration order; placed
   * below, __root would capture null here.
   */
  private val __onJoinedRaceArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Racer",
      possibleTypes = listOf("Racer")
    ).selections(
      selections = RacerSelections.__root
    ).build()
  )

  /**
   * The areaId argument takes its value from the operation variable named id, so the
   * subscription's variables must define id; the Racer result is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onJoinedRaceArea",
      type = Racer.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "areaId",
        value = CompiledVariable("id")
      ).build()
    )).selections(__onJoinedRaceArea)
    .build()
  )
}
