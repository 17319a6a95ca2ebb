/*
 * Renders the fleet name as a single-line outlined text field inside a lazy list, using two
 * caller-owned states: the text and a flag that marks it blank. Each keystroke updates both states
 * and then calls modify, so the error outline follows the text as it is typed. Pressing Done
 * clears focus.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

private class FleetStartViewNameField(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val nameState: MutableState<String>,
    private val nameEmptyState: MutableState<Boolean>,
    private val focusManager: FocusManager,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Input is blocked when readonly, and Words capitalization asks the keyboard to capitalise
        // each word of the name.
        OutlinedTextField(
            value = nameState.value,
            onValueChange = remember(modify) {
                {
                    nameState.value = it
                    // A whitespace-only name such as "  " also sets the error. The flag is
                    // recomputed only here, so its first value comes from the caller.
                    nameEmptyState.value = it.isBlank()
                    modify()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            label = {
                Text(stringResource(R.string.Name))
            },
            isError = nameEmptyState.value,
            enabled = !readonly,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(force = true)
            }),
        )
    }
}
