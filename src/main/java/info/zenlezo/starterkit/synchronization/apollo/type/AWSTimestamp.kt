/*
 * Declares the AWSTimestamp custom scalar, which maps to ADate just as AWSDateTime does.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSTimestamp {
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSTimestamp", "info.zenlezo.starterkit.glue.ADate")
  }
}
