/*
 * Exposes the schema object type BoatTime, built with no interfaces or key fields.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BoatTime {
  companion object {
    val type: ObjectType = ObjectType.Builder("BoatTime").build()
  }
}
