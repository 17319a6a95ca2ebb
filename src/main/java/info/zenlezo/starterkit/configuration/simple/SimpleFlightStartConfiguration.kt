/*
 * Holds a serializable flight start configuration of match and flight counts, required start
 * options, attention settings and flight options, and prints them as a short multi-line summary.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.FlightOptions
import info.zenlezo.starterkit.configuration.FlightStartConfiguration
import kotlinx.serialization.Serializable

/**
 * When serialized input omits them, flightsCount becomes 0 and options becomes
 * FlightOptions.default.
 */
@Serializable
data class SimpleFlightStartConfiguration(
    override val matchesCount: Int,
    override val flightsCount: Int = 0,
    override val startOptions: SimpleStartOptions.Required,
    override val attention: AttentionConfig,
    override val options: FlightOptions = FlightOptions.default
) : FlightStartConfiguration {
    override fun toString(): String =
        buildString {
            appendLine("Attention: $attention")
            appendLine("$startOptions")
            appendLine("$options")
            // flightsCount is not shown in the summary, and this last line has no trailing
            // newline.
            append("$matchesCount matches")
        }

    /**
     * Returns a copy; only forEachFlight changes inside attention, its other fields kept.
     */
    fun with(
        flightsCount: Int,
        attentionForEach: Boolean
    ) = copy(
        flightsCount = flightsCount,
        attention = attention.copy(forEachFlight = attentionForEach)
    )

    /**
     * This is already the simple form, so the same instance is returned, not a copy.
     */
    override fun simple(): SimpleFlightStartConfiguration = this
}
