/*
 * Holds a serializable team start setup, either explicit offense-versus-defense pairings or a list
 * of classes, along with its options, and renders it as a multi-line summary.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.TeamOptions
import info.zenlezo.starterkit.configuration.TeamStartConfiguration
import info.zenlezo.starterkit.general.joinToStringNatural
import kotlinx.serialization.Serializable

@Serializable
data class SimpleTeamStartConfiguration(
    override val starts: List<Pair<SimpleClassFlag, SimpleClassFlag>>? = null,
    override val classes: List<SimpleClassFlag>? = null,
    override val startOptions: SimpleStartOptions.Required,
    override val orange: OrangeConfig,
    override val options: TeamOptions = TeamOptions.default

) : TeamStartConfiguration {

    override fun toString(): String {

        return "Orange: $orange\n" +
                "$startOptions\n" +
                "$options\n" +
                (starts?.let {
                    it.joinToStringNatural { (offense, defense) ->
                        "${offense.name} vs ${defense.name}"
                    }
                } ?: classes?.joinToStringNatural { flag -> flag.name })


    }

    /**
     * Replaces any pairings with the single pair team1 versus team2, leaving classes and options
     * unchanged.
     */
    fun with(team1: SimpleClassFlag, team2: SimpleClassFlag) = copy(
        starts = listOf(team1 to team2)
    )

    override fun simple() = this
}
