/*
 * Declares the AWSTime custom scalar, with kotlinx.datetime.LocalTime as its Kotlin type.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSTime", "kotlinx.datetime.LocalTime")
  }
}
