/*
 * Holds an Apollo ObjectType descriptor for the GraphQL object type Location, built with no
 * fields.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Location")
      .build()
  }
}
