/*
 * Renders the name field of a lazy list as a single-line outlined text field bound to nameState.
 * Each edit stores the new text, recomputes nameEmptyState from it and then calls modify(). The
 * next composition shows the field in error state whenever that flag is set. Editing is blocked
 * while readonly is true.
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

internal class TeamStartNameItem(private val readonly: Boolean,
                                 private val modify: () -> Unit,
                                 private val nameState: MutableState<String>,
                                 private val nameEmptyState: MutableState<Boolean>,
                                 private val focusManager: FocusManager) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val value = nameState.value
        val modifier = Modifier.fillMaxWidth()
            .padding(8.dp)
        // Error styling comes from the stored flag, not from the current text, so it shows
        // whatever the last edit or the owner of nameEmptyState set.
        val isError = nameEmptyState.value
        val enabled = !readonly

        OutlinedTextField(value, {
            nameState.value = it
            // isBlank treats whitespace-only text as empty: "  " sets the flag to true, while " a"
            // sets it to false.
            nameEmptyState.value = it.isBlank()
            modify()
        }, modifier, enabled, label = { Text(stringResource(R.string.Name)) },
            isError = isError,
            keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(true)
            }),
            singleLine = true)
    }
}
