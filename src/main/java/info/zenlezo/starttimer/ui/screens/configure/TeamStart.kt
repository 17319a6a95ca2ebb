/*
 * Lets the user create, edit and delete a team start configuration. ConfigureTeamStart looks up
 * the stored configuration by uuid, or builds a default one, and hands it to Configure with save,
 * delete and validate callbacks. Configure renders TeamStartView as the form body. TeamStartView
 * keeps one remembered state per editable field, passes each row its state together with a shared
 * modify lambda, and modify rebuilds the whole configuration from all states and reports it
 * through onModified. Starts are edited in a dialog that asks before discarding changes, and team
 * flags are picked in a grid dialog.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.BackHandler
import info.zenlezo.starttimer.ui.components.GridOfChoiceDialog
import info.zenlezo.starttimer.ui.components.section
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import java.util.UUID
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ui.components.SwitchRow

@Composable
fun ConfigureTeamStart(state: AppState, uuid: UUID?, modifier: Modifier = Modifier) {
    // Set by onSave when another sequence already has the chosen name, and cleared when the
    // DuplicateError dialog is dismissed.
    var duplicateError by remember { mutableStateOf(false) }
    // Becomes true only when delete is requested on a stored sequence, and drives
    // TeamDeleteConfirmation below.
    var deleting by remember { mutableStateOf(false) }

    val settings = state.settings
    // Remembered without keys, so the lookup runs once per composition and a later uuid change is
    // not picked up. A non-null uuid must name an existing sequence, because first throws
    // NoSuchElementException when nothing matches.
    val configuration = remember {
        if (uuid != null) {
            settings.teamSettings.allSequences.available.first { it.id == uuid }
        } else {
            PersistentTeamStartConfiguration.default(
                settings.teamSettings,
                settings.teamSettings
            )
        }
    }

    Configure(
        state,
        R.string.TeamsConfiguration,
        value = configuration,
        isNew = uuid == null,
        onSave = { new ->
            // If there is a sequence with the same name except for the one being edited (if any)
            val duplicate = settings.teamSettings.allSequences.available.count { it.id != uuid && it.name == new.name }
            if (duplicate == 0) {
                // The count skips the edited sequence by id. Editing sequence A and renaming it to
                // "B" while another sequence is already named "B" gives a count of 1, so nothing
                // is stored and the error dialog opens. With a null uuid every stored sequence is
                // compared.
                when (uuid) {
                    null -> settings.teamSettings.allSequences.add(new)
                    else -> settings.teamSettings.allSequences.update(new)
                }
                true
            } else {
                duplicateError = true
                false
            }
        },
        onDelete = {
            when (uuid) {
                // A new sequence was never stored, so deleting it only navigates back.
                null -> state.actions.back()
                else -> deleting = true
            }
        },
        validate = { sequence ->
            sequence.name.isNotBlank()
        },
        modifier = modifier
    ) { sequence, editable, onModified, _ ->
        TeamStartView(sequence, editable, onModified)
    }

    if (duplicateError) {
        DuplicateError(id = R.string.DuplicateTeamSequence) { duplicateError = false }
    }

    // The configuration is passed only while deleting is true, and null shows nothing. The
    // callback always resets the flag, but it navigates back only when the sequence was actually
    // removed.
    TeamDeleteConfirmation(state, if (deleting) configuration else null) {
        deleting = false
        if (it) {
            state.actions.back()
        }
    }
}

/**
 * Every state is remembered without keys from the first sequence passed in, so a different
 * sequence given on a later recomposition does not reset the fields. The state objects themselves,
 * not their values, go to the row composables so that rows can write them.
 */
@Composable
fun TeamStartView(
    sequence: PersistentTeamStartConfiguration,
    editable: Boolean,
    onModified: (PersistentTeamStartConfiguration) -> Unit,
    modifier: Modifier = Modifier
) {
    val nameState = remember { mutableStateOf(sequence.name) }
    var name by nameState
    val startSequenceState = remember { mutableStateOf(sequence.startOptions.sequenceConfigurationId) }
    var startSequence by startSequenceState
    val timeBetweenRacesState = remember { mutableStateOf(sequence.startOptions.raceDelay) }
    var timeBetweenRaces by timeBetweenRacesState
    val pauseAfterEachRaceState = remember { mutableStateOf(sequence.startOptions.pauseAfterEachRace) }
    var pauseAfterEachRace by pauseAfterEachRaceState
    val timeLimitEnabledState = remember { mutableStateOf(sequence.startOptions.timeLimit.enabled) }
    var timeLimitEnabled by timeLimitEnabledState
    val timeLimitRaceState = remember { mutableStateOf(sequence.startOptions.timeLimit.firstBoat) }
    var timeLimitRace by timeLimitRaceState
    val timeLimitWindowState = remember { mutableStateOf(sequence.startOptions.timeLimit.afterFirstBoat) }
    var timeLimitWindow by timeLimitWindowState
    val timeLimitFirstMarkState = remember { mutableStateOf(sequence.startOptions.timeLimit.firstMark) }
    var timeLimitFirstMark by timeLimitFirstMarkState
    val orangeEnabledState = remember { mutableStateOf(sequence.orange.enabled) }
    var orangeEnabled by orangeEnabledState
    val orangeDisplayedState = remember { mutableStateOf(sequence.orange.displayedFor) }
    var orangeDisplayed by orangeDisplayedState
    val orangeRemovedState = remember { mutableStateOf(sequence.orange.removedAfter) }
    var orangeRemoved by orangeRemovedState
    val individualRecallMaxState = remember { mutableStateOf(sequence.options.individualRecallTimeout) }
    var individualRecallMax by individualRecallMaxState
    val resumeDelayState = remember { mutableStateOf(sequence.options.resumeDelay) }
    var resumeDelay by resumeDelayState
    // A sequence with startsIds opens with explicit start pairs, and one without them opens with a
    // plain list of team flags.
    var defineStarts by remember { mutableStateOf(sequence.startsIds != null) }
    // Entries may be null. modify drops null entries from both the id pairs and the class list.
    val startsState = remember { mutableStateOf<List<Pair<PersistentClassFlag, PersistentClassFlag>?>>(sequence.starts ?: listOf()) }
    var starts by startsState
    val classesState = remember { mutableStateOf(sequence.classes) }
    var classes by classesState
    // Kept for as long as this composable is in composition. It is shared by the rows and the
    // edit dialog.
    val logging = remember { TeamStartLogging() }
    // Index of the start shown in the edit dialog, or null while the dialog is closed. The index
    // may point past the list, in which case the dialog starts from an empty pair.
    val startEditedState = remember { mutableStateOf<Int?>(null) }
    var startEdited by startEditedState
    val selectingClassesState = remember { mutableStateOf(false) }
    var selectingClasses by selectingClassesState
    // Initialised from the starting name, so a blank name is flagged before any typing.
    val nameEmptyState = remember { mutableStateOf(name.isBlank()) }
    var nameEmpty by nameEmptyState
    val focusManager = LocalFocusManager.current

    // Every call rebuilds the full copy from all current states and stamps updatedAt with the
    // current time. This means a row only has to change its own state before calling it.
    val modify = {
        onModified(
            sequence.copy(
                name = name,
                updatedAt = ADate.now(),
                startsIds = if (defineStarts) starts.mapNotNull { it?.let { it.first.id to it.second.id } } else null,
                classesIds = if (defineStarts) {
                    // Example: starts [(A,B), null, (C,D)] yields startsIds
                    // [(A.id,B.id),(C.id,D.id)] and classesIds [A.id,B.id,C.id,D.id]. When starts
                    // are not defined, startsIds becomes null and classesIds comes from classes.
                    starts.flatMap { it?.let { listOf(it.first.id, it.second.id) } ?: emptyList() }
                } else {
                    classes.map { it.id }
                },
                startOptions = sequence.startOptions.copy(
                    sequenceConfigurationId = startSequence,
                    raceDelay = timeBetweenRaces,
                    pauseAfterEachRace = pauseAfterEachRace,
                    timeLimit = TimeLimit(
                        timeLimitEnabled,
                        timeLimitRace,
                        timeLimitWindow,
                        timeLimitFirstMark
                    )
                ),
                orange = OrangeConfig(orangeEnabled, orangeDisplayed, orangeRemoved),
                options = sequence.options.copy(
                    resumeDelay = resumeDelay,
                    individualRecallTimeout = individualRecallMax
                )
            )
        )
    }

    LazyColumn(modifier, verticalArrangement = Arrangement.Top) {
        // Each row builder returns a lambda that is invoked with the item scope. !editable is
        // passed as the read-only flag.
        item { TeamStartNameItem(!editable, modify, nameState, nameEmptyState, focusManager)(this) }

        section(
            R.string.Defaults,
            { TeamStartSequenceRow(sequence, !editable, modify, startSequenceState)(this) },
            { TeamStartPauseRow(!editable, modify, pauseAfterEachRaceState)(this) },
            { TeamStartTimeBetweenRow(!editable, modify, timeBetweenRacesState)(this) }
        )

        item {
            // Switching modes keeps both starts and classes in state, so switching back restores
            // the earlier choice. Only the saved ids depend on the current mode.
            SwitchRow(R.string.Starts, defineStarts) {
                defineStarts = it
                modify()
            }
        }

        when {
            // With starts defined, each pair gets its own row that can open the edit dialog
            // through startEditedState. Otherwise a single row opens the team flag grid through
            // selectingClassesState.
            defineStarts -> section(
                R.string.Starts,
                starts,
                sectionButton = { FleetStartClearEditButton(!editable, startEditedState) },
                itemContent = { start, index ->
                    TeamStartFlagRow(!editable, modify, startsState, logging, startEditedState)(this, index, start)
                }
            )

            else -> section(
                R.string.TeamFlags,
                { ClassesRowContent(classesState, selectingClassesState)(this) }
            )
        }

        // The section switch and the three rows share timeLimitEnabledState, so toggling the
        // switch is seen by every row.
        section(
            R.string.TimeLimits,
            { TimeLimitRowContent(!editable, modify, timeLimitFirstMarkState, timeLimitEnabledState)(this) },
            { TeamStartTimeLimitRaceItem(!editable, modify, timeLimitRaceState, timeLimitEnabledState)(this) },
            { TeamStartTimeLimitWindowItem(!editable, modify, timeLimitWindowState, timeLimitEnabledState)(this) },
            sectionButton = { TeamStartTimeLimitSwitch(modify, !editable, timeLimitEnabledState)() }
        )

        section(
            R.string.OrangeFlag,
            { TeamStartDisplayedForItem(!editable, modify, orangeDisplayedState, orangeEnabledState)(this) },
            { TeamStartRemovedAfterRow(!editable, modify, orangeRemovedState, orangeEnabledState)(this) },
            sectionButton = { TeamStartOrangeEnabledSwitch(modify, !editable, orangeEnabledState)() }
        )

        section(
            R.string.Advanced,
            { TeamStartResumeDelayRow(!editable, modify, resumeDelayState)(this) },
            { TeamStartIndividualRecallRow(!editable, modify, individualRecallMaxState)(this) }
        )
    }

    if (startEdited != null) {
        val index = startEdited!!
        // This block leaves composition when startEdited becomes null, so each time the dialog
        // opens it starts from a fresh copy of the chosen start. startModifiedState is
        // additionally keyed on startEdited, so it also resets if the index changes while the
        // dialog is open.
        val startState = remember { mutableStateOf<Pair<PersistentClassFlag?, PersistentClassFlag?>>(starts.getOrNull(index) ?: Pair(null, null)) }
        var start by startState
        val startCancelledState = remember { mutableStateOf(false) }
        var startCancelled by startCancelledState
        val startModifiedState = remember(startEdited) { mutableStateOf(false) }
        var startModified by startModifiedState

        // Leaving a modified start asks for confirmation first
        BackHandler(true) {
            if (startModified) {
                startCancelled = true
            } else {
                startEdited = null
            }
        }

        Dialog(onDismissRequest = {
            if (startModified) {
                startCancelled = true
            } else {
                startEdited = null
            }
        }) {
            // The dialog gets startsState and modify so it can write the edited pair into the
            // list. It gets startEditedState so it can close itself.
            TeamStartView4(
                index,
                sequence,
                startModifiedState,
                !editable,
                modify,
                startsState,
                startState,
                startCancelledState,
                startEditedState,
                logging
            )()
        }

        // Yes clears startEdited, which removes this whole block and the edited copy with it. No
        // only hides the confirmation and leaves the edit dialog open.
        if (startCancelled) {
            AlertDialog(
                onDismissRequest = { startCancelled = false },
                confirmButton = {
                    TextButton(
                        onClick = { startEdited = null },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error)
                    ) {
                        Text(stringResource(android.R.string.yes))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { startCancelled = false },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface)
                    ) {
                        Text(stringResource(android.R.string.no))
                    }
                },
                text = {
                    Text(stringResource(R.string.AreYouSureYouWantToDismissChanges))
                }
            )
        }
    }

    // Always composed, and shown only while selectingClasses is true. classFlagProvider must be
    // non-null here, or !! throws. Flags are offered sorted with the current classes preselected,
    // and a selection replaces classes before calling modify.
    GridOfChoiceDialog<PersistentClassFlag>(
        R.string.ClassFlags,
        selectingClasses,
        sequence.classFlagProvider!!.classFlags.sorted(),
        classes,
        { selectingClasses = false },
        {
            classes = it
            modify()
        },
        noneOption = true
    ) {
        // Each choice shows the flag icon at a fixed 48 dp size above its label.
        StartClassIcon(it, Modifier.requiredSize(48.dp))
        StartClassLabel(it)
    }
}

@Composable
fun TeamDeleteConfirmation(
    state: AppState,
    deleting: PersistentTeamStartConfiguration?,
    onDismissed: (Boolean) -> Unit
) {
    if (deleting !== null) {
        // The checks run in order: the active sequence is refused first, then the last remaining
        // one, and only then is deletion confirmed. If a single sequence is also the active one,
        // the in-use message is shown.
        when {
            (deleting.id == state.settings.teamSettings.activeSequenceId) -> {
                AlertDialog(
                    onDismissRequest = { onDismissed(false) },
                    confirmButton = {
                        TextButton(onClick = { onDismissed(false) }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    text = {
                        Text(stringResource(R.string.TeamStartSequenceInUse, deleting.name))
                    })
            }

            (state.settings.teamSettings.allSequences.available.size == 1) -> {
                AlertDialog(
                    onDismissRequest = { onDismissed(false) },
                    confirmButton = {
                        TextButton(onClick = { onDismissed(false) }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    text = {
                        Text(stringResource(R.string.TeamStartSequenceIsLast, deleting.name))
                    })
            }

            else -> {
                DeleteConfirmation(
                    R.string.AreYouSureYouWantToDeleteTeamSequence,
                    deleting.name,
                    { onDismissed(false) }) {
                    // Removal happens before onDismissed(true), so the caller navigates back only
                    // after the sequence is gone.
                    state.settings.teamSettings.allSequences.remove(deleting)
                    onDismissed(true)
                }
            }
        }
    }
}
