/*
 * Renders the race area dialog's club name entry as a lazy list item: a single line, full width
 * outlined text field, padded by 8.dp, that capitalizes words.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/**
 * Club name input. Values go in and out only through clubNameState.
 */
class RaceAreaDialogClubNameField(
    private val clubNameState: MutableState<String>,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each change is stored in the state and read back on recomposition, so the state alone
        // decides what is shown; Done clears focus with force set, so focus leaves even when the
        // focused item would hold it.
        OutlinedTextField(
            value = clubNameState.value,
            onValueChange = { clubNameState.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            label = { RaceCastLabel2() },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
            singleLine = true
        )
    }
}
