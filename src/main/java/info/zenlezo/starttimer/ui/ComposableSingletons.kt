/*
 * Maps each navigation route to a composable lambda that takes the shared AppState and an optional
 * map of string arguments and renders the matching screen. Lambdas that need an argument read it
 * from the map by key (MODE, ID or FILE_NAME). ID values for starts, class flags and start
 * sequences are parsed to UUID, while log file names and horn IDs are passed on as raw strings. A
 * missing required key makes requireNotNull throw IllegalArgumentException before any screen is
 * composed. The start and configuration screens are chosen by RaceMode, and each of the two when
 * blocks has one branch per RaceMode constant.
 */
package info.zenlezo.starttimer.ui

import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.screens.ConfigureFleetStarts
import info.zenlezo.starttimer.ui.screens.ConfigureFlightStarts
import info.zenlezo.starttimer.ui.screens.ConfigureRadioStarts
import info.zenlezo.starttimer.ui.screens.ConfigureTeamStarts
import info.zenlezo.starttimer.ui.screens.HornDetails
import info.zenlezo.starttimer.ui.screens.HornsConfiguration
import info.zenlezo.starttimer.ui.screens.Languages
import info.zenlezo.starttimer.ui.screens.LogScreen
import info.zenlezo.starttimer.ui.screens.LogsScreen
import info.zenlezo.starttimer.ui.screens.NotificationsConfiguration
import info.zenlezo.starttimer.ui.screens.RaceCastScreen
import info.zenlezo.starttimer.ui.screens.TimeSync
import info.zenlezo.starttimer.ui.screens.configure.ConfigureClassFlag
import info.zenlezo.starttimer.ui.screens.configure.ConfigureFleetStart
import info.zenlezo.starttimer.ui.screens.configure.ConfigureFlightStart
import info.zenlezo.starttimer.ui.screens.configure.ConfigureRadioStart
import info.zenlezo.starttimer.ui.screens.configure.ConfigureStartSequence
import info.zenlezo.starttimer.ui.screens.configure.ConfigureTeamStart
import info.zenlezo.starttimer.ui.screens.start.FleetStartScreen
import info.zenlezo.starttimer.ui.screens.start.MatchStartScreen
import info.zenlezo.starttimer.ui.screens.start.RadioStartScreen
import info.zenlezo.starttimer.ui.screens.start.TeamStartScreen
import java.util.UUID

/**
 * Holds every route lambda as an immutable val, so each lambda is created once, when the object is
 * first accessed, and the same instance is reused on every navigation.
 */
internal object `ComposableSingletons$NavigationKt` {
    /**
     * RaceMode.valueOf throws IllegalArgumentException if MODE is not an exact constant name,
     * since matching is case-sensitive. Adding a RaceMode constant means adding a branch here and
     * in configureStarts.
     */
    internal val start: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        // A mode passed as navigation argument overrides the configured one
        val modeString = args?.get("MODE") ?: state.settings.mode.name
        val mode = RaceMode.valueOf(modeString)
        when (mode) {
            // Example: with args {MODE=Match} and configured mode Fleet, this renders
            // MatchStartScreen. With null args, or args lacking MODE, the configured Fleet mode
            // renders FleetStartScreen.
            RaceMode.Fleet -> FleetStartScreen(state)
            RaceMode.Match -> MatchStartScreen(state)
            RaceMode.Team -> TeamStartScreen(state)
            RaceMode.Radio -> RadioStartScreen(state)
        }
    }

    /**
     * Ignores the argument map, so unlike start, navigation cannot override the mode here; the
     * screen always follows state.settings.mode at composition time.
     */
    internal val configureStarts: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        val mode = state.settings.mode
        when (mode) {
            RaceMode.Fleet -> ConfigureFleetStarts(state)
            // Match mode is configured through the flight start screens, the same family that
            // editFlightStart and newFlightStart open for a single start.
            RaceMode.Match -> ConfigureFlightStarts(state)
            RaceMode.Team -> ConfigureTeamStarts(state)
            RaceMode.Radio -> ConfigureRadioStarts(state)
        }
    }

    /**
     * ID must be present and in standard UUID form. If it is malformed, UUID.fromString throws
     * IllegalArgumentException before the screen is composed. The same holds for editFlightStart to
     * editStartSequence.
     */
    internal val editFleetStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureFleetStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val editFlightStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureFlightStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val editRadioStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureRadioStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val editTeamStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureTeamStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    /**
     * Class flags and start sequences also receive state.settings.modeSettings, read from the
     * state on each composition rather than from the route arguments.
     */
    internal val editClassFlag: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureClassFlag(
            state,
            state.settings.modeSettings,
            UUID.fromString(requireNotNull(args?.get("ID")))
        )
    }

    internal val editStartSequence: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureStartSequence(
            state,
            state.settings.modeSettings,
            UUID.fromString(requireNotNull(args?.get("ID")))
        )
    }

    /**
     * These routes carry no ID. The screen gets null instead of an existing start, and newFlightStart
     * to newStartSequence behave the same way.
     */
    internal val newFleetStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureFleetStart(state, null)
    }

    internal val newFlightStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureFlightStart(state, null)
    }

    internal val newRadioStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureRadioStart(state, null)
    }

    internal val newTeamStart: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureTeamStart(state, null)
    }

    /**
     * Like editClassFlag, this passes the mode settings alongside the null ID.
     */
    internal val newClassFlag: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureClassFlag(state, state.settings.modeSettings, null)
    }

    internal val newStartSequence: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureStartSequence(state, state.settings.modeSettings, null)
    }

    /**
     * From raceCast to timeSync, every route except log and hornDetails ignores the argument map,
     * so extra keys passed to them have no effect.
     */
    internal val raceCast: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        RaceCastScreen(state)
    }

    internal val notifications: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        NotificationsConfiguration(state)
    }

    internal val logs: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        LogsScreen(state)
    }

    /**
     * FILE_NAME is required but is not parsed or checked further, so any non-null string reaches
     * LogScreen unchanged.
     */
    internal val log: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        LogScreen(state, requireNotNull(args?.get("FILE_NAME")))
    }

    internal val languages: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        Languages(state)
    }

    internal val hornsConfiguration: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        HornsConfiguration(state)
    }

    /**
     * Unlike the edit routes, the horn ID is passed on as a raw String, so a value that is not a
     * UUID does not throw here.
     */
    internal val hornDetails: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        HornDetails(state, requireNotNull(args?.get("ID")))
    }

    internal val timeSync: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        TimeSync(state)
    }
}
