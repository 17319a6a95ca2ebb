/*
 * Renders the configuration name as a single-line outlined text field whose error styling follows
 * a separate empty-name flag held in shared state.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import info.zenlezo.starttimer.R

@Composable
fun LazyItemScope.NameItem(
    readonly: Boolean,
    modify: () -> Unit,
    nameState: MutableState<String>,
    nameEmptyState: MutableState<Boolean>,
    focusManager: FocusManager
) {
    OutlinedTextField(
        value = readName(nameState),
        onValueChange = { newValue: String ->
            writeName(nameState, newValue)
            writeNameEmpty(nameEmptyState, newValue.isBlank())
            modify()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        enabled = !readonly,
        label = { Text(stringResource(R.string.Name)) },
        isError = readNameEmpty(nameEmptyState),
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus(true)
        }),
        singleLine = true
    )
}
