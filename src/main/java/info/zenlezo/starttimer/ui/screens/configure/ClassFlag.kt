/*
 * Provides the screen for creating, editing and deleting a stored class flag. ConfigureClassFlag
 * looks up the flag by uuid, or starts from the default when there is none, and hands it to the
 * generic Configure screen. On save, duplicateCheck rejects a name that another flag already uses,
 * and otherwise adds or updates the flag in the settings' class flag collection. ClassFlagView
 * holds each editable property in remembered state and rebuilds a whole PersistentClassFlag
 * through modify() on every change. Deletion goes through ClassFlagDeleteConfirmation, which
 * either refuses or asks for confirmation, then reports whether the flag was removed.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData

import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.settings.PersistentClassFlagConfigurationStorageProvider
import info.zenlezo.starterkit.settings.RaceModeSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.uiName

import java.util.UUID
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@Composable
fun ConfigureClassFlag(
    state: AppState,
    settings: RaceModeSettings,
    uuid: UUID?,
    modifier: Modifier = Modifier
) {
    // These two flags drive the duplicate-name dialog and the delete dialog below, and are reset
    // when those dialogs are dismissed.
    val duplicateError = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }

    // Only settings that also store class flags can be edited; for any other settings nothing is
    // rendered.
    if (settings !is PersistentClassFlagConfigurationStorageProvider)
        return

    val flag: PersistentClassFlag = remember {
        if (uuid != null) {
            // first throws NoSuchElementException if no flag has this id. Because of remember, the
            // lookup runs only once while this composable stays in the composition.
            settings.classFlags.first { it.id == uuid }
        } else {
            PersistentClassFlag.default
        }
    }

    // The save callback returns duplicateCheck's result. For a new flag (uuid null), delete simply
    // navigates back because nothing has been stored yet; for an existing flag it opens the
    // confirmation. validate rejects blank names.
    Configure(
        state,
        R.string.ClassFlag,
        flag,
        uuid == null,
        { newFlag -> duplicateCheck(settings, uuid, duplicateError, newFlag) },
        { if (uuid == null) state.actions.back() else deleting.value = true },
        validate = { !it.name.isBlank() },
        modifier = modifier
    ) { flagInEdit, editable, onModified, modifier2 ->
        ClassFlagView(state.service, flagInEdit, editable, onModified, modifier2)
    }

    if (duplicateError.value) {
        DuplicateError(R.string.DuplicateClassFlag) {
            duplicateError.value = false
        }
    }

    // settings is passed twice: once as the storage provider (smart-cast above) and once as
    // RaceModeSettings for the isUsed check. Passing null keeps the dialog hidden. Navigation back
    // happens only when the flag was actually removed.
    ClassFlagDeleteConfirmation(settings, settings, if (deleting.value) flag else null) {
        deleting.value = false
        if (it) {
            state.actions.back()
        }
    }
}

/**
 * Saves the flag unless another flag has the same name. For example, editing flag A named "X"
 * while flag B is also named "X" gives a count of 1, so the error is raised and false is returned.
 * Saving A with its own unchanged name excludes A by id, gives a count of 0, and updates A.
 */
private fun duplicateCheck(
    settings: RaceModeSettings,
    uuid: UUID?,
    duplicateError: MutableState<Boolean>,
    flag: PersistentClassFlag
): Boolean {
    // Throws ClassCastException for settings that are not a provider; the caller returns early in
    // that case.
    settings as PersistentClassFlagConfigurationStorageProvider

    // Names are compared by exact, case-sensitive equality.
    if (settings.allClassFlags.available.count {
            it.id != uuid && it.name == flag.name
        } == 0) {

        if (uuid == null) {
            settings.allClassFlags.add(flag)
        } else {
            settings.allClassFlags.update(flag)
        }

        return true
    }

    duplicateError.value = true

    return false
}

@Composable
fun ClassFlagView(
    service: LiveData<StarterService?>,
    flag: PersistentClassFlag,
    editable: Boolean,
    onModified: (PersistentClassFlag) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each state is seeded once from the incoming flag and is not reset if a different flag is
    // later passed to the same composition.
    val flagColor = remember { mutableStateOf(flag.color.color) }
    val flagColor2 = remember { mutableStateOf(flag.color.color2) }
    val flagColorCombination = remember { mutableStateOf(flag.color.combination) }
    val flagName = flag.uiName()
    val className = remember { mutableStateOf(flagName) }
    val text = remember { mutableStateOf(flag.text) }
    val logo = remember { mutableStateOf(flag.logoName) }
    // Kind encoding: 2 is international, 1 is text, 0 is logo. International wins when both
    // international and text are set.
    val flagKind = remember {
        mutableStateOf(when {
            flag.international != null -> 2
            flag.text != null -> 1
            else -> 0
        })
    }
    val iflag = remember { mutableStateOf(flag.international) }
    val textColor = remember { mutableStateOf(flag.logoColor) }
    // logoColor is seeded only for a pure logo flag, while textColor always starts from logoColor;
    // modify() writes back whichever one matches the kind.
    val logoColor = remember { mutableStateOf(when {
        flag.logoColor == null || flag.international != null || flag.text != null -> null
        else -> flag.logoColor
    }) }
    val nameEmpty = remember { mutableStateOf(className.value.isBlank()) }
    val focusManager = LocalFocusManager.current

    // Keeps flag.id so that update replaces the same entry, and stamps the current date. Only the
    // field that matches the kind stays non-null: for kind 1, the text is kept and the
    // international flag and logo become null.
    fun modify() {
        onModified(
            PersistentClassFlag(
                flag.id,
                className.value,
                ADate.now(),
                null,
                iflag.value.takeIf { flagKind.value == 2 },
                text.value.takeIf { flagKind.value == 1 },
                logo.value.takeIf { flagKind.value == 0 },
                false,
                Flag.Background(
                    flagColor.value,
                    flagColor2.value,
                    flagColorCombination.value
                ),
                if (flagKind.value == 0) logoColor.value else textColor.value
            )
        )
    }

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Built-in flags get an explanatory notice above the editable items.
        if (flag.isBuiltin) {
            item {
                Text(stringResource(id = R.string.ClassFlagBuiltInNotice), Modifier.padding(8.dp))
            }
        }

        item {
            // The error flag is updated on every change, independently of validate, which checks
            // the saved flag's name.
            ClassFlagNameItem(flag, !editable, ::modify, className, nameEmpty, focusManager)
        }

        item {
            ClassFlagKindItem(flag, !editable, ::modify, flagKind)
        }

        // Background color items are shown only for logo and text kinds and are hidden for
        // international flags.
        if (flagKind.value == 0 || flagKind.value == 1) {
            item {
                ClassFlagCombinationItem(flag, !editable, ::modify, flagColorCombination)
            }

            item {
                ClassFlagColorItem(flag, !editable, ::modify, flagColor)
            }

            // The second color only matters for two-part backgrounds.
            item {
                ClassFlagSecondaryColorItem(flag, !editable, ::modify, flagColor2, flagColorCombination)
            }
        }

        item {
            ClassFlagFlagItem(flag, !editable, ::modify, flagKind, logo, text, iflag, service).Content(this)
        }

        item {
            ClassFlagColorItem(flag, !editable, ::modify, flagKind, logoColor, textColor).Content(this)
        }

        // This is a live preview built from the edited state with the same per-kind selection as
        // modify().
        item {
            with(ClassFlagItem(flagKind, className, flagColor, flagColor2, flagColorCombination, logo, logoColor, text, textColor, iflag)) {
                Content()
            }
        }
    }
}

@Composable
fun ClassFlagDeleteConfirmation(
    container: PersistentClassFlagConfigurationStorageProvider,
    settings: RaceModeSettings,
    deleting: PersistentClassFlag?,
    onDismiss: (Boolean) -> Unit
) {
    // A null flag means no dialog is shown.
    if (deleting == null) {
        return
    }

    // Deletion is refused when canDelete is false or the settings report the flag in use. The
    // message names a built-in flag as such, and otherwise says it is in use.
    if (!deleting.canDelete || settings.isUsed(deleting)) {
        AlertDialog(
            onDismissRequest = { onDismiss(false) },
            confirmButton = {
                TextButton(
                    onClick = { onDismiss(false) },
                    content = { Text(stringResource(id = R.string.Dismiss)) }
                )
            },
            text = {
                Text(
                    stringResource(
                        id = if (deleting.isBuiltin) R.string.ClassFlagBuiltIn else R.string.ClassFlagInUse,
                        deleting.uiName())
                )
            }
        )
    } else {
        // On confirmation the flag is removed from the container first, then onDismiss(true) lets
        // the caller navigate back.
        DeleteConfirmation(
            confirmation = R.string.AreYouSureYouWantToDeleteClassFlag,
            name = deleting.uiName(),
            onDismiss = { onDismiss(false) },
            onDelete = { (container.allClassFlags).remove(deleting)
                onDismiss(true) }
        )
    }
}

/**
 * Appends newlines so the text spans lineCount lines. For "a\nb" with lineCount 4, it adds 4-1-1 =
 * 2 newlines. If the text already has more lines than lineCount, the repeat count is negative and
 * repeat throws IllegalArgumentException.
 */
fun String.paddedNewLines(lineCount: Int): String = this + "\n".repeat((lineCount - 1) - this.count { it == '\n' })
