/*
 * Holds one persisted start configuration: an enabled flag, options and the ids of its class
 * flags, plus two optional providers. One provider turns ids into flag objects and the other binds
 * the options to a start sequence. The classes lookup goes through the class flag provider, and
 * classFlags, toString and equality all depend on it, so the provider must be set, usually through
 * with, before they are used. The nested Serializer reads and writes only enabled, options and
 * classIds, so a decoded instance has no providers until with is called.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.StartConfiguration
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Sameable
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
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = PersistentStartConfiguration.Serializer::class)
data class PersistentStartConfiguration(
    val startSequenceConfigurationProvider: StartSequenceConfigurationProvider? = null,
    val classFlagProvider: ClassFlagProvider? = null,
    override var enabled: Boolean,
    override var options: PersistentStartOptions.Optional,
    val classIds: List<UUID>
) : StartConfiguration, Sameable<PersistentStartConfiguration>
{
    init
    {
        // When a sequence provider is passed in, the options are rebound to it at construction, so
        // a constructed instance never keeps options that were not bound to that provider.
        startSequenceConfigurationProvider?.let {
            options = options.with(it)
        }
    }

    override fun equals(other: Any?): Boolean
        = if (other !is PersistentStartConfiguration) {
            false
        } else this.isTheSame(other)

    /**
     * Looks up each id in classIds order and drops any id with no matching flag: ids [a, b] with
     * only a known give one class. Throws if classFlagProvider is null.
     */
    val classes: List<PersistentClassFlag> get() = classIds.mapNotNull { id ->
        classFlagProvider!!.classFlags.find { it.id == id }
    }

    override val classFlags: List<ClassFlag> get() = classes

    override fun toString() = "${classes.joinToString { it.name }}: ${if (enabled) options.toString() else "Disabled"}"

    /**
     * Compares the resolved classes pairwise in order, not the raw ids, so both instances need a
     * class flag provider.
     */
    override fun isTheSame(other: PersistentStartConfiguration): Boolean
        = enabled == other.enabled
          && options == other.options
          && classes.size == other.classes.size
          && classes.zip(other.classes).all { (one, two) -> one.isTheSame(two) }

    /**
     * Returns a copy bound to both providers and keeps enabled, options and classIds.
     */
    fun with(startSequenceConfigurationProvider: StartSequenceConfigurationProvider, classFlagProvider: ClassFlagProvider)
        = PersistentStartConfiguration(
            startSequenceConfigurationProvider,
            classFlagProvider,
            enabled,
            options.with(startSequenceConfigurationProvider),
            classIds
        )

    /**
     * Combines enabled, options and the raw classIds with the factor 31 and reads no provider, so
     * it works on a decoded instance too.
     */
    override fun hashCode(): Int
        = (enabled.hashCode() * 31 + options.hashCode()) * 31 + classIds.hashCode()

    companion object
    {
        // Builds a new instance on each access: enabled, empty options, only the basic class and
        // no providers.
        val default get() = PersistentStartConfiguration(
            enabled = true,
            options = PersistentStartOptions.empty,
            classIds = listOf(PersistentClassFlag.basic.id)
        )
    }

    class Serializer : JsonObjectSerializer<PersistentStartConfiguration>(PersistentStartConfiguration::class)
    {
        override fun toElement(value: PersistentStartConfiguration): JsonElement = buildJsonObject {
            put("enabled", JsonPrimitive(value.enabled))
            put("options", toJson(PersistentStartOptions.Optional.serializer(), value.options))
            put("classIds", toJson(ListSerializer(UuidSerializer), value.classIds))
        }

        override fun fromElement(element: JsonElement): PersistentStartConfiguration {
            if (element !is JsonObject)
                throw SerializationException("Expected object, found $element")
            // The enabled field must be present and boolean; options and classIds are read by key
            // through fromJson.
            val enabled = element["enabled"]?.jsonPrimitive?.boolean
                ?: throw SerializationException("No enabled field")
            val options = fromJson(element, PersistentStartOptions.Optional.serializer(), "options")
            val classes = fromJson(element, ListSerializer(UuidSerializer), "classIds")
            return PersistentStartConfiguration(
                enabled = enabled,
                options = options,
                classIds = classes
            )
        }
    }
}
