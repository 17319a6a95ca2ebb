/*
 * Declares the AWSDateTime custom scalar, with the project's ADate class as its Kotlin type.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSDateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSDateTime", "info.zenlezo.starterkit.glue.ADate")
  }
}
