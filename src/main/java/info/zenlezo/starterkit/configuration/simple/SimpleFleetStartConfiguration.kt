/*
 * Holds a fleet's start setup: orange settings, the individual starts, required default start
 * options and fleet-wide options.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.FleetStartConfiguration
import info.zenlezo.starterkit.configuration.OrangeConfig
import kotlinx.serialization.Serializable

/**
 * Because options has a default, decoding accepts input without it.
 */
@Serializable
data class SimpleFleetStartConfiguration(
    override val orange: OrangeConfig,
    override val starts: List<SimpleStartConfiguration>,
    override val defaults: SimpleStartOptions.Required,
    override val options: FleetOptions = FleetOptions.default,
): FleetStartConfiguration{

    override fun simple() = this

    /**
     * Writes one line each for orange, options and defaults, then the starts separated by
     * newlines, with none after the last.
     */
    override fun toString() = buildString {
        append("Orange: ")
        appendLine(orange)
        appendLine(options)
        appendLine(defaults)
        starts.joinTo(this, "\n")
    }
}
