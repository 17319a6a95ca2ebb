/*
 * Holds a mutable time limit, and isTheSame compares its values only when both limits are enabled.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.Sameable
import kotlinx.serialization.Serializable

@Serializable
data class TimeLimit(
    var enabled: Boolean,
    var firstBoat: Double,
    var afterFirstBoat: Double,
    var firstMark: Double? = null,
) : Sameable<TimeLimit> {
    override fun isTheSame(other: TimeLimit): Boolean {
        // If either side is disabled, only the enabled flags are compared, so two disabled limits
        // with different times count as the same.
        return if (enabled && other.enabled) {
            (firstBoat.compareTo(other.firstBoat) == 0) &&
                    (afterFirstBoat.compareTo(other.afterFirstBoat) == 0) &&
                    firstMark == other.firstMark
        } else {
            enabled == other.enabled
        }
    }

    override fun toString() =
        if (enabled) {
            "${firstMark?.let { "First Mark $it " } ?: ""}First: $firstBoat, Last: $afterFirstBoat"
        } else {
            "Disabled"
        }

    companion object {
        /**
         * The getter builds a new instance on each access, so changing the var fields of one
         * result never affects the next.
         */
        val default: TimeLimit
            get() = TimeLimit(false, 30 * 60.0, 15 * 60.0, null)

        val defaultRadio: TimeLimit
            get() = TimeLimit(false, 15 * 60.0, 5 * 60.0, null)
    }
}
