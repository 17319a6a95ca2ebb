/*
 * Edits one start sequence. ConfigureStartSequence loads a stored configuration or creates a new
 * one and plugs it into the generic Configure screen with save, delete and validation rules.
 * StartSequenceView keeps name, kind and parameters in local state, lists the kind's events with
 * their times before the start, and reports a rebuilt configuration through onModified. For kinds
 * other than custom the parameters are set by time rows, one for each event whose time is variable
 * and is not the start. Picking another kind resets the parameters to that kind's defaults.
 * StartSequenceDeleteConfirmation removes a sequence only when it may be deleted and is not in
 * use.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.settings.PersistentStartSequenceConfigurationStorageProvider
import info.zenlezo.starterkit.settings.RaceModeSettings
import info.zenlezo.starterkit.settings.StartSequenceConfigurationProvider
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.options

/**
 * Shown above built-in sequences, whose name field is disabled.
 */
val startSequenceNotice: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(
            R.string.StartSequenceBuiltInNotice
        ),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
    )
}

val startSequenceNameLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.Name))
}

/**
 * Nothing is drawn unless settings can store start configurations.
 */
@Composable
fun ConfigureStartSequence(
    state: AppState,
    settings: RaceModeSettings,
    uuid: UUID?,
    modifier: Modifier = Modifier
) {
    var duplicateError by remember {
        mutableStateOf(false)
    }

    var deleting by remember {
        mutableStateOf(false)
    }

    if (settings is PersistentStartSequenceConfigurationStorageProvider) {
        // Keyed on uuid, so a different id loads again. first throws NoSuchElementException when
        // no stored configuration has that id.
        val conf = remember(uuid) {
            settings.run {
                if (uuid != null) {
                    startConfigurations.first { it.id == uuid }
                } else {
                    newStartConfiguration()
                }
            }
        }

        // Configure's editable flag arrives as newable and is passed on as isNew, so the view
        // reports edits only when the item may be edited.
        Configure(
            state = state,
            title = R.string.StartSequence,
            value = conf,
            isNew = uuid == null,
            onSave = {
                if (settings.allStartConfigurations.available.count { e -> e.id != uuid && e.name == it.name } == 0) {
                    // Reached only when no other configuration has this name; with a null uuid
                    // every stored name counts.
                    if (uuid == null) {
                        // add new config
                        settings.allStartConfigurations.add(it)
                    } else {
                        // update config
                        settings.allStartConfigurations.update(it)
                    }
                    true
                } else {
                    // A false result keeps the editor open with its edits.
                    duplicateError = true
                    false
                }
            },
            onDelete = {
                if (uuid == null) {
                    state.actions.back()
                } else {
                    // Only stored sequences go through the confirmation dialog; a new one is left
                    // without asking.
                    deleting = true
                }
            },
            validate = { !it.name.isBlank() },
            modifier = modifier
        ) { originalEdited, newable, onEdited, modifier ->
            StartSequenceView(
                settings = settings,
                sequence = originalEdited,
                isNew = newable,
                onModified = onEdited,
                modifier = modifier
            )
        }

        if (duplicateError) {
            DuplicateError(R.string.DuplicateStartSequence) { duplicateError = false }
        }

        // settings serves both as the storage the sequence is removed from and as the settings
        // that check whether it is in use.
        StartSequenceDeleteConfirmation(
            settings,
            settings,
            if (deleting) conf else null
        ) {
            deleting = false
            if (it) {
                state.actions.back()
            }
        }
    }
}

/**
 * ListItem needs the ExperimentalMaterialApi opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StartSequenceView(
    settings: StartSequenceConfigurationProvider,
    sequence: PersistentStartSequenceConfiguration,
    isNew: Boolean,
    onModified: (edited: PersistentStartSequenceConfiguration) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fields are seeded once by unkeyed remember. The name starts from uiName rather than from the
    // raw stored name.
    val originalName = sequence.uiName()
    var sequenceName by remember { mutableStateOf(originalName) }
    var sequenceKind by remember { mutableStateOf(sequence.sequence) }
    var parameters by remember { mutableStateOf(sequence.parameters) }

    // Recomputed on each composition from the current kind, so the event list follows a change of
    // kind.
    val eventsTemplates = sequenceKind.eventsTemplate().eventsTemplates
    // index of the start event, -1 if the sequence has none
    val preparatoryTimings =
        remember(eventsTemplates) { eventsTemplates.indexOfFirst { it.timeFromStart.isStart } }

    var nameEmpty by remember { mutableStateOf(sequenceName.isBlank()) }

    val focusManager = LocalFocusManager.current

    // Rebuilds the configuration from local state with the same id and deletedAt and a fresh
    // timestamp. The controls call it only when isNew is true.
    val modify: () -> Unit = {
        onModified(
            PersistentStartSequenceConfiguration(
                sequence.id,
                sequenceName,
                ADate.now(),
                sequence.deletedAt,
                sequenceKind,
                parameters,
                false
            )
        )
    }

    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.Top) {
        if (sequence.isBuiltin) {
            item(content = startSequenceNotice)
        }

        item {
            // Edits are reported only for a non-blank name: on typing, on losing focus and on
            // Done. A blank name therefore never reaches Configure, and the field stays marked as
            // an error instead.
            OutlinedTextField(
                sequenceName,
                onValueChange = {
                    sequenceName = it
                    nameEmpty = it.isBlank()
                    if (isNew && !nameEmpty) modify()
                },
                isError = nameEmpty,
                enabled = !sequence.isBuiltin,
                label = { Text(stringResource(id = R.string.Name)) },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .onFocusChanged { if (!it.isFocused && isNew && !nameEmpty) modify() },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    if (isNew && !nameEmpty) modify()
                    focusManager.clearFocus()
                })
            )
        }

        // Custom sequences get no kind picker or parameter rows here; their events are only
        // listed.
        if (sequenceKind !is StartingSequence.Custom) {
            item {
                Column {
                    // Parameters belong to the events of one kind, so choosing another kind
                    // replaces them with that kind's defaults before the change is reported.
                    OptionsRow(
                        R.string.PreparatorySequence,
                        sequenceKind,
                        settings.startingSequences.options(),
                        onSelected = {
                            sequenceKind = it
                            parameters = sequenceKind.eventsTemplate().defaultParameters
                            if (isNew) modify()
                        }
                    )
                    // Each changed value replaces the whole parameter list.
                    viewSpecificSettings(
                        sequenceKind,
                        parameters,
                        settings
                    ) { parameters = it; if (isNew) modify() }
                }
            }
        }
        itemsIndexed(eventsTemplates) { index, e ->
            // Each event's time comes from the parameter at its own index, as when the sequence
            // runs.
            val lastChange =
                remember(index, parameters) {
                    // This is the offset of the previous event, or 0 for the first one. For
                    // example, a previous time of -300 gives 300.
                    eventsTemplates.getOrNull(index - 1)?.let {
                        -it.timeFromStart.evaluate(parameters.getOrNull(index - 1))
                    } ?: 0.0
                }
            // Negated for display, so an event at -300 seconds shows as 300.
            val timeFromStart = e.timeFromStart.evaluate(parameters.getOrNull(index))
            // Marks the event just before the start, or the last event when there is no start
            // event. For example, with the start at index 3, index 2 gets the star; with the start
            // at index 0 no event is marked.
            val annoucement =
                if ((preparatoryTimings > 0 && index == preparatoryTimings - 1) ||
                    (index == eventsTemplates.size - 1 && preparatoryTimings == -1)
                ) {
                    " * "
                } else ""
            // The overline shows the event's index on every row except the last.
            ListItem(
                text = {
                    Text(text = shortIntervalFormatter(-timeFromStart))
                },
                secondaryText = {
                    Column {
                        Text(text = stringResource(id = R.string.LongerThenFormat, shortIntervalFormatter(lastChange)))
                        Text(text = e.meaning.name)
                    }
                },
                overlineText = { if (index != eventsTemplates.size - 1) Text("$index") },
                icon = { Text(text = annoucement) },
            )
        }
    }
}

/**
 * One time row for each event of the sequence whose time may be set, in seconds before the start.
 */
@Composable
private fun viewSpecificSettings(
    sequence: StartingSequence,
    parameters: List<Double>,
    settings: StartSequenceConfigurationProvider,
    onChange: (List<Double>) -> Unit
) {
    // The row index matches the parameter index, so each row reads and writes the parameter of its
    // own event. Values are shown and entered as positive numbers and written negated: entering
    // 240 passes -240 to setting for that index. The step is 60.
    sequence.eventsTemplate().eventsTemplates.forEachIndexed { index, e ->
        if (!e.timeFromStart.isConstant && !e.timeFromStart.isStart) {
            TimeRow(
                title = { Text(e.meaning.name) },
                value = -e.timeFromStart.evaluate(parameters.getOrNull(index)),
                step = { 60.0 },
                onChanged = { onChange(parameters.setting(index, -it)) }
            )
        }
    }
}

/**
 * Shows nothing when deleting is null. A sequence can be deleted only when canDelete is true and
 * settings reports it unused; otherwise an OK-only notice explains why and closes with false.
 */
@Composable
fun StartSequenceDeleteConfirmation(
    container: PersistentStartSequenceConfigurationStorageProvider,
    settings: RaceModeSettings,
    deleting: PersistentStartSequenceConfiguration?,
    onDismissed: (Boolean) -> Unit
) {
    if (deleting != null) {
        if (deleting.canDelete && !settings.isUsed(deleting)) {
            // Removal happens before the callback, which the screen answers by going back.
            DeleteConfirmation(
                R.string.AreYouSureYouWantToDeleteSequence, name = deleting.uiName(),
                onDismiss = { onDismissed(false) },
                onDelete = {
                    container.allStartConfigurations.remove(deleting)
                    onDismissed(true)
                }
            )
        } else {
            // The built-in message is chosen by isBuiltin alone. Any other refusal, including
            // canDelete being false, shows the in-use message.
            AlertDialog(
                onDismissRequest = { onDismissed(false) },
                confirmButton = {
                    TextButton(onClick = { onDismissed(false) }) {
                        Text(text = stringResource(id = R.string.OK))
                    }
                },
                text = {
                    Text(
                        stringResource(
                            if (deleting.isBuiltin) {
                                R.string.SequenceBuiltIn
                            } else {
                                R.string.SequenceInUse
                            }, deleting.uiName()
                        )
                    )
                },
            )
        }
    }
}
