/*
 * Builds the horn configuration screen and the single-horn details screen with Jetpack Compose.
 * HornsConfiguration reads the app state, the running service, the pairing flags, Bluetooth
 * availability and the runtime permissions. It derives a horn mode from the settings and fills a
 * lazy list with sections for general, virtual and remote settings, paired horns and nearby horns,
 * followed by one Bluetooth status row. HornDetails looks up one paired horn by address, collects
 * its device information and horn characteristics as Compose state, and writes each edit back to
 * the horn in a coroutine launched from a remembered scope. The signal bar icons are built here as
 * vector paths.
 */
package info.zenlezo.starttimer.ui.screens

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.juul.kable.Bluetooth
import com.juul.kable.Reason
import com.juul.kable.State
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.horn.Version
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ScanStatus
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.ListRow
import info.zenlezo.starttimer.ui.components.NumberRow
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.SwitchRow
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.section
import info.zenlezo.starttimer.ui.observeAsStateForced
import kotlin.math.min
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bluetooth permissions required on the running API level
val Bluetooth.permissionsNeeded: List<String> by lazy {
    // The list is computed on first access and then reused. Up to Android 9 (API 28) it holds the
    // legacy Bluetooth permissions plus coarse location. Up to Android 11 (API 30) fine location
    // replaces coarse location. From Android 12 on, only the runtime BLUETOOTH_SCAN and
    // BLUETOOTH_CONNECT permissions are needed.
    when {
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> listOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> listOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        else -> listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    }
}

/**
 * Three signal bars in a 24 by 24 viewport. Each bar is 3 units wide and stands on y = 20, and the
 * bars are 6, 11 and 16 units tall.
 */
internal val signal3: ImageVector = ImageVector.Builder(
    name = "Filled.Signal3",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).addPath(
    pathData = PathBuilder().apply {
        // Tallest bar: x from 17 to 20, y from 4 to 20.
        moveTo(17f, 4f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(16f)
        horizontalLineToRelative(-3f)
        close()
        // Shortest bar: x from 5 to 8, y from 14 to 20. The absolute lineTo(5, 20) ends at the
        // same point a relative -3 step would.
        moveTo(5f, 14f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(6f)
        lineTo(5f, 20f)
        close()
        // Middle bar: x from 11 to 14, y from 9 to 20.
        moveTo(11f, 9f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(11f)
        horizontalLineToRelative(-3f)
        close()
    }.nodes,
    fill = SolidColor(Color.Black),
).build()

/**
 * Same geometry as signal3 without the tallest bar.
 */
internal val signal2: ImageVector = ImageVector.Builder(
    name = "Filled.Signal2",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).addPath(
    pathData = PathBuilder().apply {
        moveTo(5f, 14f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(6f)
        lineTo(5f, 20f)
        close()
        moveTo(11f, 9f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(11f)
        horizontalLineToRelative(-3f)
        close()
    }.nodes,
    fill = SolidColor(Color.Black),
).build()

/**
 * Only the shortest bar of signal3.
 */
internal val signal1: ImageVector = ImageVector.Builder(
    name = "Filled.Signal1",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).addPath(
    pathData = PathBuilder().apply {
        moveTo(5f, 14f)
        horizontalLineToRelative(3f)
        verticalLineToRelative(6f)
        lineTo(5f, 20f)
        close()
    }.nodes,
    fill = SolidColor(Color.Black),
).build()

/**
 * Maps each mode to its localized label, so it has to run inside composition.
 */
@Composable
fun HornMode.uiName(): String =
    when (this) {
        HornMode.Disabled -> stringResource(R.string.Disabled)
        HornMode.Virtual -> stringResource(R.string.Virtual)
        HornMode.Remote -> stringResource(R.string.Remote)
    }

/**
 * Every mode currently reports true.
 */
@Composable
fun HornMode.isAvailable(): Boolean =
    when (this) {
        HornMode.Disabled -> true
        HornMode.Virtual -> true
        HornMode.Remote -> true
    }

/**
 * Builds (mode, label, availability) triples. The JvmName keeps this extension from clashing on
 * the JVM with any other options extension on Collection, since erasure would give both the same
 * signature.
 */
@JvmName("optionsHornMode")
@Composable
fun Collection<HornMode>.options() =
    map { Triple(it, it.uiName(), it.isAvailable()) }

/**
 * Delegates to the collection version, so both produce the same triples.
 */
@Composable
fun Array<HornMode>.options() =
    toList().options()

/**
 * Recomposes whenever the service, the pairing or enabling flags, Bluetooth availability, the
 * permission state or the horn and advertisement flows change.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HornsConfiguration(state: AppState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val serviceState = state.service.observeAsState()
    val service by serviceState
    val settings = state.settings.horn
    // Pairing, requesting and enabling together drive the scaffold's loading indicator.
    val isPaired by state.pairing.observeAsStateForced()
    val isEnabling by state.enabling.observeAsStateForced()
    val isRequestingEnabling by state.requesting.observeAsStateForced()
    // Stays null until the availability flow emits; the Bluetooth row below treats null as
    // "Bluetooth not available".
    val bluetoothAvailability by Bluetooth.availability.collectAsState(initial = null)
    // Requests all permissions for this API level as one group; the result is only logged, and the
    // list recomposes from the updated state.
    val bluetoothPermissionsState = rememberMultiplePermissionsState(
        permissions = Bluetooth.permissionsNeeded,
        onPermissionsResult = { result ->
            BluetoothPermissionsLogging().log.info("Permissions: $result")
        }
    )
    StarterScaffold(
        state,
        Destinations.HORN_CONFIGURATION,
        R.string.HornConfiguration,
        modifier,
        isLoading = isPaired || isRequestingEnabling || isEnabling,
    ) { paddingValues ->
        val mode = remember(settings.virtualHornEnabled, settings.enabled) {
            when {
                settings.enabled -> HornMode.Remote
                settings.virtualHornEnabled -> HornMode.Virtual
                else -> HornMode.Disabled
            }
        }
        // The whole list is composed only while the service exists, because the paired horns come
        // from it.
        if (service != null) {
            val horns by service!!.horn.remoteHorns.collectAsState()
            val advertisements by state.advertisements.collectAsState()
            // Keeps only the advertisements whose address matches no paired horn. For example,
            // with paired horn A and advertisements A and B, only B is listed as nearby.
            val justNewHorns = remember(horns, advertisements) {
                advertisements.filter { advertisement -> advertisement.address !in horns.map { horn -> horn.address } }
            }
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                // The header is called as a function taking the lazy item scope.
                item { HornsConfigurationHeader(mode, settings, state)(this) }
                section(R.string.General, {
                    GeneralSettings(settings)
                })
                section(R.string.VirtualHorn, {
                    VirtualHornSettings(settings, service, context)
                })
                section(R.string.RemoteSettings, {
                    RemoteSettingsToggle(settings, service)
                }, {
                    RemoteSettingsInterval(settings, state)
                }, {
                    RemoteSettingsPower(settings, state)
                })
                // When there are neither paired nor nearby horns, a single Horns section links to
                // the store instead of showing two empty sections.
                if (horns.isEmpty() && justNewHorns.isEmpty()) {
                    section(R.string.Horns, { EmptyHorns(state) })
                } else {
                    // The section is shown but disabled when only nearby horns exist.
                    section(R.string.Horns, horns, enabled = horns.isNotEmpty()) { horn ->
                        HornsListItem(horn, state, coroutineScope, settings)
                    }
                    section(R.string.NearbyHorns, justNewHorns, enabled = justNewHorns.isNotEmpty()) { advertisement ->
                        NearbyHornsItem(serviceState, coroutineScope)(this, advertisement)
                    }
                }
                // The Bluetooth state is shown only once every permission is granted; otherwise a
                // single row offers the permission request.
                if (bluetoothPermissionsState.allPermissionsGranted) {
                    // Each outcome gets its own stable item key, so the lazy list treats a change
                    // of state as a different item.
                    when (val availability = bluetoothAvailability) {
                        null -> {
                            item(key = "no_bluetooth") {
                                NoBluetoothContent()
                            }
                        }
                        Bluetooth.Availability.Available -> {
                            item(key = "scan") {
                                ScanItem(state)
                            }
                        }
                        is Bluetooth.Availability.Unavailable -> {
                            when (availability.reason) {
                                // Both Off and TurningOff offer to switch Bluetooth on.
                                Reason.Off, Reason.TurningOff -> item(key = "enable_bluetooth") {
                                    EnableBluetoothItem(state)
                                }
                                Reason.TurningOn -> item(key = "enabling_bluetooth") {
                                    with(HornScreenLambda10) { invoke() }
                                }
                                // Scanning is reported as unavailable while location services are
                                // off, so the row leads to the location settings.
                                Reason.LocationServicesDisabled -> item(key = "enable_locations") {
                                    EnableLocationsItem(state)
                                }
                                null -> TODO()
                            }
                        }
                    }
                } else {
                    item(key = "no_bluetooth_permission") {
                        NoBluetoothPermissionItem(bluetoothPermissionsState)
                    }
                }
            }
        }
    }
}

/**
 * A time row whose title carries a test button. The default maximum is 7 days in seconds (604800);
 * the callers here pass 0.1 to 25.5. Values step by 0.1 second.
 */
@Composable
fun HornTiming(
    name: Int,
    action: Int,
    value: Double,
    min: Double = 0.0,
    max: Double = 7.days.inWholeSeconds.toDouble(),
    onChanged: (Double) -> Unit,
    onTest: () -> Unit,
) {
    TimeRow(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The icon button plays the timing being edited through onTest, without saving
                // anything.
                IconButton(
                    onClick = onTest,
                ) {
                    HornTimingIcon(action)()
                }
                Text(stringResource(name))
            }
        },
        value = value,
        minimum = min,
        maximum = max,
        formatter = {
            TimingSecondsLabel(it)
        },
        step = { 0.1 },
        onChanged = onChanged,
    )
}

/**
 * Expects the service to be running and a paired horn with this address: the `!!` and `first`
 * throw otherwise.
 */
@Composable
fun HornDetails(state: AppState, id: String, modifier: Modifier = Modifier) {
    val horns by state.service.value!!.horn.remoteHorns.collectAsState()
    // Looked up again whenever the horn list changes.
    val horn = remember(horns) { horns.first { it.address == id } }
    val coroutineScope = rememberCoroutineScope()
    val deviceState by horn.state.collectAsState()
    // Only the Connected state counts; every other device state disables the editing rows.
    val isConnected = remember(deviceState) { deviceState == State.Connected }
    var renaming by remember { mutableStateOf(false) }
    // Keyed on renaming as well, so the title re-reads horn.name when the dialog closes, which
    // picks up the name assigned below.
    val hornName = remember(horn, renaming) { horn.name }
    val firmwareVersionState = horn.deviceInformation.firmwareVersion.value.collectAsState(initial = null)
    val firmwareVersion by firmwareVersionState

    if (renaming) {
        // The dialog's text field starts from the current name.
        var name by remember(hornName) { mutableStateOf(hornName) }
        AlertDialog(
            onDismissRequest = { renaming = false },
            confirmButton = {
                TextButton(onClick = {
                    if (horn.name != name && name.isNotBlank()) {
                        // Cut to at most 23 characters: a 30-character name keeps its first 23,
                        // while a 10-character name is kept whole.
                        val newName = name.substring(0, min(name.length, 23))
                        // The local name is set before the coroutine runs, so the title shows the
                        // new name as soon as the dialog closes.
                        horn.name = newName
                        coroutineScope.launch {
                            horn.rename(newName)
                        }
                    }
                    renaming = false
                }) {
                    Text(stringResource(R.string.OK))
                }
            },
            dismissButton = {
                TextButton(onClick = { renaming = false }) {
                    Text(stringResource(R.string.Cancel))
                }
            },
            title = {
                Text(stringResource(R.string.Rename))
            },
            text = {
                TextField(
                    value = name,
                    onValueChange = { name = it },
                    label = {
                        Text(stringResource(R.string.Name))
                    },
                    placeholder = {
                        Text(stringResource(R.string.HornName))
                    },
                    singleLine = true,
                )
            }
        )
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = { HornDetailsTopBar(hornName, state) },
    ) { paddingValues ->
        val scope = rememberCoroutineScope()
        // Switch state used only when the horn cannot report automatic activation itself.
        var automaticOn by remember { mutableStateOf(false) }
        // Shows 0.0.0 until the horn reports its hardware version.
        val hardwareVersion = horn.deviceInformation.hardwareVersion.value.collectAsState(Version(0, 0, 0, null))
        val serialNumber =
            horn.deviceInformation.serialNumber.value.collectAsState(stringResource(R.string.NotAvailable))
        val isAutomaticActivatedSupported = horn.horn.automaticActivated.supported
        val isAutomaticActivated by horn.horn.automaticActivated.value.collectAsState(initial = false)
        val automatic by horn.horn.automatic.value.collectAsState(initial = emptyList())
        // The starting values below are shown until the horn reports its own: 5 s max on, 4 s min
        // off, zero for the electrical readings and limits.
        val maxOn by horn.horn.maxOn.value.collectAsState(initial = 5.0)
        val minOff by horn.horn.minOff.value.collectAsState(initial = 4.0)
        val voltage by horn.horn.voltage.value.collectAsState(initial = 0.0)
        val current by horn.horn.maxCurrent.value.collectAsState(initial = 0.0)
        val maxConnections by horn.horn.maxConnections.value.collectAsState(initial = 0)
        val maxConnectionsLimit by horn.horn.maxConnectionsLimit.value.collectAsState(initial = 0)
        val isSleep by horn.horn.sleep.value.collectAsState(initial = false)
        // Re-seeded whenever the horn reports a new sleep value, while a user toggle shows
        // immediately before the write is confirmed.
        var sleepOn by remember(isSleep) { mutableStateOf(isSleep) }
        // RSSI shows 0 until the first reading.
        val remoteRssi by horn.remoteRssi.collectAsState(0)
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            section(
                R.string.Info,
                {
                    // Setting renaming opens the dialog on the next composition; the header
                    // enables the button only while connected.
                    InfoHeader(hornName, isConnected, firmwareVersion) { renaming = true }
                },
                {
                    // These row builders return functions that are applied to the item scope.
                    HardwareVersionRow(hardwareVersion)(this)
                },
                {
                    FirmwareVersionRow(firmwareVersionState)(this)
                },
                {
                    SerialNumberRow(serialNumber)(this)
                },
            )
            section(
                R.string.AutomaticSound,
                {
                    AutomaticActivatedRow(
                        isAutomaticActivatedSupported,
                        isConnected,
                        isAutomaticActivated,
                        scope,
                        horn,
                        automaticOn,
                        { automaticOn = it },
                        automatic,
                    )
                },
                {
                    AutomaticRowSecond(isConnected, automatic, scope, horn)
                },
                {
                    AutomaticRowThird(isConnected, automatic, scope, horn)
                },
            )
            section(
                R.string.Protection,
                {
                    MaxOnRow(isConnected, maxOn, scope, horn)
                },
                {
                    MinOffRow(isConnected, minOff, scope, horn)
                },
                {
                    MaxConnectionsRow(isConnected, maxConnections, maxConnectionsLimit, scope, horn)
                },
                {
                    SleepRow(isConnected, sleepOn, { sleepOn = it }, scope, horn)
                }
            )
            section(
                R.string.Diagnostics,
                {
                    CurrentRow(current)
                },
                {
                    VoltageRow(voltage)
                },
                {
                    RssiRow(remoteRssi)
                },
            )
        }
    }
}

@Composable
private fun GeneralSettings(settings: StartHornSettings) {
    // Writes straight into the settings on each toggle.
    SwitchRow(R.string.HornForFirstFinisher, settings.firstFinishHornEnabled) { settings.firstFinishHornEnabled = it }
}

// Volume of the phone's own horn, with a spoken sentence and a short blast to try it
@Composable
private fun VirtualHornSettings(settings: StartHornSettings, service: StarterService?, context: Context) {
    ListRow(R.string.Volume, trailing = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The Material slider uses its default 0 to 1 range for the volume.
            Slider(settings.virtualHornVolume, { settings.virtualHornVolume = it }, Modifier.width(120.dp))
            // Both test buttons do nothing while there is no service.
            IconButton(onClick = { service?.speaker?.say(context.getString(R.string.ThisIsHowSpeechSounds), true) }) {
                HornScreenLambda1.invoke()
            }
            IconButton(onClick = { service?.horn?.testVirtualHorn() }) {
                HornScreenLambda12.invoke()
            }
        }
    })
}

// Sounds the remote horns for as long as the switch is on
@Composable
private fun RemoteSettingsToggle(settings: StartHornSettings, service: StarterService?) {
    // Local only and starts off each time the row enters composition; the horn's actual state is
    // never read back.
    var on by remember { mutableStateOf(false) }
    // Disabled while the remote horn is disabled in the settings.
    SwitchRow(R.string.TestHorn, on, enabled = settings.enabled) {
        on = it
        if (it) service?.horn?.on() else service?.horn?.off()
    }
}

@Composable
private fun RemoteSettingsInterval(settings: StartHornSettings, state: AppState) {
    // Gap length runs from 0.1 to 25.5 s. The test reads the service when clicked, not when
    // composed.
    HornTiming(R.string.SoundGap, R.string.TestMultipleSounds, settings.soundGapLength, 0.1, 25.5,
        { settings.soundGapLength = it }, { state.service.value?.horn?.testGapRemoteSound() })
}

@Composable
private fun RemoteSettingsPower(settings: StartHornSettings, state: AppState) {
    Column {
        // The short and long sounds use the same 0.1 to 25.5 s range, each with its own test.
        HornTiming(R.string.ShortSound, R.string.TestShortSound, settings.shortSoundLength, 0.1, 25.5,
            { settings.shortSoundLength = it }, { state.service.value?.horn?.testShortRemoteSound() })
        HornTiming(R.string.LongSound, R.string.TestLongSound, settings.longSoundLength, 0.1, 25.5,
            { settings.longSoundLength = it }, { state.service.value?.horn?.testLongRemoteSound() })
    }
}

@Composable
private fun EmptyHorns(state: AppState) {
    // Shown when there are no paired or nearby horns; it opens the horn store.
    ClickableListRow(R.string.GetYoursHere, state.actions.openHornStore)
}

// A paired horn: opens its details, tries a short sound, or unpairs it
@Composable
private fun HornsListItem(horn: RemoteHorn, state: AppState, coroutineScope: CoroutineScope, settings: StartHornSettings) {
    // The connection state drives both the subtitle and whether the test button is enabled.
    val connected = horn.state.collectAsState().value == State.Connected
    ClickableListRow(
        title = { Text(horn.name) },
        onClick = { state.actions.showHorn(horn.address) },
        subtitle = { Text(stringResource(if (connected) R.string.Connected else R.string.Disconnected)) },
        trailing = {
            Row {
                // Sends a single-entry pattern, one blast of the configured short-sound length.
                IconButton(onClick = {
                    coroutineScope.launch { horn.horn.set(doubleArrayOf(settings.shortSoundLength)) }
                }, enabled = connected) {
                    HornScreenLambda12.invoke()
                }
                // Unpairing is offered whether or not the horn is connected.
                IconButton(onClick = { state.actions.unpairHorn(horn.address) }) {
                    Icon(Icons.Default.Delete, stringResource(R.string.Disconnect))
                }
            }
        },
    )
}

@Composable
private fun NoBluetoothContent() {
    ListRow(title = { Text(stringResource(R.string.BluetoothNotAvailable)) }, icon = { HornScreenLambda11.invoke() })
}

@Composable
private fun ScanItem(state: AppState) {
    // While scanning, the row stops the scan. Otherwise it starts one, and a failed scan's message
    // becomes the subtitle.
    val scanStatus by state.scanStatus.collectAsState()
    if (scanStatus == ScanStatus.Scanning) {
        ClickableListRow(R.string.Scanning, state.actions.stopHornScan, trailing = {
            CircularProgressIndicator(Modifier.size(24.dp))
        })
    } else {
        ClickableListRow(R.string.Scan, state.actions.startHornScan,
            subtitle = (scanStatus as? ScanStatus.Failed)?.message?.toString())
    }
}

@Composable
private fun EnableBluetoothItem(state: AppState) {
    ClickableListRow(R.string.EnableBluetooth, state.actions.enableBluetooth)
}

@Composable
private fun EnableLocationsItem(state: AppState) {
    ClickableListRow(R.string.EnableLocations, state.actions.showLocationSettings)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun NoBluetoothPermissionItem(permissions: MultiplePermissionsState) {
    // Asks for every Bluetooth permission at once; the callback in HornsConfiguration logs the
    // outcome.
    ClickableListRow(R.string.BluetoothAccessRequired, { permissions.launchMultiplePermissionRequest() })
}

@Composable
private fun HornDetailsTopBar(name: String, state: AppState) {
    TopAppBar(title = { Text(name) }, navigationIcon = { IconButton(onClick = state.actions.back) { LogsBackIcon() } })
}

// The horn's name, whether it is connected, and the way to rename it
@Composable
private fun InfoHeader(name: String, isConnected: Boolean, firmwareVersion: Version?, onRename: () -> Unit) {
    // Renaming is enabled only while the horn is connected.
    ListRow(
        title = { Text(name) },
        subtitle = { Text(stringResource(if (isConnected) R.string.Connected else R.string.Disconnected)) },
        trailing = {
            IconButton(onClick = onRename, enabled = isConnected) { Icon(Icons.Default.Edit, stringResource(R.string.Rename)) }
        },
    )
}

// Where the horn can play its automatic pattern itself it is switched there; otherwise the
// pattern is written to the horn as a repeating one while the switch is on.
@Composable
private fun AutomaticActivatedRow(
    isSupported: Boolean,
    isConnected: Boolean,
    isActivated: Boolean,
    scope: CoroutineScope,
    horn: RemoteHorn,
    automaticOn: Boolean,
    onAutomaticOn: (Boolean) -> Unit,
    automatic: List<Double>,
) {
    // The switch shows the horn's reported flag when supported, and the local automaticOn state
    // otherwise.
    SwitchRow(R.string.Activate, if (isSupported) isActivated else automaticOn, enabled = isConnected) {
        if (isSupported) {
            // The horn's reported flag then updates the switch; no local state changes here.
            scope.launch { setAutomaticActivated(horn, it) }
        } else {
            // The local state flips first, so the switch moves before the write finishes;
            // switching off calls horn.off().
            onAutomaticOn(it)
            scope.launch { if (it) horn.horn.set(automatic.toDoubleArray(), true) else horn.off() }
        }
    }
}

// The automatic pattern is [time on, time off]; its rows wait for the horn to report it
@Composable
private fun AutomaticRowSecond(isConnected: Boolean, automatic: List<Double>, scope: CoroutineScope, horn: RemoteHorn) {
    // Both rows are hidden until the horn reports exactly two values. Editing the time on keeps
    // the time off: [2.0, 3.0] with 1.5 entered becomes [1.5, 3.0].
    if (automatic.size == 2) TimeRow(R.string.TimeOn, automatic[0], maximum = 25.5, enabled = isConnected, formatter = { SecondsLabel(it) }, step = { 0.1 }) {
        scope.launch { horn.horn.automatic.set(listOf(it, automatic[1])) }
    }
}

@Composable
private fun AutomaticRowThird(isConnected: Boolean, automatic: List<Double>, scope: CoroutineScope, horn: RemoteHorn) {
    // Mirror of the row above: the time on is kept and only the time off is replaced.
    if (automatic.size == 2) TimeRow(R.string.TimeOff, automatic[1], maximum = 25.5, enabled = isConnected, formatter = { SecondsLabelAlt(it) }, step = { 0.1 }) {
        scope.launch { horn.horn.automatic.set(listOf(automatic[0], it)) }
    }
}

@Composable
private fun MaxOnRow(isConnected: Boolean, maxOn: Double, scope: CoroutineScope, horn: RemoteHorn) {
    // The edited value is written through setMaxOn; the row shows the reported value once the horn
    // updates it.
    TimeRow(R.string.MaxTimeOn, maxOn, maximum = 25.5, enabled = isConnected, formatter = { SecondsLabel(it) }, step = { 0.1 }) {
        scope.launch { setMaxOn(horn, it) }
    }
}

@Composable
private fun MinOffRow(isConnected: Boolean, minOff: Double, scope: CoroutineScope, horn: RemoteHorn) {
    // Same range and step as the max time on, written through setMinOff.
    TimeRow(R.string.MinTimeOff, minOff, maximum = 25.5, enabled = isConnected, formatter = { SecondsLabel(it) }, step = { 0.1 }) {
        scope.launch { setMinOff(horn, it) }
    }
}

@Composable
private fun MaxConnectionsRow(isConnected: Boolean, maxConnections: Int, limit: Int, scope: CoroutineScope, horn: RemoteHorn) {
    // Range runs from 1 to the horn's reported limit; the value is written to the horn on each
    // change.
    NumberRow(R.string.MaxConnections, maxConnections, minimum = 1, maximum = limit, enabled = isConnected) {
        scope.launch { horn.horn.maxConnections.set(it) }
    }
}

@Composable
private fun SleepRow(isConnected: Boolean, sleepOn: Boolean, onSleepOn: (Boolean) -> Unit, scope: CoroutineScope, horn: RemoteHorn) {
    SwitchRow(R.string.AllowSleep, sleepOn, enabled = isConnected) {
        // The local state updates before the write, so the switch responds at once.
        onSleepOn(it)
        scope.launch { horn.horn.sleep.set(it) }
    }
}

@Composable
private fun CurrentRow(current: Double) {
    // Each diagnostic row only formats the latest reported value with its string resource.
    ListRow(R.string.MaxCurrent, trailing = { Text(stringResource(R.string.CurrentFormat, current)) })
}

@Composable
private fun VoltageRow(voltage: Double) {
    ListRow(R.string.Voltage, trailing = { Text(stringResource(R.string.VoltageFormat, voltage)) })
}

@Composable
private fun RssiRow(rssi: Int) {
    ListRow(R.string.RSSI, trailing = { Text(stringResource(R.string.RSSIFormat, rssi)) })
}
