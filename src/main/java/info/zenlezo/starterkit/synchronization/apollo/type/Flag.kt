/*
 * Exposes the schema object type named Flag through a companion constant.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A flag entity
 */
class Flag {
  companion object {
    val type: ObjectType = ObjectType.Builder("Flag").build()
  }
}
