/*
 * Maps type tags to deserializers and runtime classes to tags for polymorphic action JSON.
 */
package info.zenlezo.starterkit.actions

import info.zenlezo.starterkit.general.JsonPolymorphicListSerializer
import info.zenlezo.starterkit.general.JsonPolymorphicSerializer

object StartActionSerializer : JsonPolymorphicSerializer<StartAction>(
    StartAction::class,
    mapOf(
        "sound" to SoundAction.serializer(),
        "flag" to FlagsAction.serializer(),
        "no" to NoAction.serializer()
    ),
    mapOf(
        SoundAction::class to "sound",
        FlagsAction.Display::class to "flag",
        FlagsAction.Remove::class to "flag",
        NoAction::class to "no"
    )
) {
    /**
     * Applies the same registry to lists of actions.
     */
    object ListSerializer : JsonPolymorphicListSerializer<StartAction>(
        StartAction::class,
        StartActionSerializer
    )
}
