/*
 * Renders the single-line name field for a class flag. Each keystroke writes the text to
 * className, updates nameEmpty and calls modify. nameEmpty also drives the field's error state, so
 * a blank name is marked at once.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R

@Composable
internal fun ClassFlagNameItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    className: MutableState<String>,
    nameEmpty: MutableState<Boolean>,
    focusManager: FocusManager,
) {
    // The value is shown exactly as typed; nothing here trims it.
    val nameTrimmed = className.value
    val textFieldEnabled = !flag.isReadonly && !readonly
    // isBlank also counts whitespace, so a name made only of spaces is marked as an error. Done
    // clears focus with force, so the field loses focus even if a focus target would hold on to
    // it.
    OutlinedTextField(
        value = nameTrimmed,
        onValueChange = {
            className.value = it
            nameEmpty.value = it.isBlank()
            modify()
        },
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        enabled = textFieldEnabled,
        label = { Text(stringResource(R.string.Name)) },
        isError = nameEmpty.value,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Words,
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(force = true) }
        ),
        singleLine = true,
    )
}
