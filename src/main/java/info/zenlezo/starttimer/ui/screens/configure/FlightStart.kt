/*
 * Provides the screen for creating or editing a flight start sequence, along with its field list
 * and its delete dialogs. ConfigureFlightStart loads the sequence by id or builds a default one,
 * then hands it to Configure together with save, delete and validity callbacks, with
 * FlightStartView as the editable content. FlightStartView keeps one remembered state per field
 * and passes those states, with a shared modify callback, to the item composables; each edit
 * rebuilds a copy of the sequence and reports it through onModified. Deleting sets a flag that
 * makes FlightDeleteConfirmation show one of three dialogs, and only a confirmed removal leaves
 * the screen.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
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

import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.FlightOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.section

import java.util.UUID

/**
 * A null uuid means a new sequence; otherwise uuid must match an available sequence.
 */
@Composable
fun ConfigureFlightStart(
    state: AppState,
    uuid: UUID?,
    modifier: Modifier = Modifier,
) {
    // duplicateError shows the duplicate-name dialog, and deleting drives
    // FlightDeleteConfirmation.
    var duplicateError by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf(false) }
    val settings = state.settings
    // The remember has no keys, so the configuration is chosen once and kept even if uuid changes
    // later. If no available sequence has the given id, first throws NoSuchElementException.
    val configuration = remember {
        if (uuid != null) {
            settings.matchSettings.allSequences.available.first { it.id == uuid }
        } else {
            PersistentFlightStartConfiguration.default(settings.matchSettings)
        }
    }

    // The save lambda returns true only when the sequence was stored. The third lambda accepts a
    // sequence only when its name is not blank, and the trailing lambda supplies the editable
    // content.
    Configure(
        state,
        R.string.FlightConfiguration,
        configuration,
        uuid == null,
        { c ->
            // Another sequence with the same name makes the save fail
            if (settings.matchSettings.allSequences.available.count { it.id != uuid && it.name == c.name } == 0) {
                // A new sequence is added and an existing one is replaced by update.
                if (uuid == null) {
                    settings.matchSettings.allSequences.add(c)
                } else {
                    settings.matchSettings.allSequences.update(c)
                }
                true
            } else {
                duplicateError = true
                false
            }
        }, {
            // A sequence that was never saved has nothing to remove, so delete just navigates
            // back.
            if (uuid == null) {
                state.actions.back()
            } else {
                deleting = true
            }
        }, { it.name.isNotBlank() },
        modifier = modifier,
    ) { sequence, enabled, onModified, contentModifier ->
        FlightStartView(sequence, enabled, onModified, contentModifier)
    }

    // The dialog's dismiss callback clears the flag, which hides the dialog again.
    if (duplicateError) {
        DuplicateError(R.string.DuplicateFlightSequence) { duplicateError = false }
    }

    // Passing null keeps the confirmation hidden. The callback always clears deleting and leaves
    // the screen only when the sequence was actually removed.
    FlightDeleteConfirmation(state, if (deleting) configuration else null) { delete ->
        deleting = false
        if (delete) state.actions.back()
    }
}

/**
 * Every field state is remembered once from the incoming sequence, so a later sequence argument
 * does not reset the edits.
 */
@Composable
fun FlightStartView(sequence: PersistentFlightStartConfiguration, enabled: Boolean, onModified: (PersistentFlightStartConfiguration) -> Unit, modifier: Modifier = Modifier) {
    // Each field keeps both the State object, which the item composables write into, and a
    // delegated var, which modify reads.
    val nameState = remember { mutableStateOf(sequence.name) }
    var name by nameState
    val startSequenceState = remember { mutableStateOf(sequence.startOptions.sequenceConfigurationId) }
    var startSequence by startSequenceState
    val timeBetweenRacesState = remember { mutableStateOf(sequence.startOptions.raceDelay) }
    var timeBetweenRaces by timeBetweenRacesState
    val timeLimitEnabledState = remember { mutableStateOf(sequence.startOptions.timeLimit.enabled) }
    var timeLimitEnabled by timeLimitEnabledState
    val timeLimitRaceState = remember { mutableStateOf(sequence.startOptions.timeLimit.firstBoat) }
    var timeLimitRace by timeLimitRaceState
    val timeLimitWindowState = remember { mutableStateOf(sequence.startOptions.timeLimit.afterFirstBoat) }
    var timeLimitWindow by timeLimitWindowState
    val timeLimitFirstMarkState = remember { mutableStateOf(sequence.startOptions.timeLimit.firstMark) }
    var timeLimitFirstMark by timeLimitFirstMarkState
    val attentionEnabledState = remember { mutableStateOf(sequence.attention.enabled) }
    var attentionEnabled by attentionEnabledState
    val attentionRemovedAfterState = remember { mutableStateOf(sequence.attention.removedAfter) }
    var attentionRemovedAfter by attentionRemovedAfterState
    val attentionDelayAfterState = remember { mutableStateOf(sequence.attention.delayAfter) }
    var attentionDelayAfter by attentionDelayAfterState
    val noAttentionAfterInterruptState = remember { mutableStateOf(sequence.options.noAttentionAfterInterrupt) }
    var noAttentionAfterInterrupt by noAttentionAfterInterruptState
    // The warning flag does not come from the sequence and starts as false.
    val noAttentionAfterInterruptWarningState = remember { mutableStateOf(false) }
    var noAttentionAfterInterruptWarning by noAttentionAfterInterruptWarningState
    val matchesCountState = remember { mutableStateOf(sequence.matchesCount) }
    var matchesCount by matchesCountState

    // The blank-name flag is computed once here and is then maintained through the state passed to
    // NameItem.
    val nameEmptyState = remember { mutableStateOf(name.isBlank()) }
    var nameEmpty by nameEmptyState

    val focusManager = LocalFocusManager.current

    // This rebuilds the whole configuration from the current state values each time it is called.
    // Each setter must therefore run before modify, or the old value is sent. Every call stamps
    // updatedAt with the current time.
    val modify = {
        onModified(sequence.copy(
            name = name,
            matchesCount = matchesCount,
            updatedAt = ADate.now(),
            startOptions = sequence.startOptions.copy(
                sequenceConfigurationId = startSequence,
                raceDelay = timeBetweenRaces,
                timeLimit = TimeLimit(timeLimitEnabled, timeLimitRace, timeLimitWindow, timeLimitFirstMark)
            ),
            attention = AttentionConfig(attentionEnabled, attentionRemovedAfter, attentionDelayAfter),
            options = FlightOptions(noAttentionAfterInterrupt)
        ))
    }
    // Every item receives the negation of enabled and the same modify callback.
    LazyColumn(
        modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        item { NameItem(!enabled, modify, nameState, nameEmptyState, focusManager) }
        // Some item functions return a lambda that is invoked with the section scope, while others
        // are composables called directly.
        section(R.string.Starts, { MatchesCountItem(!enabled, modify, matchesCountState) },
            { StartSequenceItem(sequence, !enabled, modify, startSequenceState) },
            { FlightStartTimeBetweenRacesItem(!enabled, modify, timeBetweenRacesState)(this) })
        // The header switch and all three time-limit items share timeLimitEnabledState, so
        // toggling the switch is seen by each item.
        section(R.string.TimeLimits,
            { FlightStartFirstMarkItem(!enabled, modify, timeLimitFirstMarkState, timeLimitEnabledState)(this) },
            { FlightStartRaceLimitItem(!enabled, modify, timeLimitRaceState, timeLimitEnabledState)(this) },
            { FlightStartFinishWindowItem(!enabled, modify, timeLimitWindowState, timeLimitEnabledState)(this) },
            sectionButton = { FlightStartTimeLimitSwitch(modify, !enabled, timeLimitEnabledState)() })
        // Both attention items share attentionEnabledState with AttentionEnabledHeader in the
        // section header.
        section(R.string.AttentionSignal,
            { FlightStartAttentionItem(!enabled, modify, attentionRemovedAfterState, attentionEnabledState)(this) },
            { AttentionDelayAfterItem(!enabled, modify, attentionDelayAfterState, attentionEnabledState) },
            sectionButton = {
                AttentionEnabledHeader(modify, !enabled, attentionEnabledState)
            }
        )
        // This item gets the warning state as well as the option state, so it can open the dialog
        // below.
        section(R.string.Advanced, {
            NoAttentionAfterInterruptItem(!enabled, modify, noAttentionAfterInterruptState, noAttentionAfterInterruptWarningState)
        })
    }
    // Confirming goes through FlightStartNoAttentionButton. Dismissing only closes the warning and sends the
    // current values. It does not change noAttentionAfterInterrupt itself.
    if (noAttentionAfterInterruptWarning) {
        AlertDialog(
            onDismissRequest = { noAttentionAfterInterruptWarning = false },
            confirmButton = {
                FlightStartNoAttentionButton(modify, noAttentionAfterInterruptState, noAttentionAfterInterruptWarningState)()
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        noAttentionAfterInterruptWarning = false
                        modify()
                    }) {
                    // This button only closes the dialog and sends the current values.
                    Text(stringResource(id = R.string.DontShowThisAnymore))
                }
            },
            title = { Text(stringResource(id = R.string.Warning)) },
            text = { Text(stringResource(id = R.string.NoAttentionAfterPostponementOrAbandonmentWarning)) }
        )
    }
}

/**
 * A null deleting shows nothing. Otherwise exactly one dialog is shown, and only the confirmed
 * path of DeleteConfirmation reports true.
 */
@Composable
fun FlightDeleteConfirmation(state: AppState, deleting: PersistentFlightStartConfiguration?, onDismissed: (Boolean) -> Unit) {
    if (deleting != null) {
        // The active sequence cannot be deleted, so its OK button and dismissal both report false.
        if (deleting.id == state.settings.matchSettings.activeSequenceId) {
            AlertDialog(onDismissRequest = { onDismissed(false) }, confirmButton = {
                TextButton(onClick = { onDismissed(false) }) {
                    Text(stringResource(id = R.string.OK))
                }
            }, text = {
                Text(stringResource(R.string.FlightStartSequenceInUse, deleting.name))
            })
        } else {
            val list = state.settings.matchSettings.allSequences
            // With a single available sequence, deletion is refused, so the list never becomes
            // empty through this dialog.
            if (list.available.size == 1) {
                AlertDialog(onDismissRequest = { onDismissed(false) }, confirmButton = {
                    TextButton(onClick = { onDismissed(false) }) {
                        Text(stringResource(id = R.string.OK))
                    }
                }, text = {
                    Text(stringResource(R.string.FlightStartSequenceIsLast, deleting.name))
                })
            } else {
                // Cancelling reports false, and confirming removes the sequence.
                DeleteConfirmation(
                    R.string.AreYouSureYouWantToDeleteFlightSequence,
                    deleting.name,
                    { onDismissed(false) },
                ) {
                    // The sequence is removed before reporting true, so the caller navigates back
                    // only after the list has changed.
                    state.settings.matchSettings.allSequences.remove(deleting)
                    onDismissed(true)
                }
            }
        }
    }
}
