/*
 * Renders colour pickers for a class flag: a composable for the flag's main colour, and a class
 * whose Content picks a logo or text colour according to the flag kind. Each picker shows a
 * caller-owned MutableState, writes the user's choice back into it, then calls modify so the
 * caller learns of the change. Pickers are disabled when either the flag or the whole screen is
 * read-only.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ColorRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource

@Composable
internal fun ClassFlagColorItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    flagColor: MutableState<Color>,
) {
    val flagColorValue = flagColor.value
    val colorList = Color.common
    val colorListExtra = Color.extra
    // Editing needs both flags to be false, so a read-only flag stays locked even on an editable
    // screen.
    val selectEnabled = !flag.isReadonly && !readonly
    ColorRow(
        R.string.FlagColor,
        selected = flagColorValue,
        options = colorList,
        extra = colorListExtra,
        enabled = selectEnabled,
    ) {
        // The row hands back a nullable colour but the state holds a non-null Color, so a null
        // here would throw.
        flagColor.value = it!!
        modify()
    }
}

internal class ClassFlagColorItem(
    private val flag: PersistentClassFlag,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val flagKind: MutableState<Int>,
    private val logoColor: MutableState<Color?>,
    private val textColor: MutableState<Color?>,
) {

    @Composable
    fun Content(scope: LazyItemScope) {
        // Flag kind: 0 is a logo, 1 is a text, an international flag has no color
        when (flagKind.value) {
            0 -> {
                // A leading null option, labelled with the Original string, lets the logo colour
                // be cleared back to null.
                ColorRow(
                    selected = logoColor.value,
                    options = listOf(null) + Color.common,
                    count = R.string.LogoColor,
                    enabled = !flag.isReadonly && !readonly,
                    extra = Color.extra,
                    noneName = stringResource(R.string.Original),
                ) { color ->
                    logoColor.value = color
                    modify()
                }
            }
            1 -> {
                // A text colour that is still null is shown as black.
                ColorRow(
                    selected = textColor.value ?: Color.black,
                    options = Color.common,
                    count = R.string.TextColor,
                    enabled = !flag.isReadonly && !readonly,
                    extra = Color.extra,
                ) { color ->
                    textColor.value = color
                    modify()
                }
            }
            else -> {
            }
        }
    }
}
