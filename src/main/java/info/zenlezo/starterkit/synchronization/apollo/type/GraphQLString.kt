/*
 * Registers the GraphQL String scalar with Apollo as a CustomScalarType whose values use the
 * Kotlin class kotlin.String.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String",
    )
  }
}
