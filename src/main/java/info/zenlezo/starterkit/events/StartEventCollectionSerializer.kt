/*
 * Reads and writes StartEventCollection subtypes as JSON by handing JsonPolymorphicSerializer
 * three things: tag-to-serializer pairs, class-to-tag pairs and a detect rule that picks a
 * serializer from the keys an object holds. The nested ListSerializer reuses this object for lists
 * of collections.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.general.JsonPolymorphicListSerializer
import info.zenlezo.starterkit.general.JsonPolymorphicSerializer

/**
 * Both "fleet_start" and "start" map to RunningFleetStartEvents, but the reverse map gives that
 * class only "fleet_start", so "start" has no entry on the class-to-tag side.
 */
object StartEventCollectionSerializer :
    JsonPolymorphicSerializer<StartEventCollection>(
        baseClass = StartEventCollection::class,
        mapping = mapOf(
            "generic" to GenericStartEventCollection.serializer(),
            "interrupt" to InterruptEvents.serializer(),
            "orange" to OrangeEvents.serializer(),
            "orange_up" to OrangeUpEvents.serializer(),
            "orange_down" to OrangeDownEvents.serializer(),
            "fleet_start" to RunningFleetStartEvents.serializer(),
            "start" to RunningFleetStartEvents.serializer(),
            "match_start" to RunningMatchStartEvents.serializer(),
            "team_start" to RunningTeamStartEvents.serializer(),
            "radio_start" to RunningRadioStartEvents.serializer(),
            "interrupted_start" to InterruptedStartEvents.serializer(),
            "attention" to AttentionEvents.serializer(),
        ),
        reverseMapping = mapOf(
            GenericStartEventCollection::class to "generic",
            InterruptEvents::class to "interrupt",
            OrangeEvents::class to "orange",
            OrangeUpEvents::class to "orange_up",
            OrangeDownEvents::class to "orange_down",
            RunningFleetStartEvents::class to "fleet_start",
            RunningMatchStartEvents::class to "match_start",
            RunningTeamStartEvents::class to "team_start",
            RunningRadioStartEvents::class to "radio_start",
            InterruptedStartEvents::class to "interrupted_start",
            AttentionEvents::class to "attention",
        ),
        detect = {
            if (it.containsKey("rule")) {
                // An object with "rule" and "blueFinishedOn" is taken as a match start, and the
                // same holds for "yellowFinishedOn"; either key is enough.
                if (it.containsKey("blueFinishedOn") || it.containsKey("yellowFinishedOn")) {
                    RunningMatchStartEvents.serializer()
                } else {
                    // An object with "rule" and neither finished-on key falls to fleet start.
                    RunningFleetStartEvents.serializer()
                }
            } else {
                // With no "rule" key, the finished-on keys are never checked, and the generic
                // collection is chosen.
                GenericStartEventCollection.serializer()
            }
        }
    ) {
    // Passes the base class and this serializer, so list items use the same tags and detect rule.
    object ListSerializer : JsonPolymorphicListSerializer<StartEventCollection>(
        StartEventCollection::class,
        StartEventCollectionSerializer
    )
}
