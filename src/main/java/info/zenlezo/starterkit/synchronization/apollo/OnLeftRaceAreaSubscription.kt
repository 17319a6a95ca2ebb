package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.adapter.OnLeftRaceAreaSubscription_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.OnLeftRaceAreaSubscription_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.Racer
import info.zenlezo.starterkit.synchronization.apollo.selections.OnLeftRaceAreaSubscriptionSelections

/**
 * id is the area bound to $id in the document; id() below returns OPERATION_ID, not this value.
 */
data class OnLeftRaceAreaSubscription(
  val id: String
) : Subscription<OnLeftRaceAreaSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    OnLeftRaceAreaSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OnLeftRaceAreaSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      info.zenlezo.starterkit.synchronization.apollo.type.Subscription.type)
      .selections(OnLeftRaceAreaSubscriptionSelections.__root).build()

  data class Data(
    val onLeftRaceArea: OnLeftRaceArea?
  ) : Subscription.Data {
    data class OnLeftRaceArea(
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
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Racer.Boat {
        companion object {
          /**
           * Always non-null: Boat implements the Boat fragment interface, so this cast cannot
           * fail.
           */
          fun OnLeftRaceArea.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
        }
      }

      companion object {
        /**
         * Always non-null, because OnLeftRaceArea implements Racer.
         */
        fun OnLeftRaceArea.racer(): Racer? = this as? Racer
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c54f0032ec7d44a0e92a53c3315adc892c4d3423e1769c208cf150060a9d5ef7"

    const val OPERATION_NAME: String = "OnLeftRaceArea"

    /**
     * The nested classes mirror this text: the Racer and Boat fragments here become the interfaces
     * implemented above, so the two must change together.
     */
    val OPERATION_DOCUMENT: String = "subscription OnLeftRaceArea(\$id: ID!) { onLeftRaceArea(areaId: \$id) { __typename ...Racer } }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment Racer on Racer { areaId boat { __typename ...Boat } }"
  }
}
