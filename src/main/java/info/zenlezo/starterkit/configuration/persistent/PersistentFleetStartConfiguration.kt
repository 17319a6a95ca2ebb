/*
 * A persisted fleet start configuration: a named, identified, timestamped list of start
 * configurations with shared start defaults, orange flag settings and fleet options. When built
 * with providers, the init block binds each start and the defaults to them. Because `copy` reruns
 * that block, `with` variants that copy keep or refresh the binding. Derived properties compute
 * the delay before the first start and collect the distinct class flags and start sequences in
 * use. The nested Serializer reads and writes JSON, accepting an older field layout, and always
 * rebuilds with null providers, so callers bind providers afterwards through
 * `with(startSequenceConfigurationProvider, classFlagProvider)`.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.FleetStartConfiguration
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.UuidSerializer
import info.zenlezo.starterkit.settings.ClassFlagProvider
import info.zenlezo.starterkit.settings.StartSequenceConfigurationProvider

import java.util.UUID

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = PersistentFleetStartConfiguration.Serializer::class)
data class PersistentFleetStartConfiguration(
    val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
    val classFlagProvider: ClassFlagProvider? = null,
    override val id: UUID,
    override val name: String,
    override val updatedAt: ADate,
    override val deletedAt: ADate? = null,
    override val orange: OrangeConfig,
    override var defaults: PersistentStartOptions.Required,
    override var starts: List<PersistentStartConfiguration>,
    override val options: FleetOptions
) : FleetStartConfiguration, PersistentStartEventsGenerator, Identifiable<PersistentFleetStartConfiguration>,
    Named<PersistentFleetStartConfiguration>, Sameable<PersistentFleetStartConfiguration>,
    Updatable<PersistentFleetStartConfiguration>, Deletable<PersistentFleetStartConfiguration> {

    // Bind the starts and defaults to the providers when they are available
    init {
        // Starts are rebound only when both providers are non-null, but defaults are rebound
        // whenever the start sequence provider alone is present; both are reassigned because
        // `starts` and `defaults` are `var`.
        startSequenceConfigurationProvider?.let {
            classFlagProvider?.let {
                starts = starts.map { s -> s.with(startSequenceConfigurationProvider, classFlagProvider) }
            }
            defaults = defaults.with(startSequenceConfigurationProvider)
        }
    }

    /**
     * Generates a fresh random id on every call, so two configurations built from identical
     * arguments still differ under `equals`; deletedAt stays null.
     */
    constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        classFlagProvider: ClassFlagProvider?,
        name: String,
        updatedAt: ADate,
        orange: OrangeConfig,
        defaults: PersistentStartOptions.Required,
        starts: List<PersistentStartConfiguration>,
        options: FleetOptions
    ) : this(
        startSequenceConfigurationProvider,
        classFlagProvider,
        id = UUID.randomUUID(),
        name,
        updatedAt,
        orange,
        defaults,
        starts,
        options = options
    )

    /**
     * Keeps the given id but always produces a configuration that is not deleted.
     */
    constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        classFlagProvider: ClassFlagProvider?,
        id: UUID,
        name: String,
        updatedAt: ADate,
        orange: OrangeConfig,
        defaults: PersistentStartOptions.Required,
        starts: List<PersistentStartConfiguration>,
        options: FleetOptions
    ) : this(
        startSequenceConfigurationProvider,
        classFlagProvider,
        id,
        name,
        updatedAt,
        deletedAt = null,
        orange,
        defaults,
        starts,
        options = options
    )

    /**
     * Falls back to the defaults' sequence when no start is enabled or the first enabled start has
     * no own sequence; a null defaults sequence then throws. Example: sequence length 300 with
     * orange enabled and displayedFor 60 gives 360, or 300 with orange disabled.
     */
    override val firstStartDelay: Double
        get() {
            val startSequenceDelay = (starts.firstOrNull { it.enabled }?.options?.sequenceConfiguration
                ?: defaults.sequenceConfiguration!!).length
            val orangeDelay = if (orange.enabled) orange.displayedFor else 0.0
            return startSequenceDelay + orangeDelay
        }

    /**
     * Flags shared by several starts collapse into one entry according to PersistentClassFlag's
     * equality.
     */
    val allClasses: Set<PersistentClassFlag> get() {
        val classes = mutableSetOf<PersistentClassFlag>()
        for (start in starts) {
            for (flag in start.classes) {
                classes.add(flag)
            }
        }
        return classes
    }

    /**
     * The defaults' sequence is always in the result and must be non-null; each start's own
     * sequence is added only when set, and duplicates collapse.
     */
    val allStartSequences: Set<PersistentStartSequenceConfiguration> get() {
        val defaultSequence = defaults.sequenceConfiguration!!
        val sequences = mutableSetOf(defaultSequence)
        starts.forEach { start ->
            start.options.sequenceConfiguration?.let { sequences.add(it) }
        }
        return sequences
    }

    override fun with(id: UUID): PersistentFleetStartConfiguration =
        copy(id = id)

    override fun with(name: String): PersistentFleetStartConfiguration =
        copy(name = name)

    override fun with(updatedAt: ADate): PersistentFleetStartConfiguration =
        copy(updatedAt = updatedAt)

    /**
     * Going through `copy` reruns init, so every start and the defaults are rebound to these
     * providers.
     */
    fun with(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider,
        classFlagProvider: ClassFlagProvider
    ): PersistentFleetStartConfiguration =
        copy(
            startSequenceConfigurationProvider = startSequenceConfigurationProvider,
            classFlagProvider = classFlagProvider,
        )

    /**
     * Records when the configuration was deleted; the rest of the content is unchanged.
     */
    override fun deleted(at: ADate): PersistentFleetStartConfiguration =
        copy(deletedAt = at)

    /**
     * Compares content only: id, updatedAt, providers and the exact deletion date are ignored, and
     * starts are compared position by position, so the same starts in another order are not the
     * same.
     */
    override fun isTheSame(other: PersistentFleetStartConfiguration): Boolean =
        isDeleted == other.isDeleted &&
                name == other.name &&
                orange.isTheSame(other.orange) &&
                defaults.isTheSame(other.defaults) &&
                options.isTheSame(other.options) &&
                starts.size == other.starts.size &&
                starts.zip(other.starts).all { (a, b) -> a.isTheSame(b) }

    /**
     * Two configurations are equal only with the same id and the same content, so differing
     * updatedAt values do not break equality.
     */
    override fun equals(other: Any?): Boolean =
        other is PersistentFleetStartConfiguration && id == other.id && isTheSame(other)

    /**
     * Combines the fields with the usual 31 multiplier; like `equals`, it leaves out updatedAt and
     * the providers.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + orange.hashCode()
        result = 31 * result + defaults.hashCode()
        result = 31 * result + starts.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String =
        "Configuration: $name\n$options\nOrange: $orange\n$defaults\n${starts.joinToString(separator = "\n")}"

    companion object {
        /**
         * Builds an unnamed configuration with a fresh id, the current time rounded, orange
         * disabled, the default options and a single default start.
         */
        fun default(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            classFlagProvider: ClassFlagProvider?
        ): PersistentFleetStartConfiguration =
            PersistentFleetStartConfiguration(
                startSequenceConfigurationProvider,
                classFlagProvider,
                name = "",
                updatedAt = ADate().rounded(),
                orange = OrangeConfig.disabled,
                defaults = PersistentStartOptions.default,
                starts = listOf(PersistentStartConfiguration.default),
                options = FleetOptions.default
            )

        /**
         * Delegates to a three-argument `merge` using this class's serializer on the two JSON
         * strings; the result may be null.
         */
        fun merge(local: String, remote: String): String? =
            merge(local, remote, serializer())
    }

    class Serializer :
        JsonObjectSerializer<PersistentFleetStartConfiguration>(PersistentFleetStartConfiguration::class) {

        /**
         * Writes deletedAt only when set, and never writes the providers.
         */
        override fun toElement(value: PersistentFleetStartConfiguration): JsonElement =
            buildJsonObject {
                put("id", toJson(UuidSerializer, value.id))
                put("name", JsonPrimitive(value.name))
                put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
                value.deletedAt?.let { put("deletedAt", toJson(ADate.serializer(), it)) }
                put("orange", toJson(OrangeConfig.serializer(), value.orange))
                put("defaults", toJson(PersistentStartOptions.Required.serializer(), value.defaults))
                put("starts", toJson(ListSerializer(PersistentStartConfiguration.serializer()), value.starts))
                put("options", toJson(FleetOptions.serializer(), value.options))
            }

        /**
         * Throws SerializationException when the element is not an object or a required field is
         * missing.
         */
        override fun fromElement(element: JsonElement): PersistentFleetStartConfiguration {
            val jsonObject = element as? JsonObject
                ?: throw SerializationException("Expected object, found $element")

            // The name is required; an empty string is accepted.
            val name = jsonObject["name"]?.jsonPrimitive?.content
                ?: throw SerializationException("No name field")
            val id = fromJson(UuidSerializer, jsonObject["id"])
            val updatedAt = jsonObject["updatedAt"]
                ?.let { fromJson(ADate.serializer(), it) }
                ?: throw SerializationException("No updatedAt field")
            val deletedAt = fromJsonIfPresent(ADate.serializer(), jsonObject["deletedAt"])
            // Older documents store the orange flag as separate top-level fields
            val orange = if (jsonObject.containsKey("orangeFlag")) {
                // In the older layout all three orange fields must be present, and any one missing
                // fails the whole read.
                val flag = jsonObject["orangeFlag"]?.jsonPrimitive?.boolean
                    ?: throw SerializationException("No orangeFlag field")
                val displayedFor = jsonObject["orangeDisplayedFor"]?.jsonPrimitive?.double
                    ?: throw SerializationException("No orangeDisplayedFor field")
                val removedAfter = jsonObject["orangeRemovedAfter"]?.jsonPrimitive?.double
                    ?: throw SerializationException("No orangeRemovedAfter field")
                OrangeConfig(flag, displayedFor = displayedFor, removedAfter = removedAfter)
            } else {
                fromJson(OrangeConfig.serializer(), jsonObject["orange"]
                    ?: throw SerializationException("No orange field"))
            }
            // Reads `defaults`, or the older `startDefaults` key when it is absent; if neither
            // exists, the `!!` throws NullPointerException instead of SerializationException.
            val startDefaults = fromJson(PersistentStartOptions.Required.serializer(), (jsonObject["defaults"]
                ?: jsonObject["startDefaults"])!!)

            val starts = fromJson(
                ListSerializer(PersistentStartConfiguration.Serializer()),
                jsonObject["starts"] ?: throw SerializationException("No starts field")
            )
            // At least one start has to be enabled
            if (starts.none { it.enabled }) {
                // Mutates the freshly read first start in place; an empty `starts` array makes
                // `first()` throw NoSuchElementException.
                starts.first().enabled = true
            }

            // A missing options field falls back to FleetOptions.default, so documents without
            // options still load.
            val options = fromJsonIfPresent(FleetOptions.serializer(), jsonObject["options"]) ?: FleetOptions.default

            // Builds with null providers, so no start or defaults binding happens until the caller
            // supplies providers.
            return PersistentFleetStartConfiguration(
                null,
                null,
                id,
                name,
                updatedAt,
                deletedAt,
                orange,
                startDefaults,
                starts,
                options = options
            )
        }
    }
}
