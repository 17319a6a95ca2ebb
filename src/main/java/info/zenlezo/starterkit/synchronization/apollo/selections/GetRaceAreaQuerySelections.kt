/*
 * Selects the getRaceArea query field, a single RaceArea chosen by the operation variable id, with
 * every area field taken from RaceAreaCompleteSelections.__root.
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

object GetRaceAreaQuerySelections {
  /**
   * __typename travels with the fragment so the client can check the returned type against
   * possibleTypes, which lists only RaceArea, before applying the fragment's fields.
   */
  private val __getRaceArea: List<CompiledSelection> = listOf(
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
   * RaceArea.type without notNull lets the response carry null for this field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getRaceArea",
      type = RaceArea.type
    ).arguments(listOf(
		CompiledArgument.Builder(
			name = "id",
			value = CompiledVariable("id")
		).build()
	)).selections(__getRaceArea).build()
  )
}
