/*
 * Holds a Starter, which wraps its start events and can be rebuilt from JSON, and a serializable
 * State record. Parsing decodes a string with a Serializer set up from the given settings, phrases
 * and event factory. When decoding fails, parsing logs the failure and returns null instead of
 * throwing.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.StartSettings
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable

data class Starter internal constructor(

    internal val events: StartEvents,

    ) : Logging, Jsonable {

    companion object : Logging {
        /**
         * Callers must handle a null result, which means the string could not be decoded; only
         * SerializationException is caught here.
         */
        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory,
        ): Starter? = try {
            // The settings, phrases and factory all go into the Serializer, so a fresh one is
            // built on each call.
            JSONHelper()
                .jsonSerializer()
                .decodeFromString(
                    deserializer = Serializer(settings, phrases, factory),
                    string = string
                )
        } catch (e: SerializationException) {
            log.error(e, "Can not deserialize starter")
            null
        }
    }

    /**
     * The three date fields are written as ISO 8601 text through ADate.ISO8601Serializer;
     * lastSwitch and lastTick default to null.
     */
    @Serializable
    data class State internal constructor(
        internal val previousInterruptions: List<String>? = null,
        internal val interactions: List<String> = emptyList(),
        internal val events: StartEvents?,
        internal val info: StartsInfo? = null,
        @Serializable(with = ADate.ISO8601Serializer::class)
        internal val lastSpoke: ADate = ADate(),
        internal val previousState: StartState? = null,
        internal val wasPaused: Boolean = false,
        @Serializable(with = ADate.ISO8601Serializer::class)
        internal val lastSwitch: ADate? = null,
        internal val outstandingQuestions: Pair<String, String>? = null,
        internal val lastQuestions: Pair<String, String>? = null,
        internal val isStarted: Boolean = false,
        @Serializable(with = ADate.ISO8601Serializer::class)
        internal val lastTick: ADate? = null,
        internal val startEvent: SequenceStartEvents? = null,
        internal val focusClasses: List<String> = emptyList(),
    ) : Jsonable {
        companion object {
            /**
             * Baseline state with no events, where every other field takes its constructor
             * default, such as isStarted false and empty interactions.
             */
            val empty = State(
                events = null
            )
        }
    }
}
