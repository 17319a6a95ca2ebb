/*
 * Names the GraphQL Mutation object type for Apollo through one shared ObjectType descriptor.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation")
      .build()
  }
}
