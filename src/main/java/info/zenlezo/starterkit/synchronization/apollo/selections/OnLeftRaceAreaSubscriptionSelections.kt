/*
 * Describes, as a fixed tree of Apollo compiled selections, what the onLeftRaceArea subscription
 * reads: one root field with an areaId argument, whose object selection reads __typename and, for
 * a Racer, the Racer fragment's fields.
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

public object OnLeftRaceAreaSubscriptionSelections {
  /**
   * Must stay above __root: object properties initialize top to bottom, and __root reads this list
   * while it is built.
   */
  private val __onLeftRaceArea: List<CompiledSelection> = listOf(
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
   * areaId is bound to the variable named id rather than one named areaId, so callers supply id;
   * the Racer result may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onLeftRaceArea",
      type = Racer.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "areaId",
        value = CompiledVariable("id")
      ).build()
    )).selections(__onLeftRaceArea)
    .build()
  )
}
