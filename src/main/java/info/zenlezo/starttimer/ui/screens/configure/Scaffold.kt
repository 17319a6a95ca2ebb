/*
 * Provides the shared editor frame for configuration screens. Configure keeps the pending edited
 * value, a modified flag computed against the original with isTheSame, and a flag for the discard
 * dialog. It gives the content an onChange callback and sends system back and the app-bar back
 * button through the same onBack logic. ConfigurationItemScaffold and ConfigurableAppBar draw the
 * top bar with back or cancel, a save button that is enabled only for modified and valid values,
 * and an overflow menu of extra actions. The remaining composables are small dialogs for errors,
 * duplicate names and delete confirmation that the screen files reuse.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import info.zenlezo.starterkit.general.Protectable
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.BackHandler
import kotlinx.coroutines.launch

/**
 * These button labels are uppercased with the device's default locale.
 */
val scaffoldDismissButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Dismiss).uppercase(Locale.getDefault()))
}

val scaffoldContinueEditingButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ContinueEditing).uppercase(Locale.getDefault()))
}

val scaffoldDiscardChangesText: @Composable () -> Unit = {
    Text(stringResource(R.string.AreYouSureYouWantToDismissChanges))
}

val scaffoldSaveIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Done, stringResource(R.string.Save))
}

val scaffoldMoreIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.MoreVert, stringResource(R.string.More))
}

val scaffoldOkButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}

val scaffoldDeleteButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Delete))
}

val scaffoldCancelButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Cancel))
}

/**
 * T must be able to compare itself with isTheSame. The content gets the original value, an
 * editable flag, a change callback and the scaffold padding. Edited values come back only through
 * that callback, and onSave receives the latest one.
 */
@Composable
fun <T : Sameable<in T>> Configure(
    state: AppState,
    title: Int,
    value: T,
    isNew: Boolean,
    onSave: (T) -> Boolean,
    onDelete: () -> Unit,
    validate: (T) -> Boolean,
    modifier: Modifier = Modifier,
    readonly: Boolean = false,
    content: @Composable (value: T, editable: Boolean, onChange: (T) -> Unit, modifier: Modifier) -> Unit,
) {
    // Holds the latest edited value. A new item starts with value itself and modified set, so it
    // can be saved without any edit. An existing item stays null until its first change.
    var newValue by remember { mutableStateOf(if (isNew) value else null) }
    var cancelled by remember { mutableStateOf(false) }
    var modified by remember { mutableStateOf(isNew) }

    // Leaves at once unless there are unsaved changes; in that case it opens the discard dialog
    // instead.
    val onBack = {
        if (modified && newValue != null) cancelled = true
        else state.actions.back()
    }

    // The system back gesture uses the same onBack as the app-bar button, so both ask before
    // dropping edits.
    BackHandler(true, onBack)

    // With no edit yet, newValue is null and valid is false, which keeps Save disabled.
    val valid = newValue?.run(validate) ?: false

    // Save is enabled only when modified and valid, and valid needs a non-null newValue, so the !!
    // holds for calls from the Save button. A false result leaves modified set so the edit is
    // kept.
    val onSaveAction: () -> Boolean = {
        val saved = onSave(newValue!!)
        if (saved) {
            modified = false
        }
        saved
    }

    ConfigurationItemScaffold(
        title,
        modified,
        valid,
        onSaveAction,
        state,
        modifier,
        onBack,
        moreActions = (when {
            // Delete is offered only for an existing item that is neither opened read-only nor
            // protected.
            isNew || readonly -> emptyList()
            value is Protectable && value.isReadonly -> emptyList()
            else -> listOf(stringResource(R.string.Delete) to onDelete)
        }),
        readonly = readonly || (value is Protectable && value.isReadonly),
        content = {
            // The content may edit unless the screen or the item itself is read-only.
            content(
                value, !(readonly || (value is Protectable && value.isReadonly)),
                { changed ->
                    newValue = changed
                    // Compared with the original rather than the previous edit, so undoing every
                    // change clears modified and disables Save again. For example, renaming A to B
                    // and back to A ends with modified false.
                    modified = !changed.isTheSame(value)
                },
                Modifier.padding(it)
            )
        },
    )

    // Dismiss leaves without saving; Back only closes the dialog and keeps the edits.
    if (cancelled) {
        AlertDialog(
            onDismissRequest = { cancelled = false },
            text = {
                Text(
                    stringResource(R.string.AreYouSureYouWantToDismissChanges),
                    Modifier.fillMaxWidth(),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        state.actions.back()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error),
                ) {
                    Text(stringResource(R.string.Dismiss), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { cancelled = false },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface),
                ) {
                    Text(stringResource(R.string.Back), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
                }
            },
        )
    }
}

/**
 * Falls back to state.actions.back when onDismiss is null, and uses the app-wide scaffoldState
 * from AppState.
 */
@Composable
fun ConfigurationItemScaffold(
    title: Int,
    modified: Boolean,
    valid: Boolean,
    onSave: () -> Boolean,
    state: AppState,
    modifier: Modifier,
    onDismiss: (() -> Unit)? = null,
    moreActions: List<Pair<String, () -> Unit>> = emptyList(),
    readonly: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = state.scaffoldState,
        topBar = {
            ConfigurableAppBar(
                title,
                modified,
                valid,
                onSave,
                onDismiss ?: state.actions.back,
                moreActions = moreActions,
                readonly = readonly,
            )
        },
        content = { contentPadding -> content(contentPadding) },
    )
}

/**
 * Resolves the title resource and delegates to the String overload.
 */
@Composable
fun ConfigurableAppBar(
    title: Int,
    modified: Boolean,
    valid: Boolean,
    onSave: () -> Boolean,
    onDismissRequest: () -> Unit,
    moreActions: List<Pair<String, () -> Unit>> = emptyList(),
    readonly: Boolean = false,
) = ConfigurableAppBar(
    stringResource(title),
    modified,
    valid,
    onSave,
    onDismissRequest,
    moreActions,
    readonly
)

/**
 * Button callbacks are launched in the composition's coroutine scope.
 */
@Composable
fun ConfigurableAppBar(
    title: String,
    modified: Boolean,
    valid: Boolean,
    onSave: () -> Boolean,
    onDismissRequest: () -> Unit,
    moreActions: List<Pair<String, () -> Unit>> = emptyList(),
    readonly: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { scope.launch { onDismissRequest() } }) {
                // Only the icon changes. Both variants call onDismissRequest, which decides
                // whether to ask for confirmation.
                if (modified) Icon(Icons.Default.Cancel, stringResource(R.string.Cancel))
                else Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.Back))
            }
        },
        actions = {
            if (!readonly) {
                // A successful save is followed by the dismiss callback, so saving also leaves the
                // screen. With Configure that callback is onBack.
                IconButton(onClick = { scope.launch { if (onSave()) onDismissRequest() } }, enabled = modified && valid) {
                    Icon(Icons.Default.Save, stringResource(R.string.Save))
                }
            }
            if (moreActions.isNotEmpty()) {
                Box {
                    // The open state of the menu is local to this bar.
                    var expanded by remember { mutableStateOf(false) }

                    IconButton(onClick = { expanded = true }) {
                        Icon(Icons.Default.MoreVert, stringResource(R.string.More))
                    }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                    ) {
                        // Each item closes the menu before running its action.
                        moreActions.forEach { item ->
                            DropdownMenuItem({ expanded = false; item.second() }) {
                                Text(item.first)
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Resolves the message resource and delegates to the String overload.
 */
@Composable
fun ErrorDialog(
    id: Int,
    title: Int,
    onDismissRequest: () -> Unit,
) = ErrorDialog(
    stringResource(id),
    title,
    onDismissRequest,
)

/**
 * The OK button and an outside tap both call onDismissRequest.
 */
@Composable
fun ErrorDialog(
    text: String,
    title: Int,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.OK), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
            }
        },
        title = { Text(stringResource(title)) },
        text = { Text(text) },
    )
}

/**
 * An ErrorDialog whose title defaults to the Duplicate string.
 */
@Composable
fun DuplicateError(
    id: Int,
    title: Int = R.string.Duplicate,
    onDismissRequest: () -> Unit,
) = ErrorDialog(
    id,
    title,
    onDismissRequest,
)

/**
 * Delete is drawn in the error colour and calls onDelete. Cancel and an outside tap call
 * onDismiss. The confirmation string is formatted with name.
 */
@Composable
fun DeleteConfirmation(
    confirmation: Int,
    name: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDelete,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error),
            ) {
                Text(stringResource(R.string.Delete), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(stringResource(R.string.Cancel), style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
            }
        },
        text = {
            Text(stringResource(confirmation, name))
        },
    )
}
