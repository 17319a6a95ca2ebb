/*
 * Holds a stored team start configuration and converts it to and from JSON. Class flags are kept
 * as UUIDs. Two transient providers, which the serializer never writes, turn those ids back into
 * flag objects on each read of starts or classes, and feed a start sequence into startOptions when
 * an instance is built. Deserialized instances come back without providers, so callers attach them
 * with the two-provider with, whose copy reruns the init block. Equality goes by id plus content
 * and ignores updatedAt and the providers.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.TeamOptions
import info.zenlezo.starterkit.configuration.TeamStartConfiguration
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.general.joinToStringNatural
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.UuidSerializer
import info.zenlezo.starterkit.settings.ClassFlagProvider
import info.zenlezo.starterkit.settings.StartSequenceConfigurationProvider

import java.util.UUID

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Whether startsIds is null decides which id list the serializer writes and whether toString
 * prints pairs or plain class names.
 */
@Serializable(with = PersistentTeamStartConfiguration.Serializer::class)
data class PersistentTeamStartConfiguration(
    @Transient
    val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
    @Transient
    val classFlagProvider: ClassFlagProvider? = null,
    override val id: @Serializable(UuidSerializer::class) UUID,

    override val name: String,
    override val updatedAt: ADate,

    override val deletedAt: ADate? = null,

    val startsIds: List<Pair<@Serializable(UuidSerializer::class) UUID, @Serializable(UuidSerializer::class) UUID>>?,
    val classesIds: List<@Serializable(UuidSerializer::class) UUID>,

    override var startOptions: PersistentStartOptions.Required,
    override val orange: OrangeConfig,
    override val options: TeamOptions,
) : TeamStartConfiguration, PersistentStartEventsGenerator,
    Identifiable<PersistentTeamStartConfiguration>,
    Named<PersistentTeamStartConfiguration>,
    Sameable<PersistentTeamStartConfiguration>,
    Updatable<PersistentTeamStartConfiguration>,
    Deletable<PersistentTeamStartConfiguration> {

    /**
     * Gives the new configuration a random UUID and delegates to the constructor below, so
     * classesIds may likewise be null when startsIds is supplied.
     */
    constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        classFlagProvider: ClassFlagProvider?,
        name: String,
        updatedAt: ADate,
        startsIds: List<Pair<UUID, UUID>>?,
        classesIds: List<UUID>?,
        startOptions: PersistentStartOptions.Required,
        orange: OrangeConfig,
        options: TeamOptions,
    ) : this(
        startSequenceConfigurationProvider = startSequenceConfigurationProvider,
        classFlagProvider = classFlagProvider,
        id = UUID.randomUUID(),
        name = name,
        updatedAt = updatedAt,
        startsIds = startsIds,
        classesIds = classesIds,
        startOptions = startOptions,
        orange = orange,
        options = options
    )

    /**
     * Sets deletedAt to null and, when classesIds is null, derives it from startsIds, so at least
     * one of the two must be non-null or the !! throws. For example, startsIds [(A,B),(C,A)]
     * flattens to A,B,C,A, and the set keeps first-seen order, giving classesIds [A,B,C].
     */
    constructor(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
        classFlagProvider: ClassFlagProvider?,
        id: UUID,
        name: String,
        updatedAt: ADate,
        startsIds: List<Pair<UUID, UUID>>?,
        classesIds: List<UUID>?,
        startOptions: PersistentStartOptions.Required,
        orange: OrangeConfig,
        options: TeamOptions,
    ) : this(
        startSequenceConfigurationProvider = startSequenceConfigurationProvider,
        classFlagProvider = classFlagProvider,
        id = id,
        name = name,
        updatedAt = updatedAt,
        deletedAt = null,
        startsIds = startsIds,
        classesIds = classesIds ?: startsIds!!.flatMap { it.toList() }.toSet().toList(),
        startOptions = startOptions,
        orange = orange,
        options = options
    )

    init {
        // Runs on every construction, including each copy. A provider, when present, replaces
        // startOptions with startOptions.with(provider); without one, startOptions stays as
        // passed.
        startSequenceConfigurationProvider?.also { this.startOptions = this.startOptions.with(it) }
    }

    override val starts: List<Pair<PersistentClassFlag, PersistentClassFlag>>?
        get() {
            // Recomputed on every read. Flags are keyed by id, keeping the first when ids repeat.
            // Without a provider the map is empty, so a non-empty startsIds throws at the !!, as
            // does any id the provider lacks; a null startsIds returns null.
            val classesMap: Map<UUID, PersistentClassFlag> =
                classFlagProvider?.classFlags?.groupBy { it.id }?.mapValues { it.value.first() }
                    .orEmpty()
            return startsIds?.map { classesMap[it.first]!! to classesMap[it.second]!! }
        }

    override val classes: List<PersistentClassFlag>
        get() {
            // Resolves classesIds in order, the same way as starts, and fails the same way on a
            // missing provider or unknown id; an empty classesIds gives an empty list.
            val classesMap: Map<UUID, PersistentClassFlag> =
                classFlagProvider?.classFlags?.groupBy { it.id }?.mapValues { it.value.first() }
                    .orEmpty()
            return classesIds.map { classesMap[it]!! }
        }

    /**
     * Throws when startOptions has no sequenceConfiguration; otherwise the set holds exactly one
     * element.
     */
    val allStartSequences: Set<PersistentStartSequenceConfiguration>
        get() = setOf(startOptions.sequenceConfiguration!!)

    /**
     * Removes duplicate flags from classes and fails in the same cases.
     */
    val allClasses: Set<PersistentClassFlag>
        get() = classes.toSet()

    override fun toString(): String {
        return buildString {
            appendLine("Configuration: $name")
            appendLine(startOptions)
            appendLine("Orange: $orange")
            appendLine("Options: $options")
            // Pairs print as "first vs second" by flag name when startsIds is set, otherwise class
            // names print, so non-empty lists need a provider covering every id.
            val s = starts?.joinToStringNatural { "${it.first.name} vs ${it.second.name}" }
                ?: classes.joinToStringNatural { it.name }
            append(s)
        }
    }

    override fun with(id: UUID) = copy(id = id)

    override fun with(name: String) = copy(name = name)

    override fun with(updatedAt: ADate) = copy(updatedAt = updatedAt)

    /**
     * Because copy goes through the primary constructor, the init block applies the new sequence
     * provider to startOptions; this is how an instance read from JSON gets its providers.
     */
    fun with(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider,
        classFlagProvider: ClassFlagProvider
    ) = copy(
        startSequenceConfigurationProvider = startSequenceConfigurationProvider,
        classFlagProvider = classFlagProvider
    )

    /**
     * Changes only deletedAt; id and updatedAt stay the same.
     */
    override fun deleted(at: ADate) = copy(deletedAt = at)

    /**
     * Compares content only. Id and updatedAt are left out, and deletion is compared as a yes/no,
     * so two deletions at different times still match. Both id lists are compared in order.
     */
    override fun isTheSame(other: PersistentTeamStartConfiguration): Boolean {
        return this.isDeleted == other.isDeleted
                && this.name == other.name
                && this.orange.isTheSame(other.orange)
                && this.startOptions.isTheSame(other.startOptions)
                && this.classesIds == other.classesIds
                && this.startsIds == other.startsIds
                && this.options.isTheSame(other.options)
    }

    /**
     * Equal when ids match and isTheSame holds, so updatedAt, the exact deletedAt and the
     * providers never affect equality, unlike a generated data-class equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PersistentTeamStartConfiguration) {
            this.id == other.id && this.isTheSame(other)
        } else false
    }

    /**
     * Combines, with the usual 31 multiplier, the fields that equals looks at, leaving out
     * updatedAt, the exact deletedAt and the providers.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + (startsIds?.hashCode() ?: 0)
        result = 31 * result + classesIds.hashCode()
        result = 31 * result + orange.hashCode()
        result = 31 * result + startOptions.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    companion object {
        /**
         * Builds a configuration with a blank name, a random id and team defaults. Because
         * startsIds is an empty list rather than null, the result counts as pairs-based.
         */
        fun default(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            classFlagProvider: ClassFlagProvider?
        ): PersistentTeamStartConfiguration {
            return PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = startSequenceConfigurationProvider,
                classFlagProvider = classFlagProvider,
                name = "",
                updatedAt = ADate().rounded(),
                startsIds = listOf(),
                classesIds = listOf(),
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_nztsa_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            )
        }

        /**
         * serializer() returns the custom Serializer below because of the annotation's with
         * argument; both JSON strings pass through unchanged.
         */
        fun merge(local: String?, remote: String?): String? {
            return merge(local, remote, serializer())
        }
    }

    class Serializer : JsonObjectSerializer<PersistentTeamStartConfiguration>(
        PersistentTeamStartConfiguration::class
    ) {
        /**
         * Writes starts when startsIds is set and classes otherwise, since fromElement rebuilds
         * classesIds from starts. deletedAt is left out when null. startOptions goes under the key
         * options and the team options under teamOptions.
         */
        override fun toElement(value: PersistentTeamStartConfiguration): JsonElement =
            buildJsonObject {
                put("id", toJson(UuidSerializer, value.id))
                put("name", JsonPrimitive(value.name))
                put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
                if (value.deletedAt != null)
                    put("deletedAt", toJson(ADate.serializer(), value.deletedAt))
                put("orange", toJson(OrangeConfig.serializer(), value.orange))
                if (value.startsIds != null)
                    put("starts", toJson(ListSerializer(PairSerializer(UuidSerializer, UuidSerializer)), value.startsIds))
                else
                    put("classes", toJson(ListSerializer(UuidSerializer), value.classesIds))
                put("options", toJson(PersistentStartOptions.Required.serializer(), value.startOptions))
                put("teamOptions", toJson(TeamOptions.serializer(), value.options))
            }

        override fun fromElement(element: JsonElement): PersistentTeamStartConfiguration {
            if (element !is JsonObject)
                throw SerializationException("Expected object, found $element")
            // A missing name or updatedAt throws SerializationException. A missing orange, options
            // or teamOptions falls back to OrangeConfig.disabled, PersistentStartOptions.default
            // or TeamOptions.default.
            val name = element["name"]?.jsonPrimitive?.content
                ?: throw SerializationException("No name field")
            val id = fromJson(UuidSerializer, element["id"])
            val updatedAt = fromJson(
                ADate.serializer(),
                element["updatedAt"] ?: throw SerializationException("No updatedAt field")
            )
            val deletedAt = fromJsonIfPresent(ADate.serializer(), element["deletedAt"])
            val orange =
                fromJsonIfPresent(OrangeConfig.serializer(), element["orange"]) ?: OrangeConfig.disabled
            val startsIds = fromJsonIfPresent(
                ListSerializer(PairSerializer(UuidSerializer, UuidSerializer)),
                element["starts"]
            )
            // When starts is present, any classes field is ignored and classesIds is the distinct
            // pair ids in first-seen order; otherwise classes is read.
            val classesIds = startsIds?.flatMap { it.toList() }?.toSet()?.toList()
                ?: fromJson(ListSerializer(UuidSerializer), element["classes"])
            val options = fromJsonIfPresent(PersistentStartOptions.Required.serializer(), element["options"])
                ?: PersistentStartOptions.default
            val teamOptions = fromJsonIfPresent(TeamOptions.serializer(), element["teamOptions"])
                ?: TeamOptions.default

            // Leaves both providers null, so the init block keeps the startOptions that were read.
            return PersistentTeamStartConfiguration(
                id = id,
                name = name,
                deletedAt = deletedAt,
                updatedAt = updatedAt,
                orange = orange,
                startsIds = startsIds,
                classesIds = classesIds,
                startOptions = options,
                options = teamOptions
            )
        }
    }
}
