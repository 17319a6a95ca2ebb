/*
 * Lets the user choose how a class flag's background colours are combined, offering every
 * Flag.Background.Combination entry under its display name. A choice is stored in
 * flagColorCombination and then reported through modify, and the row is locked when the flag or
 * the screen is read-only.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName

@Composable
internal fun ClassFlagCombinationItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    flagColorCombination: MutableState<Flag.Background.Combination>,
) {
    val flagColorCombinationValue = flagColorCombination.value
    // Each entry is paired with its uiName label, in enum declaration order.
    val combinationOptions = Flag.Background.Combination.entries.map { it to it.uiName() }
    val selectEnabled = !flag.isReadonly && !readonly
    OptionsRow(
        title = R.string.FlagColorCombination,
        selected = flagColorCombinationValue,
        options = combinationOptions,
        enabled = selectEnabled,
    ) {
        flagColorCombination.value = it
        modify()
    }
}
