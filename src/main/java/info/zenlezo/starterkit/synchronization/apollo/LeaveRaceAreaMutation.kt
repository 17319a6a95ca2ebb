/*
 * Defines an Apollo Kotlin GraphQL mutation that sends one areaId variable and reads back the area
 * id plus a boat's fields selected through the Boat fragment. Apollo takes document(), id() and
 * name() to build the request, serializeVariables() to write the variables as JSON, rootField()
 * for the selection tree, and adapter() to parse the response into Data. Data.leaveRaceArea is
 * nullable, so a null payload parses to Data(null) instead of failing.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.adapter.LeaveRaceAreaMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.LeaveRaceAreaMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.Boat as BoatFragment
import info.zenlezo.starterkit.synchronization.apollo.selections.LeaveRaceAreaMutationSelections

data class LeaveRaceAreaMutation(
  val areaId: String,
) : Mutation<LeaveRaceAreaMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
  ).selections(LeaveRaceAreaMutationSelections.__root).build()

  /**
   * Writes areaId through the variables adapter; the document declares it as ID!, so it must be
   * non-null, which the non-nullable Kotlin String guarantees.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaveRaceAreaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaveRaceAreaMutation_ResponseAdapter.Data.obj()

  data class Data(
    val leaveRaceArea: LeaveRaceArea?,
  ) : Mutation.Data {

    data class LeaveRaceArea(
      val areaId: String,
      val boat: Boat,
    ) {
      /**
       * Implements BoatFragment directly, so the fragment's fields are read from this object
       * itself; __typename is kept because the document selects it alongside the ...Boat spread.
       */
      data class Boat(
        val __typename: String,
        override val boatClass: String,
        override val sailNumber: String,
        override val altSailNumber: String?,
        override val helm: String?,
        override val crew: String?,
      ) : BoatFragment {
        companion object {
          /**
           * Since Boat always implements BoatFragment, this cast never yields null.
           */
          fun Boat.boat(): BoatFragment? = this as? BoatFragment
        }
      }

    }
  }

  companion object {
    const val OPERATION_ID: String = "ca41429db81bd6845eb7c4632dea4f3c52fdf6e1f68368df202a607413ac150d"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * mutation LeaveRaceArea($areaId: ID!) {
     *   leaveRaceArea(areaId: $areaId) {
     *     areaId
     *     boat {
     *       __typename
     *       ...Boat
     *     }
     *   }
     * }
     * fragment Boat on Boat {
     *   boatClass
     *   sailNumber
     *   altSailNumber
     *   helm
     *   crew
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveRaceArea(\$areaId: ID!) { leaveRaceArea(areaId: \$areaId) { areaId boat { __typename ...Boat } } }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }"

    const val OPERATION_NAME: String = "LeaveRaceArea"
  }
}
