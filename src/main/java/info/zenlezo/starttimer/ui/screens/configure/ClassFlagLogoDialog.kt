/*
 * Shows a two-level choice dialog for a class logo, with logos grouped as classFlagsList returns
 * them, while selectionOpen is true. Dismissing sets selectionOpen to false; picking an entry
 * stores it in logo and calls modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.classFlagsList
import info.zenlezo.starttimer.ui.components.GridOfChoiceDialog2Levels

@Composable
internal fun ClassFlagLogoDialog(
    modify: () -> Unit,
    selectionOpen: MutableState<Boolean>,
    logo: MutableState<String?>,
) {
    val selectionOpenValue = selectionOpen.value
    // Each map entry becomes its group paired with that group's logos as a list, keeping the map's
    // iteration order.
    val classLogoOptions = classFlagsList().entries.map { (group, flags) -> group to flags.toList() }
    val logoValue = logo.value
    // A null group is shown with empty text.
    GridOfChoiceDialog2Levels(
        title = R.string.ClassLogo,
        show = selectionOpenValue,
        choices = classLogoOptions,
        selected = logoValue,
        onDismissRequest = { selectionOpen.value = false },
        onSelected = { it: String? -> logo.value = it; modify() },
        parentItem = { it: String? -> Text(it ?: "") },
        item = { it: String -> Text(it) },
    )
}
