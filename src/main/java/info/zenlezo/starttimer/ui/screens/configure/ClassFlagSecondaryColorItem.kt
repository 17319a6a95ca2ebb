/*
 * Renders the second colour picker for a class flag, bound to flagColor2. As in the main colour
 * row, a choice is written to the state and modify is then called, and the row is disabled when
 * the flag or the screen is read-only.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ColorRow

@Composable
internal fun ClassFlagSecondaryColorItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    flagColor2: MutableState<Color>,
    flagColorCombination: MutableState<Flag.Background.Combination>,
) {
    val flagColor2Value = flagColor2.value
    val colorList = Color.common
    val colorListExtra = Color.extra
    val selectEnabled = !flag.isReadonly && !readonly
    // With the Single combination the second color cannot be picked, but the stored second color
    // is kept, not cleared.
    val canFillSecondaryColor = flagColorCombination.value != Flag.Background.Combination.Single
    // Because this item reads flagColorCombination.value, it recomposes when the combination
    // changes, so the row becomes enabled again once a combination other than Single is chosen.
    ColorRow(
        R.string.FlagColorSecondary,
        selected = flagColor2Value,
        options = colorList,
        extra = colorListExtra,
        enabled = selectEnabled && canFillSecondaryColor,
    ) {
        flagColor2.value = it!!
        modify()
    }
}
