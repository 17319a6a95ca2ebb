package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ColorRow

/**
 * Primary flag color, picked from the common palette plus the extra colors.
 */
@Composable
private fun ClassFlagColorItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    flagColor: MutableState<Color>,
) {
    val flagColorValue = flagColor.value
    val colorList = Color.common
    val colorListExtra = Color.extra
    val selectEnabled = !flag.isReadonly && !readonly
    ColorRow(
        label = R.string.FlagColor,
        selectedColor = flagColorValue,
        common = colorList,
        extra = colorListExtra,
        enabled = selectEnabled,
    ) {
        // ColorRow hands back a nullable color, but this state is non-null, so a null here throws.
        flagColor.value = it!!
        modify()
    }
}
