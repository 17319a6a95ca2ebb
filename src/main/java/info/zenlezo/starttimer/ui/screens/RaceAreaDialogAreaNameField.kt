/*
 * Renders the race area dialog's area name entry as a lazy list item: a full width, single line
 * outlined text field that capitalizes each word and drops focus on Done.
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
 * Area name input. It behaves like the club name field and writes only through
 * areaNameState.
 */
class RaceAreaDialogAreaNameField(
    private val areaNameState: MutableState<String>,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The shown text is always the state's value, so resetting the state from outside also
        // replaces what the field shows. No keyboard type is set, so the default text keyboard is
        // used rather than the number one of the sail number field.
        OutlinedTextField(
            value = areaNameState.value,
            onValueChange = { areaNameState.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            label = { RaceCastLabel3() },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
            singleLine = true
        )
    }
}
