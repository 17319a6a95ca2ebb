/*
 * Holds a shared GraphQL ObjectType descriptor for the Time type.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Time {
  companion object {
    val type: ObjectType = ObjectType.Builder("Time").build()
  }
}
