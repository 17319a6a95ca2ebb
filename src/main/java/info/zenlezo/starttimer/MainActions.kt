/*
 * Turns user intents from the UI into effects: system settings screens, horn Bluetooth calls on
 * the activity, external links, a support email, and in-app navigation. Each action is a lambda
 * field built once from the constructor's navigation controller, scaffold state, coroutine scope
 * and activity, so composables can take them as plain callbacks. Menu-style actions first navigate
 * and then close the scaffold's drawer in a coroutine launched on the shared scope. Edit screens
 * reached by id or for a new item only navigate and leave the drawer alone.
 */
package info.zenlezo.starttimer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.compose.material.ScaffoldState
import androidx.core.app.ShareCompat
import androidx.navigation.NavHostController
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.navigate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Constructor parameters are captured by the lambdas below rather than stored as properties, so
 * each action uses the instances given at construction.
 */
class MainActions(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    settings: StartSettings,
    activity: MainActivity
) {
    /**
     * Opens the system details page for this app, found by a package URI; the new-task and
     * exclude-from-recents flags keep that settings screen out of the recent apps list.
     */
    val openAppDetails: () -> Unit = {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity.getPackageName())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }
    /**
     * Takes the user to the device location settings.
     */
    val showLocationSettings: () -> Unit = {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }
    val enableBluetooth: () -> Unit = {
        activity.enableBluetooth()
    }
    /**
     * Horn actions forward straight to the activity; the unpair id is passed through unchanged.
     */
    val unpairHorn: (String) -> Unit = { id: String -> activity.unpair(id) }
    val startHornScan: () -> Unit = { activity.startScan() }
    val stopHornScan: () -> Unit = { activity.stopScan() }
    val clearHornScanResults: () -> Unit = { activity.clearScanResults() }
    /**
     * Pattern shared by the drawer entries: navigation happens synchronously, while closing the
     * drawer needs a coroutine because the drawer state's close animation is a suspending call.
     */
    val configure: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_STARTS, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val configureNotifications: () -> Unit = {
        navController.navigate(Destinations.NOTIFICATIONS, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val chooseLanguage: () -> Unit = {
        navController.navigate(Destinations.LANGUAGE, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val chooseShare: () -> Unit = {
        navController.navigate(Destinations.SHARE, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val configureTimeSync: () -> Unit = {
        navController.navigate(Destinations.TIME_SYNC, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val configureHorn: () -> Unit = {
        navController.navigate(Destinations.HORN_CONFIGURATION, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    /**
     * Opens one horn's details with its id passed under the argument key ID, then closes the
     * drawer like the other menu actions.
     */
    val showHorn: (String) -> Unit = { id: String ->
        navController.navigate(Destinations.HORN_DETAILS, mapOf(Pair("ID", id)))
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    /**
     * Opens the documentation link from a string resource in whatever app handles viewing that
     * URI.
     */
    val openDocumentation: () -> Unit = {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.DocumentationURL))
            )
        )
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val openHornStore: () -> Unit = {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.HornStoreURL))
            )
        )
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val contactSupport: () -> Unit = {
        try {
            // Builds an email share intent with a fixed recipient and subject; the message type
            // limits the chooser to apps that handle email.
            val intentBuilder = ShareCompat.IntentBuilder(activity)
                .setType("message/rfc822")
                .addEmailTo("support@helpdesk.example")
                .setSubject("Android App 0.104 Support")
                .setChooserTitle(R.string.SendSupportEmail)
            intentBuilder.startChooser()
        } catch (e: ActivityNotFoundException) {
            // Reached when no app can take the share intent, so the user gets a short notice
            // instead of a crash.
            Toast.makeText(activity, activity.getString(R.string.NoEmailClientError), Toast.LENGTH_SHORT).show()
        }
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    val openLogs: () -> Unit = {
        navController.navigate(Destinations.LOGS, emptyMap())
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    /**
     * Opens a single log, passing the file name under the argument key FILE_NAME.
     */
    val openLog: (String) -> Unit = { fileName: String ->
        navController.navigate(Destinations.LOG, mapOf(Pair("FILE_NAME", fileName)))
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
    /**
     * Passes the race mode by its enum name under MODE. The drawer is closed only for a manual
     * start, so a start triggered with isManual false leaves the drawer untouched.
     */
    val starts: (RaceMode, Boolean) -> Unit = { mode: RaceMode, isManual: Boolean ->
        navController.navigate(Destinations.START, mapOf(Pair("MODE", mode.name)))
        if (isManual) {
            scope.launch {
                scaffoldState.drawerState.close()
            }
        }
    }
    /**
     * Edit screens for existing items take the item's UUID under the key ID and, unlike the menu
     * actions, do not close the drawer.
     */
    val configureClassFlag: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_CLASS_FLAG, mapOf(Pair("ID", id)))
    }
    val configureStartSequence: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_START_SEQUENCE, mapOf(Pair("ID", id)))
    }
    val configureFleetStartSequence: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_FLEET_START, mapOf(Pair("ID", id)))
    }
    val configureFlightStartSequence: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_FLIGHT_START, mapOf(Pair("ID", id)))
    }
    val configureRadioStartSequence: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_RADIO_START, mapOf(Pair("ID", id)))
    }
    val configureTeamStartSequence: (UUID) -> Unit = { id: UUID ->
        navController.navigate(Destinations.CONFIGURE_TEAM_START, mapOf(Pair("ID", id)))
    }
    /**
     * Creation variants navigate with an empty argument map, so the target screen has no id to
     * load.
     */
    val configureNewClassFlag: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_CLASS_FLAG, emptyMap())
    }
    val configureNewStartSequence: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_START_SEQUENCE, emptyMap())
    }
    val configureNewFleetStartSequence: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_FLEET_START, emptyMap())
    }
    val configureNewFlightStartSequence: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_FLIGHT_START, emptyMap())
    }
    val configureNewRadioStartSequence: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_RADIO_START, emptyMap())
    }
    val configureNewTeamStartSequence: () -> Unit = {
        navController.navigate(Destinations.CONFIGURE_NEW_TEAM_START, emptyMap())
    }
    /**
     * Pops the top destination off the navigation back stack; the Boolean result is discarded.
     */
    val back: () -> Unit = {
        navController.popBackStack()
    }

}
