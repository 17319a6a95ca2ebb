/*
 * Renders one editable row of a class flag editor inside a lazy list. An integer kind state picks
 * one of three editors: a logo picker, a free text field or a signal flag chooser. The caller owns
 * every MutableState holder passed in. Each edit writes into these holders and then calls modify
 * so the caller can react. Editing is turned off when either the persisted flag or the readonly
 * argument is set.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.GridOfChoiceDialog
import info.zenlezo.starttimer.ui.theme.ComposedApplicationTheme
import info.zenlezo.starttimer.R
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

internal class ClassFlagFlagItem(
    private val flag: PersistentClassFlag,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val flagKind: MutableState<Int>,
    private val logo: MutableState<String?>,
    private val text: MutableState<String?>,
    private val iflag: MutableState<InternationalFlag?>,
    private val service: LiveData<StarterService?>,
) {
    @Composable
    fun Content(scope: LazyItemScope) {
        // Remembered so the open flag survives recomposition. Clicking either row sets it true. In
        // the signal flag branch, the dialog's dismiss callback sets it false again.
        val selectionOpen = remember { mutableStateOf(false) }

        // Flag kind: 0 is a logo, 1 is a text, anything else an international flag
        when (flagKind.value) {
            0 -> {
                // The logo provider content is always composed with the light theme, whatever
                // theme surrounds it; it shares selectionOpen with the row below.
                ComposedApplicationTheme(isDarkTheme = false) {
                    ClassFlagViewProvider(modify, selectionOpen, logo)()
                }

                ClickableListRow(
                    title = { Text(stringResource(R.string.ClassLogo)) },
                    subtitle = { ClassFlagViewLogoText(logo)() },
                    icon = { ClassFlagViewLogoImage(logo)() },
                    onClick = { selectionOpen.value = true },
                    modifier = Modifier.height(48.dp),
                    enabled = !flag.isReadonly && !readonly,
                )
            }
            1 -> {
                // A null text is shown as an empty field. Every change writes the new value back
                // to the shared text state and calls modify, so modify runs once per keystroke.
                val text = text.value ?: ""
                OutlinedTextField(
                    value = text,
                    onValueChange = { text -> this.text.value = text; modify() },
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    label = { Text(stringResource(R.string.Text)) },
                    enabled = !flag.isReadonly && !readonly,
                )
            }
            else -> {
                // Offers InternationalFlag.free as the choices, with the current iflag as the
                // selection. Choosing one stores it in iflag and then calls modify. Each grid cell
                // draws content only for non-null values.
                GridOfChoiceDialog(
                    R.string.SignalFlag,
                    selectionOpen.value,
                    InternationalFlag.free,
                    iflag.value,
                    { selectionOpen.value = false },
                    { iflag.value = it; modify() },
                ) { startValue ->
                    startValue?.let { ClassFlagViewColumnContent(service)(it) }
                }

                // Same enabled rule as the other branches: readonly on the persisted flag or on
                // this item disables the row, and with it the way to open the chooser.
                ClickableListRow(
                    title = { Text(stringResource(R.string.SignalFlag)) },
                    subtitle = { ClassFlagViewFlagNameText(iflag, service)() },
                    icon = { ClassFlagViewFlagImage(iflag)() },
                    onClick = { selectionOpen.value = true },
                    modifier = Modifier.height(48.dp),
                    enabled = !flag.isReadonly && !readonly,
                )
            }
        }
    }
}
