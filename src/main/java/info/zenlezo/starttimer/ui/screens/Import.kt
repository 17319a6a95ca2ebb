/*
 * Shows the contents of an imported settings file before merging it, and asks the user to settle
 * name conflicts while the merge runs. Import watches state.imported. While it holds a file name
 * and settings pair, it shows ImportDetails, whose buttons either start the merge through the
 * bound service or clear the pair. While a service is observed, the merger's class flag and start
 * sequence conflicts each drive a MergeDialog. There one side can be used, either side renamed, or
 * the merge cancelled. The Preview functions look an item up by id in the imported settings and
 * show it read-only inside a shared scaffold.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.general.MergeConflictResolution
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.nextName
import info.zenlezo.starttimer.ImportState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.setOrPostNewValue
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import info.zenlezo.starttimer.ui.components.section
import info.zenlezo.starttimer.ui.screens.configure.ClassFlagView
import info.zenlezo.starttimer.ui.screens.configure.ConfigurableAppBar
import info.zenlezo.starttimer.ui.screens.configure.FleetStartView
import info.zenlezo.starttimer.ui.screens.configure.FlightStartView
import info.zenlezo.starttimer.ui.screens.configure.StartSequenceView
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID

@Composable
fun Import(state: ImportState) {
    // The pair is destructured into file name and settings; once imported is set back to null the
    // details screen drops out of composition.
    state.imported.observeAsState().value?.let { (fileName, settings) ->
        ImportDetails(state, fileName, settings, { startImport ->
            if (startImport)
                // The non-null assertion requires a bound service when Import is tapped; the
                // callback handed to import clears the imported pair, which closes the details
                // screen when it runs.
                state.service.value!!.import(settings) {
                    state.imported.setOrPostNewValue(null)
                }
            else
                state.imported.setOrPostNewValue(null)
        })
    }

    // Conflict dialogs exist only while a service is observed; a null conflict value from the
    // merger renders no dialog.
    state.service.observeAsState().value?.let { service ->
        val classFlagConflict = service.merger.classFlag.observeAsState().value
        // The names of the class flags already available in the app's settings are passed on so a
        // rename can propose a name that does not clash with them.
        MergeDialog(
            R.string.ClassFlagConflict,
            classFlagConflict,
            state.settings.fleetSettings.allClassFlags.available.map { it.uiName() },
            { classFlag(classFlag = it) })

        // Same pattern as for class flags, using the available start configurations' names and
        // showing each side by its sequence name.
        val startSequenceConflict =
            service.merger.startSequenceConfiguration.observeAsState().value
        MergeDialog(
            R.string.StartSequenceConflict,
            startSequenceConflict,
            state.settings.fleetSettings.allStartConfigurations.available.map { it.uiName() },
            { startSequence(configuration = it) })
    }
}

/**
 * Each button in the dialog resolves the conflict with exactly one MergeConflictResolution: use
 * the old or new item, rename one of them, or cancel.
 */
@Composable
private fun <T : Named<T>> MergeDialog(
    @StringRes title: Int,
    conflict: SharedSettings.MergeConflictResolver.Conflict<T>?,
    otherNames: Collection<String>,
    content: @Composable ColumnScope.(item: T) -> Unit,
) {
    conflict?.let {
        // Back press cancels the merge, but a tap outside does nothing, so a stray touch cannot
        // abort the import.
        Dialog(
            onDismissRequest = { conflict.resolve(MergeConflictResolution.cancel) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
            )
        ) {
            // The context gives the screen height in dp, so for an 800dp tall screen the dialog
            // may grow to at most 640dp.
            val context = LocalContext.current
            // Limit the dialog to 80% of the screen height
            Box(
                Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(
                        max = (context.resources.configuration.screenHeightDp * 0.8f).dp
                    )
            ) {
                // The Box has no background of its own, so the surface colour is set here; status
                // bar padding keeps the app bar clear of the system bar.
                Column(
                    Modifier
                        .statusBarsPadding()
                        .background(MaterialTheme.colors.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // MergeDialogTitle(title) yields a composable that is invoked here as the
                    // bar's title content.
                    TopAppBar(title = { MergeDialogTitle(title)() })

                    // The existing item's name heads the dialog, above the two sides.
                    Text(
                        conflict.existing.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle1
                    )

                    // Both sides get weight 1f, so existing and new split the width equally with
                    // 8dp between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The existing side maps Use to use_old and a rename to rename_old with
                        // the entered name.
                        MergeSide(
                            title = R.string.Existing,
                            value = conflict.existing,
                            otherNames = otherNames,
                            use = { conflict.resolve(MergeConflictResolution.use_old) },
                            rename = { conflict.resolve(MergeConflictResolution.rename_old(it)) },
                            modifier = Modifier.weight(1f),
                            content = content
                        )

                        // The new side maps to use_new and rename_new in the same way.
                        MergeSide(
                            title = R.string.New,
                            value = conflict.new,
                            otherNames = otherNames,
                            use = { conflict.resolve(MergeConflictResolution.use_new) },
                            rename = { conflict.resolve(MergeConflictResolution.rename_new(it)) },
                            modifier = Modifier.weight(1f),
                            content = content
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Same resolution as dismissing with the back button.
                        TextButton(onClick = {
                            conflict.resolve(MergeConflictResolution.cancel)
                        }) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one side of a conflict as a column: its heading, the caller's content for the item, a
 * Use button and a Rename button. Rename opens a dialog whose confirmation hands the entered name
 * to rename.
 */
@Composable
private fun <T : Named<T>> MergeSide(
    @StringRes title: Int,
    value: T,
    otherNames: Collection<String>,
    use: () -> Unit,
    rename: (newName: String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(item: T) -> Unit,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // Content receives the ColumnScope as receiver, so callers such as classFlag and
        // startSequence are laid out inside this column.
        content(value)
        // Use resolves immediately through the caller's callback; nothing is kept in this side's
        // state.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = use) {
            Text(stringResource(R.string.Use))
        }

        // Each side keeps its own renaming flag, so only the side whose Rename was tapped opens a
        // dialog.
        var renaming by remember { mutableStateOf(false) }
        if (renaming) {
            // The proposed name comes from nextName applied to the item's name and the other
            // names, and is recomputed only when the side's value changes; edits survive
            // recomposition.
            var name by remember(value) { mutableStateOf(nextName(value.name, otherNames)) }
            // Confirming with the name unchanged just closes the dialog without calling rename, so
            // the conflict stays open and the user must still choose.
            AlertDialog(
                onDismissRequest = { renaming = false },
                confirmButton = {
                    TextButton(onClick = {
                        if (value.name != name)
                            rename(name)
                        renaming = false
                    }) {
                        Text(text = stringResource(R.string.Rename))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { renaming = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(R.string.Rename)) },
                text = {
                    TextField(
                        value = name,
                        onValueChange = { name = it },
                        label = { Text(stringResource(R.string.Name)) })
                }
            )
        }

        // This only opens the rename dialog; nothing is resolved until it is confirmed.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = { renaming = true }) {
            Text(text = stringResource(R.string.Rename))
        }
    }
}


/**
 * Lists the imported settings in three sections: fleet start sequences, class flags and start
 * sequences. Each row opens or previews its item through state.actions, and the bottom bar decides
 * whether the import goes ahead.
 */
@Composable
fun ImportDetails(
    state: ImportState,
    fileName: String,
    settings: SharedSettings,
    startImport: (startImport: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read here because the fleet row builder is not composable and needs resources
    // for its plural string.
    val context = LocalContext.current
    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = {
            TopAppBar(title = { ImportDetailsTitle(fileName = fileName) })
        },
        bottomBar = {
            BottomAppBar {
                ImportDetailsActions(startImport = startImport)
            }
        }
    ) { paddingValues ->
        LazyColumn(
            Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top
        ) {
            // Items are keyed by id; LazyColumn requires keys unique across the whole list, so ids
            // must not repeat within or across sections.
            section(
                title = R.string.FleetStartSequences,
                items = settings.fleetSequences,
                key = { it.id },
                itemContent = fleetStartItem(state, context)
            )

            // Class flags are sorted by their own natural order before display, unlike the other
            // two sections.
            section(
                title = R.string.ClassFlags,
                items = settings.classFlags.sorted(),
                key = { it.id },
                itemContent = classFlagItem(state)
            )

            section(
                title = R.string.StartSequences,
                items = settings.startConfigurations,
                key = { it.id },
                itemContent = startSequenceItem(state)
            )
        }
    }
}

/**
 * The lambda's parameter named modifier is the scaffold's PaddingValues, shadowing the outer
 * modifier; it becomes padding on the Modifier passed to content, so the item clears the top bar.
 */
@Composable
fun <T> Preview(
    state: ImportState,
    title: Int,
    value: T,
    modifier: Modifier = Modifier,
    content: @Composable (T, Modifier) -> Unit
) =
    PreviewItemScaffold(
        title,
        state = state,
        modifier = modifier
    ) { modifier ->
        content(value, Modifier.padding(modifier))
    }

@Composable
fun PreviewClassFlag(state: ImportState, id: UUID, modifier: Modifier = Modifier) {
    // This needs an imported pair to be present and an item with this id; the assertion or first
    // throws otherwise.
    state.imported.value!!.second.classFlags.first { it.id == id }.let { classFlag ->
        Preview(
            state,
            R.string.ClassFlag,
            classFlag,
            modifier = modifier
        ) { item, itemModifier ->
            ClassFlagView(
                state.service,
                flag = item,
                editable = false,
                onModified = { },
                modifier = itemModifier
            )
        }
    }
}

@Composable
fun PreviewStartSequence(state: ImportState, id: UUID, modifier: Modifier = Modifier) {
    // Same lookup rule as the class flag preview, here against the imported start configurations.
    state.imported.value!!.second.startConfigurations.first { it.id == id }.let { configuration ->
        Preview(
            state,
            R.string.StartSequence,
            configuration,
            modifier = modifier
        ) { item, itemModifier ->
            val settings = state.imported.value!!.second
            StartSequenceView(
                settings = settings,
                sequence = item,
                isNew = false,
                onModified = { },
                modifier = itemModifier
            )
        }
    }
}

@Composable
fun PreviewFleetStart(state: ImportState, id: UUID, modifier: Modifier = Modifier) {
    // Looks the fleet start up by id among the imported fleet sequences and shows it with editing
    // off and a no-op change callback.
    state.imported.value!!.second.fleetSequences.first { it.id == id }.let { item ->
        Preview(state, R.string.FleetsConfiguration, item, modifier = modifier) { item, m ->
            FleetStartView(item, false, { }, m)
        }
    }
}

@Composable
fun PreviewFlightStart(state: ImportState, id: UUID, modifier: Modifier = Modifier) {
    // Same as the fleet preview, but the lookup is among the imported flights.
    state.imported.value!!.second.flights.first { it.id == id }.let { item ->
        Preview(state, R.string.FleetsConfiguration, item, modifier = modifier) { item, m ->
            FlightStartView(item, false, { }, m)
        }
    }
}

/**
 * Wraps a preview in a Scaffold sharing the import state's scaffold state, with a read-only
 * ConfigurableAppBar. Dismissing uses the given callback or, when none is given,
 * state.actions.back.
 */
@Composable
fun PreviewItemScaffold(
    title: Int,
    state: ImportState,
    modifier: Modifier,
    dismiss: (() -> Unit)? = null,
    moreActions: List<Pair<String, () -> Unit>> = emptyList(),
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = {
            ConfigurableAppBar(
                title,
                false,
                false,
                { false },
                onDismissRequest = dismiss ?: state.actions.back,
                moreActions = moreActions,
                readonly = true
            )
        },
        content = content
    )
}

/**
 * Shows the imported file's name as the details screen's title.
 */
@Composable
private fun ImportDetailsTitle(fileName: String) = Text(fileName)

// Cancel leaves without importing; Import merges the file into the settings
@Composable
private fun RowScope.ImportDetailsActions(startImport: (startImport: Boolean) -> Unit) {
    // The weighted spacer takes the free space, pushing both buttons to the end of the bar.
    Spacer(Modifier.weight(1f))
    // In the bar's content colour, as the bar's background is the primary colour a TextButton uses
    val colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)
    // Passing false clears the imported pair in Import without touching the settings.
    TextButton(onClick = { startImport(false) }, colors = colors) {
        Text(stringResource(R.string.CancelImport))
    }
    // Passing true starts the merge through the service, which may raise conflicts shown by
    // MergeDialog.
    TextButton(onClick = { startImport(true) }, colors = colors) {
        Text(stringResource(R.string.Import))
    }
}

/**
 * The count is passed as both the plural quantity and the format argument, so a sequence with 3
 * starts uses the plural form chosen for 3 and prints 3.
 */
private fun fleetStartItem(state: ImportState, context: Context): @Composable LazyItemScope.(PersistentFleetStartConfiguration) -> Unit =
    { item ->
        ClickableListRow(
            title = { Text(item.name) },
            onClick = { state.actions.viewFleetStartSequence(item.id) },
            trailing = { Text(context.resources.getQuantityString(R.plurals.StartsCount, item.starts.size, item.starts.size)) }
        )
    }

/**
 * ImportDetailsFlagItem(state) returns a LazyItemScope extension, invoked here with this row's
 * scope as receiver.
 */
private fun classFlagItem(state: ImportState): @Composable LazyItemScope.(PersistentClassFlag) -> Unit =
    { item -> ImportDetailsFlagItem(state)(this, item) }

/**
 * Same delegation as for class flags, through ImportDetailsConfigItem.
 */
private fun startSequenceItem(state: ImportState): @Composable LazyItemScope.(PersistentStartSequenceConfiguration) -> Unit =
    { item -> ImportDetailsConfigItem(state)(this, item) }

// The two sides of a merge conflict
@Composable
private fun classFlag(classFlag: PersistentClassFlag) =
    SimpleFlagView(flag = classFlag.flag, modifier = Modifier.height(64.dp).aspectRatio(1f))

/**
 * A start sequence side is shown only by its sequence's UI name, as text.
 */
@Composable
private fun startSequence(configuration: PersistentStartSequenceConfiguration) = Text(configuration.sequence.uiName())
