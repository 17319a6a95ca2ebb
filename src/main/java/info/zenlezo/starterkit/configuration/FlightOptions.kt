/*
 * Holds one serializable flight option. isTheSame compares only that flag, and toString reports it
 * inverted, as whether attention is given after an interrupt.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.general.Sameable
import kotlinx.serialization.Serializable

@Serializable
data class FlightOptions(
    var noAttentionAfterInterrupt: Boolean
) : Sameable<FlightOptions> {

    override fun isTheSame(other: FlightOptions): Boolean {
        return noAttentionAfterInterrupt == other.noAttentionAfterInterrupt
    }

    override fun toString(): String {
        return "Attention after interrupt: ${if (noAttentionAfterInterrupt) "no" else "yes"}"
    }

    companion object {
        /**
         * A getter, so each access returns a new instance.
         */
        val default get() = FlightOptions(noAttentionAfterInterrupt = false)
    }
}
