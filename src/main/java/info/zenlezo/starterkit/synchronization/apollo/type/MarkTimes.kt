/*
 * Exposes an Apollo ObjectType descriptor for the MarkTimes type, carrying only its name.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class MarkTimes {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MarkTimes")
      .build()
  }
}
