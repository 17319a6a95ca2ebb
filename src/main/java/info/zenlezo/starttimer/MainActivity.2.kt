package info.zenlezo.starttimer

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.LiveData
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.benasher44.uuid.uuidFrom
import com.google.android.gms.location.FusedLocationProviderClient
import com.juul.kable.AndroidAdvertisement
import com.juul.kable.AndroidScanner
import com.juul.kable.Filter
import com.juul.kable.Scanner
import com.juul.kable.logs.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.ADestinations
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.composable
import info.zenlezo.starttimer.ui.components.LocalBackDispatcher
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.theme.ComposedApplicationTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException
import kotlin.Pair

private const val BLUETOOTH_ENABLE_REQUEST_CODE = 2


@Composable
fun App(
    backDispatcher: OnBackPressedDispatcher,
    formatter: TimeFormatter,
    service: LiveData<StarterService?>,
    imported: LiveData<Pair<String, SharedSettings?>?>,
    pairing: LiveData<Boolean?>,
    enabling: LiveData<Boolean?>,
    requesting: LiveData<Boolean?>,
    activity: MainActivity,
    fusedLocationClient: FusedLocationProviderClient,
    scanStatus: StateFlow<ScanStatus>,
    advertisements: StateFlow<List<AndroidAdvertisement>>,
) = ComposedApplicationTheme() {
    CompositionLocalProvider(
        LocalBackDispatcher provides backDispatcher,
        LocalTimeFormatter provides formatter,
        LocalBuddyApps provides BuddyApps(
            BuddyApp.listNotInstalled(activity.packageManager)
        ),
    ) {
        NavGraph(
            activity = activity,
            formatter = formatter,
            service = service,
            imported = imported,
            pairing = pairing,
            enabling = enabling,
            requesting = requesting,
            fusedLocationClient = fusedLocationClient,
            scanStatus = scanStatus,
            advertisements = advertisements,
        )
    }
}

/**
 * This default, every buddy app, applies only outside a provider; App supplies just the apps not
 * installed.
 */
val LocalBuddyApps: ProvidableCompositionLocal<BuddyApps> =
    compositionLocalOf { BuddyApps(BuddyApp.entries.toList()) }

fun hornScanner(addresses: List<String>? = null): AndroidScanner = Scanner {
    logging {
        level = Logging.Level.Events
    }
    // The service UUID filter is always present; each address adds one Filter.Address, and a null
    // list adds none.
    filters = listOf(Filter.Service(uuidFrom("0000c122-86c6-456f-b7c2-05a74263c254"))) +
        addresses?.map { Filter.Address(it) }.orEmpty()
}

fun CoroutineScope.childScope(): CoroutineScope {
    // The new Job's parent is this scope's Job, so cancelling this scope also cancels the child
    // scope, while cancelling the child leaves the parent running. If the context has no Job, the
    // child gets a root Job that this scope cannot cancel.
    return CoroutineScope(coroutineContext + Job(coroutineContext[Job]))
}

@Composable
fun NavGraph(
    activity: MainActivity,
    destinations: Destinations = Destinations.START,
    formatter: TimeFormatter,
    service: LiveData<StarterService?>,
    imported: LiveData<Pair<String, SharedSettings?>?>,
    pairing: LiveData<Boolean?>,
    enabling: LiveData<Boolean?>,
    requesting: LiveData<Boolean?>,
    fusedLocationClient: FusedLocationProviderClient,
    scanStatus: StateFlow<ScanStatus>,
    advertisements: StateFlow<List<AndroidAdvertisement>>,
) {
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // Actions are rebuilt only when the nav controller changes, so they keep the first scaffold
    // state and scope.
    val actions = remember(navController) {
        MainActions(navController, scaffoldState, scope, StartSettings.default, activity)
    }
    val appState = AppState(
        scaffoldState,
        actions,
        StartSettings.default,
        formatter,
        service,
        imported,
        pairing,
        enabling,
        requesting,
        fusedLocationClient,
        activity,
        scanStatus ,
        advertisements,
    )
    NavHost(
        navController,
        startDestination = destinations.value,
    ) {
        // Every destination is registered so that navigating to any of them resolves. The cast
        // throws if an entry is not an ADestinations.
        for (destination in Destinations.entries) composable(
            destination as ADestinations
        ) { entry ->
            destination.Content(appState, entry)
        }
    }
}

/**
 * Only the children are cancelled, so the scope's own Job stays active and can launch again. This
 * does nothing when the context has no Job.
 */
fun CoroutineScope.cancelChildren(cause: CancellationException? = null) =
    coroutineContext[Job]?.cancelChildren(cause)
