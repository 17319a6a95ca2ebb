/*
 * Lists the app's screens as route patterns with typed arguments, a parent and content. A child's
 * route is prefixed by its parent's, so CONFIGURE_FLEET_START resolves to
 * "configure/fleet_start/{ID}", LOG to "logs/{FILE_NAME}" and HORN_DETAILS to
 * "horn_configuration/{ID}". Each configuration screen comes as an edit entry carrying an ID and a
 * new entry without one. Both call the same wrapper, which picks the edit or the new screen by
 * whether an ID arrived, and wrappers without arguments pass null.
 */
package info.zenlezo.starttimer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import info.zenlezo.starttimer.AppState

/**
 * Each entry fills the ADestinations contract; content runs with AppState as receiver and receives
 * the decoded string arguments.
 */
enum class Destinations(
    override val value: String,
    override val arguments: List<NamedNavArgument> = emptyList(),
    override val deepLinks: List<NavDeepLink> = emptyList(),
    override val parent: Destinations? = null,
    override val content: @Composable AppState.(arguments: Map<String, String>?) -> Unit
) : ADestinations<Destinations, AppState> {
    /**
     * MODE is an optional query argument ("main?MODE=Team"); nullable lets it be absent.
     */
    START(
        "main?MODE={MODE}",
        arguments = listOf(navArgument("MODE") {
            // A string argument; its value arrives URL-decoded through ADestinations.Content.
            type = NavType.StringType
            nullable = true
        }),
        content = { StartScreen(this, it, modifier = Modifier.fillMaxSize()) }
    ),

    /**
     * Root of the configuration screens; its value prefixes all of their routes.
     */
    CONFIGURE_STARTS("configure", content = { ConfigureStartsScreen(this) }),
    /**
     * Edits an existing fleet start. route(mapOf("ID" to id)) fills the placeholder, so an id of 7
     * gives "configure/fleet_start/7".
     */
    CONFIGURE_FLEET_START(
        "fleet_start/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureFleetStartScreen(this, args = args) }
    ),
    CONFIGURE_FLIGHT_START(
        "flight_start/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureFlightStartScreen(this, args = args) }
    ),
    CONFIGURE_RADIO_START(
        "radio_start/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureRadioStartScreen(this, args = args) }
    ),
    CONFIGURE_TEAM_START(
        "team_start/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureTeamStartScreen(this, args = args) }
    ),
    CONFIGURE_CLASS_FLAG(
        "class_flag/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureClassFlagScreen(this, args = args) }
    ),
    CONFIGURE_START_SEQUENCE(
        "start_sequence/{ID}",
        arguments = listOf(navArgument("ID") {
            type = NavType.StringType
        }),
        parent = CONFIGURE_STARTS,
        content = { args -> ConfigureStartSequenceScreen(this, args = args) }
    ),

    /**
     * New entries use the edit path without a placeholder, so no ID reaches the wrapper and it
     * shows the new screen.
     */
    CONFIGURE_NEW_FLEET_START("fleet_start", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureFleetStartScreen(this, args = args) }),
    CONFIGURE_NEW_FLIGHT_START("flight_start", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureFlightStartScreen(this, args = args) }),
    CONFIGURE_NEW_RADIO_START("radio_start", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureRadioStartScreen(this, args = args) }),
    CONFIGURE_NEW_TEAM_START("team_start", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureTeamStartScreen(this, args = args) }),
    CONFIGURE_NEW_CLASS_FLAG("class_flag", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureClassFlagScreen(this, args = args) }),
    CONFIGURE_NEW_START_SEQUENCE("start_sequence", parent = CONFIGURE_STARTS,
        content = { args -> ConfigureStartSequenceScreen(this, args = args) }),

    /**
     * Top-level screens without arguments use their value as the whole route.
     */
    SHARE("share", content = { ShareScreen(this) }),
    NOTIFICATIONS("notifications", content = { NotificationsScreen(this) }),
    LOGS("logs", content = { LogsScreen(this) }),
    /**
     * The route is just the file name under logs, and route() URL-encodes the name when filling
     * the placeholder.
     */
    LOG("{FILE_NAME}",
        arguments = listOf(navArgument("FILE_NAME") {
            type = NavType.StringType
        }),
        parent = LOGS,
        content = { args -> LogScreen(this, args = args) }
    ),
    LANGUAGE("language", content = { SelectLanguageScreen(this) }),

    HORN_CONFIGURATION("horn_configuration", content = { HornConfigurationScreen(this) }),
    /**
     * No argument is declared for ID, so navigation treats it as a plain string argument.
     */
    HORN_DETAILS("{ID}",
        parent = HORN_CONFIGURATION,
        content = { args -> HornDetailsScreen(this, args = args) }
    ),

    TIME_SYNC("time_sync", content = { SetTimeOffsetScreen(this) })
}

// The screens of the routes: each is the matching content of ComposableSingletons.kt
private val screens = `ComposableSingletons$NavigationKt`

/**
 * Fills the box with the given modifier and hands the optional MODE argument to the start screen.
 */
@Composable
private fun StartScreen(state: AppState, args: Map<String, String>?, modifier: Modifier) =
    Box(modifier) { screens.start(state, args) }

/**
 * Receives no arguments.
 */
@Composable
private fun ConfigureStartsScreen(state: AppState) = screens.configureStarts(state, null)

/**
 * An ID, as from CONFIGURE_FLEET_START, opens the edit screen; null args or a missing ID open the
 * new one. The wrappers below follow the same rule.
 */
@Composable
private fun ConfigureFleetStartScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editFleetStart else screens.newFleetStart)(state, args)

@Composable
private fun ConfigureFlightStartScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editFlightStart else screens.newFlightStart)(state, args)

@Composable
private fun ConfigureRadioStartScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editRadioStart else screens.newRadioStart)(state, args)

@Composable
private fun ConfigureTeamStartScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editTeamStart else screens.newTeamStart)(state, args)

@Composable
private fun ConfigureClassFlagScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editClassFlag else screens.newClassFlag)(state, args)

@Composable
private fun ConfigureStartSequenceScreen(state: AppState, args: Map<String, String>?) =
    (if (args?.get("ID") != null) screens.editStartSequence else screens.newStartSequence)(state, args)

@Composable
private fun ShareScreen(state: AppState) = screens.raceCast(state, null)

@Composable
private fun NotificationsScreen(state: AppState) = screens.notifications(state, null)

@Composable
private fun LogsScreen(state: AppState) = screens.logs(state, null)

/**
 * Receives FILE_NAME already decoded.
 */
@Composable
private fun LogScreen(state: AppState, args: Map<String, String>?) = screens.log(state, args)

@Composable
private fun SelectLanguageScreen(state: AppState) = screens.languages(state, null)

@Composable
private fun HornConfigurationScreen(state: AppState) = screens.hornsConfiguration(state, null)

/**
 * Receives ID from the route.
 */
@Composable
private fun HornDetailsScreen(state: AppState, args: Map<String, String>?) = screens.hornDetails(state, args)

@Composable
private fun SetTimeOffsetScreen(state: AppState) = screens.timeSync(state, null)
