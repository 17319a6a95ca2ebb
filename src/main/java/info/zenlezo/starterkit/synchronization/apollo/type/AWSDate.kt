/*
 * Declares the AWSDate custom scalar, with kotlinx.datetime.LocalDate as its Kotlin type.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSDate {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSDate", "kotlinx.datetime.LocalDate")
  }
}
