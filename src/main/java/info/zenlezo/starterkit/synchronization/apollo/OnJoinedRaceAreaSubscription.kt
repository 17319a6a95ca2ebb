/*
 * Defines a GraphQL subscription for the Apollo Kotlin runtime that asks for the racer who joins
 * the race area whose id is given. The runtime sends the operation using id(), name() and
 * document(), and writes the variables through serializeVariables. It decodes each pushed payload
 * with adapter() into the nested Data classes, which mirror the Racer and Boat fragments.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.adapter.OnJoinedRaceAreaSubscription_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.OnJoinedRaceAreaSubscription_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.Racer
import info.zenlezo.starterkit.synchronization.apollo.selections.OnJoinedRaceAreaSubscriptionSelections

/**
 * The id property becomes the $id variable, which the document passes as the areaId argument.
 */
data class OnJoinedRaceAreaSubscription(
  val id: String
) : Subscription<OnJoinedRaceAreaSubscription.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter writes this instance's id into the JSON writer.
    OnJoinedRaceAreaSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OnJoinedRaceAreaSubscription_ResponseAdapter.Data.obj()

  /**
   * Pairs the root data field of the schema's Subscription type with the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      info.zenlezo.starterkit.synchronization.apollo.type.Subscription.type)
      .selections(OnJoinedRaceAreaSubscriptionSelections.__root)
      .build()

  /**
   * onJoinedRaceArea is nullable, so callers must check it before reading the racer or its boat.
   */
  data class Data(
    val onJoinedRaceArea: OnJoinedRaceArea?
  ) : Subscription.Data {
    data class OnJoinedRaceArea(
      val __typename: String,
      override val areaId: String,
      override val boat: Boat
    ) : Racer {
      data class Boat(
        override val __typename: String,
        override val boatClass: String,
        override val sailNumber: String,
        override val altSailNumber: String?,
        override val helm: String?,
        override val crew: String?
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat, Racer.Boat {
        companion object {
          /**
           * This Boat implements the Boat fragment, so the safe cast returns the receiver itself
           * and is never null.
           */
          fun info.zenlezo.starterkit.synchronization.apollo.OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat.boat():
              info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
        }
      }

      companion object {
        /**
         * The cast always succeeds because OnJoinedRaceArea implements Racer.
         */
        fun info.zenlezo.starterkit.synchronization.apollo.OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.racer():
            Racer? = this as? Racer
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "ef042c6b3073cc8fd2f38e3a64815dc62c134bc394ceb6ae0475947eb6dbf451"

    const val OPERATION_NAME: String = "OnJoinedRaceArea"

    /**
     * The ${'$'} template inserts a literal dollar sign before id. Because this is a getter, the
     * string is evaluated again on every access.
     */
    val OPERATION_DOCUMENT: String 
      get() = "subscription OnJoinedRaceArea(${'$'}id: ID!) { onJoinedRaceArea(areaId: ${'$'}id) { __typename ...Racer } }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment Racer on Racer { areaId boat { __typename ...Boat } }"
  }
}
