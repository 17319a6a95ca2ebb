/*
 * Keeps race-casting state in a key-value Settings store through property delegates, so each read
 * and write goes straight to the store under a fixed key. The joined area and racer are stored as
 * serialized objects. The supervisor's last entries are stored as nullable strings and flags. The
 * on/off switch is stored as a plain boolean.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.nullableBoolean
import com.russhwolf.settings.nullableString
import info.zenlezo.starterkit.settings.support.serializable
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceRole
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

class RaceCastSettings(settings: Settings) {

    /**
     * Goes through JoinedArea's serializer made nullable so the property can hold null, and reads
     * null while nothing is stored.
     */
    var sharedRaceArea: JoinedArea? by settings.serializable(
        key = KEY_SHARED_RACE_AREA,
        serializer = JoinedArea.serializer().nullable,
        defaultValue = null
    )
    var joinedRacer: NewRacer? by settings.serializable(
        key = KEY_JOINED_RACER,
        serializer = NewRacer.serializer().nullable,
        defaultValue = null
    )
    /**
     * Reads null when the key is absent, and assigning null removes the key from the store.
     */
    var lastClubName: String? by settings.nullableString(key = KEY_SUPERVISOR_LAST_CLUB_NAME)
    var lastRaceAreaName: String? by settings.nullableString(key = KEY_SUPERVISOR_LAST_RACE_AREA_NAME)
    var lastBoatClass: String? by settings.nullableString(key = KEY_SUPERVISOR_LAST_BOAT_CLASS)
    var lastSailNumber: String? by settings.nullableString(key = KEY_SUPERVISOR_LAST_SAIL_NUMBER)
    /**
     * Null here means no choice was stored, which differs from an explicit false.
     */
    var requireCompetitorToken: Boolean? by settings.nullableBoolean(key = KEY_SUPERVISOR_REQUIRE_COMPETITOR_TOKEN)
    var requireSpectatorToken: Boolean? by settings.nullableBoolean(key = KEY_SUPERVISOR_REQUIRE_SPECTATOR_TOKEN)

    /**
     * Reads false until some value has been stored under the key.
     */
    var enabled: Boolean by settings.boolean(
        key = KEY_RACECAST_ENABLED,
        defaultValue = false
    )

    @Serializable
    data class JoinedArea(
        val areaId: String,
        val token: String,
        val role: RaceRole,
    )

    /**
     * The stored entries are found by these strings, so renaming one leaves earlier values unread.
     */
    private companion object {
        const val KEY_SHARED_RACE_AREA = "shared_race_area"
        const val KEY_JOINED_RACER = "joined_racer"
        const val KEY_SUPERVISOR_LAST_CLUB_NAME = "last_club_name"
        const val KEY_SUPERVISOR_LAST_RACE_AREA_NAME = "last_race_area_name"
        const val KEY_SUPERVISOR_LAST_BOAT_CLASS = "last_boat_class"
        const val KEY_SUPERVISOR_LAST_SAIL_NUMBER = "last_sail_number"
        const val KEY_SUPERVISOR_REQUIRE_COMPETITOR_TOKEN = "require_competitor_token"
        const val KEY_SUPERVISOR_REQUIRE_SPECTATOR_TOKEN = "require_spectator_token"
        const val KEY_RACECAST_ENABLED = "racecast_enabled"
    }
}
