/*
 * Holds the mutable state of a starter built from settings and an event factory, and rebuilds a
 * starter from a JSON string through a serializer that also takes phrases. The nested State class
 * is a serializable snapshot of the same fields and can be encoded either with its generated
 * serializer or in compressed form. Parsing turns only serialization failures into a logged null
 * result.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.events.AStartKey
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
import info.zenlezo.starterkit.synchronization.CompressedStarterStateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

class Starter(
    private val settings: StartSettings,
    private val factory: StartEvent.Factory,
) : Logging, Jsonable {

    private var info: StartsInfo? = null
    private var isStarted: Boolean = false
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastSwitch: ADate? = null
    private var lastTick: ADate? = null
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var previousInterruptions: List<Interaction.Interruption>? = null
    private var previousState: StartState? = null
    private var startEvent: SequenceStartEvents? = null
    private var wasPaused: Boolean = false
    /**
     * These lateinit fields start unassigned, so reading one before it is set throws
     * UninitializedPropertyAccessException. The nullable fields above start as null or false
     * instead.
     */
    private lateinit var focusClasses: List<String>
    private lateinit var interactions: List<UserInteraction>
    private lateinit var lastSpoke: ADate

    /**
     * The companion implements Logging itself, so parse can log without any Starter instance.
     */
    companion object : Logging {
        // Returns null when the string can not be deserialized.
        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory
        ): Starter? {
            // Only SerializationException is caught here. Any other exception from decoding,
            // including the declared NoSuchElementException, reaches the caller.
            return try {
                JSONHelper().jsonSerializer()
                    .decodeFromString(Serializer(settings, phrases, factory), string)
            } catch (e: SerializationException) {
                log.error(e, "Can not deserialize starter")
                null
            }
        }
    }

    // Serializable snapshot of a starter's state.
    @Serializable
    data class State(
        val previousInterruptions: List<Interaction.Interruption>? = null,
        val interactions: List<UserInteraction> = emptyList(),
        val events: StartEvents?,
        val info: StartsInfo? = null,
        val lastSpoke: ADate = ADate().rounded(),
        val previousState: StartState? = null,
        val wasPaused: Boolean = false,
        val lastSwitch: ADate? = null,
        val outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
        val lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
        val isStarted: Boolean = false,
        val lastTick: ADate? = null,
        val startEvent: SequenceStartEvents? = null,
        val focusClasses: List<String> = emptyList(),
    ) : Jsonable {

        /**
         * Keeps only the interactions. Every other field takes its default, and events is passed
         * null explicitly because it has no default.
         */
        fun minimal(): State = State(interactions = interactions, events = null)

        override fun stringify(): String =
            JSONHelper().jsonSerializer().encodeToString(State.serializer(), this)

        /**
         * Uses CompressedStarterStateSerializer instead of the generated serializer, so this
         * method and stringify can give different text for the same snapshot.
         */
        fun compressedStringify(): String =
            JSONHelper().jsonSerializer().encodeToString(CompressedStarterStateSerializer(), this)
    }
}
