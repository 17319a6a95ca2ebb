/*
 * Builds the configuration screens for fleet, team, flight and radio starts, and shares the
 * configurations a user selects. Each screen keeps its own selection in remembered snapshot lists
 * and passes them to a common scaffold. That scaffold switches between browsing and a selection
 * mode, and in selection mode a bottom share action turns the lists into one SharedSettings. Fleet
 * and team screens also derive merged sets of class flags and start sequences, so that items used
 * by a selected start show as ticked. Deleting sets a nullable candidate that a confirmation
 * composable shows, and its callback resets the candidate to null. Sharing writes the settings to
 * a file under the app's files directory and opens a share chooser with a FileProvider URI.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.settings.PersistentClassFlagConfigurationStorageProvider
import info.zenlezo.starterkit.settings.PersistentStartSequenceConfigurationStorageProvider
import info.zenlezo.starterkit.settings.RaceModeSettings
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.DeletableWithConfirmation
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.section
import info.zenlezo.starttimer.ui.screens.configure.ClassFlagDeleteConfirmation
import info.zenlezo.starttimer.ui.screens.configure.FleetDeleteConfirmation
import info.zenlezo.starttimer.ui.screens.configure.FlightDeleteConfirmation
import info.zenlezo.starttimer.ui.screens.configure.RadioDeleteConfirmation
import info.zenlezo.starttimer.ui.screens.configure.StartSequenceDeleteConfirmation
import info.zenlezo.starttimer.ui.screens.configure.TeamDeleteConfirmation

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Exports the settings as a file and offers it to other apps through the system chooser. The text
 * is written first, and only then is the chooser intent built, so the stream URI points at
 * finished content. Only ActivityNotFoundException is caught here; any other exception, such as
 * one from writing the file or from resolving the URI, reaches the caller.
 */
fun Context.share(settings: SharedSettings) {
    try {
        val fileName = settings.suggestedFileName()

        // mkdirs creates the shared folder on first use and simply returns false when it already
        // exists, so its result can be ignored. FileProvider.getUriForFile throws
        // IllegalArgumentException unless the provider registered under the "<package>.provider"
        // authority covers this folder.
        val directory = File("${filesDir.absolutePath}/shared")
        directory.mkdirs()

        // Exporting again under the same suggested name overwrites the earlier file. The suggested
        // file name already ends in ".racestarts", for example "Club.racestarts".
        val file = File(directory, fileName)
        file.writeText(settings.stringify())

        // The subject appends the trimmed suggested name, and orEmpty lets a null name still build
        // a subject. The message text comes from settings.details(), and the file goes along as
        // the stream.
        ShareCompat.IntentBuilder(this)
            .setType("application/x-racestarts")
            .setSubject("Start Timer Configuration ${settings.suggestedName().orEmpty().trim()}")
            .setChooserTitle(R.string.ShareConfiguration)
            .setText(settings.details())
            .setStream(
                FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.provider",
                    file
                )
            )
            .startChooser()
    } catch (e: ActivityNotFoundException) {
        // This is reached when no installed app can handle the share intent, and the user then
        // sees a short toast instead of a crash.
        Toast.makeText(this, getString(R.string.NoEmailClientError), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shared frame for all four screens. The top bar shows one of two buttons: a share icon that
 * enters selection mode, or a close icon that leaves it and drops the selection. While selecting,
 * a bottom bar adds a share button that stays disabled until someSelected is true. Callers own the
 * selection state and the list sections, and this scaffold only reports mode changes through
 * onSelectingStarted.
 */
@Composable
fun ConfigureRaceModeSettingsScaffold(
    state: AppState,
    selecting: Boolean,
    someSelected: Boolean,
    clearSelection: () -> Unit,
    shareSelection: () -> Unit,
    modifier: Modifier = Modifier,
    onSelectingStarted: (Boolean) -> Unit,
    sections: LazyListScope.() -> Unit
) {
    StarterScaffold(
        state = state,
        destination = Destinations.CONFIGURE_STARTS,
        title = R.string.Configuration,
        modifier = modifier,
        actions = {
            AnimatedVisibility(!selecting) {
                // Entering selection mode here ticks nothing, so the bottom share button starts
                // disabled until the user picks an item.
                IconButton(onClick = { onSelectingStarted(true) }) {
                    ConfigureSingletons.shareIcon()
                }
            }
            AnimatedVisibility(selecting) {
                // Cancelling both ends selection mode and clears the lists. Without the clear, the
                // old picks would come back ticked the next time selection starts.
                IconButton(
                    onClick = {
                        onSelectingStarted(false)
                        clearSelection()
                    }
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        bottomAppBarActions = if (selecting) ({
            // shareSelection has to run before clearSelection, because the share lambdas read the
            // selection lists while they build SharedSettings. Clearing first would share an empty
            // configuration.
            IconButton(
                onClick = {
                    shareSelection()
                    onSelectingStarted(false)
                    clearSelection()
                },
                enabled = someSelected
            ) {
                ConfigureSingletons.shareIcon()
            }
        }) else null
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            content = sections
        )
    }
}

/**
 * Fleet screen with three sections: fleet starts, class flags and start sequences. It tracks a
 * separate selection list for each, and the fleet starts' own flags and sequences are merged into
 * the ticked state of the lower two sections.
 */
@Composable
fun ConfigureFleetStarts(
    state: AppState,
    modifier: Modifier = Modifier
) = with(state) {
    val fleetSettings = settings.fleetSettings

    val coroutineScope = rememberCoroutineScope()
    // The State object itself is kept, not just the delegated var, because FleetStartItem receives
    // it and can switch selection mode from inside a row.
    val selectingState = remember { mutableStateOf(false) }
    var selecting by selectingState
    // These lists hold only the direct picks. The merged sets below are built from them for
    // display, but sharing reads these lists themselves.
    val selectedClassFlags = remember { mutableStateListOf<PersistentClassFlag>() }
    val selectedSequences = remember { mutableStateListOf<PersistentStartSequenceConfiguration>() }
    val selectedStartSequences =
        remember { mutableStateListOf<PersistentFleetStartConfiguration>() }

    // This is the union of flags picked directly and every class used by a selected fleet start,
    // and toSet drops duplicates. For example, with flag A picked and a selected start using A and
    // B, the set is {A, B}. Because derivedStateOf sits inside remember, it is built once and
    // recomputes only when the lists it reads change.
    val sharedClassFlags = remember {
        derivedStateOf {
            (selectedClassFlags + (selectedStartSequences
                .flatMap { it.allClasses }))
                .toSet()
        }
    }

    // Built the same way as the flag set, but from directly picked sequences plus each selected
    // start's allStartSequences.
    val sharedSequences = remember {
        derivedStateOf {
            (selectedSequences + (selectedStartSequences
                .flatMap { it.allStartSequences }))
                .toSet()
        }
    }

    // When this is null, no confirmation shows. A row's delete gesture sets it, and the dialog
    // callback clears it again.
    val deletionCandidateState = remember { mutableStateOf<PersistentFleetStartConfiguration?>(null) }
    var deletionCandidate by deletionCandidateState

    // Any single non-empty list is enough to enable the share button.
    val hasSelection = remember {
        derivedStateOf {
            selectedClassFlags.isNotEmpty() ||
                    selectedSequences.isNotEmpty() ||
                    selectedStartSequences.isNotEmpty()
        }
    }

    // The context is read here during composition, because the share lambda runs later in a click
    // handler, where LocalContext cannot be read.
    val context = LocalContext.current
    ConfigureRaceModeSettingsScaffold(
        state = this@with,
        selecting = selecting,
        someSelected = hasSelection.value,
        clearSelection = {
            selectedClassFlags.clear()
            selectedSequences.clear()
            selectedStartSequences.clear()
        },
        shareSelection = {
            context.share(
                SharedSettings().apply {
                    // The fleet start list fills fleetSequences, while the directly picked start
                    // sequences fill fleetStartConfigurations. Flags and sequences that are only
                    // implied by a selected start are not added here.
                    fleetSequences.addAll(selectedStartSequences)
                    fleetClassFlags.addAll(selectedClassFlags)
                    fleetStartConfigurations.addAll(selectedSequences)
                }
            )
        },
        modifier = modifier,
        onSelectingStarted = {
            selecting = it
        }
    ) {
        // Keying rows by id keeps each row's remembered state with its item when the list changes
        // order or size. NewFleetStartButton and FleetStartItem return composable lambdas, which
        // are invoked right away, and the item one is given the LazyItemScope and the row's item.
        section(
            title = R.string.FleetStartSequences,
            items = fleetSettings.allSequences.available,
            key = { it.id },
            sectionButton = { NewFleetStartButton(coroutineScope, state)() },
            itemContent = { FleetStartItem(deletionCandidateState, selectingState, state, selectedStartSequences, context)(this, it) }
        )

        // A long click in a lower section can only turn selection mode on. Leaving it goes through
        // the scaffold's close or share buttons.
        classFlagsSection(
            settings = fleetSettings,
            coroutineScope = coroutineScope,
            state = state,
            selecting = selecting,
            sharedClassFlags = sharedClassFlags.value,
            onSelectingStarted = {
                selecting = true
            },
            onClassSelected = {
                selectedClassFlags += it
            },
            onClassDeselected = {
                selectedClassFlags -= it
            }
        )

        startSequenceSection(
            settings = fleetSettings,
            coroutineScope = coroutineScope,
            state = state,
            selecting = selecting,
            sharedSequences = sharedSequences.value,
            onSelectingStarted = {
                selecting = true
            },
            onSequenceSelected = {
                selectedSequences += it
            },
            onSequenceDeselected = {
                selectedSequences -= it
            }
        )
    }

    // This is composed outside the LazyColumn, so it does not depend on the deleted row staying
    // visible. Its callback resets the candidate to hide it.
    FleetDeleteConfirmation(state, deletionCandidate) {
        deletionCandidate = null
    }
}

/**
 * Team version of the fleet screen, with the same three sections, merged sets and share flow,
 * working on team start configurations.
 */
@Composable
fun ConfigureTeamStarts(state: AppState, modifier: Modifier = Modifier) = with(state) {
    val coroutineScope = rememberCoroutineScope()

    val teamSettings = settings.teamSettings

    val selectingState = remember { mutableStateOf(false) }
    var selecting by selectingState

    val selectedTeamStartConfigurationss =
        remember { mutableStateListOf<PersistentTeamStartConfiguration>() }
    val selectedClassFlags =
        remember { mutableStateListOf<PersistentClassFlag>() }
    val selectedSequences =
        remember { mutableStateListOf<PersistentStartSequenceConfiguration>() }

    // This enables sharing if any of the three team lists has an entry.
    val hasSelection =
        remember {
            derivedStateOf {
                selectedClassFlags.isNotEmpty() ||
                        selectedSequences.isNotEmpty() ||
                        selectedTeamStartConfigurationss.isNotEmpty()
            }
        }

    // Flags picked directly are merged with the classes of each selected team start, and
    // duplicates collapse in the set.
    val sharedClassFlags = remember {
        derivedStateOf {
            (selectedClassFlags + (selectedTeamStartConfigurationss
                .flatMap { it.allClasses }))
                .toSet()
        }
    }

    // Sequences picked directly are merged with each selected team start's allStartSequences, so a
    // sequence shared by two starts appears once.
    val sharedSequences = remember {
        derivedStateOf {
            (selectedSequences + (selectedTeamStartConfigurationss
                .flatMap { it.allStartSequences }))
                .toSet()
        }
    }

    // As on the fleet screen, the State object is handed to ConfigureTeamStartsItem so a row can
    // request deletion.
    val deletionCandidateState = remember { mutableStateOf<PersistentTeamStartConfiguration?>(null) }
    var deletionCandidate by deletionCandidateState

    val context = LocalContext.current
    ConfigureRaceModeSettingsScaffold(
        state = this@with,
        selecting = selecting,
        someSelected = hasSelection.value,
        clearSelection = {
            selectedClassFlags.clear()
            selectedSequences.clear()
            selectedTeamStartConfigurationss.clear()
        },
        shareSelection = {
            context.share(
                SharedSettings().apply {
                    // Team starts go to teamSequences, directly picked sequences go to
                    // teamStartConfigurations and picked flags go to teamClassFlags. Items that
                    // are only implied stay out.
                    teamSequences.addAll(selectedTeamStartConfigurationss)
                    teamStartConfigurations.addAll(selectedSequences)
                    teamClassFlags.addAll(selectedClassFlags)
                }
            )
        },
        modifier = modifier,
        onSelectingStarted = {
            selecting = it
        }
    ) {
        // The row content builder gets the selection list itself, so rows add and remove entries
        // directly rather than through callbacks.
        section(
            title = R.string.TeamStartSequences,
            items = teamSettings.allSequences.available,
            key = { it.id },
            sectionButton = { ConfigureTeamStartButton(coroutineScope, state)() },
            itemContent = { ConfigureTeamStartsItem(deletionCandidateState, selectingState, state, selectedTeamStartConfigurationss, context)(this, it) }
        )

        classFlagsSection(
            settings = teamSettings,
            coroutineScope = coroutineScope,
            state = state,
            selecting = selecting,
            sharedClassFlags = sharedClassFlags.value,
            onSelectingStarted = {
                selecting = true
            },
            onClassSelected = {
                selectedClassFlags += it
            },
            onClassDeselected = {
                selectedClassFlags -= it
            }
        )

        startSequenceSection(
            settings = teamSettings,
            coroutineScope = coroutineScope,
            state = state,
            selecting = selecting,
            sharedSequences = sharedSequences.value,
            onSelectingStarted = {
                selecting = true
            },
            onSequenceSelected = {
                selectedSequences += it
            },
            onSequenceDeselected = {
                selectedSequences -= it
            }
        )
    }

    // Only one team deletion dialog exists for the whole list, and it is driven by the single
    // candidate state.
    TeamDeleteConfirmation(state, deletionCandidate) {
        deletionCandidate = null
    }
}

/**
 * Flight screen with a flight start section and a start sequence section, but no class flag
 * section. Its flight rows are built inline, so plain delegated vars are enough here.
 */
@Composable
fun ConfigureFlightStarts(state: AppState, modifier: Modifier = Modifier) = with(state) {
    val coroutineScope = rememberCoroutineScope()

    val matchSettings = settings.matchSettings

    var selecting by remember { mutableStateOf(false) }

    val selectedFlightStartConfigurations = remember { mutableStateListOf<PersistentFlightStartConfiguration>() }
    val selectedClassFlags = remember { mutableStateListOf<PersistentClassFlag>() }
    val selectedSequences = remember { mutableStateListOf<PersistentStartSequenceConfiguration>() }

    // Sequences picked directly are merged with those of each selected flight, so sequences used
    // by a selected flight show as ticked below.
    val sharedSequences = remember {
        derivedStateOf {
            (selectedSequences + (selectedFlightStartConfigurations.flatMap { it.allStartSequences })).toSet()
        }
    }

    var deletionCandidate by remember { mutableStateOf<PersistentFlightStartConfiguration?>(null) }

    val hasSelection = remember {
        derivedStateOf {
            selectedClassFlags.isNotEmpty() ||
                    selectedSequences.isNotEmpty() ||
                    selectedFlightStartConfigurations.isNotEmpty()
        }
    }

    // The context is captured during composition for use in the later share click.
    val context = LocalContext.current
    ConfigureRaceModeSettingsScaffold(
        state = this@with,
        selecting = selecting,
        someSelected = hasSelection.value,
        clearSelection = {
            selectedClassFlags.clear()
            selectedSequences.clear()
            selectedFlightStartConfigurations.clear()
        },
        shareSelection = {
            context.share(
                SharedSettings().apply {
                    // Only the flights and the directly picked sequences are written, into flights
                    // and matchStartConfigurations.
                    flights.addAll(selectedFlightStartConfigurations)
                    matchStartConfigurations.addAll(selectedSequences)
                }
            )
        },
        modifier = modifier,
        onSelectingStarted = { selecting = it }
    ) {
        // Rows are keyed by flight id. The add button launches in the screen's remembered scope,
        // so its work is cancelled if the screen leaves composition.
        section(
            title = R.string.FlightStartSequences,
            items = matchSettings.allSequences.available,
            key = { it.id },
            sectionButton = {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            state.actions.configureNewFlightStartSequence()
                        }
                    }
                ) {
                    ConfigureSingletons.addFlightStartIcon()
                }
            }) { flightStart ->
            DeletableWithConfirmation(
                onDelete = {
                    deletionCandidate = flightStart
                }
            ) {
                // The ticked state is a list lookup. A checkbox change or a long click adds the
                // flight or removes it from selectedFlightStartConfigurations.
                FlightStartRowItem(
                    flightStart,
                    state = state,
                    selecting = selecting,
                    selected = flightStart in selectedFlightStartConfigurations,
                    onSelectingStarted = { selecting = true },
                    onSelectionChanged = { selected ->
                        if (selected) selectedFlightStartConfigurations += flightStart
                        else selectedFlightStartConfigurations -= flightStart
                    }
                )
            }
        }

        // Start sequences come from matchSettings, which has to meet both bounds of
        // startSequenceSection.
        startSequenceSection(
            settings = matchSettings,
            coroutineScope = coroutineScope,
            state = state,
            selecting = selecting,
            sharedSequences = sharedSequences.value,
            onSelectingStarted = { selecting = true },
            onSequenceSelected = { selectedSequences += it },
            onSequenceDeselected = { selectedSequences -= it }
        )
    }

    // Clearing the candidate hides the flight deletion dialog again.
    FlightDeleteConfirmation(state, deletionCandidate) {
        deletionCandidate = null
    }
}

/**
 * Radio screen with a single list of radio starts. There are no merged sets, and the selection is
 * exactly what gets shared.
 */
@Composable
fun ConfigureRadioStarts(state: AppState, modifier: Modifier = Modifier) = with(state) {
    val coroutineScope = rememberCoroutineScope()

    val radioSettings = settings.radioSettings

    val selectingState = remember { mutableStateOf(false) }
    var selecting by selectingState

    // This is the only selection list on this screen, so hasSelection and clearSelection read just
    // this one.
    val selectedRadioStartConfigurations = remember { mutableStateListOf<PersistentRadioStartConfiguration>() }

    val deletionCandidateState = remember { mutableStateOf<PersistentRadioStartConfiguration?>(null) }
    var deletionCandidate by deletionCandidateState

    val hasSelection = remember {
        derivedStateOf {
            selectedRadioStartConfigurations.isNotEmpty()
        }
    }

    val context = LocalContext.current
    ConfigureRaceModeSettingsScaffold(
        state = this@with,
        selecting = selecting,
        someSelected = hasSelection.value,
        clearSelection = {
            selectedRadioStartConfigurations.clear()
        },
        shareSelection = {
            context.share(
                SharedSettings().apply {
                    // Only radioSequences is filled, and every other part of the shared settings
                    // stays as SharedSettings() creates it.
                    radioSequences.addAll(selectedRadioStartConfigurations)
                }
            )
        },
        modifier = modifier,
        onSelectingStarted = { selecting = it }
    ) {
        section(
            title = R.string.RadioStartSequences,
            items = radioSettings.allSequences.available,
            key = { it.id },
            sectionButton = {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            state.actions.configureNewRadioStartSequence()
                        }
                    }
                ) {
                    // The add button launches configureNewRadioStartSequence in the remembered
                    // scope, like the other add buttons.
                    ConfigureSingletons.addRadioStartIcon()
                }
            },
            itemContent = { ConfigureRadioStartItem(deletionCandidateState, selectingState, state, selectedRadioStartConfigurations)(this, it) }
        )
    }

    // Works the same way as the other screens: a non-null candidate shows the dialog, and the
    // callback resets it.
    RadioDeleteConfirmation(state, deletionCandidate) {
        deletionCandidate = null
    }
}

// The settings have to be a race mode and also store start sequences, since both roles are used below.
private fun <S> LazyListScope.startSequenceSection(
    settings: S,
    coroutineScope: CoroutineScope,
    state: AppState,
    selecting: Boolean,
    sharedSequences: Set<PersistentStartSequenceConfiguration>,
    onSelectingStarted: () -> Unit = {},
    onSequenceSelected: (PersistentStartSequenceConfiguration) -> Unit,
    onSequenceDeselected: (PersistentStartSequenceConfiguration) -> Unit
) where S : RaceModeSettings, S : PersistentStartSequenceConfigurationStorageProvider {
    // Each row remembers its own deletion candidate inside its item content, so the remembered
    // value follows the row's id key. Every row also composes its own confirmation, which stays
    // hidden while that row's candidate is null. Sequences are listed in stored order.
    section(
        title = R.string.StartSequences,
        items = settings.allStartConfigurations.available,
        key = { it.id },
        sectionButton = {
            IconButton(
                onClick = {
                    coroutineScope.launch(block = ConfigureNewStartSequenceAction(state))
                }
            ) {
                ConfigureSingletons.addStartSequenceIcon()
            }
        }) { startSequence ->
        var deletionCandidate by remember {
            mutableStateOf<PersistentStartSequenceConfiguration?>(
                null
            )
        }
        // The same settings object is passed in both roles, which the two bounds on S allow.
        StartSequenceDeleteConfirmation(
            container = settings,
            settings = settings,
            deleting = deletionCandidate
        ) {
            deletionCandidate = null
        }

        DeletableWithConfirmation(
            onDelete = {
                deletionCandidate = startSequence
            }
        ) {
            // The ticked state comes from the merged set, so a sequence used by a selected start
            // shows as ticked. Unticking it then calls onSequenceDeselected, which leaves it ticked
            // while that start stays selected. A long click first switches to selection mode and
            // then selects this sequence.
            ConfigureStartSequenceSection4_3(
                selecting, startSequence, state, onSelectingStarted,
                onSequenceSelected, sharedSequences, onSequenceDeselected
            )()
        }
    }
}

// The settings have to be a race mode and also store class flags, since both roles are used below.
private fun <S> LazyListScope.classFlagsSection(
    settings: S,
    coroutineScope: CoroutineScope,
    state: AppState,
    selecting: Boolean,
    sharedClassFlags: Set<PersistentClassFlag>,
    onSelectingStarted: () -> Unit,
    onClassSelected: (PersistentClassFlag) -> Unit,
    onClassDeselected: (PersistentClassFlag) -> Unit
) where S : RaceModeSettings, S : PersistentClassFlagConfigurationStorageProvider {
    // Flags are listed through sorted(), so they appear in the natural order of
    // PersistentClassFlag rather than in stored order. Keys are still ids, so row state follows
    // each flag across that sorting.
    section(
        title = R.string.ClassFlags,
        items = settings.allClassFlags.available.sorted(),
        key = { it.id },
        sectionButton = {
            IconButton(
                onClick = {
                    coroutineScope.launch(block = ConfigureNewClassFlagAction(state))
                }
            ) {
                ConfigureSingletons.addClassFlagIcon()
            }
        }) { flag ->
        var deletionCandidate by remember {
            mutableStateOf<PersistentClassFlag?>(
                null
            )
        }
        // Each flag row has its own confirmation tied to its own remembered candidate, which is
        // cleared when the dialog finishes.
        ClassFlagDeleteConfirmation(
            container = settings,
            settings = settings,
            deleting = deletionCandidate
        ) {
            deletionCandidate = null
        }

        DeletableWithConfirmation(
            onDelete = {
                deletionCandidate = flag
            }
        ) {
            // Same merged-set rule as for sequences: a flag used by a selected start shows as
            // ticked even when it was not picked directly. A long click first switches to
            // selection mode and then selects this flag.
            ClassFlagListItem(
                selecting, flag, state, onSelectingStarted,
                onClassSelected, sharedClassFlags, onClassDeselected
            )()
        }
    }
}

/**
 * One flight start in the list: tapping opens it for editing, a long click starts selecting with
 * this flight selected, and while selecting a checkbox shows and changes the selection.
 */
@Composable
private fun FlightStartRowItem(
    flightStart: PersistentFlightStartConfiguration,
    state: AppState,
    selecting: Boolean,
    selected: Boolean,
    onSelectingStarted: () -> Unit,
    onSelectionChanged: (Boolean) -> Unit
) = ClickableListRow(
    title = { Text(flightStart.name) },
    onClick = { state.actions.configureFlightStartSequence(flightStart.id) },
    enabled = !selecting,
    onLongClick = {
        onSelectingStarted()
        onSelectionChanged(true)
    },
    trailing = {
        AnimatedVisibility(selecting) {
            // The checkbox appears only while selecting, and its new checked value goes straight
            // to onSelectionChanged. Unticking therefore removes the flight from the caller's
            // list.
            Checkbox(checked = selected, onCheckedChange = onSelectionChanged)
        }
    }
)
