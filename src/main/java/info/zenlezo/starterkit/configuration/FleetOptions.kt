/*
 * Serializable fleet setting holding one mutable general-recall flag, which isTheSame compares and
 * toString shows as "end" or "next".
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.general.Sameable

import kotlinx.serialization.Serializable

@Serializable
data class FleetOptions(
    var generalRecallMoveToEnd: Boolean,
): Sameable<FleetOptions> {
    override fun isTheSame(other: FleetOptions): Boolean {
        return this.generalRecallMoveToEnd == other.generalRecallMoveToEnd
    }

    override fun toString(): String {
        return "General recall: " + if (this.generalRecallMoveToEnd) "end" else "next"
    }

    companion object{
        /**
         * Defaults to "next"; each access returns a new instance.
         */
        val default get() = FleetOptions(false)
    }
}
