/*
 * Holds race start options in two variants that are stored as JSON: Optional, where any setting
 * may be absent, and Required, where all settings except the horn flag are filled in. The sequence
 * configuration is kept only as an id and is looked up through a provider on each access, so a
 * provider must be attached with with() before anything reads the sequence, compares or prints.
 * Serialization writes only non-null settings and never writes the provider. Reading builds the
 * variant through its serializer's construct, and Required fills absent settings from default.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.Rule42Override
import info.zenlezo.starterkit.configuration.StartOptions
import info.zenlezo.starterkit.configuration.StartSequenceConfiguration
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.glue.UuidSerializer
import info.zenlezo.starterkit.settings.StartSequenceConfigurationProvider

import java.util.UUID

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds the provider and id shared by both variants; the settings themselves are declared by each
 * subclass.
 */
sealed class PersistentStartOptions(
    val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
    val sequenceConfigurationId: UUID? = null,
) : StartOptions, Sameable<PersistentStartOptions> {
    companion object {
        /**
         * Each read builds a new instance, so callers can change it without affecting later reads.
         * The sequence object goes through the secondary constructor, which keeps only its id;
         * with no provider the sequence cannot be resolved until with() is called.
         */
        val default: Required
            get() = Required(
                null,
                PersistentStartSequenceConfiguration.rule26_5min,
                StartRule.p,
                0.0,
                false,
                TimeLimit(false, 1800.0, 900.0, null),
                Rule42Override.unavailable,
                null
            )

        /**
         * Differs from default in the sequence, the third TimeLimit argument and an enabled first
         * finish horn.
         */
        val defaultMatch: Required
            get() = Required(
                null,
                PersistentStartSequenceConfiguration.match,
                StartRule.p,
                0.0,
                false,
                TimeLimit(false, 1800.0, 300.0, null),
                Rule42Override.unavailable,
                true
            )

        /**
         * Same as defaultMatch except for the caller's sequence and pauseAfterEachRace set to
         * true.
         */
        fun defaultTeam(sequence: PersistentStartSequenceConfiguration): Required =
            Required(
                null,
                sequence,
                StartRule.p,
                0.0,
                true,
                TimeLimit(false, 1800.0, 300.0, null),
                Rule42Override.unavailable,
                true
            )

        /**
         * Every setting is null, so toString prints "Defaults" and the serializer writes an empty
         * object.
         */
        val empty: Optional
            get() = Optional()
    }

    /**
     * Resolved again on each read as the first provider entry with a matching id. It is null when
     * nothing matches, and it throws NullPointerException when no provider is attached, whatever
     * the id.
     */
    val sequenceConfiguration: PersistentStartSequenceConfiguration?
        get() = startSequenceConfigurationProvider!!.startConfigurations.firstOrNull { it.id == this.sequenceConfigurationId }

    /**
     * Exposes the resolved configuration under the StartOptions interface type; Required narrows
     * it to non-null.
     */
    override val startSequenceConfiguration: StartSequenceConfiguration?
        get() = sequenceConfiguration

    /**
     * Any two PersistentStartOptions can be equal, so an Optional and a Required with the same
     * settings compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other !is PersistentStartOptions) false else isTheSame(other)
    /**
     * Nullable parts are equal only when both are null, or both are set and isTheSame holds. The
     * sequence is compared as resolved configurations, so both sides need a provider.
     * firstFinishHornEnabled and the provider are not compared.
     */
    override fun isTheSame(other: PersistentStartOptions): Boolean =
        rule == other.rule
                && raceDelay == other.raceDelay
                && (timeLimit == null && other.timeLimit == null || timeLimit != null && other.timeLimit != null && timeLimit!!.isTheSame(other.timeLimit!!))
                && (sequenceConfiguration == null && other.sequenceConfiguration == null || sequenceConfiguration != null && other.sequenceConfiguration != null && sequenceConfiguration!!.isTheSame(other.sequenceConfiguration!!))
                && rule42Override == other.rule42Override
                && pauseAfterEachRace == other.pauseAfterEachRace

    /**
     * Leaves the sequence out, because equals compares resolved configurations, so hashing
     * works without a provider.
     */
    override fun hashCode(): Int {
        // Combines four fields in the usual 31-multiplier way; with all four null the result stays
        // 0, as for empty.
        var result = 0
        result = 31 * result + (rule?.hashCode() ?: 0)
        result = 31 * result + (raceDelay?.hashCode() ?: 0)
        result = 31 * result + (pauseAfterEachRace?.hashCode() ?: 0)
        result = 31 * result + (timeLimit?.hashCode() ?: 0)
        return result
    }

    /**
     * Converts to the variant whose settings may be absent; Optional returns itself.
     */
    abstract fun optional(): Optional

    /**
     * Returns a new instance of the same variant with the given provider and every other field
     * unchanged; deserialized instances need this before the sequence can be read.
     */
    abstract fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider): PersistentStartOptions

    /**
     * A null setting means it is not set; the serializer omits it from the JSON.
     */
    @Serializable(with = OptionalSerializer::class)
    class Optional(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
        sequenceConfigurationId: UUID? = null,
        override val rule: StartRule? = null,
        override val raceDelay: Double? = null,
        override val pauseAfterEachRace: Boolean? = null,
        override val timeLimit: TimeLimit? = null,
        override val rule42Override: Rule42Override? = null,
        override val firstFinishHornEnabled: Boolean? = null,
    ) : PersistentStartOptions(startSequenceConfigurationProvider, sequenceConfigurationId) {
        companion object {
        }

        /**
         * Takes a configuration object but stores only its id; firstFinishHornEnabled is not a
         * parameter here, so it stays null.
         */
        constructor(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            sequenceConfiguration: PersistentStartSequenceConfiguration?,
            rule: StartRule?,
            raceDelay: Double?,
            pauseAfterEachRace: Boolean?,
            timeLimit: TimeLimit?,
            rule42Override: Rule42Override?,
        ) : this(
            startSequenceConfigurationProvider,
            sequenceConfiguration?.id,
            rule,
            raceDelay,
            pauseAfterEachRace,
            timeLimit,
            rule42Override,
        )

        /**
         * Already optional, so no copy is made.
         */
        override fun optional(): Optional = this

        /**
         * Keeps every setting, including firstFinishHornEnabled, and only replaces the provider.
         */
        override fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider): Optional =
            Optional(startSequenceConfigurationProvider, this.sequenceConfigurationId, this.rule, this.raceDelay, this.pauseAfterEachRace, this.timeLimit, this.rule42Override, this.firstFinishHornEnabled)

        // A null argument keeps the current value.
        fun copy(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
            sequenceConfigurationId: UUID? = null,
            rule: StartRule? = null,
            raceDelay: Double? = null,
            pauseAfterEachRace: Boolean? = null,
            timeLimit: TimeLimit? = null,
            rule42Override: Rule42Override? = null,
            firstFinishHornEnabled: Boolean? = null,
        ): Optional =
            Optional(
                startSequenceConfigurationProvider ?: this.startSequenceConfigurationProvider,
                sequenceConfigurationId ?: this.sequenceConfigurationId,
                rule ?: this.rule,
                raceDelay ?: this.raceDelay,
                pauseAfterEachRace ?: this.pauseAfterEachRace,
                timeLimit ?: this.timeLimit,
                rule42Override ?: this.rule42Override,
                firstFinishHornEnabled ?: this.firstFinishHornEnabled,
            )

        /**
         * Prints "Defaults" only when every setting and the id are null; the provider is not
         * checked.
         */
        override fun toString(): String {
            if (rule == null && sequenceConfigurationId == null && raceDelay == null && pauseAfterEachRace == null && timeLimit == null && rule42Override == null && firstFinishHornEnabled == null)
                return "Defaults"

            // Reading the name goes through sequenceConfiguration, so from here on a provider must
            // be attached. The id text is used when no configuration matches, and "Default" is
            // used when the id is null too.
            val sequence = sequenceConfiguration?.name ?: sequenceConfigurationId?.toString() ?: "Default"
            return "Rule: ${rule?.toString() ?: "Default"}, Delay: ${raceDelay?.toString() ?: "Default"}, Pause: ${pauseAfterEachRace?.toString() ?: "Default"}, Limit: ${timeLimit?.toString() ?: "Default"}, Sequence: $sequence, Rule42: ${rule42Override?.toString() ?: "Default"}"
        }
    }

    /**
     * Passes the read values straight through, so absent keys stay null.
     */
    private class OptionalSerializer : Serializer<Optional>(Optional::class) {
        override fun construct(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            sequenceConfigurationId: UUID?,
            rule: StartRule?,
            raceDelay: Double?,
            pauseAfterEachRace: Boolean?,
            timeLimit: TimeLimit?,
            rule42Override: Rule42Override?,
            firstFinishHornEnabled: Boolean?
        ): Optional =
            Optional(startSequenceConfigurationProvider, sequenceConfigurationId, rule, raceDelay, pauseAfterEachRace, timeLimit, rule42Override, firstFinishHornEnabled)
    }

    /**
     * Every setting except firstFinishHornEnabled is non-null; the sequence id may still be null.
     */
    @Serializable(with = RequiredSerializer::class)
    class Required(
        startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
        sequenceConfigurationId: UUID? = null,
        override val rule: StartRule,
        override val raceDelay: Double,
        override val pauseAfterEachRace: Boolean,
        override val timeLimit: TimeLimit,
        override val rule42Override: Rule42Override,
        override val firstFinishHornEnabled: Boolean?,
    ) : PersistentStartOptions(startSequenceConfigurationProvider, sequenceConfigurationId), StartOptions.Required {
        companion object {
        }

        /**
         * Like the Optional one, it stores only the configuration's id, but here the horn flag is
         * passed through.
         */
        constructor(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            sequenceConfiguration: PersistentStartSequenceConfiguration?,
            rule: StartRule,
            raceDelay: Double,
            pauseAfterEachRace: Boolean,
            timeLimit: TimeLimit,
            rule42Override: Rule42Override,
            firstFinishHornEnabled: Boolean?,
        ) : this(
            startSequenceConfigurationProvider = startSequenceConfigurationProvider,
            sequenceConfigurationId = sequenceConfiguration?.id,
            rule = rule,
            raceDelay = raceDelay,
            pauseAfterEachRace = pauseAfterEachRace,
            timeLimit = timeLimit,
            rule42Override = rule42Override,
            firstFinishHornEnabled = firstFinishHornEnabled,
        )

        // A null argument keeps the current value.
        fun copy(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
            sequenceConfigurationId: UUID? = null,
            rule: StartRule? = null,
            raceDelay: Double? = null,
            pauseAfterEachRace: Boolean? = null,
            timeLimit: TimeLimit? = null,
            rule42Override: Rule42Override? = null,
            firstFinishHornEnabled: Boolean? = null,
        ): Required =
            Required(
                startSequenceConfigurationProvider ?: this.startSequenceConfigurationProvider,
                sequenceConfigurationId ?: this.sequenceConfigurationId,
                rule ?: this.rule,
                raceDelay ?: this.raceDelay,
                pauseAfterEachRace ?: this.pauseAfterEachRace,
                timeLimit ?: this.timeLimit,
                rule42Override ?: this.rule42Override,
                firstFinishHornEnabled ?: this.firstFinishHornEnabled,
            )

        /**
         * Throws NullPointerException when no provider is attached or when no configuration
         * matches the id.
         */
        override val startSequenceConfiguration: StartSequenceConfiguration
            get() = sequenceConfiguration!!

        /**
         * Copies every field, the provider included, so the result can still resolve its sequence.
         */
        override fun optional(): Optional =
            Optional(startSequenceConfigurationProvider, sequenceConfigurationId, rule, raceDelay, pauseAfterEachRace, timeLimit, rule42Override, firstFinishHornEnabled)

        /**
         * Keeps all settings and the id, and only replaces the provider.
         */
        override fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider): Required =
            Required(startSequenceConfigurationProvider, this.sequenceConfigurationId, this.rule, this.raceDelay, this.pauseAfterEachRace, this.timeLimit, this.rule42Override, this.firstFinishHornEnabled)

        /**
         * Resolves the sequence name through startSequenceConfiguration, so it throws without a
         * provider and a matching id.
         */
        override fun toString(): String = "Rule: $rule, Delay: $raceDelay, Pause: $pauseAfterEachRace, Limit: $timeLimit, Sequence: ${startSequenceConfiguration.name}, Rule42: $rule42Override, First Finish Horn: $firstFinishHornEnabled"
    }

    /**
     * Absent settings are taken from default, which is rebuilt on each read. For example,
     * {"raceDelay": 5.0} gives StartRule.p, delay 5.0, no pause, default's TimeLimit,
     * Rule42Override.unavailable and a null horn flag. The sequence id is not taken from default
     * and stays null when absent.
     */
    private class RequiredSerializer : Serializer<Required>(Required::class) {
        override fun construct(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            sequenceConfigurationId: UUID?,
            rule: StartRule?,
            raceDelay: Double?,
            pauseAfterEachRace: Boolean?,
            timeLimit: TimeLimit?,
            rule42Override: Rule42Override?,
            firstFinishHornEnabled: Boolean?
        ): Required =
            Required(
                startSequenceConfigurationProvider,
                sequenceConfigurationId,
                rule ?: default.rule,
                raceDelay ?: default.raceDelay,
                pauseAfterEachRace ?: default.pauseAfterEachRace,
                timeLimit ?: default.timeLimit,
                rule42Override ?: default.rule42Override,
                firstFinishHornEnabled ?: default.firstFinishHornEnabled,
            )
    }

    /**
     * Shared JSON mapping for both variants; each subclass only decides how the read values become
     * an instance through construct.
     */
    private abstract class Serializer<T: PersistentStartOptions>(baseClass: KClass<T>) : JsonObjectSerializer<T>(baseClass) {
        /**
         * Writes only non-null fields, and never the provider.
         */
        override fun toElement(value: T): JsonElement = buildJsonObject {
            value.sequenceConfigurationId?.let           { put("sequenceConfigurationId",  toJson(UuidSerializer, it)) }
            value.rule?.let                              { put("rule",                     toJson(StartRule.Serializer, it)) }
            value.raceDelay?.let                         { put("raceDelay",                toJson(Double.serializer(), it)) }
            value.pauseAfterEachRace?.let                { put("pauseAfterEachRace",       toJson(Boolean.serializer(), it)) }
            value.timeLimit?.let                         { put("timeLimit",                toJson(TimeLimit.serializer(), it)) }
            value.rule42Override?.let                    { put("rule42Override",           toJson(Rule42Override.serializer(), it)) }
            // The horn flag is written as a plain JSON boolean rather than through a serializer.
            value.firstFinishHornEnabled?.let            { put("firstFinishHornEnabled",   JsonPrimitive(it)) }
        }

        /**
         * Reading back with the other variant's serializer is possible because both use the same
         * keys.
         */
        override fun fromElement(element: JsonElement): T {
            // Any JSON value other than an object is rejected before any field is read.
            if (element !is JsonObject) throw SerializationException("Expected object, found $element")

            val sequenceConfigurationId = fromJsonIfPresent(element, UuidSerializer, "sequenceConfigurationId")
            val rule =                    fromJsonIfPresent(element, StartRule.Serializer, "rule")
            val raceDelay =               fromJsonIfPresent(element, Double.serializer(), "raceDelay")
            val pauseAfterEachRace =      fromJsonIfPresent(element, Boolean.serializer(), "pauseAfterEachRace")
            val timeLimit =               fromJsonIfPresent(element, TimeLimit.serializer(), "timeLimit")
            val rule42Override =          fromJsonIfPresent(element, Rule42Override.serializer(), "rule42Override")
            // A primitive that is not a boolean, such as the string "yes", gives null rather than
            // an error. An object or array here throws, because jsonPrimitive accepts only
            // primitives.
            val firstFinishHornEnabled =  element["firstFinishHornEnabled"]?.jsonPrimitive?.booleanOrNull

            // The provider is always null after reading, so callers must attach one with with()
            // before resolving the sequence.
            return construct(
                startSequenceConfigurationProvider = null,
                sequenceConfigurationId = sequenceConfigurationId,
                rule = rule,
                raceDelay = raceDelay,
                pauseAfterEachRace = pauseAfterEachRace,
                timeLimit = timeLimit,
                rule42Override = rule42Override,
                firstFinishHornEnabled = firstFinishHornEnabled
            )
        }

        /**
         * Receives every setting as nullable; each variant decides whether absent values stay null
         * or fall back to default.
         */
        abstract fun construct(
            startSequenceConfigurationProvider: StartSequenceConfigurationProvider?,
            sequenceConfigurationId: UUID?,
            rule: StartRule?,
            raceDelay: Double?,
            pauseAfterEachRace: Boolean?,
            timeLimit: TimeLimit?,
            rule42Override: Rule42Override?,
            firstFinishHornEnabled: Boolean?
        ): T
    }
}
