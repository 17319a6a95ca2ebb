/*
 * Keeps one ObjectType for RaceArea, built once when the companion object is initialised.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class RaceArea {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RaceArea")
      .build()
  }
}
