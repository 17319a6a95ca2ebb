/*
 * Describes the JoinRaceArea GraphQL mutation for an Apollo client. It carries the area id, sail
 * number and boat class as variables, supplies the operation text, name and id, and leaves
 * variable writing and response parsing to the generated adapters. The parsed result holds the
 * joined area id, a token and a boat that implements the Boat fragment interface.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import info.zenlezo.starterkit.synchronization.apollo.adapter.JoinRaceAreaMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.JoinRaceAreaMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.selections.JoinRaceAreaMutationSelections

data class JoinRaceAreaMutation(
  val areaId: String,
  val sailNumber: String,
  val boatClass: String
) : Mutation<JoinRaceAreaMutation.Data> {
  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this instance's three properties as the mutation variables.
    JoinRaceAreaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = JoinRaceAreaMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
      // The root field is named "data", uses the schema Mutation type and takes the generated root
      // selections.
      return CompiledField.Builder(
        name = "data",
        type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
      ).selections(JoinRaceAreaMutationSelections.__root)
      .build()
  }

  data class Data(
    val joinRaceArea: JoinRaceArea
  ) : Mutation.Data {
    /**
     * Mirrors the joinRaceArea selection: areaId, token and the boat object.
     */
    data class JoinRaceArea(
      val areaId: String,
      val token: String,
      val boat: Boat
    ) {
      data class Boat(
        val __typename: String,
        override val boatClass: String,
        override val sailNumber: String,
        override val altSailNumber: String?,
        override val helm: String?,
        override val crew: String?
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat {
        companion object {
          /**
           * Because this Boat implements the fragment interface, the safe cast never yields null
           * for it.
           */
          fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
        }
      }
    }
  }

  companion object {
    /**
     * This is the constant returned by id().
     */
    const val OPERATION_ID: String =
        "8df35eaf7dcb6201f55097d5e9d6cf897090766c87bf8169761b0ed70355cd74"

    /**
     * The dollar signs are escaped so Kotlin keeps them as literal GraphQL variable markers and
     * not string templates; the text includes the Boat fragment definition used by the spread.
     */
    val OPERATION_DOCUMENT: String =
        "mutation JoinRaceArea(\$areaId: ID!, \$sailNumber: String!, \$boatClass: String!) { joinRaceArea(areaId: \$areaId, sailNumber: \$sailNumber, boatClass: \$boatClass) { areaId token boat { __typename ...Boat } } }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }"

    const val OPERATION_NAME: String = "JoinRaceArea"
  }
}
