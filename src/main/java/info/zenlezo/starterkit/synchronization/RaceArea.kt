package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import kotlinx.serialization.Serializable

/**
 * Represents a named race area.
 *
 * @property timezone Timezone of the area.
 * @property mode Race mode of the area.
 * @property status Current start sequence state of the race area.
 * @property state Optional current state of the starter.
 * @property classes Boat classes of the area.
 * @property name Name of the area (not ID).
 * @property flag Flag of the area (not state).
 * @property location Location of the area.
 * @property races List of races assigned to the area.
 * @property role Current user role for the race area.
 * @property tokens Optional tokens of the area, one per role.
 */
@Serializable
data class RaceArea(
    val id: String,
    val timezone: TimeZone,
    val mode: RaceMode,
    val status: StartState,
    val state: Starter.State?,
    val classes: List<BoatClass>,
    val club: String,
    val name: String,
    val flag: Flag,
    val location: Location,
    val races: List<Race>,
    val events: List<StartEvent>,
    val role: RaceRole = RaceRole.Spectator,
    val tokens: RaceAreaTokens?
) {
    /**
     * Exact, case-sensitive name match; returns null when no class matches or the list is empty,
     * and the first match when names repeat.
     */
    fun boatClass(name: String) = classes.firstOrNull { it.name == name }
    /**
     * Null when the area carries no tokens; otherwise looks up the token for the current role,
     * which is Spectator unless another role was given.
     */
    fun getOwnToken(): String? = tokens?.get(role)
}
