/*
 * Serializable per-role token strings with a lookup by RaceRole; owner, competitor and spectator
 * tokens may be null.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class RaceAreaTokens(
    val owner: String?,
    val copilot: String,
    val mark: String,
    val finish: String,
    val competitor: String?,
    val spectator: String?
) {
    /**
     * Exhaustive when, so adding a RaceRole forces a new branch here.
     */
    fun get(role: RaceRole): String? {
        return when (role) {
            RaceRole.Owner -> owner
            RaceRole.Copilot -> copilot
            RaceRole.Mark -> mark
            RaceRole.Finish -> finish
            RaceRole.Sailor -> competitor
            RaceRole.Spectator -> spectator
        }
    }
}
