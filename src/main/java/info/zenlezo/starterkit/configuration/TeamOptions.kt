/*
 * Serializable timing settings for team racing, shown in seconds by toString, defaulting to a 30 s
 * resume delay and a 120 s individual recall timeout.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.general.Sameable
import kotlinx.serialization.Serializable

@Serializable
data class TeamOptions(
    val resumeDelay: Double = 30.0,
    val individualRecallTimeout: Double = 120.0,
    val placeholder: Boolean = false,
) : Sameable<TeamOptions> {

    /**
     * Ignores placeholder, so two options that differ only there count as the same.
     */
    override fun isTheSame(other: TeamOptions): Boolean {
        return resumeDelay.compareTo(other.resumeDelay) == 0 &&
                individualRecallTimeout.compareTo(other.individualRecallTimeout) == 0
    }


    override fun toString(): String {
        return "Resume Delay: " + resumeDelay + "s; Individual Recall Max: " + individualRecallTimeout + "s"
    }

    companion object {
        val default: TeamOptions
            get() = TeamOptions(30.0, 120.0)
    }
}
