/*
 * Composables for the start screen. They show the clock, the countdown, the next start time, the
 * flags and the list of start events, plus the start, resume and interrupt controls, the manual
 * sync buttons and a stop confirmation dialog. Each one reads LiveData from the StarterService or
 * its observable parts, and hands user choices back as Interaction values, either through the
 * execute callbacks or through service.execute. One rule runs through several of them: when a
 * shared race area exists and its role cannot update, the editing controls are hidden or made
 * read-only.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.observeAsStateForced
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.configuration.persistent.PersistentStartEventsGenerator
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starttimer.ui.components.startActions
import org.slf4j.LoggerFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.joinToStringNatural
import info.zenlezo.starttimer.ui.components.FlagDisplay
import info.zenlezo.starttimer.ui.components.get
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.TextButton
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.ui.uiName
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.glue.toADate
import info.zenlezo.starterkit.glue.toLocalDateTime
import info.zenlezo.starttimer.ui.components.ButtonOptions
import java.time.LocalTime
import java.util.Locale
import androidx.compose.material.AlertDialog
import androidx.compose.material.IconButton
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind

// Reads the service's clock and draws the formatted time in a large monospace
// text; the text turns yellow while the time source runs with an offset.
@Composable
fun CurrentTime(service: StarterService, modifier: Modifier) {
    // Recomposes whenever the service publishes a new clock value.
    val now by service.timeDisplay.now.observeAsStateForced()
    val formatter: TimeFormatter = LocalTimeFormatter.current
    val nowTick = now
    // Keyed on the tick value, so the formatted string is rebuilt only when the time changes, not
    // on every recomposition.
    val currentTime = remember(nowTick) {
        formatter.timeString(now)
    }

    // The offset is read again on each recomposition. Any nonzero value, positive or negative,
    // counts as an offset: 0.0 gives false, -2.5 gives true.
    val hasTimeOffset = remember(TimeSource.default.offset) {
        TimeSource.default.offset != 0.0
    }
    // Color.Unspecified leaves the text color to the surrounding defaults, so only an offset clock
    // is tinted.
    AutoSizeText(
        modifier = modifier,
        text = currentTime,
        maxTextSize = 200.sp,
        fontFamily = FontFamily.Monospace,
        alignment = Alignment.Center,
        color = if (hasTimeOffset) Color.Yellow else Color.Unspecified
    )
}

/**
 * Shows the start events as a scrolling list with their actions. It appends an Extend button when
 * the race may be repeated, and decides how much of the list can be edited.
 */
@Composable
fun StartActions(
    service: StarterService,
    now: ADate,
    running: Boolean,
    canRepeat: Boolean,
    onRepeat: () -> Unit,
    execute: (Interaction) -> Unit,
    activeSequence: PersistentStartEventsGenerator,
    modifier: Modifier = Modifier,
) {
    // Kept across recompositions so that the scroll effect below and the LazyColumn drive the same
    // scroll position.
    val listState = rememberLazyListState()
    val events by service.state.events.observeAsStateForced()
    val sharedRaceArea by service.raceCaster.sharedRaceArea.observeAsState()

    // Restarts when the events object or its current entry changes. All sub-events are flattened
    // into one BoundStartEvent list, and the code finds the first entry whose event equals the
    // first event of the current entry. With sub-events of 3 and 2 events, and the current event
    // being the second of the second sub-event, the index is 4 and the list scrolls to item 3. An
    // index of 0, or -1 when nothing matches, causes no scroll.
    LaunchedEffect(events, events.current) {
        val index = events.subEvents
            .flatMap { se -> se.events.map { BoundStartEvent(it, se) } }
            .indexOfFirst { it.event == events.current?.events?.firstOrNull()?.event }
        // Keep the event before the current one in view
        if (index >= 1)
            listState.animateScrollToItem(index - 1)
    }

    // Logs the whole debug description each time the events value changes. The anonymous object
    // supplies a logger named after its own class.
    LaunchedEffect(events) {
        object {
            val log = LoggerFactory.getLogger(javaClass)
        }.log.info("Events changed:\n" + events.debugDescription)
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState
    ) {
        // Truth table: not running gives read-only. Running with no shared area gives editable.
        // Running in a shared area gives read-only only when the role cannot update.
        val isReadOnly =
            if (running) sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate else true

        // Unlike isReadOnly, this ignores running. The Extend button is offered whenever canRepeat
        // holds, unless the user sits in a shared area without update rights; otherwise an empty
        // composable is passed.
        val extendContent: @Composable () -> Unit =
            if (canRepeat && !(sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate)) {
                {
                    startActionsExtendContent(
                        onExtend = onRepeat,
                        activeSequence
                    )
                }
            } else {
                {}
            }

        // Called in the LazyColumn builder scope, which is not composable, so it adds list items
        // rather than drawing directly. The extend content is passed along with them.
        startActions(
            service,
            events,
            now,
            readOnly = isReadOnly,
            execute = execute,
            content = extendContent
        )
    }
}

// Below the events: extends the race by the active sequence once more
@Composable
private fun startActionsExtendContent(onExtend: () -> Unit, sequence: PersistentStartEventsGenerator) =
    TextButton(onClick = onExtend, modifier = Modifier.fillMaxWidth()) {
        // The label is the localized Extend text, a space, then the sequence name.
        Text(stringResource(R.string.Extend) + " " + sequence.name)
    }

/**
 * Shows the remaining time until the start as monospace text that fills the row. It scales between
 * 20 and 300 sp.
 */
@Composable
fun TimeToStart(
    time: StarterService.ObservableTimeDisplay, modifier: Modifier = Modifier
) {
    val timeLeft by time.timeLeft.observeAsStateForced()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all of the row width, so the auto-sizing works against the
        // full row.
        AutoSizeText(
            text = timeLeft,
            modifier = Modifier.weight(1f),
            minTextSize = 20.sp,
            maxTextSize = 300.sp,
            fontFamily = FontFamily.Monospace,
            alignment = Alignment.Center,
        )
    }
}

/**
 * One row with a start label on the left and the next start time on the right.
 */
@Composable
fun StartTime(
    time: StarterService.ObservableTimeDisplay, modifier: Modifier = Modifier
) {
    // Starts as null, so the generic label shows until classes are published. A non-null but empty
    // list still takes the ClassesStartAt branch.
    val classes by time.nextStartClasses.observeAsState(null)

    val startTime by time.nextStartTime.observeAsStateForced()

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // With classes, their names are joined by joinToStringNatural into ClassesStartAt; without
        // them, GenericStartAt is used.
        val startText = classes?.let {
            stringResource(
                R.string.ClassesStartAt,
                it.joinToStringNatural { c -> c.name }
            )
        } ?: stringResource(R.string.GenericStartAt)

        Text(startText, fontSize = 20.sp)
        Text(startTime, fontSize = 20.sp)
    }
}

/**
 * Draws the flag display and turns the user's flag gestures into Flag interactions, but only for
 * users with update rights.
 */
@Composable
fun Flags(service: StarterService, modifier: Modifier = Modifier) {
    val flags by service.flagDisplay.flags.observeAsStateForced()
    val flagMappings by service.flagDisplay.mappings.observeAsStateForced()
    val raceArea by service.raceCaster.sharedRaceArea.observeAsState()

    // False only when a race area exists and its role cannot update. With no area (null), the
    // comparison with false is true, so updates are allowed.
    val canUpdate = raceArea?.role?.canUpdate != false

    // Without update rights only displayed or settled flags are shown.
    val displayedFlags = remember(flags, canUpdate) {
        // Keyed on both inputs, so a change of rights re-filters the list right away.
        if (canUpdate)
            flags
        else
            flags.filter { it.state.value == FlagState.displayed || it.tentative.value == TentativeState.None }
    }

    // Both gesture handlers are passed only when canUpdate holds; otherwise both are null.
    FlagDisplay(
        flags = displayedFlags,
        mappings = flagMappings,
        onFlagHeightChange = if (canUpdate)
            { removedFlags -> service.execute(Interaction.Flag.Remove(removedFlags.first().flag)) }
        else
            null,
        onFlagStatusChange = if (canUpdate)
            { acceptedFlags, accept ->
                if (
                    (accept && service.execute(Interaction.Flag.Accept(acceptedFlags.first().flag))) ||
                    (!accept && service.execute(Interaction.Flag.Decline(acceptedFlags.first().flag)))
                ) {
                    // The entry is looked up in the unfiltered flags list, not displayedFlags. The
                    // !! throws if the get helper finds no match.
                    flags.get(acceptedFlags)!!.tentative.value = TentativeState.None
                }
            }
        else
            null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.9162011f)
    )
}

// Lays out the start controls: the banners for a deleted race area,
// an offline race caster, and an area under external control;
// otherwise the real start controls.
@Composable
fun StartControls(
    time: StarterService.ObservableTimeDisplay,
    state: StarterService.ObservableStarterState,
    raceCast: StarterService.ObservableRaceCaster,
    mode: NotificationMode,
    scheduleToFirstStart: Boolean,
    minimumDelay: Double,
    onInterrupt: (Interaction.Interruption) -> Unit,
    onStart: (ADate?, Boolean?) -> Unit,
    onResume: (ADate?, Boolean, Boolean?) -> Unit,
    modifier: Modifier = Modifier
) {
    // All four race-cast values are observed up front, so any change recomposes the branch choice
    // below.
    val joinedRacer by raceCast.joinedRacer.observeAsState()
    val offlineSince by raceCast.offlineSince.observeAsState()
    val deletedRaceArea by raceCast.deletedRaceArea.observeAsState()
    val sharedRaceArea by raceCast.sharedRaceArea.observeAsState()
    val scope = rememberCoroutineScope()
    // The banners take precedence in this order: a deleted area wins over offline, and offline
    // wins over external control, even when several are set at once.
    if (deletedRaceArea != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Red)
                .height(45.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.RaceCastAreaDeleted, deletedRaceArea!!.name),
                modifier = Modifier.weight(1.0f),
                textAlign = TextAlign.Center,
            )
            TextButton(
                onClick = {
                    // Shares the deleted area again, under its club, name, flag, place and classes
                    val area = deletedRaceArea!!
                    scope.launch {
                        // Launched in the composable's remembered scope, so the request is
                        // cancelled if these controls leave composition. Classes are rebuilt as
                        // SimpleClassFlag with their name and flag. The two booleans are true when
                        // the old area had a competitor token or a spectator token, respectively.
                        raceCast.startSharingRace(
                            area.club, area.name, area.flag, area.location, area.classes.map { SimpleClassFlag(it.name, it.flag) },
                            "", area.tokens?.competitor != null, area.tokens?.spectator != null
                        )
                    }
                },
                content = {
                    Text(text = stringResource(R.string.CreateArea))
                },
            )
            // Resets the deleted area on the caster, which dismisses the banner without recreating
            // the area.
            TextButton(
                onClick = { raceCast.resetDeletedRaceArea() },
                content = {
                    Text(text = stringResource(R.string.Cancel))
                },
            )
        }
    } else if (offlineSince != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Red)
                .height(45.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The offline moment is formatted with the same formatter as the clock.
            val localTimeFormatter = LocalTimeFormatter.current
            Text(
                stringResource(
                    R.string.RaceCastOffline,
                    localTimeFormatter.timeString(offlineSince!!)
                ),
                modifier = Modifier.fillMaxSize(),
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // External control means a shared area whose role cannot update. Any other case, including
        // no shared area, gets the real controls.
        if (sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .height(45.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fully qualified name for the project's own Text, which takes a string resource
                // id, to keep it apart from the material Text.
                info.zenlezo.starttimer.ui.components.Text(
                    R.string.UnderExternalControl,
                    modifier = Modifier.weight(1.0f),
                    textAlign = TextAlign.Center,
                )
                Row(
                    modifier = Modifier.weight(1.0f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // A local copy allows the null check. Inside, missing area names, classes or
                    // sail numbers become empty strings.
                    val racer = joinedRacer
                    if (racer != null) {
                        Text(
                            stringResource(
                                R.string.FollowingDescriptionRacer,
                                sharedRaceArea?.name ?: "",
                                joinedRacer?.boat?.boatClass ?: "",
                                joinedRacer?.boat?.sailNumber ?: "",
                            )
                        )
                    } else {
                        // The role is shown by its uiName, or as an empty string when missing.
                        val role = sharedRaceArea
                            ?.role
                            ?.uiName()

                        Text(
                            stringResource(
                                R.string.FollowingDescriptionOther,
                                sharedRaceArea?.name ?: "",
                                role ?: ""
                            )
                        )
                    }

                }
            }
        } else {
            RealStartControls(
                display = time,
                state = state,
                mode = mode,
                scheduleToFirstStart = scheduleToFirstStart,
                minimumDelay = minimumDelay,
                onInterrupt = onInterrupt,
                onStart = onStart,
                onResume = onResume,
                modifier = modifier
            )
        }
    }
}

/**
 * The start, resume and interrupt buttons in a 45 dp row, plus a time-picker dialog that schedules
 * a start or resume for a chosen time.
 */
@Composable
private fun RealStartControls(display: StarterService.ObservableTimeDisplay,
                              state: StarterService.ObservableStarterState,
                              mode: NotificationMode,
                              scheduleToFirstStart: Boolean,
                              minimumDelay: Double,
                              onInterrupt: (Interaction.Interruption) -> Unit,
                              onStart: (ADate?, Boolean?) -> Unit,
                              onResume: (ADate?, Boolean, Boolean?) -> Unit,
                              modifier: Modifier = Modifier){
    val context = LocalContext.current
    // Remembered, so one Logging instance lasts across recompositions and provides log.
    val hub = remember {
        object: Logging {}
    }

    val interruptActions by state.interruptActions.observeAsStateForced()
    // Special interrupts are not offered in the interrupt menu
    val menuActions = remember(interruptActions) {
        hub.log.info("Render Interrupt actions: ${interruptActions}")
        interruptActions.filter {
            isSpecialInterrupt(it).not()
        }
    }
    val hasInterruptOptions = remember(menuActions) { menuActions.isNotEmpty() }
    // Logs again whenever any of the three values changes.
    LaunchedEffect(interruptActions, menuActions, hasInterruptOptions) {
        hub.log.info("IAs: ${interruptActions}, MIAs: $menuActions: MA: $hasInterruptOptions")
    }

    val canStart by state.canStart.observeAsStateForced()
    val canResume by state.canResume.observeAsStateForced()
    val canResumeSingle by state.canResumeSingle.observeAsStateForced()
    val canStop by state.canStop.observeAsStateForced()

    Row(modifier.fillMaxWidth().height(45.dp), Arrangement.spacedBy(10.dp), Alignment.Top) {
        // In race management, the interrupt button opens a menu of the filtered interrupts. In
        // every other mode, a hand icon sends Stop at once.
        if (mode == NotificationMode.race_management) {
            Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
                // The open state survives recomposition. The arrow icon flips with it, and picking
                // an item closes the menu.
                var interruptsShown by remember { mutableStateOf(false) }
                DropdownMenu(
                    expanded = interruptsShown,
                    onDismissRequest = { interruptsShown = false }
                ) {
                    menuActions.forEach { ia ->
                        DropdownMenuItem(
                            onClick = {
                                onInterrupt.invoke(ia)
                                interruptsShown = false
                            },
                            content = {
                                Text(
                                    text = ia.uiName(),
                                )
                            }
                        )
                    }
                }
                // Enabled by canStop, whether or not the menu has any items. The label is
                // uppercased with the default locale.
                Button(
                    onClick = { interruptsShown = true },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    enabled = canStop,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.onSurface
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.Interrupt).uppercase(Locale.getDefault()),
                            textAlign = TextAlign.Center
                        )
                        Icon(
                            if (interruptsShown) Icons.Default.ArrowDropUp else
                                Icons.Default.ArrowDropDown,
                            null,
                        )
                    }
                )
            }
        } else {
            Button(
                onClick = { onInterrupt.invoke(Interaction.Interruption.Stop) },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                enabled = canStop,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colors.onSurface
                ),
                content = {
                    Icon(
                        Icons.Default.PanTool,
                        null,
                    )
                }
            )
        }
        // Remembered, so one dialog state lasts across recompositions. build declares its content,
        // and show() from the arrow buttons opens it.
        val dialogState = remember { MaterialDialog() }
        dialogState.build(
            content = {
                val now by display.now.observeAsStateForced()
                val startDelay by state.startDelay.observeAsStateForced()
                var toFirstStart by remember { mutableStateOf(scheduleToFirstStart) }

                val lt = remember(now, startDelay) {
                    now.nextMinuteStart(minimumDelay + startDelay).toLocalDateTime().toLocalTime()
                }
                val mlt = remember(now) {
                    now.nextMinuteStart(minimumDelay + 0.0).toLocalDateTime().toLocalTime()
                }
                ButtonOptions(toFirstStart, listOf(
                    false to stringResource(R.string.FirstFlag),
                    true to stringResource(R.string.FirstStart),
                    ), { toFirstStart = it }, Modifier.fillMaxWidth())

                if (toFirstStart) {
                    // The range from lt to LocalTime.MAX blocks earlier times and anything past
                    // midnight. The picked time is put on today's date and moved back by
                    // startDelay, so the sequence begins early enough for its first start to fall
                    // on the picked time.
                    timepicker(lt, timeRange = lt..LocalTime.MAX, is24HourClock = DateFormat.is24HourFormat(context), onTimeChange = {
                        val newStart = it.toADate(now.toLocalDateTime().toLocalDate()).addingTimeInterval(-startDelay)
                        when {
                            // Resume wins over start. The last argument is the new toFirstStart
                            // only if the user changed it from the setting. For example, with the
                            // setting false and FirstStart chosen, true is passed; unchanged, null
                            // is passed. If neither action is possible, nothing is called.
                            canResume -> onResume.invoke(newStart, false, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                            canStart -> onStart.invoke(newStart, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                        }
                    })
                } else {
                    // In first-flag mode the picked time is used as the sequence start, with no
                    // shift.
                    timepicker(mlt, timeRange = mlt..LocalTime.MAX, is24HourClock = DateFormat.is24HourFormat(context), onTimeChange = {
                        val newStart = it.toADate(now.toLocalDateTime().toLocalDate())
                        when {
                            canResume -> onResume.invoke(newStart, false, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                            canStart -> onStart.invoke(newStart, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                        }
                    })
                }
            },
            buttons = {
                dialogState.positiveButtonEnabledOverride = canResume || canStart
                positiveButton(stringResource(id = R.string.OK))
                negativeButton(stringResource(id = R.string.Cancel))
            }
        )
        // While a resume is possible, Resume takes the place of Start, and the picker button stays
        // enabled.
        if (canResume) {
            var resumeShown by remember { mutableStateOf(false) }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                DropdownMenu(
                    expanded = resumeShown,
                    onDismissRequest = { resumeShown = false }
                ) {
                    DropdownMenuItem(
                        onClick = {
                            onResume.invoke(null, true, null)
                            resumeShown = false
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.PreResume)
                            )
                        }
                    )
                    DropdownMenuItem(
                        onClick = {
                            onResume.invoke(null, false, null)
                            resumeShown = false
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.RealResume)
                            )
                        }
                    )
                }
                // With canResumeSingle, the button opens the choice between pre-resume (true) and
                // real resume (false); otherwise it resumes directly with false.
                Button(
                    onClick = { if (canResumeSingle) resumeShown = true else onResume.invoke(null, false, null) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    content = {
                        Text(stringResource(R.string.Resume))
                    }
                )
            }
            Button(
                onClick = { dialogState.show() },
                modifier = Modifier.fillMaxHeight(),
                content = {
                    Icon(
                        Icons.Filled.ArrowDownward,
                        null,
                    )
                }
            )
        } else {
            // Starts at once; a null time and a null toFirstStart leave both choices to the
            // receiver.
            Button(
                onClick = { onStart.invoke(null, null) },
                enabled = canStart,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                content = {
                    Text(text = stringResource(R.string.Start))
                }
            )
            Button(
                onClick = { dialogState.show() },
                enabled = canStart,
                modifier = Modifier.fillMaxHeight(),
                content = {
                    Icon(
                        Icons.Filled.ArrowDownward,
                        null,
                    )
                }
            )
        }
    }
}

/**
 * The countdown text, flanked by rewind and forward buttons that send Sync.Down and Sync.Up for
 * manual time correction.
 */
@Composable
fun AdjustableTimeToStart(
    time: StarterService.ObservableTimeDisplay,
    state: StarterService.ObservableStarterState,
    raceCast: StarterService.ObservableRaceCaster,
    mode: NotificationMode,
    execute: (Interaction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val hasNext by state.someStartsLeft.observeAsStateForced()
    val canResume by state.canResume.observeAsStateForced()
    val canStop by state.canStop.observeAsStateForced()
    val casterActive by raceCast.isActive.observeAsStateForced()
    val timeLeft by time.timeLeft.observeAsStateForced()

    // Correction is enabled only while starts remain, no resume is pending, and the race can be
    // stopped.
    val isCorrectionButtonEnabled = remember(hasNext, canResume, canStop) {
        hasNext && !canResume && canStop
    }

    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Manual time correction is only offered while racing without an active race cast
        if (mode == NotificationMode.racing && !casterActive) {
            // remember(execute) keeps the same click lambda until execute changes, so the button
            // does not see a new handler on every recomposition.
            IconButton(modifier = Modifier
                .fillMaxHeight(),
                enabled = isCorrectionButtonEnabled,
                onClick = remember(execute) { { execute(Interaction.Sync.Down) } }) {
                Icon(imageVector = Icons.Default.FastRewind, contentDescription = "decrease")
            }
        }
        // Takes all the width between the optional buttons and scales between 20 and 500 sp.
        AutoSizeText(
            timeLeft,
            maxTextSize = 500.sp,
            minTextSize = 20.sp,
            alignment = Alignment.Center,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.weight(1f)
        )
        if (mode == NotificationMode.racing && !casterActive) {
            IconButton(modifier = Modifier
                .fillMaxHeight(),
                enabled = isCorrectionButtonEnabled,
                onClick = remember(execute) { { execute(Interaction.Sync.Up) } }) {
                Icon(imageVector = Icons.Default.FastForward, contentDescription = "increase")
            }
        }
    }
}

/**
 * Asks for confirmation before stopping the race. Confirming runs stop and then closes the dialog;
 * cancelling only closes it.
 */
@Composable
fun StopConfirmation(
    onDismissRequest: () -> Unit,
    stop: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = remember(stop, onDismissRequest) {
                    {
                        stop()
                        onDismissRequest()
                    }
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.error
                )
            ) {
                Text("[X] Stop race")
            }
        },
        dismissButton = {
            TextButton(onClick = remember(onDismissRequest) { onDismissRequest }) {
                Text("[Y] Cancel")
            }
        },
        title = { Text("Stop this race?") },
        text = { Text("Current count down and all pending countdowns will be stopped.") }
    )
}
