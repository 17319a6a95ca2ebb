/*
 * Edits one radio start configuration. ConfigureRadioStart loads the stored item, or a default
 * one, and hands it to the generic Configure screen together with the save, delete and validation
 * rules. RadioStartView keeps every field in its own local state. After each change it rebuilds a
 * full copy of the configuration and reports it through onModified, and Configure uses that copy
 * to track unsaved edits. Saving rejects a name that another sequence already uses, then adds or
 * updates the stored list. Deleting goes through RadioDeleteConfirmation, which refuses for the
 * active sequence or the last one and otherwise removes it, after which the screen navigates back.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.uiName
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsFlags
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.section
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep
import java.util.UUID
import info.zenlezo.starttimer.ui.options

/**
 * Forwards its four arguments by position to RadioStartView, so the Boolean goes into the readonly
 * parameter and the callback receives each rebuilt copy.
 */
val radioStartItem: @Composable (PersistentRadioStartConfiguration, Boolean, (PersistentRadioStartConfiguration) -> Unit, Modifier) -> Unit =
    { configuration, selected, onSelect, modifier ->
        RadioStartView(configuration, selected, onSelect, modifier)
    }

val radioStartTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.RadioConfiguration))
}

val radioStartOkButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}

val radioStartConfirmButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}

/**
 * Opens the editor for the sequence with the given id, or for a new default one when uuid is null.
 * A null uuid is also what makes Configure treat the item as new, so Delete is not offered and
 * Save needs no edit.
 */
@Composable
fun ConfigureRadioStart(
    state: AppState,
    uuid: UUID?,
    modifier: Modifier = Modifier,
) {
    // These two flags drive the dialogs drawn below the editor: a failed name check and a pending
    // delete of the stored sequence.
    var duplicateError by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf(false) }

    val settings = state.settings

    // Resolved once for this composition. first throws NoSuchElementException when no stored
    // sequence has the id, so a non-null uuid must name an existing one.
    val sequence = remember {
        uuid?.let { id ->
            settings.radioSettings.allSequences.available.first { it.id == id }
        } ?: PersistentRadioStartConfiguration.default(settings.radioSettings)
    }

    Configure(
        state = state,
        title = R.string.RadioConfiguration,
        value = sequence,
        isNew = uuid == null,
        onSave = { modified ->
            if (settings.radioSettings.allSequences.let { all ->
                    all.available.any { it.id != uuid && it.name == modified.name }
                }) {
                // Any other sequence with the same name blocks the save. For a new item uuid is
                // null, so every stored name counts. Returning false leaves Configure's modified
                // flag set and the editor open with its edits.
                duplicateError = true
                return@Configure false
            }

            val stored = settings.radioSettings.allSequences
            if (uuid == null) stored.add(modified) else stored.update(modified)

            true
        },
        onDelete = {
            if (uuid != null) {
                // Only a stored sequence gets the confirmation dialog; an unsaved new one is left
                // without asking.
                deleting = true
            } else {
                state.actions.back()
            }
        },
        validate = { modified ->
            modified.name.isNotBlank()
        },
        modifier = modifier,
    ) { modified, creating, modify, _ ->
        RadioStartView(
            sequence = modified,
            readonly = !creating,
            onModified = modify,
        )
    }

    // The dialog stays up until it is dismissed, which clears the flag and leaves the editor open
    // so another name can be tried.
    if (duplicateError) {
        DuplicateError(R.string.DuplicateRadioSequence) {
            duplicateError = false
        }
    }

    // Called on every composition, but it draws nothing while deleting is null. Its callback gets
    // true only after the sequence was removed, and only then does the screen go back.
    RadioDeleteConfirmation(
        state = state,
        deleting = if (deleting) sequence else null,
    ) { delete ->
        deleting = false

        if (delete) {
            state.actions.back()
        }
    }
}

/**
 * Read-only controls are disabled but still show the current values. Each control writes its own
 * state and then calls modify, so onModified receives a complete configuration after every single
 * edit.
 */
@Composable
fun RadioStartView(
    sequence: PersistentRadioStartConfiguration,
    readonly: Boolean,
    onModified: (PersistentRadioStartConfiguration) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each field is seeded once from sequence by an unkeyed remember, so passing a different
    // sequence later does not reset them. The local values are the only source for every rebuilt
    // copy.
    var name by remember { mutableStateOf(sequence.name) }
    var startSequence by remember { mutableStateOf(sequence.startSequenceConfigurationId) }
    var startRule: StartRule by remember { mutableStateOf(sequence.rule) }
    var timeLimitEnabled by remember { mutableStateOf(sequence.timeLimit.enabled) }
    var timeLimitRace by remember { mutableStateOf(sequence.timeLimit.firstBoat) }
    var timeLimitWindow by remember { mutableStateOf(sequence.timeLimit.afterFirstBoat) }
    var timeLimitFirstMark by remember { mutableStateOf(sequence.timeLimit.firstMark) }
    // Drives the error outline of the name field and is updated together with name on each
    // keystroke.
    var nameEmpty by remember { mutableStateOf(name.isBlank()) }

    val focusManager = LocalFocusManager.current

    // Copies the incoming sequence with all local fields and a fresh updatedAt. Each report
    // therefore carries the whole current state rather than just the field that changed.
    val modify: () -> Unit = {
        onModified(
            sequence.copy(
                name = name,
                updatedAt = ADate.now(),
                rule = startRule,
                timeLimit = TimeLimit(
                    timeLimitEnabled,
                    timeLimitRace,
                    timeLimitWindow,
                    timeLimitFirstMark
                ),
                startSequenceConfigurationId = startSequence,
            )
        )
    }

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        item {
            // Blank or whitespace names are still reported and only marked as errors; Configure's
            // validate then keeps Save disabled until a name is typed.
            OutlinedTextField(
                value = name,
                onValueChange = {
                    name = it
                    nameEmpty = name.isBlank()
                    modify()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                enabled = !readonly,
                label = { Text(stringResource(R.string.Name)) },
                isError = nameEmpty,
                keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
                singleLine = true,
            )
        }

        section(
            title = R.string.Starts,
            items = *arrayOf(
                {
                    // The !! throws a NullPointerException when the sequence has no provider. The
                    // options are that provider's start configurations, keyed by id and labelled
                    // with uiName.
                    val staticSequence = sequence.startSequenceConfigurationProvider!!.startConfigurations

                    OptionsRow(
                        title = R.string.StartSequence,
                        selected = startSequence,
                        options = (staticSequence.map { it.id to it.uiName() }),
                        enabled = !readonly,
                        onSelected = { id ->
                            startSequence = id
                            modify()
                        }
                    )
                },
                {
                    // StartRule.allRadioCases(null) gives the rules offered here. Picking one
                    // replaces the rule and reports the change.
                    HorizontalRadioOptionsFlags(
                        selected = startRule,
                        options = StartRule.allRadioCases(null).options(),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        enabled = !readonly,
                    ) {
                        startRule = it
                        modify()
                    }
                },
            )
        )

        // The switch in the heading turns time limits on and off. The rows below are enabled only
        // while it is on, and their stored values are kept while it is off.
        section(
            title = R.string.TimeLimits,
            sectionButton = {
                Switch(
                    checked = timeLimitEnabled,
                    onCheckedChange = {
                        timeLimitEnabled = it
                        modify()
                    },
                    colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary),
                    enabled = !readonly,
                )
            },
            items = *arrayOf(
                {
                    // A null first-mark limit is shown as 0.0, the same value that clears it
                    // below, so the row reads back what it writes.
                    TimeRow(
                        title = R.string.FirstMark,
                        value = timeLimitFirstMark ?: 0.0,
                        enabled = !readonly && timeLimitEnabled,
                        formatter = longIntervalFormatterWithDisabled,
                        step = ::progressiveStep,
                    ) {
                        // zero clears the first mark limit
                        timeLimitFirstMark = if (it == 0.0) null else it
                        modify()
                    }
                },
                {
                    // The race limit and the finish window are non-null values and are stored as
                    // given, zero included, unlike the first-mark row.
                    TimeRow(
                        title = R.string.RaceLimit,
                        value = timeLimitRace,
                        enabled = !readonly && timeLimitEnabled,
                        formatter = longIntervalFormatter,
                        step = ::progressiveStep,
                    ) {
                        timeLimitRace = it
                        modify()
                    }
                },
                {
                    TimeRow(
                        title = R.string.FinishWindow,
                        value = timeLimitWindow,
                        enabled = !readonly && timeLimitEnabled,
                        formatter = longIntervalFormatter,
                        step = ::progressiveStep,
                    ) {
                        timeLimitWindow = it
                        modify()
                    }
                },
            )
        )
    }
}

/**
 * Shows nothing when deleting is null. The active sequence and the last remaining one cannot be
 * removed and only get an OK notice, which closes with false. Otherwise the delete button removes
 * the sequence from the stored list and reports true.
 */
@Composable
fun RadioDeleteConfirmation(
    state: AppState,
    deleting: PersistentRadioStartConfiguration?,
    onDismissed: (delete: Boolean) -> Unit,
) {
    deleting?.let {
        // Checked first, so an active sequence that is also the last one gets the in-use message.
        if (it.id == state.settings.radioSettings.activeSequenceId) {
            // remember(onDismissed) keeps the same wrapper lambda across recompositions for as
            // long as the callback instance is unchanged.
            AlertDialog(
                onDismissRequest = remember(onDismissed) { { onDismissed(false) } },
                text = {
                    Text(stringResource(R.string.RadioStartSequenceInUse, it.name))
                },
                confirmButton = {
                    TextButton(remember(onDismissed) { { onDismissed(false) } }) {
                        Text(stringResource(R.string.OK))
                    }
                },
            )
        } else {
            // A size of one means this is the only stored sequence, and at least one has to
            // remain.
            if (state.settings.radioSettings.allSequences.available.size == 1) {
                AlertDialog(
                    onDismissRequest = remember(onDismissed) { { onDismissed(false) } },
                    text = {
                        Text(stringResource(R.string.RadioStartSequenceIsLast, it.name))
                    },
                    confirmButton = {
                        TextButton(remember(onDismissed) { { onDismissed(false) } }) {
                            Text(stringResource(R.string.OK))
                        }
                    },
                )
            } else {
                // Removal happens before the callback, so when the caller goes back the list no
                // longer holds this sequence.
                DeleteConfirmation(
                    confirmation = R.string.AreYouSureYouWantToDeleteRadioSequence,
                    name = "${it.name}",
                    onDismiss = remember(onDismissed) { { onDismissed(false) } },
                    onDelete = {
                        state.settings.radioSettings.allSequences.remove(it)
                        onDismissed(true)
                    },
                )
            }
        }
    }
}
