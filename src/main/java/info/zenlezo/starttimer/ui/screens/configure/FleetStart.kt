/*
 * Builds the editors for a fleet start sequence: the screen for the whole sequence, a dialog that
 * edits one start within it, and the dialogs shown before a sequence is deleted.
 * ConfigureFleetStart loads or creates the configuration, checks the name for clashes when saving,
 * and hosts FleetStartView as its content. FleetStartView keeps one Compose state per field, and
 * every change calls modify, which copies the sequence with all current values and passes the copy
 * to onModified. Tapping a start or the add button sets an index that opens
 * ConfigureFleetStartStart in a Dialog; its save writes the start back into the list and publishes
 * again. Deletion goes through FleetDeleteConfirmation, which refuses the active sequence and the
 * last remaining one.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.window.Dialog
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.Rule42Override
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.BackHandler
import info.zenlezo.starttimer.ui.components.section
import java.util.UUID
import kotlin.math.roundToInt
import info.zenlezo.starterkit.common.StartRule

/**
 * Edits the fleet sequence whose id is uuid, or a new one when uuid is null, and stores the result
 * in settings.fleetSettings.allSequences. A non-null uuid must match an available sequence,
 * because first throws NoSuchElementException when nothing matches. An edited copy is accepted
 * only if its name is not blank and at least one of its starts is enabled.
 */
@Composable
fun ConfigureFleetStart(state: AppState, uuid: UUID?, modifier: Modifier = Modifier) {
    // Set when a save is rejected because the name clashes; DuplicateError stays on screen until
    // its callback clears the flag.
    var duplicateError by remember {
        mutableStateOf(false)
    }
    // While true, the loaded configuration is handed to FleetDeleteConfirmation, which picks the
    // dialog to show.
    var deleting by remember {
        mutableStateOf(false)
    }
    val settings = state.settings
    // Remembered without keys, so the sequence is looked up or built on the first composition
    // only; a later change of uuid does not reload it.
    val configuration = remember {
        if (uuid != null) {
            settings.fleetSettings.allSequences.available.first { it.id == uuid }
        } else {
            PersistentFleetStartConfiguration.default(settings.fleetSettings, settings.fleetSettings)
        }
    }
    // onSave counts the other sequences that have the same name. For a new sequence uuid is null,
    // so every stored sequence is compared; an edit skips its own id. Saving an edited "Evening"
    // under its own name therefore passes, but saving a new "Evening" when one already exists sets
    // duplicateError and returns false. The comparison is exact, so names that differ only in case
    // do not clash.
    Configure(
        state,
        R.string.FleetsConfiguration,
        configuration,
        uuid == null,
        onSave = { conf ->
            if (settings.fleetSettings.allSequences.available.count { it.id != uuid && it.name == conf.name } == 0) {
                if (uuid == null) {
                    // Only a brand-new sequence is added; an edited one goes through update.
                    settings.fleetSettings.allSequences.add(conf)
                } else {
                    settings.fleetSettings.allSequences.update(conf)
                }
                true
            } else {
                duplicateError = true
                false
            }
        },
        onDelete = {
            if (uuid == null) {
                // Nothing has been stored for a new sequence, so deleting it only leaves the
                // screen.
                state.actions.back()
            } else {
                deleting = true
            }
        },
        { it.name.isNotBlank() && it.starts.any { it.enabled } },
        modifier,
    ) { sequence, popup, onModified, contentModifier ->
        FleetStartView(sequence, popup, onModified, contentModifier)
    }
    if (duplicateError) {
        DuplicateError(R.string.DuplicateFleetSequence) {
            duplicateError = false
        }
    }
    // deleting is reset whatever the outcome, which closes the dialog; only a completed delete
    // also leaves the screen, since the edited sequence no longer exists.
    FleetDeleteConfirmation(state, deleting = if (deleting) configuration else null) { deleted ->
        deleting = false
        if (deleted) {
            state.actions.back()
        }
    }
}

/**
 * Editable form for one fleet sequence. Each field is held in its own state, seeded from sequence
 * once because the remember calls have no keys, so a new sequence value passed later does not
 * reset the fields. Rows receive the state holders, modify and !popup, which lets them change a
 * field and then publish the whole configuration.
 */
@Composable
fun FleetStartView(
    sequence: PersistentFleetStartConfiguration,
    popup: Boolean,
    onModified: (PersistentFleetStartConfiguration) -> Unit,
    modifier: Modifier = Modifier
) {
    var name by remember {
        mutableStateOf(sequence.name)
    }
    // Each field keeps both the State holder, which is passed to row composables, and a delegated
    // var used in this function; both refer to the same state.
    val startSequenceState = remember {
        mutableStateOf(sequence.defaults.sequenceConfigurationId)
    }
    var startSequence by startSequenceState
    val startRuleState = remember {
        mutableStateOf<StartRule?>(sequence.defaults.rule)
    }
    var startRule by startRuleState
    val timeBetweenRacesState = remember {
        mutableStateOf(sequence.defaults.raceDelay)
    }
    var timeBetweenRaces by timeBetweenRacesState
    val timeLimitEnabledState = remember {
        mutableStateOf(sequence.defaults.timeLimit.enabled)
    }
    var timeLimitEnabled by timeLimitEnabledState
    val timeLimitRaceState = remember {
        mutableStateOf(sequence.defaults.timeLimit.firstBoat)
    }
    var timeLimitRace by timeLimitRaceState
    val timeLimitWindowState = remember {
        mutableStateOf(sequence.defaults.timeLimit.afterFirstBoat)
    }
    var timeLimitWindow by timeLimitWindowState
    val timeLimitFirstMarkState = remember {
        mutableStateOf(sequence.defaults.timeLimit.firstMark)
    }
    var timeLimitFirstMark by timeLimitFirstMarkState
    val orangeEnabledState = remember {
        mutableStateOf(sequence.orange.enabled)
    }
    var orangeEnabled by orangeEnabledState
    val orangeDisplayedState = remember {
        mutableStateOf(sequence.orange.displayedFor)
    }
    var orangeDisplayed by orangeDisplayedState
    val orangeRemovedState = remember {
        mutableStateOf(sequence.orange.removedAfter)
    }
    var orangeRemoved by orangeRemovedState
    val generalRecallMoveToEndState = remember {
        mutableStateOf(sequence.options.generalRecallMoveToEnd)
    }
    var generalRecallMoveToEnd by generalRecallMoveToEndState
    val startsState = remember {
        // The list allows null entries, and modify drops them with filterNotNull before
        // publishing.
        mutableStateOf<List<PersistentStartConfiguration?>>(sequence.starts)
    }
    var starts by startsState
    // Index of the start being edited: null means no editor is open, -1 means a new start, and any
    // other value is a position in starts.
    val startEditedState = remember {
        mutableStateOf<Int?>(null)
    }
    var startEdited by startEditedState
    val generalRecallMoveToEndWarningState = remember {
        mutableStateOf(false)
    }
    var generalRecallMoveToEndWarning by generalRecallMoveToEndWarningState
    // Kept apart from name so that the error flag and icon follow the blank check made on each
    // keystroke.
    var nameEmpty by remember {
        mutableStateOf(name.isBlank())
    }

    val focusManager = LocalFocusManager.current

    // Rebuilds the configuration from every field state and a fresh updatedAt, so any single
    // change publishes all current values; because it copies sequence, properties not listed here,
    // such as id, keep their loaded values.
    val modify: () -> Unit = {
        onModified(sequence.copy(
            name = name,
            updatedAt = ADate.now(),
            orange = OrangeConfig(
                orangeEnabled, orangeDisplayed, orangeRemoved
            ),
            defaults = sequence.defaults.copy(
                sequenceConfigurationId = startSequence,
                rule = startRule,
                raceDelay = timeBetweenRaces,
                timeLimit = TimeLimit(
                    timeLimitEnabled,
                    timeLimitRace,
                    timeLimitWindow,
                    timeLimitFirstMark
                )
            ),
            starts = starts.filterNotNull(),
            options = FleetOptions(generalRecallMoveToEnd)
        ))
    }

    LazyColumn(modifier, verticalArrangement = Arrangement.Top) {
        item {
            // The Next action clears focus (forced) rather than moving it to another field, which
            // closes the keyboard after the name is entered.
            TextField(
                value = name,
                onValueChange = {
                    name = it
                    nameEmpty = it.isBlank()
                    modify()
                },
                label = { Text(stringResource(R.string.Name)) },
                isError = nameEmpty,
                trailingIcon = {
                    if (nameEmpty) {
                        Icon(Icons.Filled.Error, stringResource(R.string.Error), tint = MaterialTheme.colors.error)
                    }
                },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.clearFocus(true) })
            )
        }
        // Each row updates its own state, and modify then publishes the combined configuration.
        section(
            R.string.Defaults,
            { FleetStartSequenceRow(sequence, !popup, modify, startSequenceState) },
            { FleetStartRuleRow(!popup, modify, startRuleState) },
            { FleetStartTimeBetweenRow(!popup, modify, timeBetweenRacesState) }
        )
        section(
            R.string.Starts,
            starts,
            sectionButton = {
                // A negative index opens the editor for a new start
                IconButton(onClick = { startEdited = -1 }) {
                    Icon(Icons.Filled.Add, stringResource(R.string.NewStart))
                }
            },
            // Tapping a start opens the start editor for this existing position.
            itemContent = { item, position ->
                FleetStartListItem(!popup, modify, startsState, FleetStartViewLogging(), startEditedState)(this, position, item)
            }
        )
        // The switch in the section header and all three rows share timeLimitEnabledState, so
        // toggling the switch is seen by every row in the section.
        section(
            R.string.TimeLimits,
            { TimeLimitRowContent(!popup, modify, timeLimitFirstMarkState, timeLimitEnabledState)(this) },
            { FleetStartRaceLimitRow(!popup, modify, timeLimitRaceState, timeLimitEnabledState)(this) },
            { FleetStartFinishWindowRow(!popup, modify, timeLimitWindowState, timeLimitEnabledState)(this) },
            sectionButton = { FleetStartViewTimeLimitSwitch(modify, !popup, timeLimitEnabledState)() }
        )
        // As with time limits, the header switch and both rows share orangeEnabledState.
        section(
            R.string.OrangeFlag,
            { FleetStartViewOrangeDisplayed(!popup, modify, orangeDisplayedState, orangeEnabledState)(this) },
            { FleetStartOrangeRemovedRow(!popup, modify, orangeRemovedState, orangeEnabledState) },
            sectionButton = { FleetStartOrangeEnabledSwitch(modify, !popup, orangeEnabledState) }
        )
        section(
            R.string.Advanced,
            { FleetStartMoveToEndRow(!popup, modify, generalRecallMoveToEndState, generalRecallMoveToEndWarningState) }
        )
    }
    // OK turns the move-to-end option on and publishes. Cancel leaves the option as it was but
    // still calls modify, which republishes the current values with a new updatedAt.
    if (generalRecallMoveToEndWarning) {
        AlertDialog(
            onDismissRequest = {
                generalRecallMoveToEndWarning = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        generalRecallMoveToEndWarning = false
                        generalRecallMoveToEnd = true
                        modify()
                    }
                ) {
                    Text(stringResource(R.string.OK))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        generalRecallMoveToEndWarning = false
                        modify()
                    }
                ) {
                    Text(stringResource(R.string.Cancel))
                }
            },
            title = {
                Text(stringResource(R.string.Warning))
            },
            text = {
                Text(stringResource(R.string.GeneralRecallMoveToEndWarning), maxLines = 8)
            },
        )
    }
    // The start editor exists only while startEdited is non-null. The state remembered inside this
    // block is dropped when the editor closes, so each opening starts from fresh values.
    startEdited?.let { index ->
        val start = remember {
            starts.getOrNull(index)
                ?: PersistentStartConfiguration.default.with(sequence.startSequenceConfigurationProvider!!, sequence.classFlagProvider!!)
        }
        // Set when the user tries to leave the start editor with unsaved edits; it shows the
        // discard prompt below.
        var startCancelled by remember {
            info.zenlezo.starterkit.glue.mutableStateOf(false)
        }
        // Keyed on startEdited, so the flag starts as false for each start opened; the editor
        // updates it through onModified.
        var startModified by remember(startEdited) {
            info.zenlezo.starterkit.glue.mutableStateOf(false)
        }
        // Back, dismissing the dialog and the editor's own close button all follow one rule: close
        // at once if nothing changed, otherwise ask before discarding.
        BackHandler(true) {
            if (startModified) {
                startCancelled = true
            } else {
                startEdited = null
            }
        }
        Dialog(
            onDismissRequest = {
                if (startModified) {
                    startCancelled = true
                } else {
                    startEdited = null
                }
            }
        ) {
            // The defaults are built from the outer form's current field values, which may not yet
            // be saved, so the start editor falls back to what is on screen rather than to the
            // stored sequence.
            ConfigureFleetStartStart(
                index,
                start,
                sequence.defaults.copy(
                    sequenceConfigurationId = startSequence,
                    rule = startRule,
                    raceDelay = timeBetweenRaces,
                    timeLimit = TimeLimit(
                        timeLimitEnabled,
                        timeLimitRace,
                        timeLimitWindow,
                        timeLimitFirstMark
                    )
                ),
                onSave = { newStart ->
                    starts = starts.toMutableList().apply {
                        // Replaces an existing position or appends a new start. With three starts,
                        // index 1 overwrites the second one, while -1 adds a fourth at the end.
                        if (index in indices) set(index, newStart) else add(newStart)
                    }
                    startEdited = null
                    modify()
                    true
                },
                onDismissed = {
                    if (startModified) {
                        startCancelled = true
                    } else {
                        startEdited = null
                    }
                },
                onModified = {
                    startModified = it
                },
                makeStartDelete = if (index >= 0) {
                    {
                        // Removes only the edited position, so index 1 of [A, B, C] leaves [A, C].
                        // New starts get no delete action, because makeStartDelete is null when
                        // index is negative.
                        starts = starts.filterIndexed { position, _ -> position != index }
                        startEdited = null
                        modify()
                    }
                } else null,
                popup = popup
            )
        }
        // Dismiss closes the editor and drops its edits; Cancel hides this prompt and keeps the
        // editor open. startCancelled does not need resetting on Dismiss, because closing the
        // editor removes this block and its state.
        if (startCancelled) {
            AlertDialog(
                onDismissRequest = {
                    startCancelled = false
                },
                confirmButton = {
                    TextButton(
                        onClick = { startEdited = null },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error)
                    ) {
                        Text(stringResource(R.string.Dismiss))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { startCancelled = false },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface)
                    ) {
                        Text(stringResource(R.string.Cancel))
                    }
                },
                text = {
                    Text(stringResource(R.string.AreYouSureYouWantToDismissChanges))
                },
            )
        }
    }
}

/**
 * Shows one of three dialogs for the sequence in deleting, or nothing when deleting is null. The
 * active sequence and the only remaining sequence are refused with a message that has just an OK
 * button. The checks run in that order, so a sequence that is both active and last gets the in-use
 * message. Otherwise DeleteConfirmation asks, and onDelete removes the sequence before reporting
 * true; every other path reports false.
 */
@Composable
fun FleetDeleteConfirmation(
    state: AppState,
    deleting: PersistentFleetStartConfiguration?,
    onDismissed: (deleted: Boolean) -> Unit
) {
    deleting?.let { deleting ->
        if (deleting.id == state.settings.fleetSettings.activeSequenceId) {
            AlertDialog(
                onDismissRequest = {
                    onDismissed(false)
                },
                text = {
                    Text(stringResource(R.string.FleetStartSequenceInUse, deleting.name))
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onDismissed(false)
                        },
                    ) {
                        Text(stringResource(R.string.OK))
                    }
                }
            )
        } else if (state.settings.fleetSettings.allSequences.available.size == 1) {
            AlertDialog(
                onDismissRequest = {
                    onDismissed(false)
                },
                text = {
                    Text(stringResource(R.string.FleetStartSequenceIsLast, deleting.name))
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onDismissed(false)
                        },
                    ) {
                        Text(stringResource(R.string.OK))
                    }
                }
            )
        } else {
            DeleteConfirmation(
                confirmation = R.string.AreYouSureYouWantToDeleteFleetSequence,
                name = deleting.name,
                onDismiss = {
                    onDismissed(false)
                },
                onDelete = {
                    state.settings.fleetSettings.allSequences.remove(deleting)
                    onDismissed(true)
                },
            )
        }
    }
}


/**
 * Edits one start of a fleet sequence inside a dialog. Option fields are seeded from start and may
 * be null, in which case the value falls back to defaults. makeStart assembles a new
 * PersistentStartConfiguration from the current states, and modified compares it with start to
 * tell the caller whether anything changed. Save passes makeStart() to onSave, and the app bar
 * receives hasClasses as its valid flag, so at least one class must be chosen.
 */
@Composable
private fun ConfigureFleetStartStart(
    index: Int,
    start: PersistentStartConfiguration,
    defaults: PersistentStartOptions.Required,
    onSave: (PersistentStartConfiguration) -> Boolean,
    onDismissed: () -> Unit,
    onModified: (Boolean) -> Unit,
    makeStartDelete: (()->Unit)?,
    popup: Boolean,
    modifier: Modifier = Modifier
) {
    val classesState = remember {
        mutableStateOf(start.classes)
    }
    var classes by classesState
    val startSequenceState = remember {
        mutableStateOf(start.options.sequenceConfigurationId)
    }
    var startSequence by startSequenceState
    val enabledState = remember {
        mutableStateOf(start.enabled)
    }
    var enabled by enabledState
    val startRuleState = remember {
        mutableStateOf(start.options.rule)
    }
    var startRule by startRuleState
    val raceDelayState = remember {
        mutableStateOf(start.options.raceDelay)
    }
    var raceDelay by raceDelayState
    val timeLimitEnabledState = remember {
        // A null enabled flag leaves the time limit unset, so the start uses the limit from
        // defaults; the three limit values below are also null until they are overridden.
        mutableStateOf(start.options.timeLimit?.enabled)
    }
    var timeLimitEnabled by timeLimitEnabledState
    val timeLimitRaceState = remember {
        mutableStateOf(start.options.timeLimit?.firstBoat)
    }
    var timeLimitRace by timeLimitRaceState
    val timeLimitWindowState = remember {
        mutableStateOf(start.options.timeLimit?.afterFirstBoat)
    }
    var timeLimitWindow by timeLimitWindowState
    val timeLimitFirstMarkState = remember {
        mutableStateOf(start.options.timeLimit?.firstMark)
    }
    var timeLimitFirstMark by timeLimitFirstMarkState
    val rule42EnabledState = remember {
        mutableStateOf(start.options.rule42Override?.enabled ?: false)
    }
    var rule42Enabled by rule42EnabledState
    val rule42WindSpeedState = remember {
        // Without an override the wind speed starts at 10.0. It is kept as a Double while editing
        // and rounded only when a start is built.
        mutableStateOf(start.options.rule42Override?.minimumWindSpeed?.toDouble() ?: 10.0)
    }
    var rule42WindSpeed by rule42WindSpeedState
    // Keyed on index and true for a new start (index < 0), because a start that does not exist yet
    // always counts as changed.
    var startModified by remember(index) {
        mutableStateOf(index < 0)
    }

    val hasClasses by remember {
        derivedStateOf {
            classes.isNotEmpty()
        }
    }

    // Carries the providers over from start and rebuilds the options. timeLimit stays null while
    // timeLimitEnabled is null; once the flag is set, each missing value is taken from defaults.
    // For example, enabled true with race null and window 10 gives TimeLimit(true,
    // defaults.timeLimit.firstBoat, 10, defaults.timeLimit.firstMark).
    val makeStart = {
        PersistentStartConfiguration(
            start.startSequenceConfigurationProvider,
            start.classFlagProvider,
            enabled,
            PersistentStartOptions.Optional(
                start.options.startSequenceConfigurationProvider,
                startSequence,
                startRule,
                raceDelay,
                timeLimit = timeLimitEnabled?.let {
                    TimeLimit(
                        it,
                        timeLimitRace ?: defaults.timeLimit.firstBoat,
                        timeLimitWindow ?: defaults.timeLimit.afterFirstBoat,
                        timeLimitFirstMark ?: defaults.timeLimit.firstMark,
                    )
                },
                rule42Override = if (rule42Enabled) {
                    // roundToInt rounds ties upward, so 12.5 is stored as 13 and 12.4 as 12. A
                    // disabled override stores null, and the edited wind speed is dropped.
                    Rule42Override(rule42Enabled, rule42WindSpeed.roundToInt())
                } else {
                    null
                }
            ),
            classes.map { it.id }
        )
    }
    // Recomputed from the whole start after every edit, not from the one field that changed, so
    // changing a value and then setting it back clears the flag again; a new start always stays
    // modified.
    val modified: () -> Unit = {
        startModified = index < 0 || !makeStart().isTheSame(start)
        onModified(startModified)
    }

    // statusBarsPadding keeps the editor below the status bar, and the surface colour is painted
    // behind its content.
    Column(modifier = Modifier
        .statusBarsPadding()
        .background(MaterialTheme.colors.surface)) {
        // The title counts positions from one, so index 0 appears as start 1. The delete action is
        // listed only when a delete callback was given, and readonly is the inverse of popup.
        ConfigurableAppBar(
            title = if (index >= 0) {
                stringResource(R.string.StartN, index + 1)
            } else {
                stringResource(R.string.NewStart)
            },
            modified = startModified,
            valid = hasClasses,
            onSave = { onSave(makeStart()) },
            onDismissRequest = onDismissed,
            moreActions = if (makeStartDelete == null) emptyList() else listOf(
                stringResource(R.string.Delete) to { makeStartDelete() }
            ),
            readonly = !popup
        )
        LazyColumn(modifier, verticalArrangement = Arrangement.Top) {
            item { EnabledRowItem(!popup, modified, enabledState)(this) }
            item(content = FleetStartClassesItem(start, modified, !popup, classesState))
            item(content = FleetStartSequenceItem(defaults, start, !popup, modified, startSequenceState))
            item(content = FleetStartOverrideRuleItem(!popup, startRuleState, defaults, modified))
            item(content = FleetStartRuleItem(!popup, defaults, modified, startRuleState))
            item {
                // Sets this start's rule to the value in defaults. Like the other Default button,
                // it is enabled only when popup is true.
                TextButton(enabled = popup, onClick = {
                    startRule = defaults.rule
                    modified()
                }) {
                    Text(stringResource(R.string.Default))
                }
            }
            item(content = FleetStartRaceDelayItem(!popup, modified, raceDelayState))
            item { ConfigureFleetStartStartDelay(defaults, !popup, modified, raceDelayState)(this) }
            item {
                TextButton(enabled = popup, onClick = {
                    raceDelay = defaults.raceDelay
                    modified()
                }) {
                    Text(stringResource(R.string.Default))
                }
            }
            section(
                R.string.TimeLimits,
                { ConfigureFleetStartStartFirstMark(defaults, !popup, modified, timeLimitEnabledState, timeLimitFirstMarkState)(this) },
                { ConfigureFleetStartStartRaceLimit(defaults, !popup, modified, timeLimitEnabledState, timeLimitRaceState)(this) },
                { TimeLimitRowItem(defaults, !popup, modified, timeLimitEnabledState, timeLimitWindowState)(this) },
                // Unset (no tick) takes the defaults' time limit.
                sectionButton = { TimeLimitCheckboxContent(!popup, modified, timeLimitEnabledState)() }
            )
            // The header switch sets rule42EnabledState, which the wind-speed row also receives;
            // makeStart includes the wind speed only while that flag is true.
            section(
                R.string.Rule42Override,
                { WindSpeedRowItem(!popup, modified, rule42WindSpeedState, rule42EnabledState)(this) },
                sectionButton = { Rule42SwitchContent(modified, !popup, rule42EnabledState)() }
            )
        }
    }
}
