package info.zenlezo.starttimer.ui.components

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.widget.Toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.LocalBuddyApps
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.optionsRaceMode
import info.zenlezo.starttimer.ui.uiName
import info.zenlezo.starttimer.ui.screens.configure.ErrorDialog

import java.io.File
import java.util.Locale

import kotlin.math.abs

private val MAX_DRAWER_WIDTH = 400.dp

@Composable
fun AppDrawer(state: AppState, selected: Destinations) {
    val mode = state.settings.mode
    val context = LocalContext.current
    val apps = LocalBuddyApps.current
    val service by state.service.observeAsState()
    var raceCastEnableCount by remember { mutableStateOf(0) }
    // The drawer never grows wider than MAX_DRAWER_WIDTH, even on wide screens.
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
                            // The eighth tap turns RaceCast on for good: taps one to seven only
                            // raise the count from 0 to 7, and the tap after that, seeing 7, saves
                            // the setting. Once it is saved, the clickable is disabled, so the
                            // count stays at 7.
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
                // The count is drawn over the logo only from 2 to 6. A single stray tap shows
                // nothing, and the digit is gone again by the time the entry appears.
                if (raceCastEnableCount in 2..6) Text(
                    text = raceCastEnableCount.toString(),
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.size(48.dp)
                )
            }
            // The dialog stays up until its dismiss callback clears this flag.
            var runningSwitchWarning by remember { mutableStateOf(false) }
            if (runningSwitchWarning) ErrorDialog(
                R.string.ModeSwitchWhileRunningWarning,
                R.string.ModeSwitchWhileRunningWarningTitle,
                { runningSwitchWarning = false }
            )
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
                PlainOptions(
                    mode,
                    optionsRaceMode(RaceMode.entries),
                    {
                        // A mode switch is only allowed while the service reports Idle. In any
                        // other state the warning dialog is shown and the mode is left as it is.
                        // This requires the service and its state value to be present, since both
                        // are unwrapped with !!.
                        if (state.service.value!!.state.state.value!! == StarterService.State.Idle) {
                            state.settings.mode = it
                            // This passes the new mode, not `mode`, because `mode` was read before
                            // this callback ran and still holds the previous value.
                            state.actions.starts(it, false)
                        } else runningSwitchWarning = true
                    },
                    optionContent = { raceModeOptionContent(mode) }
                )
            }
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            DrawerButton(
                Icons.Default.AvTimer,
                R.string.Start,
                selected == Destinations.START,
                { state.actions.starts(mode, true) },
                Modifier.height(IntrinsicSize.Min)
            ) { mod ->
                if (service != null) {
                    val serviceState by service!!.state.state.observeAsStateForced()
                    when (serviceState) {
                        // An idle service adds nothing after the Start label.
                        StarterService.State.Idle -> {}
                        StarterService.State.Paused -> {
                            val startState by service!!.state.startState.observeAsStateForced()
                            when (startState) {
                                // Each of these states shows the flag that signals it, beside its
                                // name. Other paused states just read Paused.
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

                        // A finished start sequence is labelled as racing.
                        StarterService.State.Finished ->
                            Text(stringResource(R.string.Racing), mod, textAlign = TextAlign.End)

                        StarterService.State.Running -> {
                            val events by service!!.state.events.observeAsStateForced()
                            // With no current event the Start entry shows no trailing content.
                            val current = events.current
                            val now by service!!.timeDisplay.now.observeAsStateForced()
                            if (current != null) Row(
                                mod,
                                Arrangement.End,
                                Alignment.CenterVertically
                            ) {
                                Actions(current.actions, Modifier.height(36.dp))
                                Spacer(Modifier.width(8.dp))
                                // The time shown is the interval from the current event's time to
                                // now, as fed by the time display.
                                Text(
                                    state.formatter.timerString(now.timeIntervalSince(current.on))!!,
                                    softWrap = false
                                )
                            }
                        }
                    }
                }
            }
            // The RaceCast entry already shows after the seventh tap, because the count reaches 7
            // there, one tap before the setting is saved. The count lives in remember, so it
            // resets whenever the drawer leaves composition and is never stored.
            if (service != null && (state.settings.raceCastSettings.enabled || raceCastEnableCount >= 7)) {
                val sharedRaceArea by service!!.raceCaster.sharedRaceArea.observeAsState()
                val joinedRacer by service!!.raceCaster.joinedRacer.observeAsState()
                // The subtitle prefers a joined racer's sail number over the role. An owner is
                // shown as sharing the area, and other roles are shown by name. With no shared
                // area the subtitle is empty.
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
            DrawerButton(
                Icons.Default.Notifications,
                R.string.Notifications,
                selected == Destinations.NOTIFICATIONS,
                state.actions.configureNotifications,
                subtitle = when (mode) {
                    // Fleet mode always has a notification subtitle. Team and Match show one only
                    // when radio-friendly notifications are on. Any other mode shows none.
                    RaceMode.Fleet -> state.settings.fleetSettings.notificationMode.uiName()
                    RaceMode.Team -> if (state.settings.teamSettings.notifications.radioFriendly)
                        stringResource(R.string.RadioFriendly) else null

                    RaceMode.Match -> if (state.settings.matchSettings.notifications.radioFriendly)
                        stringResource(R.string.RadioFriendly) else null

                    else -> null
                }
            )
            if (service != null) {
                val resolvedLocale by service!!.resolvedLocale.observeAsStateForced()
                // The locale's name is spelled in the language of the app's own resources, not in
                // the device default.
                val locale = Locale(stringResource(R.string.locale))
                DrawerButton(
                    Icons.Default.Language,
                    R.string.Language,
                    selected == Destinations.LANGUAGE,
                    state.actions.chooseLanguage,
                    subtitle = resolvedLocale.getDisplayName(locale)
                )
            }
            DrawerButton(
                Icons.Default.AccessTime,
                R.string.TimeSync,
                selected == Destinations.TIME_SYNC,
                state.actions.configureTimeSync,
                subtitle = buildString {
                    val source = TimeSource.default
                    val baseTimeSource = source.baseTimeSource
                    append(
                        if (baseTimeSource is SynchronizedTimeSource) {
                            // Milliseconds become seconds. A null here means the clock has never
                            // synced, so it is reported as System. Under 300 seconds it counts as
                            // freshly synchronized. For example, 420000 ms gives 420.0 s, which is
                            // spanned from 0 to 420000 ms at 1 s resolution, giving an abbreviated
                            // "ago" phrase for seven minutes. The fraction of a second is dropped
                            // by toLong.
                            val secondsSinceSync = baseTimeSource.timeSinceLastSyncMs?.let { it / 1000.0 }
                            if (secondsSinceSync != null) {
                                if (secondsSinceSync < 300.0) {
                                    stringResource(R.string.Synchronized)
                                } else {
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
                // Until the horn flow emits, the state reads as Disabled.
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
            DrawerButton(
                Icons.Default.History,
                R.string.Log,
                selected == Destinations.LOGS,
                state.actions.openLogs
            )
            Divider()
            // Only the sequence list of the active mode is visible. Switching modes animates one
            // list out and the next one in.
            AnimatedVisibility(mode == RaceMode.Fleet) {
                Column {
                    state.settings.fleetSettings.allSequences.available.forEach {
                        DrawerOption(
                            it.name,
                            it.id == state.settings.fleetSettings.activeSequenceId,
                            { service?.changeActiveSequence(it.id) },
                            subtitle = context.resources.getQuantityString(
                                R.plurals.StartsCount,
                                it.starts.size,
                                it.starts.size
                            )
                        )
                    }
                }
            }
            AnimatedVisibility(mode == RaceMode.Match) {
                Column {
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
                        // A team sequence without its own starts is described by its number of
                        // classes instead.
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
            AnimatedVisibility(mode == RaceMode.Radio) {
                RadioConfiguration(state)
            }
            // Radio mode has its own configuration above, so it gets no Configure entry.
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
            DrawerButton(
                Icons.Default.Info,
                R.string.AppVersion,
                false,
                {
                    // Shares a copy of the saved state file through the app's file provider
                    val file = File(context.applicationInfo.dataDir, "state.starter")
                    // The state file is copied into filesDir/shared, overwriting any earlier copy.
                    // The content URI is then made from that copy through the provider whose
                    // authority is the package name plus ".provider".
                    if (file.exists()) {
                        val sharedDir = context.filesDir.absolutePath + "/shared"
                        File(sharedDir).mkdirs()
                        val sharedFile = File(sharedDir, "state.starter")
                        file.copyTo(sharedFile, true)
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
                        // With no saved state there is nothing to attach, so only a toast is
                        // shown.
                        Toast.makeText(context, "No state file", Toast.LENGTH_LONG).show()
                    }
                },
                subtitle = "0.103"
            )
            // The extra section and its divider appear only when at least one companion app is
            // missing. Each entry opens that app's info link.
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
