/*
 * Builds modal choice dialogs in Compose: a grid picker for one or several values, a two-level
 * picker that opens a group and then picks inside it, and a picker that pairs two competitors. The
 * GridOfChoiceDialog overloads all end in the list-based version that takes a quick flag. That
 * version keeps the working selection in local state and hands it to onSelected, either on save
 * through ConfigurableAppBar or at once on a tap in quick single selection. The two-level picker
 * remembers the open group and the picked item and reports a pick at once, then dismisses. The
 * competitor picker keeps two picks that never hold the same value. Each dialog is capped at 80
 * percent of the screen height, and every choice cell is drawn by ChoiceButton.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.screens.configure.ConfigurableAppBar

/**
 * Single-value picker for non-null callers: it resolves to the nullable overload below with quick
 * off and no none cell, so the user confirms through the app bar save.
 */
@Composable
fun <T> GridOfChoiceDialog(
    title: Int,
    show: Boolean,
    choices: List<T>,
    selected: T,
    onDismissRequest: () -> Unit,
    onSelected: (T) -> Unit,
    item: @Composable (T) -> Unit
) {
    // The nullable "none" cell is never forwarded to the non-null callbacks
    GridOfChoiceDialog(
        title,
        show,
        choices,
        selected,
        onDismissRequest,
        { if (it != null) onSelected(it) },
        quick = false
    ) { if (it != null) item(it) }
}

/**
 * Single-value picker built on the list form: the value is wrapped as a one-element list, and the
 * result is unwrapped with firstOrNull, so an empty result reaches onSelected as null. multiselect
 * is passed as false, so each tap replaces the pick. minimum defaults to 0 with noneOption and to
 * 1 without it.
 */
@Composable
fun <T> GridOfChoiceDialog(
    title: Int,
    show: Boolean,
    choices: List<T>,
    selected: T,
    onDismissRequest: () -> Unit,
    onSelected: (T?) -> Unit,
    quick: Boolean = false,
    noneOption: Boolean = false,
    item: @Composable (T?) -> Unit
) {
    GridOfChoiceDialog(
        title,
        show,
        choices,
        listOf(selected),
        onDismissRequest,
        { onSelected(it.firstOrNull()) },
        quick,
        noneOption,
        false,
        item = item
    )
}

/**
 * List form without the quick flag: every argument is forwarded unchanged with quick fixed to
 * false, so changes are only applied through save.
 */
@Composable
fun <T> GridOfChoiceDialog(
    title: Int,
    show: Boolean,
    choices: List<T>,
    selected: List<T>,
    onDismissRequest: () -> Unit,
    onSelected: (List<T>) -> Unit,
    noneOption: Boolean = false,
    multiselect: Boolean = true,
    minimum: Int = if (noneOption) 0 else 1,
    item: @Composable (T?) -> Unit
) {
    GridOfChoiceDialog(
        title,
        show,
        choices,
        selected,
        onDismissRequest,
        onSelected,
        false,
        noneOption,
        multiselect,
        minimum,
        item
    )
}

/**
 * Core picker that all GridOfChoiceDialog overloads reach; nothing is composed while show is
 * false.
 */
@Composable
fun <T> GridOfChoiceDialog(
    title: Int,
    show: Boolean,
    choices: List<T>,
    selected: List<T>,
    onDismissRequest: () -> Unit,
    onSelected: (List<T>) -> Unit,
    quick: Boolean,
    noneOption: Boolean = false,
    multiselect: Boolean = true,
    minimum: Int = if (noneOption) 0 else 1,
    item: @Composable (T?) -> Unit
) {
    if (show) {
        // Created with no key, so it takes selected once when the dialog appears and keeps the
        // user's edits across recompositions. Changes to selected while the dialog is open are not
        // picked up. Hiding the dialog drops this state, so the next showing starts again from
        // selected.
        var itemsSelected by remember { mutableStateOf(selected) }

        Dialog(onDismissRequest = onDismissRequest) {
            val configuration = LocalContext.current.resources.configuration
            val screenHeight = configuration.screenHeightDp
            // The height cap scales with the screen: a 800 dp tall screen gives at most 640 dp.
            Box(
                Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(max = (screenHeight * .8f).dp)
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .background(MaterialTheme.colors.surface)
                ) {
                    val gridState = rememberLazyGridState()
                    val density = LocalDensity.current
                    // Cells are at least 65.sp wide, converted to dp so they grow with the font
                    // scale; at a font scale of 1 a grid 360 dp wide fits 5 columns, since 360 /
                    // 65 is about 5.5.
                    val cells = GridCells.Adaptive(density.run { 65.sp.toDp() })
                    // Padding for the system bars on the sides and bottom, so the last cells are
                    // not drawn under the navigation bar.
                    val windowInsets = WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                        .asPaddingValues()
                    // Both sides are compared as sets, so order and duplicates never count as
                    // changes. A `noneOption` dialog may always save; otherwise at least `minimum`
                    // picks are needed, so with the default of 1 an empty pick cannot be saved.
                    // A quick dialog applies a tap at once, so it offers no save button.
                    ConfigurableAppBar(
                        title = title,
                        modified = selected.toSet() != itemsSelected.toSet(),
                        valid = noneOption || itemsSelected.size >= minimum,
                        onSave = {
                            onSelected(itemsSelected)
                            true
                        },
                        onDismissRequest = onDismissRequest,
                        readonly = quick
                    )
                    // weight(1f) lets the grid take the height left under the app bar within the
                    // capped box, so it scrolls instead of pushing the bar off screen.
                    LazyVerticalGrid(
                        columns = cells,
                        modifier = Modifier.weight(1f),
                        state = gridState,
                        contentPadding = windowInsets,
                    ) {
                        // The none cell only appears in single selection; with multiselect a
                        // noneOption dialog reaches the empty state by deselecting every cell.
                        if (noneOption && !multiselect)
                            item {
                                // The none cell is highlighted while nothing is picked. A tap
                                // clears the working selection, and in quick mode it also reports
                                // the empty list and closes.
                                ChoiceButton(itemsSelected.isEmpty(), {
                                    itemsSelected = emptyList()
                                    if (quick) {
                                        onSelected(itemsSelected)
                                        onDismissRequest()
                                    }
                                }) {
                                    item(null)
                                }
                            }
                        items(choices) { choice ->
                            ChoiceButton(itemsSelected.contains(choice), {
                                // Single selection replaces the pick with the tapped value.
                                // Multiselect toggles it: tapping a picked value removes one
                                // occurrence, and tapping another adds it. For example, [A, B]
                                // becomes [A] on a tap on B and [A, C] on a tap on C.
                                itemsSelected = when {
                                    !multiselect -> listOf(choice)
                                    itemsSelected.contains(choice) -> itemsSelected - choice
                                    else -> itemsSelected + choice
                                }
                                // In quick single selection a tap applies the choice at once
                                if (quick && !multiselect) {
                                    onSelected(itemsSelected)
                                    onDismissRequest()
                                }
                            }) { item(choice) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two-level picker for non-null callers: it forwards to the nullable version with the none row
 * off, so the null guards only keep the callback types matching.
 */
@Composable
fun <P : Any, T : Any> GridOfChoiceDialog2Levels(
    title: Int,
    show: Boolean,
    choices: List<Pair<P, List<T>>>,
    selected: T,
    onDismissRequest: () -> Unit,
    onSelected: (T) -> Unit,
    parentItem: @Composable (P) -> Unit,
    item: @Composable (T) -> Unit
) {
    GridOfChoiceDialog2Levels(
        title, show, choices, selected, onDismissRequest, { if (it != null) onSelected(it) }, noneOption = false,
        parentItem = { if (it != null) parentItem(it) }, item = item
    )
}

/**
 * Two-level picker: the first level lists the parent groups, and the second shows the chosen
 * group's items in a grid; a pick is reported at once and the dialog closes.
 */
@Composable
fun <P, T> GridOfChoiceDialog2Levels(
    title: Int,
    show: Boolean,
    choices: List<Pair<P, List<T>>>,
    selected: T?,
    onDismissRequest: () -> Unit,
    onSelected: (T?) -> Unit,
    noneOption: Boolean = false,
    parentItem: @Composable (P?) -> Unit,
    item: @Composable (T) -> Unit
) {
    if (show) {
        // Back press is passed as true explicitly; the BackHandler inside decides whether back
        // closes the dialog or only leaves the open group.
        Dialog(onDismissRequest = onDismissRequest, DialogProperties(
            dismissOnBackPress = true
        )) {
            val screenHeight = LocalContext.current.resources.configuration.screenHeightDp
            Box(
                Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .requiredHeightIn(max = (screenHeight * .8f).dp)
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .background(MaterialTheme.colors.surface)
                ) {
                    val listState = rememberLazyListState()
                    val gridState = rememberLazyGridState()
                    // The item highlighted on the second level. It starts at selected and is only
                    // changed by a tap or by going back.
                    val clicked2 = remember { mutableStateOf(selected) }
                    // The parent group that contains the current selection, if any
                    val clicked1 =
                        remember(selected, choices) { mutableStateOf(choices.find { selected != null && it.second.contains(selected) }) }
                    TopAppBar(
                        title = { Text(stringResource(id = title)) },
                        navigationIcon = {
                            IconButton(onClick = {
                                if (clicked1.value != null) {
                                    clicked1.value = null
                                    clicked2.value = null
                                } else {
                                    onDismissRequest()
                                }
                            }, content = DialogsBackIcon)
                        }
                    )
                    Column(modifier = Modifier, verticalArrangement = Arrangement.Bottom) {
                        // Back leaves the second level first, then closes the dialog
                        BackHandler(true) {
                            if (clicked1.value != null) {
                                clicked1.value = null
                                clicked2.value = null
                            } else {
                                onDismissRequest()
                            }
                        }
                        // Crossfade animates between the group list (null) and the open group's
                        // grid whenever the open group changes.
                        Crossfade(clicked1.value) { topChoice ->
                            val contentPadding = WindowInsets.systemBars
                                .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                                .asPaddingValues()
                            when (topChoice) {
                                null ->
                                    LazyColumn(
                                        state = listState,
                                        contentPadding = contentPadding,
                                    ) {
                                        // The none row appears only when noneOption is set. It is
                                        // highlighted while no item is picked, and a tap reports
                                        // null and closes.
                                        if (noneOption)
                                            item {
                                                ChoiceButton(clicked2.value == null, {
                                                    onSelected(null)
                                                    onDismissRequest()
                                                }) { parentItem(null) }
                                            }
                                        items(choices) { choice ->
                                            ChoiceButton(false, { clicked1.value = choice }) {
                                                parentItem(choice.first)
                                            }
                                        }
                                    }
                                else ->
                                    LazyVerticalGrid(
                                        columns = GridCells.Adaptive(LocalDensity.current.run { 65.sp.toDp() }),
                                        state = gridState,
                                        contentPadding = contentPadding,
                                    ) {
                                        // Tapping an item picks it, reports it and closes at once,
                                        // so this picker has no save step.
                                        items(topChoice.second) { choice ->
                                            ChoiceButton(clicked2.value == choice, {
                                                clicked2.value = choice
                                                onSelected(choice)
                                                onDismissRequest()
                                            }) { item(choice) }
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Resolves the title and confirm-label resource ids to strings and forwards every argument in
 * order to the String-based version.
 */
@Composable
fun <T : ClassFlag> CompetitorsChoiceDialog(
    title: Int,
    single: Boolean,
    starts: List<T>,
    selected1: T?,
    choices2: List<T>,
    selected2: T?,
    onDismiss: () -> Unit,
    confirmButton: Int,
    onDelete: (() -> Unit)? = null,
    onSelected: (T, T) -> Boolean
) {
    CompetitorsChoiceDialog(
        stringResource(id = title),
        single,
        starts,
        selected1,
        choices2,
        selected2,
        onDismiss,
        stringResource(id = confirmButton),
        onDelete,
        onSelected
    )
}

/**
 * Picks a pair from two lists, one per side. The caller's onSelected returns a Boolean, and the
 * confirm button closes the dialog only when it returns true.
 */
@Composable
fun <T : ClassFlag> CompetitorsChoiceDialog(
    title: String,
    show: Boolean,
    choices1: List<T>,
    selected1: T?,
    choices2: List<T>,
    selected2: T?,
    onDismissRequest: () -> Unit,
    action: String,
    onDelete: (() -> Unit)? = null,
    onSelected: (T, T) -> Boolean
) {
    if (show) {
        // Keyed on the incoming value and the title, so a new selection or title from the caller
        // resets the working pick; without a change of key, the user's picks survive
        // recomposition.
        var itemSelected1 by remember(selected1, title) { mutableStateOf(selected1) }
        var itemSelected2 by remember(selected2, title) { mutableStateOf(selected2) }

        Dialog(onDismissRequest = onDismissRequest) {
            val screenHeight = LocalContext.current.resources.configuration.screenHeightDp
            Box(
                Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(max = (screenHeight * .8f).dp)
            ) {
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .background(MaterialTheme.colors.surface)
                ) {
                    // Compared with the caller's values, so choosing a pick and then choosing the
                    // original again counts as unchanged.
                    val hasChanges = selected1 != itemSelected1 || selected2 != itemSelected2
                    // Both sides must be picked before saving; this also keeps the non-null
                    // assertions in onSave and the confirm button from failing.
                    val canSave = itemSelected1 != null && itemSelected2 != null
                    // The app bar's extra actions are pairs of a label and a handler; when no
                    // onDelete is given the list is empty.
                    val deleteItems =
                        if (onDelete == null) emptyList()
                        else listOf(stringResource(R.string.Delete) to { onDelete() })
                    // The save handler returns the Boolean from onSelected as its own result.
                    ConfigurableAppBar(
                        title = title,
                        modified = hasChanges,
                        valid = canSave,
                        onSave = { onSelected(itemSelected1!!, itemSelected2!!) },
                        onDismissRequest = onDismissRequest,
                        moreActions = deleteItems
                    )
                    // Two equal-weight grids side by side, with the versus label centred between
                    // them.
                    Row(modifier = Modifier) {
                        val density = LocalDensity.current
                        val cells = GridCells.Adaptive(density.run { 65.sp.toDp() })
                        val contentPadding = WindowInsets.systemBars
                            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                            .asPaddingValues()

                        LazyVerticalGrid(
                            columns = cells,
                            modifier = Modifier.weight(1f),
                            contentPadding = contentPadding,
                        ) {
                            items(choices1) { choice ->
                                // A competitor cannot face itself
                                ChoiceButton(itemSelected1 == choice, {
                                    // If the value just tapped is already picked on the other
                                    // side, that side is cleared, so the two picks are never the
                                    // same value.
                                    if (itemSelected2 == choice) itemSelected2 = null
                                    itemSelected1 = choice
                                }) {
                                    Text(choice.name)
                                }
                            }
                        }
                        Box(Modifier.align(Alignment.CenterVertically), Alignment.Center) {
                            Text(R.string.Vs)
                        }
                        LazyVerticalGrid(
                            columns = cells,
                            modifier = Modifier.weight(1f),
                            contentPadding = contentPadding,
                        ) {
                            items(choices2) { choice ->
                                ChoiceButton(itemSelected2 == choice, {
                                    // Same rule as on the left side: picking a value already
                                    // chosen on the left clears the left pick.
                                    if (itemSelected1 == choice) itemSelected1 = null
                                    itemSelected2 = choice
                                }) {
                                    Text(choice.name)
                                }
                            }
                        }
                    }
                    // Button row: cancel on the left, confirm on the right.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Cancel closes the dialog without reporting anything.
                        TextButton(
                            onClick = onDismissRequest,
                            content = ComposableSingletonsDialogsKt.lambda_2
                        )
                        // Enabled only when both sides are picked, so the non-null assertions
                        // hold. The dialog stays open when onSelected returns false.
                        TextButton(
                            onClick = {
                                if (onSelected(
                                        itemSelected1!!,
                                        itemSelected2!!
                                    )
                                ) onDismissRequest()
                            },
                            enabled = itemSelected1 != null && itemSelected2 != null
                        ) {
                            Text(action)
                        }
                    }
                }
            }
        }
    }
}

// One cell of a choice grid or list, highlighted while selected
@Composable
private fun ChoiceButton(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    // clickable comes before background, so the whole cell takes taps. A picked cell gets the
    // primary colour at half alpha, so its content stays readable.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .background(
                if (selected) MaterialTheme.colors.primary.copy(alpha = 0.5f)
                else Color.Transparent
            ), contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
