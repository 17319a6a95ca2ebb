/*
 * Renders a lazy-list row that lists the fleet start's selected class flags and opens a
 * multi-select grid dialog for changing them. A remembered boolean controls whether the dialog is
 * shown: clicking the row sets it to true, and dismissing sets it to false. When a selection is
 * applied, it is written into the caller's shared classes state and then reported through
 * modified. The two small helpers draw each grid cell and handle a null flag.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.GridOfChoiceDialog
import androidx.compose.material.Text
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import info.zenlezo.starttimer.ui.uiName

/**
 * Returns a composable lambda instead of composing directly, so the caller can add it as a
 * lazy-list item. The dialog offers every flag from start.classFlagProvider, sorted, and the !!
 * throws if that provider is null.
 */
internal fun FleetStartClassesItem(
    start: PersistentStartConfiguration,
    modified: () -> Unit,
    readonly: Boolean,
    classes: MutableState<List<PersistentClassFlag>>,
): @Composable LazyItemScope.() -> Unit = {
    val state = remember {
        mutableStateOf(false)
    }
    val open = state.value
    val classes1 =
        start.classFlagProvider!!.classFlags.sorted()
    val selected = classes.value
    val dismiss = remember {
        {
            state.value = false
        }
    }
    val onApply = remember(modified) {
        { new: List<PersistentClassFlag> ->
            val hasCompositeSelected = classes.value.any { !it.isBuiltin }
            // This checks the selection before the apply. Once it holds a custom flag, the new
            // list is stored unchanged, so builtin and custom flags can be mixed from then on.
            if (hasCompositeSelected) {
                classes.value = new
            } else {
                // Switching from builtin flags to custom ones drops the builtin selection
                val finalSelection = if (new.any { !it.isBuiltin }) {
                    // For example, if the current selection is only builtin [A] and the new list
                    // is [A, C] with C custom, then [C] is stored.
                    new.filter { !it.isBuiltin }
                } else {
                    // When the new list is all builtin or empty, it is kept as given.
                    new
                }
                classes.value = finalSelection
            }
            // This runs on every apply, even when the selection did not change.
            modified()
        }
    }
    GridOfChoiceDialog(
        R.string.ClassFlags,
        open,
        classes1,
        selected,
        onDismissRequest = dismiss,
        onSelected = onApply,
        multiselect = true,
        item = {
            StartClassIcon(it, Modifier.requiredSize(48.dp))
            Spacer(Modifier.requiredWidth(8.dp))
            StartClassLabel(it)
        }
    )
    ClickableListRow(
        title = R.string.Classes,
        enabled = !readonly,
        modifier = Modifier.height(48.dp),
        onClick = remember {
            {
                state.value = true
            }
        },
        trailing = { ClassesBoxWithConstraints(classes)() },
    )
}

/**
 * A class flag in the choice grid: its flag, and its name beside it.
 */
@Composable
internal fun StartClassIcon(flag: PersistentClassFlag?, modifier: Modifier) {
    // A null flag draws nothing, so the cell keeps only its spacing.
    flag?.let { SimpleFlagView(it.flag, modifier) }
}

@Composable
internal fun StartClassLabel(flag: PersistentClassFlag?) {
    // A null flag gives an empty label instead of failing.
    Text(flag?.uiName() ?: "")
}
