/*
 * Exposes the schema object type BoatClass, built with no interfaces or key fields.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BoatClass {
  companion object {
    val type: ObjectType = ObjectType.Builder("BoatClass").build()
  }
}
