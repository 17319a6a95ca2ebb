/*
 * Holds a radio start configuration as an immutable record that points to its start sequence only
 * by id and looks that sequence up through an optional provider. Every `with`/`deleted` method
 * returns a `copy`, so callers must keep the returned instance. Equality, `isTheSame` and
 * `toString` read the looked-up sequence, so they need a provider that contains the referenced id.
 * The nested `Serializer` writes the fields as a JSON object and never stores the provider.
 * Decoded instances therefore need `with(provider)` before their sequence is read.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.RadioStartConfiguration
import info.zenlezo.starterkit.configuration.StartSequenceConfiguration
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

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Note: every reference in this configuration like start sequence is by id
 */
@Serializable(with = PersistentRadioStartConfiguration.Serializer::class)
data class PersistentRadioStartConfiguration(
        val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
        override val id: UUID,
        override val name: String,
        override val updatedAt: ADate,
        override val deletedAt: ADate? = null,
        override val rule: StartRule = StartRule.p,
        override val timeLimit: TimeLimit = TimeLimit.defaultRadio,
        val startSequenceConfigurationId: UUID) : RadioStartConfiguration,
        PersistentStartEventsGenerator,
        Identifiable<PersistentRadioStartConfiguration>,
        Named<PersistentRadioStartConfiguration>,
        Sameable<PersistentRadioStartConfiguration>,
        Updatable<PersistentRadioStartConfiguration>,
        Deletable<PersistentRadioStartConfiguration> {

    /**
     * Declared in the body and not in the constructor, so `copy`, `equals` and `hashCode` ignore
     * it; it is always an empty set.
     */
    val allClasses: Set<PersistentClassFlag> = setOf()

    /**
     * Takes the sequence object but keeps only its id; the provider is not derived from it and
     * must be passed separately.
     */
    constructor(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
            id: UUID,
            name: String,
            updatedAt: ADate,
            deletedAt: ADate? = null,
            rule: StartRule = StartRule.p,
            timeLimit: TimeLimit = TimeLimit.defaultRadio,
            startSequenceConfiguration: PersistentStartSequenceConfiguration) : this(startSequenceConfigurationProvider, id, name, updatedAt, deletedAt, rule, timeLimit, startSequenceConfiguration.id)

    /**
     * Keeps every other field, including `updatedAt`, unchanged; callers wanting a new timestamp
     * must also call `with(updatedAt)`.
     */
    override fun deleted(at: ADate): PersistentRadioStartConfiguration = copy(deletedAt = at)

    fun with(rule: StartRule): PersistentRadioStartConfiguration = copy(rule = rule)

    fun with(timeLimit: TimeLimit): PersistentRadioStartConfiguration = copy(timeLimit = timeLimit)

    /**
     * Stores just the id, so the new sequence must also exist in the provider's
     * `startConfigurations` or later lookups throw.
     */
    fun with(startSequenceConfiguration: PersistentStartSequenceConfiguration): PersistentRadioStartConfiguration
            = copy(startSequenceConfigurationId = startSequenceConfiguration.id)

    fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider): PersistentRadioStartConfiguration
            = copy(startSequenceConfigurationProvider = startSequenceConfigurationProvider)

    /**
     * Goes through `sequenceConfiguration`, so this property fails the same way when the provider
     * is null or lacks the id.
     */
    override val startSequenceConfiguration: StartSequenceConfiguration
        get() = sequenceConfiguration

    override fun with(id: UUID): PersistentRadioStartConfiguration = copy(id = id)

    override fun with(name: String): PersistentRadioStartConfiguration = copy(name = name)

    /**
     * Ignores `id`, `updatedAt` and the provider, and compares deletion only as a flag, so two
     * records deleted at different times still match. The last term compares looked-up sequences,
     * so both sides need working providers.
     */
    override fun isTheSame(other: PersistentRadioStartConfiguration): Boolean {
        return isDeleted == other.isDeleted &&
                name == other.name &&
                rule == other.rule &&
                timeLimit.isTheSame(other.timeLimit) &&
                startSequenceConfiguration == other.startSequenceConfiguration
    }

    override fun with(updatedAt: ADate): PersistentRadioStartConfiguration = copy(updatedAt = updatedAt)

    // Requires a provider; throws if the referenced sequence is not among its configurations
    val sequenceConfiguration: PersistentStartSequenceConfiguration
        get() = startSequenceConfigurationProvider!!.startConfigurations.first{it.id == startSequenceConfigurationId}

    /**
     * Needs the same id and `isTheSame`, so a record and its copy with a newer `updatedAt` are
     * still equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PersistentRadioStartConfiguration && id == other.id && isTheSame(other)
    }

    /**
     * Uses the usual 31-multiplier fold over the id, name, deletion flag, rule, time limit and
     * sequence id. It hashes the stored sequence id and not the looked-up sequence, so it works
     * without a provider.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + rule.hashCode()
        result = 31 * result + timeLimit.hashCode()
        result = 31 * result + startSequenceConfigurationId.hashCode()
        return result
    }

    override fun toString(): String {
        // Reads `startSequenceConfiguration`, so printing a decoded instance without a provider
        // throws.
        return "Configuration: $name\nRule: $rule\n$timeLimit\n$startSequenceConfiguration"
    }

    companion object{
        /**
         * Builds a record with a random id, an empty name, the current rounded time and the
         * default rule and time limit. It points to the `radio_3min` sequence by id, and the given
         * provider may be null.
         */
        fun default(startSequenceConfigurationProvider: StartSequenceConfigurationProvider?): PersistentRadioStartConfiguration {
            return PersistentRadioStartConfiguration(
                    startSequenceConfigurationProvider = startSequenceConfigurationProvider,
                    id = UUID.randomUUID(),
                    name = "",
                    updatedAt = ADate().rounded(),
                    startSequenceConfiguration = PersistentStartSequenceConfiguration.radio_3min)
        }

        fun merge(local: String?, remote: String?): String? {
            return merge(local, remote, serializer())
        }
    }

    class Serializer: JsonObjectSerializer<PersistentRadioStartConfiguration>(PersistentRadioStartConfiguration::class) {
        /**
         * Writes `deletedAt` only when set and never writes the provider, so encoding works even
         * when no provider is attached.
         */
        override fun toElement(value: PersistentRadioStartConfiguration): JsonElement = buildJsonObject {
            put("id", toJson(UuidSerializer, value.id))
            put("name", JsonPrimitive(value.name))
            put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
            if (value.deletedAt != null) {
                put("deletedAt", toJson(ADate.serializer(), value.deletedAt))
            }
            put("rule", toJson(StartRule.Serializer, value.rule))
            put("timeLimit", toJson(TimeLimit.serializer(), value.timeLimit))
            put("startSequenceConfigurationId", toJson(UuidSerializer, value.startSequenceConfigurationId))
        }

        /**
         * `name` and `updatedAt` must be present or a named error is thrown. `rule` and
         * `timeLimit` fall back to the constructor defaults when absent. Decoding an object with
         * only id, name, updatedAt and startSequenceConfigurationId gives rule `p`,
         * `TimeLimit.defaultRadio`, a null `deletedAt` and a null provider.
         */
        override fun fromElement(element: JsonElement): PersistentRadioStartConfiguration {
            if (element !is JsonObject) {
                throw SerializationException("Expected object, found $element")
            }
            // `content` takes the primitive's text, so a JSON number such as 5 becomes the name
            // "5".
            val name = (element["name"] ?: throw SerializationException("No name field")).jsonPrimitive.content
            val id = fromJson(UuidSerializer, element["id"])
            val updatedAt = fromJson(ADate.serializer(), element["updatedAt"] ?: throw SerializationException("No updatedAt field"))
            val deletedAt = fromJsonIfPresent(ADate.serializer(), element["deletedAt"])
            val rule = fromJsonIfPresent(StartRule.Serializer, element["rule"]) ?: StartRule.p
            val timeLimit = fromJsonIfPresent(TimeLimit.serializer(), element["timeLimit"]) ?: TimeLimit.defaultRadio
            val startSequenceConfigurationId = fromJson(UuidSerializer, element["startSequenceConfigurationId"])
            // The provider is null here, so callers must attach one with `with(provider)` before
            // reading the sequence, comparing or printing.
            return PersistentRadioStartConfiguration(
                    startSequenceConfigurationProvider = null,
                    id = id,
                    name = name,
                    updatedAt = updatedAt,
                    deletedAt = deletedAt,
                    rule = rule,
                    timeLimit = timeLimit,
                    startSequenceConfigurationId = startSequenceConfigurationId
            )
        }
    }
}
