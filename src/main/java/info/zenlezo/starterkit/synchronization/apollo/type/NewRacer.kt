/*
 * Provides an Apollo ObjectType in the companion object that records only the type name NewRacer.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class NewRacer {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NewRacer")
      .build()
  }
}
