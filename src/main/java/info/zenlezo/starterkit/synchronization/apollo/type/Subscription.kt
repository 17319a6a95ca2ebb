/*
 * Holds the GraphQL object type descriptor for Subscription, built from its name alone.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Subscription {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Subscription").build()
  }
}
