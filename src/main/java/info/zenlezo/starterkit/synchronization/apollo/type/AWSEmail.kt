/*
 * Declares the AWSEmail custom scalar, which is carried in Kotlin as a plain String.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSEmail {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSEmail", "kotlin.String")
  }
}
