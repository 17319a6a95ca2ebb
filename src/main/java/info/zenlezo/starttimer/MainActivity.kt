/*
 * Runs the start timer's single screen: it starts and binds the starter service, keeps the screen
 * awake according to the race state and charging, re-pairs bonded horns, scans for horn
 * advertisements and hosts the Compose navigation graph. Control starts in onResume, which starts
 * and binds the service when none is held; the connection callback then publishes the service,
 * observes its state to drive the battery receiver, repairs horns and replays intents that arrived
 * too early. Deep links seen before binding wait in pendingIntents. Permission callbacks wait in a
 * map keyed by request code until the result arrives, and scan results gather in a map keyed by
 * address that is republished to the UI as a StateFlow.
 */
package info.zenlezo.starttimer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.juul.kable.AndroidAdvertisement
import com.juul.kable.Bluetooth
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.horn.ble.services.HornService
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.service.StarterServiceImpl
import info.zenlezo.starttimer.ui.screens.permissionsNeeded
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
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
import com.juul.kable.AndroidScanner
import com.juul.kable.Filter
import com.juul.kable.Scanner
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.composable
import info.zenlezo.starttimer.ui.components.LocalBackDispatcher
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.theme.ComposedApplicationTheme
import kotlinx.coroutines.flow.StateFlow
import kotlin.Pair

/**
 * The activity is its own coroutine scope on the main thread, so launch calls here run on the UI
 * thread and are cancelled in onDestroy.
 */
class MainActivity : AppCompatActivity(), CoroutineScope, Logging {
    override val coroutineContext: CoroutineContext

    /**
     * Null until the service connects, and set back to null in onStop and on disconnect; onResume
     * binds only while it is null.
     */
    private val service: MutableLiveData<StarterService?> = MutableLiveData(null)

    /**
     * Handed to the UI as read-only LiveData; this class never posts to it.
     */
    private val imported: MutableLiveData<Pair<String, SharedSettings?>?> = MutableLiveData(null)

    /**
     * Handed to the UI; this class never changes it from false.
     */
    private val pairing = MutableLiveData(false)
    /**
     * True from enableBluetooth until onActivityResult receives REQUEST_ENABLE_BT.
     */
    private val enabling = MutableLiveData(false)
    /**
     * True while a permission dialog is pending; set in withPermissions and cleared in
     * onRequestPermissionsResult.
     */
    private val requesting = MutableLiveData(false)


    init {
        // A SupervisorJob keeps one failing child coroutine from cancelling the others, such as
        // the delayed horn repair or a race-area join.
        coroutineContext = Dispatchers.Main + SupervisorJob()
    }

    private lateinit var bluetoothManager: BluetoothManager
    /**
     * Guards repairHorns; it is reset in onStop.
     */
    private var repairingHorns: Boolean = false

    /**
     * Runs in onStart, so bluetoothManager is set before onResume's delayed repair or the service
     * connection can call repairHorns.
     */
    private fun initBluetooth() {
// Initializes Bluetooth manager.
        bluetoothManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched on the activity scope, including a repair still waiting
        // in its delay.
        coroutineContext[Job]!!.cancel()
        // The receiver was registered on the application context, so it is unregistered there, and
        // only once, as the flag records.
        if (batteryReceiverRegistered) {
            applicationContext.unregisterReceiver(batteryReceiver)
            batteryReceiverRegistered = false
        }
    }

    override fun onStart() {
        super.onStart()
        initBluetooth()
    }

    override fun onResume() {
        super.onResume()
        log.info("Resume")
        // startService keeps the service alive after onStop unbinds, so the race state outlives
        // the screen; binding then hands over the binder through connection.
        if (service.value == null) {

            val intent = Intent(this, StarterServiceImpl::class.java)


            startService(intent)
            bindService(intent, connection, BIND_AUTO_CREATE)
        }

        // Repairs again five seconds after each resume, reading whatever service is bound by then;
        // if the connection already ran repairHorns, the flag makes this call only log.
        launch {
            withContext(Dispatchers.Unconfined) {
                delay(5.seconds)
            }
            repairHorns(service.value)
        }
    }

    private fun repairHorns(services: StarterService?) {
        // The flag is set before any check and cleared in onStop, so each return to the screen
        // repairs once and later calls only log and return.
        if (repairingHorns) {
            log.info("Already repairing horns. Skip")
            return
        }
        repairingHorns = true
        // horns is null when no service or horn list is present; the repair only goes on when the
        // list is known and empty, so one remembered horn already skips it.
        val adapter = bluetoothManager.adapter
        val horns = services?.horn?.remoteHorns?.value?.map { it.address }?.toSet()
        if (adapter != null && horns != null && horns.isEmpty()) {
            log.info("Horns ${horns}")
            // With request false no dialog opens: the callback runs at once with whether every
            // Bluetooth permission is already granted.
            withPermissions(Bluetooth.permissionsNeeded.toTypedArray(), false) { connected ->
                if (connected) {
                    val search = mutableListOf<String>()

                    // Bonded devices that list the horn service UUID are handed to the service for
                    // pairing; the rest are only gathered into search and logged.
                    for (device in adapter.bondedDevices) {
                        log.info("Associated with ${device.address}")
                        // uuids can be null when the device's services are not cached, so orEmpty
                        // treats that as no match.
                        if (device.uuids.orEmpty().any { it.uuid == uuidFrom(HornService().uuid) }) {
                            log.info("Connected to ${device.address}")
                            // BluetoothDevice.alias exists only from API 30, so older devices log
                            // the name alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                log.info("${device.address} ${device.name} aka ${device.alias}")
                            } else {
                                log.info("${device.address} ${device.name}")
                            }
                            services?.horn?.pair(device)

                        } else {
                            search += device.address

                        }

                    }
                    log.info("Search for $search")
                }
            }
            // With request true a permission dialog may open, and the scan then starts from
            // onRequestPermissionsResult instead of right away.
            if (StartSettings.default.horn.enabled) {
                withPermissions(Bluetooth.permissionsNeeded.toTypedArray(), true) { granted ->
                    if (granted) {
                        startScan()
                    }
                }
            }
        }
    }

    fun repairHorns() = repairHorns(service.value)

    /**
     * Wraps a single permission in an array for the array overload.
     */
    fun withPermissions(
        permission: String,
        request: Boolean = false,
        then: (Boolean) -> Unit,
    ) = withPermissions(arrayOf(permission), request, then)

    /**
     * Calls then(true) synchronously when every permission is held, including an empty array. At
     * the first missing one it either calls then(false) or, with request set, stores then under
     * the lowest free code from 100 to 1000 and asks for the whole array. If all 901 codes are
     * pending, nothing is requested and then is not called.
     */
    fun withPermissions(
        permissions: Array<String>,
        request: Boolean = false,
        then: (Boolean) -> Unit,
    ) {
        permissions.forEach { permission ->
            if (ActivityCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (request) {
                    for (requestCode in 100..1000) {
                        if (requestCode !in pendingPermissionRequests) {
                            log.info("No permissions ${permissions.toList()} -> request $requestCode")
                            pendingPermissionRequests[requestCode] = then
                            requesting.postValue(true)
                            ActivityCompat.requestPermissions(this, permissions, requestCode)
                            return
                        }
                    }
                } else {
                    then(false)
                }
                return
            }
        }
        then(true)
    }

    // Request handling

    private val pendingPermissionRequests = mutableMapOf<Int, (Boolean) -> Unit>()

    /**
     * remove hands each stored callback over once, so a repeated result for the same code does
     * nothing. all() over an empty grantResults array yields true.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        log.info("Permission Request $requestCode for ${permissions.toList()} complete: ${grantResults.toList()}")
        pendingPermissionRequests.remove(requestCode)
            ?.let { then -> then(grantResults.all { it == PackageManager.PERMISSION_GRANTED }) }
        requesting.postValue(false)
    }

    /**
     * Deep-link intents that arrive before the service is bound; drained in onServiceConnected.
     */
    private val pendingIntents = mutableListOf<Intent>()

    /**
     * Only the Bluetooth-enable request is handled here; the flag clears whatever resultCode the
     * user chose.
     */
    @Deprecated("See above")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ENABLE_BT -> enabling.postValue(false)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Needs a bound service; called while unbound, the !! throws.
     */
    fun unpair(address: String) {
        service.value!!.horn.unpair(address)
    }

    /**
     * The outcome returns through onActivityResult under REQUEST_ENABLE_BT.
     */
    fun enableBluetooth() {
        enabling.postValue(true)
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
    }

    /**
     * Clearing the flag lets the next resume repair again; service is set to null so that resume
     * rebinds.
     */
    override fun onStop() {
        super.onStop()
        repairingHorns = false
        service.value?.run {
            unbindService(connection)
            service.postValue(null)
        }
    }

    /**
     * Sets or clears the keep-screen-on flag from the charging state of each battery intent and
     * the service's current state.
     */
    inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // -1 when the extra is missing and 0 on battery, so both count as not charging; only
            // AC, USB and wireless do.
            val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                    plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                    plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
            // Null while no service is bound, which leaves the window flags unchanged.
            val state = service.value?.state?.state?.value

            println("Battery plugged in: $isCharging ($plugged); State: $state")
            // Keeps the screen on while running, and while charging when paused or finished
            when (state) {
                StarterService.State.Running -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                StarterService.State.Paused,
                StarterService.State.Finished,
                    -> {
                    if (isCharging) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }

                StarterService.State.Idle -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                null -> {} // do nothing
            }
        }
    }

    private val batteryReceiver = BatteryReceiver()
    private var batteryReceiverRegistered = false

    /**
     * Wires a newly bound service into the activity; it runs on the main thread, so setting
     * service.value directly is allowed.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // The cast holds only for a binder from StarterServiceImpl running in this process.
            val starter = (binder as StarterServiceImpl.StarterBinder).service
            // Set at once, so the battery receiver below sees the starter when it first runs
            service.value = starter

            // Runs on each state change. It registers the receiver with the application context
            // once and feeds it the sticky battery intent that registerReceiver returns, so the
            // screen flag follows the new state at once.
            starter.state.state.observe(this@MainActivity) {
                // With a null receiver, registerReceiver registers nothing and only returns the
                // current sticky battery intent, so repeated state changes add no receivers.
                val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let {
                    if (batteryReceiverRegistered) {
                        applicationContext.registerReceiver(null, it)
                    } else {
                        applicationContext.registerReceiver(batteryReceiver, it)
                            .also { batteryReceiverRegistered = true }
                    }
                }
                batteryStatus?.let {
                    batteryReceiver.onReceive(applicationContext, it)
                }
            }
            // The starter is passed directly, and the repair runs here unless the flag is already
            // set.
            repairHorns(starter)

            // A snapshot is taken and the list cleared before handling, so an intent that
            // handleIntent queues again lands in the emptied list, not the one being walked.
            with(pendingIntents) {
                println("Processing $size pending intents...")
                toList().also {
                    clear()
                }.also {
                    println("Processing ${it.size} pending intents...")
                }.forEach {
                    // The starter is passed explicitly: it is the one just connected.
                    handleIntent(it, starter)
                }
            }
        }

        // Android calls this when the service's process dies; the null lets the next onResume bind
        // again.
        override fun onServiceDisconnected(name: ComponentName) {
            service.postValue(null)
        }
    }

    /**
     * At most one scan runs; a Failed or Stopped status allows a new one. Advertisements are
     * collected on scanScope for ten seconds. The timeout ends with a
     * TimeoutCancellationException, a CancellationException, so onCompletion sets Stopped. An
     * error caught earlier leaves Failed with its message in place.
     */
    fun startScan() {
        if (_scanStatus.value == ScanStatus.Scanning) return
        _scanStatus.value = ScanStatus.Scanning
        log.info("Starting Scan")
        scanScope.launch {
            log.info("Starting Scan scope")
            withTimeoutOrNull(SCAN_DURATION.inWholeMilliseconds) {
                log.info("Starting Timed out Scan scope")
                hornScanner().advertisements
                    .catch { error ->
                        log.error("Scan Failed $error")
                        _scanStatus.value = ScanStatus.Failed(
                            error.message ?: "Unknown error"
                        )
                    }
                    .onCompletion {
                        log.info("Completed scan $it")
                        if ((it == null || it is CancellationException) &&
                            _scanStatus.value !is ScanStatus.Failed
                        ) {
                            _scanStatus.value = ScanStatus.Stopped
                        }
                    }
                    .collect {
                        log.info("Found $it")
                        // Keying by address makes repeated advertisements from one horn replace
                        // each other, so the list has one entry per device.
                        found[it.address] = it
                        // Each advertisement is offered to the bound service's horn pair with
                        // false as the second argument.
                        service.value?.horn?.pair(it, false)
                        _advertisements.value = found.values.toList()
                    }
            }
            log.info("Finished Scan scope")
        }
    }

    /**
     * Scanning, Stopped or Failed; exposed read-only to the UI through App.
     */
    private val _scanStatus = MutableStateFlow<ScanStatus>(ScanStatus.Stopped)
    private val _advertisements = MutableStateFlow(emptyList<AndroidAdvertisement>())
    /**
     * Cancels only the running scans, so scanScope stays usable for the next startScan;
     * onCompletion then sets Stopped.
     */
    fun stopScan() {
        scanScope.coroutineContext[Job]?.cancelChildren()
    }

    fun clearScanResults() {
        stopScan()
        found.clear()
        _advertisements.value = emptyList()
    }

    /**
     * How long one startScan call collects advertisements before the timeout ends it.
     */
    private val SCAN_DURATION = 10.seconds
    private val found = HashMap<String, AndroidAdvertisement>()
    /**
     * A child of a fresh IO scope, so scans run off the main thread and cancelChildren on its job
     * stops them without touching the activity scope.
     */
    private val scanScope = CoroutineScope(Dispatchers.IO).childScope()

    /**
     * Acts only on ACTION_VIEW intents with data. A link whose last path segment is join and whose
     * query has area A and token T launches joinRaceAreaWithToken with A and T; without either
     * parameter it does nothing. With no service bound yet, the intent is queued and replayed on
     * connection.
     */
    private fun handleIntent(
        intent: Intent,
        starter: StarterService? = null,
    ) {
        val action = intent.action
        val data = intent.data


        println("Processing $action ($data)")
        if (Intent.ACTION_VIEW == action && data != null) {
            (starter ?: service.value)?.apply {
                val segment = data.lastPathSegment
                when (segment) {
                    "join" -> {
                        val areaId = data.getQueryParameter("area")
                        val token = data.getQueryParameter("token")
                        if (areaId != null && token != null) {
                            launch {
                                raceCaster.joinRaceAreaWithToken(
                                    areaId,
                                    token
                                )
                            }
                        }
                    }

                    else -> println("Unknown link command ${data.lastPathSegment}: $data")
                }

            } ?: run {
                println("Service not available yet. Put intent away")
                pendingIntents += intent
            }
        }
    }

    /**
     * Set in onCreate and passed down to the UI; this class makes no location calls itself.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The launch intent is handled here, but the service binds only in onResume, so a deep link
     * usually waits in pendingIntents.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)

        setContent {
            val tfmt = TimeFormatter(applicationContext)
            App(
                onBackPressedDispatcher,
                tfmt,
                service,
                imported,
                pairing,
                enabling,
                requesting,
                this,
                fusedLocationClient,
                _scanStatus.asStateFlow(),
                _advertisements.asStateFlow(),
            )
        }
        handleIntent(intent)
    }

    /**
     * Links that arrive while the activity exists come in here and take the same path as the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}

/**
 * Request code for the Bluetooth enable dialog, checked in onActivityResult.
 */
private const val REQUEST_ENABLE_BT = 2

private const val BLUETOOTH_ENABLE_REQUEST_CODE = 2


/**
 * Wraps the navigation graph in the app theme and provides the back dispatcher, the time formatter
 * and the buddy apps that are not installed as composition locals.
 */
@Composable
fun App(
    backDispatcher: OnBackPressedDispatcher,
    formatter: TimeFormatter,
    service: LiveData<StarterService?>,
    imported: LiveData<Pair<String, SharedSettings?>?>,
    pairing: LiveData<Boolean>,
    enabling: LiveData<Boolean>,
    requesting: LiveData<Boolean>,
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
 * Without a provider, every BuddyApp entry is listed.
 */
val LocalBuddyApps: ProvidableCompositionLocal<BuddyApps> =
    compositionLocalOf { BuddyApps(BuddyApp.entries.toList()) }

/**
 * Builds a Kable scanner that logs at event level and filters on the horn service UUID plus an
 * address filter for each given address; startScan passes none.
 */
fun hornScanner(addresses: List<String>? = null): AndroidScanner = Scanner {
    logging {
        level = com.juul.kable.logs.Logging.Level.Events
    }
    filters = listOf(Filter.Service(uuidFrom("0000c122-86c6-456f-b7c2-05a74263c254"))) +
        addresses?.map { Filter.Address(it) }.orEmpty()
}

/**
 * The new Job has the receiver's Job as parent: cancelling the parent cancels this scope, but
 * cancelling this scope leaves the parent running.
 */
fun CoroutineScope.childScope(): CoroutineScope {
    return CoroutineScope(coroutineContext + Job(coroutineContext[Job]))
}

/**
 * Builds one AppState and registers every destination, so any screen can be reached from the start
 * destination.
 */
@Composable
fun NavGraph(
    activity: MainActivity,
    destinations: Destinations = Destinations.START,
    formatter: TimeFormatter,
    service: LiveData<StarterService?>,
    imported: LiveData<Pair<String, SharedSettings?>?>,
    pairing: LiveData<Boolean>,
    enabling: LiveData<Boolean>,
    requesting: LiveData<Boolean>,
    fusedLocationClient: FusedLocationProviderClient,
    scanStatus: StateFlow<ScanStatus>,
    advertisements: StateFlow<List<AndroidAdvertisement>>,
) {
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // The actions are remembered per navController, while AppState is rebuilt on each
    // recomposition from the current arguments.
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
        // Every destination is registered so that navigating to any of them resolves.
        for (destination in Destinations.entries) composable(
            destination
        ) { entry ->
            with(destination) { appState.Content(entry) }
        }
    }
}

/**
 * Cancels the children of the scope's Job and does nothing when the context has no Job.
 */
fun CoroutineScope.cancelChildren(cause: CancellationException? = null) =
    coroutineContext[Job]?.cancelChildren(cause)
