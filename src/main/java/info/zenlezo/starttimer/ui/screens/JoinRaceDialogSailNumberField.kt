/*
 * Draws the join race dialog's sail number entry as a lazy list item: a single line, full width
 * outlined text field with a number keyboard and a Done key that drops focus.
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Sail number input. The field is read from and changed only through sailNumberState.
 */
class JoinRaceDialogSailNumberField(
    private val sailNumberState: MutableState<String>,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Typed text goes straight to the state and is shown back from it on recomposition; Done
        // forces focus off with clearFocus(true), even from an item that has captured focus.
        OutlinedTextField(
            value = sailNumberState.value,
            onValueChange = { sailNumberState.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            label = { RaceCastLabel5() },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Number
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
            singleLine = true
        )
    }
}
