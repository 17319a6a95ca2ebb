/*
 * Serializable data holder implementing StartConfiguration, made of an enabled switch, optional
 * start options and the class flags the configuration applies to.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.configuration.StartConfiguration
import info.zenlezo.starterkit.configuration.StartOptions
import info.zenlezo.starterkit.events.RunningFleetStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable

/**
 * Implementation of the [StartConfiguration] for simple use cases
 */
@Serializable
data class SimpleStartConfiguration(
    override val enabled: Boolean,
    override val options: SimpleStartOptions.Optional,
    override val classFlags: List<SimpleClassFlag>
) : StartConfiguration {
    /**
     * Returns this same instance rather than a converted copy.
     */
    override fun simple() = this

    /**
     * Passes all arguments to StartConfiguration's default implementation; the options parameter
     * shadows the options property here.
     */
    override fun generateEvents(factory: StartEvent.Factory, initialFleetStartDate: ADate, options: StartOptions, allowLevelOffs: Boolean): RunningFleetStartEvents = super.generateEvents(factory, initialFleetStartDate, options, allowLevelOffs)

    /**
     * Names join with ", ", so enabled flags A and B give "A, B: " plus the options text, while
     * disabled replaces that text with "Disabled".
     */
    override fun toString(): String = classFlags.joinToString { it.name } + ": " + if (enabled) "$options" else "Disabled"
}
