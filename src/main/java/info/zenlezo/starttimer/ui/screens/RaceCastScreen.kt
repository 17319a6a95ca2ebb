/*
 * Builds the race-sharing screen in two states. With no shared area, it offers to share one or to
 * search for areas, first around the device's last location and then in the map's visible region,
 * listing each hit for joining. With a shared area, it shows the area's name, its club, the joined
 * boat or role, an extra item for owners, a map and a stop button. All screen state lives in
 * remembered values inside RaceCast: which dialog is open, whether a search began, the last
 * location and the last I/O error. The two dialogs are composed after the list.
 */
package info.zenlezo.starttimer.ui.screens

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.app.ShareCompat
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.Coordinates
import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.RaceRole
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.GridOfChoiceDialog
import info.zenlezo.starttimer.ui.components.ListRow
import info.zenlezo.starttimer.ui.components.OptionRow
import info.zenlezo.starttimer.ui.components.RaceMapView
import info.zenlezo.starttimer.ui.components.RacesMapView
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.Text
import info.zenlezo.starttimer.ui.components.toCoordinates
import info.zenlezo.starttimer.ui.uiName
import kotlinx.coroutines.launch
import info.zenlezo.starterkit.synchronization.Location as SharedLocation

// "Find races near me" searches this many degrees of latitude and longitude around the device
private const val NearMe = 0.5

/**
 * Shares the running race area, finds the race areas near by (and in the map's visible region),
 * joins one as a racer or follows it. Share, join, follow and stop run in the activity's scope, so
 * leaving the screen does not cancel them.
 */
@Composable
fun RaceCastScreen(state: AppState, modifier: Modifier = Modifier) {
    // Stays null until the service LiveData has a value, and the scaffold draws no content until
    // then. The State itself, not its value, is passed down, so each search reads the service as
    // it is when the search runs.
    val service = state.service.observeAsState()
    StarterScaffold(state = state, destination = Destinations.SHARE, title = R.string.RaceCast, modifier = modifier) { padding ->
        service.value?.let { RaceCast(state, service, it.raceCaster, Modifier.padding(padding)) }
    }
}

@Composable
private fun RaceCast(
    state: AppState,
    service: androidx.compose.runtime.State<StarterService?>,
    raceCaster: StarterService.ObservableRaceCaster,
    modifier: Modifier,
) {
    // Each LiveData becomes Compose state, so the list recomposes whenever the shared area, the
    // joined racer or the found areas change. All three start as null.
    val sharedArea by raceCaster.sharedRaceArea.observeAsState()
    val joinedRacer by raceCaster.joinedRacer.observeAsState()
    val raceAreas by raceCaster.raceAreas.observeAsState()
    val context = LocalContext.current
    // Handed to findRacesReportingErrors. Whenever it holds text, an error row is added at the end
    // of the list.
    val ioError = remember { mutableStateOf<String?>(null) }
    // sharing opens RaceAreaDialog, searching shows the map and the result list, and a non-null
    // joining opens JoinRaceDialog for that area. Setting joining back to null closes it.
    var sharing by remember { mutableStateOf(false) }
    var searching by remember { mutableStateOf(false) }
    var joining by remember { mutableStateOf<RaceArea?>(null) }
    // The last known location; until there is one, (0, 0), which the map takes as no location
    var location by remember { mutableStateOf(Location("")) }
    // Keyed on Unit, so the last location is requested once per entry into composition. The
    // listener's write to location recomposes and rebuilds here, while a null result keeps the
    // default.
    LaunchedEffect(Unit) {
        state.fusedLocationClient.lastLocation.addOnSuccessListener { it?.let { location = it } }
    }
    // Location.time is in milliseconds, so ADate receives seconds as a Double: 1500 ms becomes
    // 1.5. Before any fix, the time is 0.
    val here = SharedLocation(location.latitude, location.longitude, ADate(location.time / 1000.0))

    LazyColumn(modifier.fillMaxSize()) {
        // Copied to a local val because a delegated property cannot be smart cast. Inside the else
        // branch, area is then known to be non-null.
        val area = sharedArea
        if (area == null) {
            item {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Button(onClick = { sharing = true }) { RaceCastLabel16() }
                    // The search uses here as it is at the click. With no location yet, that is
                    // (0, 0), so the first box runs from (-0.5, -0.5) to (0.5, 0.5).
                    Button(onClick = {
                        searching = true
                        state.activity.launch { findRacesReportingErrors(here.nearMe(), service, ioError) }
                    }) { RaceCastLabel23() }
                }
            }
            // The map and results appear only once a search has been started. Nothing here resets
            // searching, so they stay while RaceCast remains composed.
            if (searching) {
                mapItem {
                    RacesMapView(
                        here,
                        raceAreas?.areas.orEmpty(),
                        onVisibleRegionChanged = { region ->
                            val bounds = region.latLngBounds
                            state.activity.launch {
                                // The map's northeast and southwest corners become the box's ne
                                // and sw. Each region change launches its own search, and a later
                                // launch does not cancel an earlier one.
                                findRacesReportingErrors(
                                    CoordinatesBoundingBox(bounds.northeast.toCoordinates(), bounds.southwest.toCoordinates()),
                                    service,
                                    ioError
                                )
                            }
                        },
                        onMarkerClick = { joining = it }
                    )
                }
                // Rows are keyed by area id, so each row stays tied to its area when the results
                // change. LazyColumn throws if two areas share an id.
                items(raceAreas?.areas.orEmpty(), key = { it.id }) { found ->
                    ClickableListRow(
                        title = { Text(found.name) },
                        onClick = { joining = found },
                        icon = { SimpleFlagView(found.flag, Modifier.size(32.dp)) },
                        subtitle = { Text(found.club) },
                    )
                }
            }
        } else {
            // The name and club rows come from helpers that return the item content for this area.
            item(content = sharedRaceNameField(area))
            item(content = sharedRaceClubField(area))
            item {
                // Local copy for the smart cast. With a joined racer, the row shows its flag and
                // sail number; otherwise it shows the name of the area's role.
                val racer = joinedRacer
                if (racer != null) ListRow(title = { RaceCastLabel5() }, icon = { JoinedRaceFlag(area, racer)() }) {
                    Text(racer.boat.sailNumber)
                }
                else ListRow(title = { RaceCastLabel6() }) { Text(area.role.uiName()) }
            }
            // Only an area whose role is Owner gets the item built by SharedRaceItemContent; every
            // other role skips it.
            if (area.role == RaceRole.Owner) item { with(SharedRaceItemContent(area, context)) { Content() } }
            // here is passed only once a non-zero location has arrived, so a position of exactly
            // (0, 0) also counts as no location.
            mapItem { RaceMapView(here.takeIf { location.latitude != 0.0 || location.longitude != 0.0 }, area.location) }
            item {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                    Button(onClick = {
                        state.activity.launch {
                            // A role whose canDelete is true stops sharing the area; any other
                            // role leaves it instead.
                            if (area.role.canDelete) raceCaster.stopSharingRace() else raceCaster.leaveRaceArea()
                        }
                    }) { Text(R.string.Stop) }
                }
            }
        }
        // The error row comes last in both branches, after the results or after the stop button.
        ioError.value?.let { item { Text(it, Modifier.padding(8.dp), color = MaterialTheme.colors.error) } }
    }

    // Each dialog shows while its flag holds and clears that flag on dismiss. RaceAreaDialog
    // receives the location as it is at this composition.
    if (sharing) RaceAreaDialog(state, raceCaster, location) { sharing = false }
    // The dialog is for the area stored in joining, which was set by either a marker click or a
    // row click.
    joining?.let { JoinRaceDialog(state, raceCaster, it) { joining = null } }
}

/**
 * Builds a square NearMe degrees each way around the point. Centred on (52.0, 4.0), it spans from
 * sw (51.5, 3.5) to ne (52.5, 4.5).
 */
private fun SharedLocation.nearMe() = CoordinatesBoundingBox(
    ne = Coordinates(latitude + NearMe, longitude + NearMe),
    sw = Coordinates(latitude - NearMe, longitude - NearMe),
)

// The map takes a fixed height in the list, which cannot give it one
private fun LazyListScope.mapItem(map: @Composable () -> Unit) = item {
    // propagateMinConstraints passes the box's full 300 dp as a minimum size down to the map, so
    // the map fills the box instead of shrinking to its own size.
    Box(Modifier.fillMaxWidth().height(300.dp), propagateMinConstraints = true) { map() }
}

@Composable
private fun RaceCastDialog(onDismiss: () -> Unit, content: LazyListScope.() -> Unit) = Dialog(onDismissRequest = onDismiss) {
    Surface { LazyColumn(content = content) }
}

/**
 * The area to share: club, name, flag, classes, buoy zone code and who needs a token. Club, name
 * and token choices start from the last shared area's.
 */
@Composable
private fun RaceAreaDialog(state: AppState, raceCaster: StarterService.ObservableRaceCaster, location: Location, onDismiss: () -> Unit) {
    // Club, area name and token choices are written back into this settings object when the area
    // is shared, which is how the next dialog starts from them.
    val settings = state.settings.raceCastSettings
    val focusManager = LocalFocusManager.current
    val choices = state.settings.fleetSettings.allClassFlags.available
    val club = remember { mutableStateOf(settings.lastClubName.orEmpty()) }
    val area = remember { mutableStateOf(settings.lastRaceAreaName.orEmpty()) }
    // choices.first() needs at least one available class flag; an empty list throws
    // NoSuchElementException. The remembered values have no key, so they last only while the
    // dialog stays composed.
    val flag = remember { mutableStateOf<ClassFlag>(choices.first()) }
    val classes = remember { mutableStateOf<List<ClassFlag>>(emptyList()) }
    val selectingFlag = remember { mutableStateOf(false) }
    val selectingClasses = remember { mutableStateOf(false) }
    // The buoy zone code and the chosen classes are not taken from settings, so each opening of
    // the dialog starts them empty.
    val buoyZoneCode = remember { mutableStateOf("") }
    // A stored null counts as false.
    val requireCompetitorToken = remember { mutableStateOf(settings.requireCompetitorToken ?: false) }
    val requireSpectatorToken = remember { mutableStateOf(settings.requireSpectatorToken ?: false) }
    RaceCastDialog(onDismiss) {
        item { RaceAreaDialogClubNameField(club, focusManager)(this) }
        item { RaceAreaDialogAreaNameField(area, focusManager)(this) }
        item { RaceAreaDialogFlagRow(selectingFlag, flag)(this) }
        item { RaceAreaClassesItem(selectingClasses, classes) }
        item { BuoyZoneCodeItem(buoyZoneCode, focusManager) }
        item { RequireCompetitorTokenItem(requireCompetitorToken) }
        item { RequireSpectatorTokenItem(requireSpectatorToken) }
        item {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                // Share is enabled only when both club and area name contain a non-blank
                // character, so "  " keeps it disabled. On click, the settings are stored first,
                // then the share is launched, and the dialog closes without waiting for it.
                Button(enabled = club.value.isNotBlank() && area.value.isNotBlank(), onClick = {
                    settings.lastClubName = club.value
                    settings.lastRaceAreaName = area.value
                    settings.requireCompetitorToken = requireCompetitorToken.value
                    settings.requireSpectatorToken = requireSpectatorToken.value
                    state.activity.launch {
                        // The flag sent is the ClassFlag's inner flag, and the location is the one
                        // passed in when the dialog was last composed.
                        shareRace(
                            raceCaster, club.value, area.value, flag.value.flag, location, classes.value,
                            buoyZoneCode.value, requireCompetitorToken.value, requireSpectatorToken.value
                        )
                    }
                    onDismiss()
                }) { RaceCastLabel16() }
            }
        }
    }
    // The first lambda only closes the flag picker. The second stores the picked flag and then
    // closes the picker.
    GridOfChoiceDialog(R.string.AreaFlag, selectingFlag.value, choices, flag.value, { selectingFlag.value = false }, { it: ClassFlag ->
        flag.value = it
        selectingFlag.value = false
    }) { it: ClassFlag -> SimpleFlagView(it.flag, Modifier.size(48.dp)) }
    // The classes picker takes and returns the whole list of chosen classes, and it offers a none
    // option. The content lambda draws nothing when handed null.
    GridOfChoiceDialog<ClassFlag>(R.string.Classes, selectingClasses.value, choices, classes.value, { selectingClasses.value = false }, {
        classes.value = it
        selectingClasses.value = false
    }, noneOption = true) { it?.let { SimpleFlagView(it.flag, Modifier.size(48.dp)) } }
}

/**
 * Joins an area as a racer of a class with a sail number (starting from the last ones joined
 * with), or follows it.
 */
@Composable
private fun JoinRaceDialog(state: AppState, raceCaster: StarterService.ObservableRaceCaster, area: RaceArea, onDismiss: () -> Unit) {
    val settings = state.settings.raceCastSettings
    val focusManager = LocalFocusManager.current
    // Keyed on area, so opening the dialog for another area resets the class list and the chosen
    // class. sailNumber has no key and keeps its text from one area to the next.
    val classes = remember(area) { mutableStateOf(area.classes) }
    val boatClass = remember(area) {
        // The class last joined with is reused only if this area has a class of that name.
        // Otherwise the first class's name is used, or an empty name when the area has none, which
        // keeps Join disabled.
        mutableStateOf(settings.lastBoatClass?.takeIf { area.boatClass(it) != null } ?: area.classes.firstOrNull()?.name.orEmpty())
    }
    val sailNumber = remember { mutableStateOf(settings.lastSailNumber.orEmpty()) }
    RaceCastDialog(onDismiss) {
        item { ListRow(title = { RaceCastLabel9() }, subtitle = { Text("${area.club}: ${area.name}") }) }
        item { JoinRaceDialogBoxItem(classes, boatClass)(this) }
        item { JoinRaceDialogSailNumberField(sailNumber, focusManager)(this) }
        item {
            // spacedBy with End alignment packs the two buttons 8 dp apart against the right edge.
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
                // Following calls joinAreaWithToken with just the area. The class and sail number
                // fields are neither sent nor saved.
                TextButton(onClick = {
                    state.activity.launch { joinAreaWithToken(raceCaster, area) }
                    onDismiss()
                }) { RaceCastLabel22() }
                // Join needs both a class and a non-blank sail number. Both are saved as the last
                // ones joined with before the join is launched and the dialog closes.
                Button(enabled = boatClass.value.isNotBlank() && sailNumber.value.isNotBlank(), onClick = {
                    settings.lastBoatClass = boatClass.value
                    settings.lastSailNumber = sailNumber.value
                    state.activity.launch { joinRaceArea(raceCaster, area.id, boatClass.value, sailNumber.value) }
                    onDismiss()
                }) { RaceCastLabel21() }
            }
        }
    }
}

// The area's classes to join as, one choice each
@Composable
internal fun BoxWithConstraintsScope.JoinRaceDialogClassList(classes: MutableState<List<BoatClass>>, boatClass: MutableState<String>) =
    Column {
        RaceCastLabel4()
        // Rows are selected by comparing names, so two classes with the same name are both shown
        // as chosen, and picking either stores that name.
        classes.value.forEach { cls ->
            OptionRow(cls.name, boatClass.value == cls.name) { boatClass.value = cls.name }
        }
    }

// One entry per role with a token: shares the link that joins the area in that role
@Composable
internal fun SharedRaceMenu(tokens: List<Pair<RaceRole, String?>>, context: android.content.Context, area: RaceArea, showMenu: MutableState<Boolean>) =
    tokens.forEach { (role, token) ->
        DropdownMenuItem(onClick = {
            showMenu.value = false
            ShareCompat.IntentBuilder(context)
                .setType("text/plain")
                .setSubject(area.name)
                .setText("https://racecast.example/join?area=${area.id}&token=$token")
                .startChooser()
        }) { Text(role.uiName()) }
    }

@Composable
internal fun SharedRaceButtonLabel(showMenu: MutableState<Boolean>) {
    Text(R.string.Share)
    // The arrow points up while the menu is open and down while it is closed. The icon has no
    // content description.
    Icon(if (showMenu.value) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null)
}
