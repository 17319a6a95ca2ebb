package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `ID` scalar type represents a unique identifier.
 */
class GraphQLID {
  companion object {
    /**
     * IDs map to kotlin.String, so numeric IDs are carried as text.
     */
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
