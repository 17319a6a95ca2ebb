/*
 * Exposes the team start configurations that a settings source provides.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

interface TeamStartConfigurationProvider {
    val teamSequences: List<PersistentTeamStartConfiguration>
}
