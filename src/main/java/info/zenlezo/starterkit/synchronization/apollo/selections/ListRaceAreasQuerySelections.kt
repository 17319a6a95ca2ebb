/*
 * Selects one page of race areas from the listRaceAreas query: a non-null page object holding an
 * items list and a nextToken string. Each item is read through a fragment on RaceArea with
 * RaceAreaCompleteSelections.__root. The field's filter, limit and nextToken arguments are bound
 * to operation variables of the same names.
 */
package info.zenlezo.starterkit.synchronization.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.fragment.selections.RaceAreaCompleteSelections
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLString
import info.zenlezo.starterkit.synchronization.apollo.type.RaceArea
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreasPage

object ListRaceAreasQuerySelections {
  /**
   * __typename is read for each item so the client can confirm it is a RaceArea before applying
   * the fragment's fields to it.
   */
  private val __items: List<CompiledSelection> = listOf(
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
   * items is [RaceArea!], so the list itself may be null but no entry in it may be. nextToken is a
   * nullable String.
   */
  private val __listRaceAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = RaceArea.type.notNull().list()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "nextToken",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each of the three arguments is bound to a variable, so the values of filter, limit and
   * nextToken are set per call rather than fixed in this list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listRaceAreas",
      type = RaceAreasPage.type.notNull()
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "filter",
			value = CompiledVariable("filter")
		).build(),
		CompiledArgument.Builder(
			name = "limit",
			value = CompiledVariable("limit")
		).build(),
		CompiledArgument.Builder(
			name = "nextToken",
			value = CompiledVariable("nextToken")
		).build()
	)).selections(__listRaceAreas).build()
  )
}
