/*
 * Gives Apollo an ObjectType descriptor that holds only the name of the RaceAreaTokens type.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class RaceAreaTokens {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RaceAreaTokens")
      .build()
  }
}
