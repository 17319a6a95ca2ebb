/*
 * Declares the AWSPhone custom scalar, which is carried in Kotlin as a plain String.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSPhone {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSPhone", "kotlin.String")
  }
}
