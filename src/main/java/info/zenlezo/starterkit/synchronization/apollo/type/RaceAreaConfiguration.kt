/*
 * Describes the RaceAreaConfiguration GraphQL type to Apollo, and the ObjectType holds its name
 * and nothing else.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class RaceAreaConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RaceAreaConfiguration")
      .build()
  }
}
