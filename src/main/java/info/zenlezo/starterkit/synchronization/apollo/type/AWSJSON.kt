/*
 * Declares the AWSJSON custom scalar, whose Kotlin type is a Map.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSJSON {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSJSON", "kotlin.collections.Map")
  }
}
