/*
 * Holds a user-editable or built-in starting-sequence configuration together with its timing
 * parameters, and supplies the fixed built-in set and blank templates. The with and deleted
 * methods return new instances through the data-class copy, so callers replace a configuration
 * rather than mutate it. Equality needs the same id plus the content test of isTheSame. The JSON
 * serializer writes every field except isBuiltin, and on reading it takes missing parameters from
 * the sequence's event template.
 */
package info.zenlezo.starterkit.configuration.persistent

import com.benasher44.uuid.uuidFrom
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.StartSequenceConfiguration
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Protectable
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A starting sequence with its parameters (the times of its variable events, in seconds from the
 * start), stored by id. Built-ins are read-only and never deleted.
 */
@Serializable(with = PersistentStartSequenceConfiguration.Serializer::class)
data class PersistentStartSequenceConfiguration(
    override val id: UUID,
    override val name: String,
    override val updatedAt: ADate,
    override val deletedAt: ADate? = null,
    override val sequence: StartingSequence,
    override val parameters: List<Double>,
    val isBuiltin: Boolean = false,
) : StartSequenceConfiguration,
    Identifiable<PersistentStartSequenceConfiguration>,
    Named<PersistentStartSequenceConfiguration>,
    Sameable<PersistentStartSequenceConfiguration>,
    Updatable<PersistentStartSequenceConfiguration>,
    Deletable<PersistentStartSequenceConfiguration>,
    Protectable {

    /**
     * Built-ins are both read-only and undeletable, and a user configuration is neither, because
     * both flags come from isBuiltin alone.
     */
    override val isReadonly: Boolean
        get() = isBuiltin

    override val canDelete: Boolean
        get() = !isBuiltin

    /**
     * Each with variant changes one field through the data-class copy and leaves the others,
     * including isBuiltin, as they were.
     */
    override fun with(id: UUID) = copy(id = id)

    override fun with(name: String) = copy(name = name)

    override fun with(updatedAt: ADate) = copy(updatedAt = updatedAt)

    /**
     * Deletion keeps the record and only sets deletedAt, so it can be compared and stored like any
     * other configuration.
     */
    override fun deleted(at: ADate) = copy(deletedAt = at)

    /**
     * Ignores id, updatedAt and isBuiltin; only whether each side is deleted counts.
     */
    override fun isTheSame(other: PersistentStartSequenceConfiguration) =
        isDeleted == other.isDeleted
                && name == other.name
                && sequence == other.sequence
                && parameters == other.parameters

    /**
     * Two configurations are equal only when they have the same id and the same content, so a copy
     * with a new updatedAt still equals the original.
     */
    override fun equals(other: Any?) =
        other is PersistentStartSequenceConfiguration && id == other.id && isTheSame(other)

    /**
     * Uses id, name, sequence and parameters, all of which equals also compares, so equal objects
     * hash alike.
     */
    override fun hashCode() =
        ((id.hashCode() * 31 + name.hashCode()) * 31 + sequence.hashCode()) * 31 + parameters.hashCode()

    override fun toString() = "Sequence: $name (${sequence.name})"

    companion object Builtins {
        /**
         * Pads the small id to twelve digits in the last UUID group, so id 7 becomes
         * 00000000-0005-0000-0000-000000000007. The fixed ADate(0.0) and isBuiltin true are set
         * for every built-in, and a null parameters list takes the sequence's default parameters.
         */
        private fun builtin(id: Int, name: String, sequence: StartingSequence, parameters: List<Double>? = null) =
            PersistentStartSequenceConfiguration(
                uuidFrom("00000000-0005-0000-0000-%012d".format(id)),
                name,
                ADate(0.0),
                null,
                sequence,
                parameters ?: sequence.eventsTemplate().defaultParameters,
                true
            )

        /**
         * A new, unsaved configuration with a fresh id and no name.
         */
        private fun empty(sequence: StartingSequence) = PersistentStartSequenceConfiguration(
            UUID.randomUUID(), "", ADate().rounded(), null, sequence, sequence.eventsTemplate().defaultParameters
        )

        // Parameters are the times of the variable events, e.g. Rule 26 in 3 minutes: -3, -2, -1 min.
        val rule26_5min = builtin(1, "Rule 26, 5 min", StartingSequence.Rule26)
        /**
         * Uses the same sequence as rule26_5min, but with explicit parameters instead of the
         * template defaults.
         */
        val rule26_3min = builtin(2, "Rule 26, 3 min", StartingSequence.Rule26, listOf(-180.0, -120.0, -60.0, 0.0))
        val b3_26_2 = builtin(3, "Rule B3.26.2", StartingSequence.RuleB3_26_2)
        val world_sailing = builtin(4, "World Sailing", StartingSequence.WorldSailing)
        val world_sailing_medal = builtin(5, "World Sailing (Medal)", StartingSequence.WorldSailingMedal)
        val match = builtin(6, "Rule C3.1", StartingSequence.RuleC3_1)
        val match3Min = builtin(7, "Rule C3.1 (3 min)", StartingSequence.RuleC3_1_3min)
        val team_nztsa_3min = builtin(8, "NZTSA, 3min", StartingSequence.TeamNZTSA)
        val team_nztsa_2024_3min = builtin(9, "NZTSA 2024, 3min", StartingSequence.TeamNZTSA2024)
        /**
         * Has the same sequence and parameters as rule26_3min; only id and name differ, so
         * isTheSame is false between them.
         */
        val team_uktra_3min = builtin(10, "UKTRA, 3min", StartingSequence.Rule26, listOf(-180.0, -120.0, -60.0, 0.0))
        val team_na_3min = builtin(11, "US/Canada, 3min", StartingSequence.TeamNorthAmerica)
        val team_au_3min = builtin(12, "Australia, 3min", StartingSequence.TeamAustralia)
        val radio_3min = builtin(13, "Rule E3.4(a), 3 min", StartingSequence.RuleE3_4a.Standard)
        /**
         * Shares the Short sequence with radio_1min but replaces its defaults with two explicit
         * parameters.
         */
        val radio_2min = builtin(14, "Radio, 2 min", StartingSequence.RuleE3_4a.Short, listOf(-120.0, 0.0))
        val radio_1min = builtin(15, "Radio, 1 min", StartingSequence.RuleE3_4a.Short)

        /**
         * Groups the built-ins; each of the fifteen appears in exactly one of these four lists.
         */
        val builtins = listOf(rule26_5min, rule26_3min, b3_26_2, world_sailing, world_sailing_medal)
        val matchBuiltins = listOf(match, match3Min)
        val teamBuiltins = listOf(team_nztsa_3min, team_nztsa_2024_3min, team_uktra_3min, team_na_3min, team_au_3min)
        val radioBuiltins = listOf(radio_3min, radio_2min, radio_1min)

        /**
         * These are getters, not stored values: each read builds a new configuration with a random
         * id and the current rounded time, so two reads differ in id.
         */
        val emptyFleet get() = empty(StartingSequence.Rule26)
        val emptyFlight get() = empty(StartingSequence.RuleC3_1)
        val emptyTeamFlight get() = empty(StartingSequence.TeamNorthAmerica)
    }

    /**
     * isBuiltin is never written: a decoded configuration is a user's one.
     */
    class Serializer : JsonObjectSerializer<PersistentStartSequenceConfiguration>(PersistentStartSequenceConfiguration::class) {
        /**
         * deletedAt is written only when set; fromElement reads it back as null when the key is
         * absent.
         */
        override fun toElement(value: PersistentStartSequenceConfiguration): JsonElement = buildJsonObject {
            put("id", toJson(UuidSerializer, value.id))
            put("name", JsonPrimitive(value.name))
            put("updatedAt", toJson(ADate.serializer(), value.updatedAt))
            value.deletedAt?.let { put("deletedAt", toJson(ADate.serializer(), it)) }
            put("sequence", toJson(StartingSequence.Serializer(), value.sequence))
            put("parameters", toJson(ListSerializer(Double.serializer()), value.parameters))
        }

        override fun fromElement(element: JsonElement): PersistentStartSequenceConfiguration {
            if (element !is JsonObject) throw SerializationException("Expected object, found $element")
            // A missing name is an error, and it is checked before any other field is decoded.
            val name = element["name"]?.jsonPrimitive?.content ?: throw SerializationException("No name field")
            // The sequence is decoded first because the fallback parameters below come from its
            // event template.
            val sequence = fromJson(element, StartingSequence.Serializer(), "sequence")
            return PersistentStartSequenceConfiguration(
                fromJson(element, UuidSerializer, "id"),
                name,
                fromJson(element, ADate.serializer(), "updatedAt"),
                fromJsonIfPresent(element, ADate.serializer(), "deletedAt"),
                sequence,
                fromJsonIfPresent(element, ListSerializer(Double.serializer()), "parameters")
                    ?: sequence.eventsTemplate().defaultParameters
            )
        }
    }
}
