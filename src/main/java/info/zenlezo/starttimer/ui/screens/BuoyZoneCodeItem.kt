/*
 * Renders a single-line outlined text field in a lazy list item that edits a buoy zone code kept
 * in MutableState owned by the caller. Each keystroke writes straight into that state, the
 * keyboard capitalizes words, and the Done action clears focus, which dismisses the keyboard.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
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

@Composable
internal fun LazyItemScope.BuoyZoneCodeItem(
    buoyZoneCode: MutableState<String>,
    focusManager: FocusManager
) {
    OutlinedTextField(
        value = buoyZoneCode.value,
        onValueChange = remember<(String) -> Unit> {
            { buoyZoneCode.value = it }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        label = {
            Text(
                text = stringResource(R.string.BuoyZoneCode),
                style = MaterialTheme.typography.overline
            )
        },
        isError = false,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Words
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(true) }
        ),
        singleLine = true
    )
}
