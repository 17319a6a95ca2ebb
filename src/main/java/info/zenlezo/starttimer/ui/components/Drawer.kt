/*
 * Builds the app's Compose scaffold and its navigation drawer. StarterScaffold wraps a screen's
 * content in a Material Scaffold. Its drawer is AppDrawer, clipped by drawerShape, and it supplies
 * a default top bar whose menu button opens that drawer and a bottom bar that animates in and out.
 * AppDrawer reads AppState (settings, actions and the LiveData holding the starter service) and
 * lays out a header with the race-mode picker, then entries with live status subtitles, then the
 * sequence lists for the current mode or the radio setup from RadioConfiguration. Most entries are
 * DrawerButton calls. Those overloads resolve a string resource or vector and funnel down to the
 * Painter version, which does the styling.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomAppBar
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ContactSupport
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AvTimer
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShareLocation
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.synchronization.RaceRole
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.LocalBuddyApps
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.options
import info.zenlezo.starttimer.ui.uiName
import info.zenlezo.starttimer.ui.screens.configure.ErrorDialog
import java.io.File
import java.util.Locale
import kotlin.math.abs
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.HourglassFull
import androidx.compose.material.icons.filled.HourglassTop
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.annotation.StringRes
import androidx.compose.ui.text.style.TextOverflow

/**
 * Caps the drawer width. drawerShape clips the sheet to it and AppDrawer's Column limits its
 * content to it with widthIn, so on wide screens the visible sheet and the laid-out entries end at
 * the same edge.
 */
private val MAX_DRAWER_WIDTH = 400.dp

// Drawer outline clipped to at most MAX_DRAWER_WIDTH wide
fun drawerShape() = object : Shape {
    // Only the width is capped; the height is kept as given. layoutDirection is not read, so the
    // rectangle always starts at x = 0.
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Worked example: at density 2.0, MAX_DRAWER_WIDTH is 800 px. A sheet offered 2000 px gets
        // an outline 800 px wide, and one offered 600 px stays 600 px, because minOf keeps the
        // smaller width.
        val rect = Rect(
            0f, 0f,
            minOf(size.width, with(density) { MAX_DRAWER_WIDTH.toPx() }),
            size.height
        )
        return Outline.Rectangle(rect)
    }
}

/**
 * Screen frame with the drawer attached. A non-null topBar or bottomBar replaces the default bar
 * entirely, so isLoading, actions and title affect only the default top bar, and
 * bottomAppBarActions affects only the default bottom bar. title is a string resource id handed to
 * StarterScaffoldTitle.
 */
@Composable
fun StarterScaffold(
    state: AppState,
    destination: Destinations,
    title: Int,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsDrawerKt.noActions,
    topBar: @Composable() (() -> Unit)? = null,
    bottomAppBarActions: @Composable() (RowScope.() -> Unit)? = null,
    bottomBar: @Composable() (() -> Unit)? = null,
    isLoading: Boolean = false,
    content: @Composable() (PaddingValues) -> Unit,
) {
    // Tied to this composition and cancelled when StarterScaffold leaves it. The menu button uses
    // it to launch openDrawer, so the click handler only starts the work.
    val scope = rememberCoroutineScope()
    // Remembered because drawerShape() builds a new anonymous Shape on each call, so each
    // recomposition would otherwise hand Scaffold a different shape object.
    val shape = remember { drawerShape() }

    // The scaffold state belongs to AppState rather than to this composable. Screens that pass the
    // same AppState therefore share one drawer state, and openDrawer(state) acts on the drawer
    // shown here.
    val scaffoldState = state.scaffoldState
    // Drawer gestures stay enabled while the drawer is open or outside the share screen
    val drawerOpenOrNotShare =
        state.scaffoldState.drawerState.isOpen || destination != Destinations.SHARE

    // AppDrawer gets the current destination so it can highlight the matching entry.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        drawerContent = {
            AppDrawer(
                state,
                destination
            )
        },
        topBar = topBar ?: {
            // Default top bar, used only when topBar is null. The Column stacks the loading
            // indicator directly under the app bar.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The navigation slot holds the menu button that opens the drawer, and the
                // caller's actions go on the right.
                TopAppBar(
                    title = { topBarTitle(title = title) },
                    navigationIcon = { topBarActions(scope, state) },
                    actions = actions
                )
                // Shown only while isLoading is true. It uses AnimatedVisibility's default enter
                // and exit, so the bar appears and disappears without a jump in layout.
                AnimatedVisibility(
                    modifier = Modifier.fillMaxWidth(),
                    visible = isLoading,
                    content = ComposableSingletonsDrawerKt.loadingBar
                )
            }
        },
        drawerShape = shape,
        bottomBar = bottomBar ?: {
            // The lambda `{ it }` offsets by the bar's full height, so the bar slides in from just
            // below the screen edge and back out while fading. It is visible exactly when
            // bottomAppBarActions is non-null.
            AnimatedVisibility(
                enter = fadeIn() + slideInVertically { it },
                exit = fadeOut() + slideOutVertically { it },
                visible = bottomAppBarActions != null
            ) {
                bottomActionsContent(bottomAppBarActions)
            }
        },
        drawerGesturesEnabled = drawerOpenOrNotShare,
        content = content
    )
}

@Composable
private fun topBarTitle(title: Int) = StarterScaffoldTitle(title)

/**
 * The menu icon; each tap launches openDrawer(state) in the scaffold's remembered scope.
 */
@Composable
private fun topBarActions(scope: CoroutineScope, state: AppState) = IconButton(
    onClick = { scope.launch { openDrawer(state) } },
    content = ComposableSingletonsDrawerKt.menuIcon
)

// The bar keeps its last actions while it slides out, when the caller has already passed null
@Composable
private fun bottomActionsContent(actions: @Composable() (RowScope.() -> Unit)?) =
    BottomAppBar(content = actions ?: ComposableSingletonsDrawerKt.noBottomActions)

/**
 * Drawer body. Besides the current destination, it reads the race mode, the service LiveData and
 * the buddy-app list. Entries that need the service (RaceCast, Language, Horn and the Start
 * status) are skipped while the service value is null.
 */
@Composable
fun AppDrawer(state: AppState, selected: Destinations) {
    // Read once and used by the header picker, the Start button, the notifications subtitle and
    // the mode-specific sections further down.
    val mode = state.settings.mode
    // The Android context is needed to build plural strings, start the share chooser and open app
    // pages.
    val context = LocalContext.current
    val apps = LocalBuddyApps.current
    // Kept as a State object as well as delegated into `service`, because AppDrawerSequences takes
    // the State itself.
    val serviceState = state.service.observeAsState()
    val service by serviceState
    // Counts taps on the logo. It lives only as long as this composable stays in composition, so
    // closing the app or rebuilding the drawer resets a partial count to 0.
    var raceCastEnableCount by remember { mutableStateOf(0) }
    Column(modifier = Modifier.widthIn(max = MAX_DRAWER_WIDTH)) {
        Row(
            Modifier
                .background(
                    Brush.linearGradient(
                        0.0F to MaterialTheme.colors.primaryVariant,
                        1.0F to MaterialTheme.colors.primary,
                        end = Offset(157f, 110f)
                    )
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .size(72.dp),
                contentAlignment = Alignment.Center
            ) {
                // Tapping the logo repeatedly unlocks RaceCast
                Box(
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                        .clickable(enabled = !state.settings.raceCastSettings.enabled) {
                            // Trace: taps 1 to 7 raise the count from 0 to 7. At 7, the RaceCast
                            // entry already appears through the `>= 7` check further down. The
                            // eighth tap finds the count equal to 7 and persists the setting,
                            // which also disables this clickable.
                            if (raceCastEnableCount == 7) {
                                state.settings.raceCastSettings.enabled = true
                            } else {
                                raceCastEnableCount += 1
                            }
                        }
                )
                Image(
                    painterResource(R.drawable.ic_launcher_foreground),
                    null,
                    contentScale = ContentScale.FillBounds
                )
                // Shows the progress digits 2 to 6 over the logo. Counts 0, 1 and 7 show no digit.
                if (raceCastEnableCount in 2..6) Text(
                    text = raceCastEnableCount.toString(),
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.size(48.dp)
                )
            }
            // Set by the mode picker when a switch is refused. ErrorDialog's dismiss callback
            // clears it.
            var runningSwitchWarning by remember { mutableStateOf(false) }
            if (runningSwitchWarning) ErrorDialog(
                R.string.ModeSwitchWhileRunningWarning,
                R.string.ModeSwitchWhileRunningWarningTitle,
                { runningSwitchWarning = false }
            )
            // The label's start and end padding are copied from ButtonDefaults.ContentPadding, so
            // "Mode" lines up with the text inside the option buttons below it.
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    R.string.Mode,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ButtonDefaults.ContentPadding.calculateStartPadding(LocalLayoutDirection.current),
                            end = ButtonDefaults.ContentPadding.calculateEndPadding(LocalLayoutDirection.current)
                        )
                )
                // The picker shows every RaceMode entry, and optionContent renders the current
                // mode's text.
                PlainOptions(
                    mode,
                    RaceMode.entries.options(),
                    {
                        // A mode switch is only allowed while the service reports Idle. In any
                        // other state the warning dialog is shown and the mode is left as it is.
                        // A missing service or state value is not Idle, so the warning shows then.
                        if (state.service.value?.state?.state?.value == StarterService.State.Idle) {
                            // On a permitted switch, the setting is written first and then
                            // starts(it, false) is called with the newly chosen mode rather than
                            // the stale `mode` read above.
                            state.settings.mode = it
                            state.actions.starts(it, false)
                        } else runningSwitchWarning = true
                    },
                    optionContent = { AppDrawerModeText(mode) }
                )
            }
        }
        // Everything below the header scrolls, so only the gradient header with the mode picker
        // stays fixed.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Tapping Start calls starts(mode, true). The value slot draws a right-aligned status
            // that depends on the service state, and it draws nothing while the service is null.
            DrawerButton(
                Icons.Default.AvTimer,
                R.string.Start,
                selected == Destinations.START,
                { state.actions.starts(mode, true) },
                Modifier.height(IntrinsicSize.Min)
            ) { mod ->
                if (service != null) {
                    // Re-read whenever the service's state LiveData changes. Idle draws nothing.
                    val serviceState by service!!.state.state.observeAsStateForced()
                    when (serviceState) {
                        StarterService.State.Idle -> {}
                        // While paused, three start states get a flag plus a label: general
                        // recall, postponed and abandoned. Any other start state shows the generic
                        // Paused text.
                        StarterService.State.Paused -> {
                            val startState by service!!.state.startState.observeAsStateForced()
                            when (startState) {
                                StartState.general_recall -> Row(
                                    mod,
                                    Arrangement.End,
                                    Alignment.CenterVertically
                                ) {
                                    Flags(listOf(InternationalFlag.substitute1.flag), Modifier.height(36.dp))
                                    Spacer(Modifier.width(8.dp))
                                    Text(R.string.StartStateGeneralRecall)
                                }

                                StartState.postponed -> Row(
                                    mod,
                                    Arrangement.End,
                                    Alignment.CenterVertically
                                ) {
                                    Flags(listOf(InternationalFlag.ap.flag), Modifier.height(36.dp))
                                    Spacer(Modifier.width(8.dp))
                                    Text(R.string.StartStatePostponed)
                                }

                                StartState.abandoned -> Row(
                                    mod,
                                    Arrangement.End,
                                    Alignment.CenterVertically
                                ) {
                                    Flags(listOf(InternationalFlag.n.flag), Modifier.height(36.dp))
                                    Spacer(Modifier.width(8.dp))
                                    Text(R.string.StartStateAbandoned)
                                }

                                else -> Text(stringResource(R.string.Paused), mod, textAlign = TextAlign.End)
                            }
                        }

                        // The Finished state is labelled with the Racing string.
                        StarterService.State.Finished ->
                            Text(stringResource(R.string.Racing), mod, textAlign = TextAlign.End)

                        // While running, the icons for the current event's actions are shown
                        // beside the time since that event. The value is recomputed each time the
                        // service's `now` LiveData emits.
                        StarterService.State.Running -> {
                            val events by service!!.state.events.observeAsStateForced()
                            val current = events.current
                            val now by service!!.timeDisplay.now.observeAsStateForced()
                            // If there is no current event, nothing is drawn in the value slot.
                            if (current != null) Row(
                                mod,
                                Arrangement.End,
                                Alignment.CenterVertically
                            ) {
                                Actions(current.actions, Modifier.height(36.dp))
                                Spacer(Modifier.width(8.dp))
                                // The interval comes from now.timeIntervalSince(current.on) and is
                                // formatted by state.formatter. softWrap = false keeps the time on
                                // one line.
                                Text(
                                    state.formatter.timerString(now.timeIntervalSince(current.on))!!,
                                    softWrap = false
                                )
                            }
                        }
                    }
                }
            }
            // The entry shows when RaceCast is persisted as enabled, or as soon as the tap count
            // reaches 7 in this session, which is one tap before the setting is written.
            if (service != null && (state.settings.raceCastSettings.enabled || raceCastEnableCount >= 7)) {
                // Both values are observed from the race caster so the subtitle updates live.
                val sharedRaceArea by service!!.raceCaster.sharedRaceArea.observeAsState()
                val joinedRacer by service!!.raceCaster.joinedRacer.observeAsState()
                // Subtitle cases: a joined racer shows its sail number and the area name.
                // Otherwise, when the shared area's role is Owner, it shows "Sharing" and the
                // area. Any other role shows that role's uiName and the area. With no shared area
                // the subtitle is an empty string.
                DrawerButton(
                    Icons.Default.ShareLocation,
                    stringResource(R.string.RaceCast),
                    selected == Destinations.SHARE,
                    state.actions.chooseShare,
                    sharedRaceArea?.let { area ->
                        if (joinedRacer != null) {
                            "${joinedRacer!!.boat.sailNumber} in ${area.name}"
                        } else if (sharedRaceArea!!.role == RaceRole.Owner) {
                            "Sharing ${area.name}"
                        } else {
                            "${area.role.uiName()} in ${area.name}"
                        }
                    } ?: "",
                    badge = R.string.Alpha
                )
            }
            // The subtitle depends on the mode. Fleet shows its notification mode's uiName. Team
            // and Match show the RadioFriendly text only when that flag is on, and otherwise null.
            // Every other mode gives null, so no subtitle is drawn.
            DrawerButton(
                Icons.Default.Notifications,
                R.string.Notifications,
                selected == Destinations.NOTIFICATIONS,
                state.actions.configureNotifications,
                subtitle = when (mode) {
                    RaceMode.Fleet -> state.settings.fleetSettings.notificationMode.uiName()
                    RaceMode.Team -> if (state.settings.teamSettings.notifications.radioFriendly)
                        stringResource(R.string.RadioFriendly) else null

                    RaceMode.Match -> if (state.settings.matchSettings.notifications.radioFriendly)
                        stringResource(R.string.RadioFriendly) else null

                    else -> null
                }
            )
            // Language is listed only while the service exists, since the resolved locale is read
            // from it.
            if (service != null) {
                val resolvedLocale by service!!.resolvedLocale.observeAsStateForced()
                // R.string.locale names the language the UI is currently shown in. The resolved
                // locale's name is therefore written in that language.
                val locale = Locale(stringResource(R.string.locale))
                DrawerButton(
                    Icons.Default.Language,
                    R.string.Language,
                    selected == Destinations.LANGUAGE,
                    state.actions.chooseLanguage,
                    subtitle = resolvedLocale.getDisplayName(locale)
                )
            }
            // Time sync subtitle: "Synchronized" if the last sync was under five minutes ago, a
            // relative "synchronized ago" text if it was older, and "System" when the base source
            // is not synchronized or has never synced. Any nonzero offset is appended after it.
            DrawerButton(
                Icons.Default.AccessTime,
                R.string.TimeSync,
                selected == Destinations.TIME_SYNC,
                state.actions.configureTimeSync,
                subtitle = buildString {
                    // TimeSource.default is the source whose offset is shown. Its baseTimeSource
                    // decides which of the sync texts appears.
                    val source = TimeSource.default
                    val baseTimeSource = source.baseTimeSource
                    append(
                        if (baseTimeSource is SynchronizedTimeSource) {
                            // Converts milliseconds to seconds. A null value means no sync has
                            // happened yet and leads to the System text.
                            val secondsSinceSync = baseTimeSource.timeSinceLastSyncMs?.let { it / 1000.0 }
                            if (secondsSinceSync != null) {
                                // Worked example: 120000 ms gives 120.0 s, which is below 300, so
                                // the plain Synchronized text is used. 450000 ms gives 450.0 s,
                                // which takes the relative branch.
                                if (secondsSinceSync < 300.0) {
                                    stringResource(R.string.Synchronized)
                                } else {
                                    // For 450.0 s, getRelativeTimeSpanString(0, 450000, 1000,
                                    // FORMAT_ABBREV_RELATIVE) treats time 0 as 450 seconds before
                                    // "now". That yields an abbreviated "minutes ago" phrase,
                                    // which fills the placeholder in SynchronizedAgo.
                                    stringResource(R.string.SynchronizedAgo).format(
                                        DateUtils.getRelativeTimeSpanString(
                                            0L,
                                            secondsSinceSync.toLong() * 1000,
                                            1000L,
                                            DateUtils.FORMAT_ABBREV_RELATIVE
                                        )
                                    )
                                }
                            } else {
                                stringResource(R.string.System)
                            }
                        } else {
                            stringResource(R.string.System)
                        }
                    ).append(
                        if (source.offset != 0.0)
                            "${if (source.offset > 0.0) " +" else " -"}${state.formatter.timerString(abs(source.offset))}"
                        else ""
                    )
                }
            )
            if (service != null) {
                // Starts at HornState.Disabled until the horn flow emits, so the subtitle reads
                // Disabled for that first frame. The `when` covers all four states, each with its
                // own label.
                val hornState by service!!.horn.state.collectAsState(StarterService.HornState.Disabled)
                DrawerButton(
                    Icons.Default.Campaign,
                    R.string.HornConfiguration,
                    selected == Destinations.HORN_CONFIGURATION,
                    state.actions.configureHorn,
                    subtitle = stringResource(
                        when (hornState) {
                            StarterService.HornState.Disabled -> R.string.Disabled
                            StarterService.HornState.Virtual -> R.string.Virtual
                            StarterService.HornState.RemoteDisconnected -> R.string.Disconnected
                            StarterService.HornState.RemoteConnected -> R.string.Connected
                        }
                    )
                )
            }
            // Opens the log screen; there is no subtitle.
            DrawerButton(
                Icons.Default.History,
                R.string.Log,
                selected == Destinations.LOGS,
                state.actions.openLogs
            )
            // The divider separates the destination entries from the per-mode sequence lists.
            Divider()
            // mode holds one value, so at most one of the Fleet, Match, Team and Radio sections
            // below is visible. Switching modes animates one section out and the other in.
            AnimatedVisibility(mode == RaceMode.Fleet) {
                AppDrawerSequences(state, context, serviceState)
            }
            AnimatedVisibility(mode == RaceMode.Match) {
                Column {
                    // Each available match sequence becomes an option. The one whose id equals
                    // activeSequenceId is marked selected. Tapping an option asks the service to
                    // change the active flight, and nothing happens while the service is null.
                    state.settings.matchSettings.allSequences.available.forEach {
                        DrawerOption(
                            it.name,
                            it.id == state.settings.matchSettings.activeSequenceId,
                            { service?.changeActiveFlight(it.id) },
                            subtitle = context.resources.getQuantityString(
                                R.plurals.MatchesCount,
                                it.matchesCount,
                                it.matchesCount
                            )
                        )
                    }
                }
            }
            AnimatedVisibility(mode == RaceMode.Team) {
                Column {
                    state.settings.teamSettings.allSequences.available.forEach {
                        // Team sequences that list explicit starts show a starts count. When
                        // starts is null, the subtitle falls back to the number of classes.
                        val startsCount = it.starts?.size
                        DrawerOption(
                            it.name,
                            it.id == state.settings.teamSettings.activeSequenceId,
                            { service?.changeActiveTeamSequence(it.id) },
                            subtitle = if (startsCount != null)
                                context.resources.getQuantityString(R.plurals.StartsCount, startsCount, startsCount)
                            else
                                context.resources.getQuantityString(
                                    R.plurals.ClassesCount,
                                    it.classes.size,
                                    it.classes.size
                                )
                        )
                    }
                }
            }
            // Radio mode has no sequence list. Its settings are edited inline through
            // RadioConfiguration.
            AnimatedVisibility(mode == RaceMode.Radio) {
                RadioConfiguration(state)
            }
            // Configure is offered for Fleet, Match and Team, and not for Radio, whose settings
            // sit in the drawer itself.
            AnimatedVisibility(mode == RaceMode.Fleet || mode == RaceMode.Match || mode == RaceMode.Team) {
                Column {
                    DrawerButton(
                        Icons.Default.Settings,
                        R.string.Configure,
                        selected == Destinations.CONFIGURE_STARTS,
                        state.actions.configure
                    )
                }
            }
            Divider()
            // Documentation, support and version entries are never shown as selected.
            DrawerButton(
                Icons.AutoMirrored.Filled.Help,
                R.string.Documentation,
                false,
                { state.actions.openDocumentation() }
            )
            DrawerButton(
                Icons.AutoMirrored.Filled.ContactSupport,
                R.string.ContactSupport,
                false,
                { state.actions.contactSupport() }
            )
            // Tapping the version entry shares the saved state file rather than showing version
            // details.
            DrawerButton(
                Icons.Default.Info,
                R.string.AppVersion,
                false,
                {
                    // Shares a copy of the saved state file through the app's file provider
                    val file = File(context.applicationInfo.dataDir, "state.starter")
                    // If no state file exists yet, a toast reports it and nothing is shared.
                    if (file.exists()) {
                        val sharedDir = context.filesDir.absolutePath + "/shared"
                        // mkdirs creates the shared folder on first use and does nothing if it
                        // already exists.
                        File(sharedDir).mkdirs()
                        val sharedFile = File(sharedDir, "state.starter")
                        // overwrite = true replaces the copy left by an earlier share, so the copy
                        // always reflects the current file.
                        file.copyTo(sharedFile, true)
                        // The stream URI is built for the copy under filesDir/shared, not for the
                        // original in dataDir. FileProvider.getUriForFile throws for files outside
                        // the roots configured for that authority.
                        ShareCompat.IntentBuilder(context)
                            .setType("application/x-racestarts")
                            .setSubject("Start Timer State")
                            .setChooserTitle(R.string.ShareConfiguration)
                            .setText("See attachment")
                            .setStream(
                                FileProvider.getUriForFile(
                                    context,
                                    context.applicationContext.packageName + ".provider",
                                    sharedFile
                                )
                            )
                            .startChooser()
                    } else {
                        // The toast uses a literal, untranslated string.
                        Toast.makeText(context, "No state file", Toast.LENGTH_LONG).show()
                    }
                },
                subtitle = "0.103"
            )
            // Links to companion apps are listed only when at least one is not installed. Each one
            // opens that app's infoUrl with ACTION_VIEW.
            if (apps.notInstalled.isNotEmpty()) {
                Divider()
                apps.notInstalled.forEach { app ->
                    DrawerButton(
                        painterResource(app.image),
                        app.label,
                        false,
                        { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.infoUrl))) },
                        tint = false
                    )
                }
            }
        }
    }
}

/**
 * Inline radio-mode settings: start sequence, rule, and time limits with three sub-settings. Every
 * edit builds a modified copy of the active configuration and passes it to updateConfig.
 */
@Composable
fun RadioConfiguration(state: AppState) {
    // Read once per composition. The copy() calls below derive from this snapshot, so each edit
    // starts from the configuration as last drawn.
    val currentConfig = state.settings.radioSettings.active
    // Edits go through StoredList.update.
    val updateConfig: (PersistentRadioStartConfiguration) -> Unit = { updated ->
        val sequences = state.settings.radioSettings.allSequences
        sequences.update(updated)
    }
    // The sections are stacked top to bottom in a plain Column.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        run {
            // Each `run` block gets its own remembered expanded flag, so the sequence menu and the
            // rule menu open independently. The State object itself is passed on, so the menu
            // content can close it.
            val expandedState = remember { mutableStateOf(false) }
            var expanded by expandedState
            DrawerButton(
                imageVector = Icons.Default.FormatListNumbered, title = R.string.StartSequence,
                gradiented = false, onClickAction = { expanded = true }
            ) {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Text(text = currentConfig.sequenceConfiguration.uiName(), modifier = Modifier.padding(8.dp))
                            Icon(
                                imageVector = if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                                contentDescription = null,
                                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                        // Anchored inside the Box so the menu opens at the current value, aligned
                        // to its top-start corner.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // The menu clears expanded so it closes after a pick, not only on
                            // dismiss.
                            RadioSequenceMenuContent(state, currentConfig, updateConfig, expandedState)
                        }
                    }
                }
            }
        }
        run {
            // This is the rule menu's own expanded flag, separate from the sequence menu's.
            val expandedState = remember { mutableStateOf(false) }
            var expanded by expandedState
            DrawerButton(
                imageVector = Icons.Default.Gavel,
                title = R.string.Rule,
                gradiented = false,
                onClickAction = { expanded = true }
            ) {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                            // The rule's flags are drawn at a fixed 24 dp height next to its name.
                            // requiredHeight ignores a smaller limit from the parent row.
                            Flags(
                                modifier = Modifier
                                    .padding(4.dp)
                                    .requiredHeight(24.dp), flags = currentConfig.rule.flags,
                            )
                            Text(text = currentConfig.rule.uiName(), modifier = Modifier.padding(8.dp))
                            Icon(
                                imageVector = if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                                contentDescription = null,
                                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Closes on a pick like the sequence menu.
                            RadioRuleMenuContent(currentConfig, updateConfig, expandedState)
                        }
                    }
                }
            }
        }
        // Tapping the row flips timeLimit.enabled. The Switch below sets it from its own checked
        // value. Both paths go through updateConfig.
        DrawerButton(
            imageVector = Icons.Default.HourglassEmpty, title = R.string.TimeLimits, gradiented = false,
            onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
        ) {
            Row(
                modifier = it,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch reflects the stored value and never holds state of its own.
                Switch(
                    checked = currentConfig.timeLimit.enabled,
                    onCheckedChange = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = it))) },
                    colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
                )
            }
        }
        // The three limit rows show only while time limits are enabled, and they animate out when
        // limits are turned off.
        AnimatedVisibility(visible = currentConfig.timeLimit.enabled) {
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DrawerButton(
                    imageVector = Icons.Default.HourglassTop,
                    title = R.string.FirstMark,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    // Each of the three limit rows delegates its value controls to a helper. The
                    // helper receives the same snapshot and updateConfig.
                    RadioConfigurationFirstMarkRow(it, currentConfig, updateConfig)
                }
                DrawerButton(
                    imageVector = Icons.Default.HourglassBottom,
                    title = R.string.RaceLimit,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    RadioConfigurationFirstBoatRow(it, currentConfig, updateConfig)
                }
                DrawerButton(
                    imageVector = Icons.Default.HourglassFull,
                    title = R.string.FinishWindow,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    RadioConfigurationAfterFirstBoatRow(it, currentConfig, updateConfig)
                }
            }
        }
        // Any state other than Idle shows the note, and so does a missing service or state value,
        // because null is not equal to Idle.
        val currentServiceState = state.service.value?.state?.state?.value
        if (currentServiceState != StarterService.State.Idle) {
            Text(
                R.string.OnlyAppliesToNewStarts,
                Modifier
                    .fillMaxWidth()
                    .padding(ButtonDefaults.TextButtonContentPadding),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This overload converts the vector to a painter. It remembers it with rememberVectorPainter so
 * the painter is not rebuilt on every recomposition.
 */
@Composable
fun DrawerButton(
    imageVector: ImageVector,
    title: String,
    isSelected: Boolean = false,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color? = null,
    badge: Int? = null,
    gradiented: Boolean = true,
    value: (@Composable (Modifier) -> Unit)? = null
) {
    // Vector icons always pass tint = true, so they take the colour of the text.
    DrawerButton(
        painter = rememberVectorPainter(imageVector),
        title = title,
        isSelected = isSelected,
        onClickAction = onClickAction,
        modifier = modifier,
        tint = true,
        color = color,
        badge = badge,
        gradiented = gradiented,
        value = value
    )
}

/**
 * The styling overload. It picks colours and a background from isSelected and gradiented, then
 * hands the layout of icon, title, badge and value to DrawerButtonContent.
 */
@Composable
fun DrawerButton(
    painter: Painter,
    title: String,
    isSelected: Boolean = false,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Boolean = true,
    color: Color? = null,
    badge: Int? = null,
    gradiented: Boolean = true,
    value: (@Composable (Modifier) -> Unit)? = null
) {
    // A selected entry gets a tinted background and a fully opaque icon
    val colors = MaterialTheme.colors
    // Unselected icons are drawn at 60% alpha.
    val imageAlpha = if (isSelected) 1f else 0.6f
    // Selected entries use onPrimary for text and icon so they stay legible on the primary
    // gradient. Others use onSurface.
    val textIconColor = if (isSelected) colors.onPrimary else colors.onSurface
    // Selection shows as the gradient of the drawer header, or as primary at 12% alpha when not
    // gradiented; unselected entries are transparent.
    val background = if (isSelected && gradiented) Brush.linearGradient(listOf(colors.primaryVariant, colors.primary))
        else SolidColor(if (isSelected) colors.primary.copy(alpha = 0.12f) else Color.Transparent)

    // The Surface colour is transparent so the background modifier shows. Both use shapes.small,
    // so the highlight and the ripple have the same corners.
    Surface(
        modifier = modifier.fillMaxWidth().background(background, MaterialTheme.shapes.small),
        shape = MaterialTheme.shapes.small,
        color = Color.Transparent
    ) {
        // The whole width is the tap target, not just the text.
        TextButton(
            onClick = onClickAction,
            modifier = Modifier.fillMaxWidth()
        ) {
            DrawerButtonContent(tint, color, textIconColor, imageAlpha, painter, title, badge, colors, value)
        }
    }
}

/**
 * A selectable row used for sequence lists. It has no background highlight; isSelected is handled
 * inside DrawerOptionContent, which also receives the action.
 */
@Composable
fun DrawerOption(
    label: String,
    isSelected: Boolean,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = Color.Transparent
    ) {
        TextButton(
            onClick = action,
            modifier = Modifier.fillMaxWidth()
        ) {
            DrawerOptionContent(isSelected, action, label, subtitle)
        }
    }
}

/**
 * Resolves the title resource here so the overloads below take a plain String. This must run
 * inside composition because stringResource reads the current resources.
 */
@Composable
fun DrawerButton(
        imageVector: ImageVector,
        @StringRes title: Int,
        isSelected: Boolean = false,
        onClickAction: () -> Unit,
        modifier: Modifier = Modifier,
        badge: Int? = null,
        subtitle: String? = null,
        gradiented: Boolean = true,
        value: (@Composable (Modifier) -> Unit)? = null
) {
    // A null subtitle picks the overload with no subtitle text, so no empty trailing text is drawn.
    if (subtitle != null) {
        // Passing a String as the fifth argument resolves to the subtitle overload. gradiented and
        // value are not forwarded on this path.
        DrawerButton(
                imageVector,
                stringResource(title),
                isSelected,
                onClickAction,
                subtitle,
                modifier,
                badge
        )
    } else {
        // Resolves to the ImageVector/String overload. The fifth positional argument is the
        // modifier, and badge, gradiented and value are named.
        DrawerButton(
                imageVector,
                stringResource(title),
                isSelected,
                onClickAction,
                modifier,
                badge = badge,
                gradiented = gradiented,
                value = value
        )
    }
}

// Drawer entry that shows a right-aligned subtitle next to the title
@Composable
fun DrawerButton(
        imageVector: ImageVector,
        title: String,
        isSelected: Boolean,
        onClickAction: () -> Unit,
        subtitle: String,
        modifier: Modifier = Modifier,
        badge: Int? = null,
        color: Color? = null
) {
    // Resolves positionally to the ImageVector/String overload (modifier, color, badge). The
    // trailing lambda fills the value slot and receives the modifier DrawerButtonContent supplies.
    DrawerButton(imageVector, title, isSelected, onClickAction, modifier, color, badge) {
        // Long subtitles are cut with an ellipsis instead of wrapping, keeping the row on one line
        // and the subtitle right-aligned.
        Text(
                text = subtitle,
                modifier = it,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis
        )
    }
}
