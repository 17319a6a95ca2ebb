/*
 * Holds the GraphQL object type descriptor for Racer, built from its name alone.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Racer {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Racer").build()
  }
}
