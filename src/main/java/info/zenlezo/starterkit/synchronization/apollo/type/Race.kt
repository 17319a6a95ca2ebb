/*
 * Exposes the Race type name to Apollo as an ObjectType made by the builder.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Race {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Race")
      .build()
  }
}
