package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An event that occured during a Regatta
 */
class Event {
  companion object {
    /**
     * Schema descriptor named "Event"; it declares no fields of its own.
     */
    val type: ObjectType = ObjectType.Builder("Event").build()
  }
}
