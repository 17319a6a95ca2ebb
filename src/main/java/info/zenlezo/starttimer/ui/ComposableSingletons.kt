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
 * Each entry draws one screen from the app state and the optional navigation arguments. A missing
 * required argument fails through requireNotNull with IllegalArgumentException.
 */
internal object `ComposableSingletons$NavigationKt` {
    /**
     * RaceMode.valueOf throws IllegalArgumentException if MODE is not an exact constant name,
     * since matching is case-sensitive. Adding a RaceMode constant means adding a branch here and
     * in lambda_2.
     */
    internal val lambda_1: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        // A mode passed as navigation argument overrides the configured one
        val modeString = args?.get("MODE") ?: state.settings.mode.name
        val mode = RaceMode.valueOf(modeString)
        when (mode) {
            RaceMode.Fleet -> FleetStartScreen(state)
            RaceMode.Match -> MatchStartScreen(state)
            RaceMode.Team -> TeamStartScreen(state)
            RaceMode.Radio -> RadioStartScreen(state)
        }
    }

    /**
     * Arguments are ignored, so a MODE argument does not apply here. The list always follows the
     * configured mode.
     */
    internal val lambda_2: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        val mode = state.settings.mode
        when (mode) {
            RaceMode.Fleet -> ConfigureFleetStarts(state)
            // Match mode is configured through the flight screens.
            RaceMode.Match -> ConfigureFlightStarts(state)
            RaceMode.Team -> ConfigureTeamStarts(state)
            RaceMode.Radio -> ConfigureRadioStarts(state)
        }
    }

    /**
     * ID must be present and in standard UUID form. If it is malformed, UUID.fromString throws
     * IllegalArgumentException before the screen is composed. The same holds for lambda_4 to
     * lambda_8.
     */
    internal val lambda_3: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureFleetStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val lambda_4: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureFlightStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val lambda_5: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureRadioStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val lambda_6: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureTeamStart(state, UUID.fromString(requireNotNull(args?.get("ID"))))
    }

    internal val lambda_7: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureClassFlag(
            state,
            state.settings.modeSettings,
            UUID.fromString(requireNotNull(args?.get("ID")))
        )
    }

    internal val lambda_8: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        ConfigureStartSequence(
            state,
            state.settings.modeSettings,
            UUID.fromString(requireNotNull(args?.get("ID")))
        )
    }

    /**
     * These routes carry no ID. The screen gets null instead of an existing start, and lambda_10
     * to lambda_14 behave the same way.
     */
    internal val lambda_9: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureFleetStart(state, null)
    }

    internal val lambda_10: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureFlightStart(state, null)
    }

    internal val lambda_11: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureRadioStart(state, null)
    }

    internal val lambda_12: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureTeamStart(state, null)
    }

    internal val lambda_13: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureClassFlag(state, state.settings.modeSettings, null)
    }

    internal val lambda_14: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        ConfigureStartSequence(state, state.settings.modeSettings, null)
    }

    internal val lambda_15: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        RaceCastScreen(state)
    }

    internal val lambda_16: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        NotificationsConfiguration(state)
    }

    internal val lambda_17: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        LogsScreen(state)
    }

    /**
     * FILE_NAME is passed through as given, without parsing.
     */
    internal val lambda_18: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        LogScreen(state, requireNotNull(args?.get("FILE_NAME")))
    }

    internal val lambda_19: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        Languages(state)
    }

    internal val lambda_20: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        HornsConfiguration(state)
    }

    /**
     * Unlike the start screens, this ID is handed over as a raw string and is not parsed as a
     * UUID.
     */
    internal val lambda_21: @Composable (AppState, Map<String, String>?) -> Unit = { state, args ->
        HornDetails(state, requireNotNull(args?.get("ID")))
    }

    internal val lambda_22: @Composable (AppState, Map<String, String>?) -> Unit = { state, _ ->
        TimeSync(state)
    }
}
