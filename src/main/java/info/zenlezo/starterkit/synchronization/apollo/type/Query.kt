/*
 * Names the GraphQL Query type for Apollo through one ObjectType in the companion object.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query")
      .build()
  }
}
