/*
 * Exposes the schema object type Boat, built with no interfaces or key fields.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Boat {
  companion object {
    val type: ObjectType = ObjectType.Builder("Boat").build()
  }
}
