/*
 * Declares the RaceAreasPage object type to Apollo by name alone, with the builder adding no
 * fields.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class RaceAreasPage {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RaceAreasPage")
      .build()
  }
}
