/*
 * Models a persisted flight start configuration: a name, id, timestamps, match count, start
 * options, attention settings and flight options, with a nested serializer to and from JSON. When
 * a start-sequence provider is present, the init block adjusts startOptions with it, and because
 * Kotlin's copy() calls the primary constructor, every copy-based with/deleted method runs that
 * step again. Equality and hashing use the id plus the fields that isTheSame compares. fromElement
 * fills missing fields with fallbacks and passes no provider, so callers attach one afterwards
 * through with(provider).
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.FlightOptions
import info.zenlezo.starterkit.configuration.FlightStartConfiguration
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.UuidSerializer
import info.zenlezo.starterkit.settings.StartSequenceConfigurationProvider
import java.util.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializable flight start configuration.
 */

@Serializable(with = PersistentFlightStartConfiguration.Serializer::class)
data class PersistentFlightStartConfiguration (
    // When set, it is applied to startOptions on construction
    val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
    override val id: UUID,
    override val name: String,
    override val updatedAt: ADate,
    override val deletedAt: ADate? = null,
    override val matchesCount : Int,
    override val flightsCount : Int = 0,
    override var startOptions: PersistentStartOptions.Required,
    override val attention: AttentionConfig,
    override val options: FlightOptions,
) : FlightStartConfiguration, PersistentStartEventsGenerator,
 Identifiable<PersistentFlightStartConfiguration>,
 Named<PersistentFlightStartConfiguration>,
 Sameable<PersistentFlightStartConfiguration>,
 Updatable<PersistentFlightStartConfiguration>,
 Deletable<PersistentFlightStartConfiguration> {

    val allClasses = setOf<PersistentClassFlag>()

    /**
     * startOptions is a var only so that this block can replace it; with a null provider the
     * options stay exactly as passed in.
     */
    init {
        if (startSequenceConfigurationProvider != null) {
            startOptions = startOptions.with(startSequenceConfigurationProvider)
        }
    }

    /**
     * Generates a fresh random id. The argument types match the constructor below, not the primary
     * one, so deletedAt ends up null and flightsCount 0.
     */
    internal constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        name: String,
        updatedAt: ADate,
        matchesCount: Int,
        startOptions: PersistentStartOptions.Required,
        attention: AttentionConfig,
        options: FlightOptions
    ) : this(startSequenceConfigurationProvider, UUID.randomUUID(), name, updatedAt, matchesCount,
        startOptions, attention, options)

    /**
     * Fills in the primary constructor's positional deletedAt and flightsCount slots with null and
     * 0, the same values as its defaults.
     */
    internal constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        id: UUID,
        name: String,
        updatedAt: ADate,
        matchesCount: Int,
        startOptions: PersistentStartOptions.Required,
        attention: AttentionConfig,
        options: FlightOptions
    ) : this(startSequenceConfigurationProvider, id, name, updatedAt, null, matchesCount, 0, startOptions,
        attention, options)

    /**
     * Always a single-element set. It throws a NullPointerException if startOptions has no
     * sequenceConfiguration.
     */
    val allStartSequences: Set<PersistentStartSequenceConfiguration>
        get() = setOf(startOptions.sequenceConfiguration!!)

    /**
     * Equality needs the same id and isTheSame to hold. updatedAt, flightsCount, the provider and
     * the exact deletedAt time are ignored, so two versions saved at different times can still be
     * equal.
     */
    override fun equals(other: Any?) =
        other is PersistentFlightStartConfiguration
                && this.id == other.id && this.isTheSame(other)

    /**
     * Mixes in only fields that equality also checks, using isDeleted rather than deletedAt, so
     * objects that are equal here hash alike. Each step is running*31 + next field.
     */
    override fun hashCode() =
        id.hashCode().times(31)
            .plus(name.hashCode()).times(31)
            .plus(isDeleted.hashCode()).times(31)
            .plus(matchesCount.hashCode()).times(31)
            .plus(attention.hashCode()).times(31)
            .plus(startOptions.hashCode()).times(31)
            .plus(options.hashCode())

    override fun toString() = "Configuration: $name\n$startOptions\nAttention: $attention\nOptions: $options" +
            "\n$matchesCount matches"

    /**
     * These copies keep the current provider, so the init block applies it again to the already
     * adjusted startOptions.
     */
    override fun with(id: UUID) = copy(id = id)

    override fun with(name: String) = copy(name = name)

    override fun with(updatedAt: ADate) = copy(updatedAt = updatedAt)

    override fun deleted(at: ADate) = copy(deletedAt = at)

    /**
     * The copy's init block applies the new provider to the current startOptions.
     */
    fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider)
        = copy(startSequenceConfigurationProvider = startSequenceConfigurationProvider)

    /**
     * Deletion is compared as a flag, not as a timestamp. Nested values are compared by their own
     * isTheSame rather than by equals.
     */
    override fun isTheSame(other: PersistentFlightStartConfiguration) =
        this.isDeleted == other.isDeleted
                && this.name == other.name
                && this.attention.isTheSame(other.attention)
                && this.startOptions.isTheSame(other.startOptions)
                && this.matchesCount == other.matchesCount
                && this.options.isTheSame(other.options)

    companion object {
        // Gives a new random id, an empty name, the current rounded time and a single match.
        fun default(startSequenceConfigurationProvider: StartSequenceConfigurationProvider) =
            PersistentFlightStartConfiguration(startSequenceConfigurationProvider,
                "", ADate().rounded(), 1,
                PersistentStartOptions.defaultMatch,
                AttentionConfig.default, FlightOptions.default)

        fun merge(local: String, remote: String): String?
                = merge(local, remote, serializer())
    }

    /**
     * The JSON keys differ from the property names: startOptions is stored under "options" and
     * options under "flightOptions".
     */
    internal class Serializer: JsonObjectSerializer<PersistentFlightStartConfiguration>(PersistentFlightStartConfiguration::class)
    {
        override fun toElement(value: PersistentFlightStartConfiguration): JsonElement {
            return buildJsonObject {
                put("id", toJson(UuidSerializer, value.id))
                put("name", JsonPrimitive(value.name))
                put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
                // A null deletedAt leaves the key out, and fromElement reads an absent key back as
                // null.
                if (value.deletedAt != null) {
                    put("deletedAt", toJson(ADate.serializer(), value.deletedAt))
                }
                put("attention", toJson(AttentionConfig.serializer(), value.attention))
                put("matchesCount", JsonPrimitive(value.matchesCount))
                put("options", toJson(PersistentStartOptions.Required.serializer(), value.startOptions))
                put("flightOptions", toJson(FlightOptions.serializer(), value.options))
            }
        }

        override fun fromElement(element: JsonElement): PersistentFlightStartConfiguration {
            if (element !is JsonObject) throw SerializationException("Expected object, found $element")
            // name and updatedAt are the only fields whose absence throws. Every other field falls
            // back to a value.
            val name = element["name"]?.jsonPrimitive?.content ?: throw SerializationException("No name field")
            val id = fromJson(UuidSerializer, element["id"])
            val updatedAt = element["updatedAt"]?.let { fromJson(ADate.serializer(), it) }
                ?: throw SerializationException("No updatedAt field")
            val deletedAt = fromJsonIfPresent(ADate.serializer(), element["deletedAt"])
            // A missing attention block means disabled, not AttentionConfig.default as
            // default uses.
            val attention = fromJsonIfPresent(AttentionConfig.serializer(), element["attention"])
                ?: AttentionConfig.disabled
            // A missing or non-integer matchesCount becomes 1, matching default.
            val matchesCount = element["matchesCount"]?.jsonPrimitive?.intOrNull ?: 1
            // flightsCount is never written by toElement, so a round trip through it comes back as
            // 0.
            val flightsCount = element["flightsCount"]?.jsonPrimitive?.intOrNull ?: 0
            // The fallback is PersistentStartOptions.default, not the defaultMatch that default()
            // uses.
            val options = fromJsonIfPresent(PersistentStartOptions.Required.serializer(), element["options"])
                ?: PersistentStartOptions.default
            val flightOptions = fromJsonIfPresent(FlightOptions.serializer(), element["flightOptions"])
                ?: FlightOptions.default
            // The provider is null, so the init block leaves the decoded options unchanged.
            return PersistentFlightStartConfiguration(null, id, name, updatedAt, deletedAt,
                matchesCount, flightsCount, options, attention, flightOptions)
        }
    }
}
