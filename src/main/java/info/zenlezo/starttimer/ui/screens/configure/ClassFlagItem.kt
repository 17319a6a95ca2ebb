/*
 * Builds a flag preview from a set of editable state holders and shows it centred in a lazy list
 * row. Each composition reads the current state values, picks one of three flag forms by the kind
 * number, fills missing values with defaults, and passes the result to SimpleFlagView.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starttimer.ui.components.SimpleFlagView

/**
 * The caller supplies the state holders, so any writes it makes to them show up in this preview on
 * the next recomposition.
 */
internal class ClassFlagItem(
    private val flagKind: MutableState<Int>,
    private val className: MutableState<String>,
    private val flagColor: MutableState<Color>,
    private val flagColor2: MutableState<Color>,
    private val flagColorCombination: MutableState<Flag.Background.Combination>,
    private val logo: MutableState<String?>,
    private val logoColor: MutableState<Color?>,
    private val text: MutableState<String?>,
    private val textColor: MutableState<Color?>,
    private val iflag: MutableState<InternationalFlag?>,
) {
    /**
     * Must be called inside a lazy list item; the scope is not used in the body. With no
     * international flag chosen, the last branch shows a text flag with empty text and the current
     * background.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Kind 0 is a logo flag, 1 a text flag, anything else an international flag
        val flag = when (flagKind.value) {
            // A null logo becomes an empty string, while a null logo colour is passed on as null.
            0 -> Flag.custom_logo(
                name = className.value,
                background = Flag.Background(
                    color = flagColor.value,
                    color2 = flagColor2.value,
                    combination = flagColorCombination.value,
                ),
                logo = logo.value ?: "",
                foreground = logoColor.value,
            )

            // Missing text becomes an empty string and a missing text colour falls back to black.
            1 -> Flag.custom_text(
                name = className.value,
                background = Flag.Background(
                    color = flagColor.value,
                    color2 = flagColor2.value,
                    combination = flagColorCombination.value,
                ),
                text = text.value ?: "",
                foreground = textColor.value ?: Color.black,
            )

            else -> iflag.value?.let { Flag.international(it) } ?: Flag.custom_text(
                name = className.value,
                background = Flag.Background(
                    color = flagColor.value,
                    color2 = flagColor2.value,
                    combination = flagColorCombination.value,
                ),
                text = "",
                foreground = Color.black,
            )
        }
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            // Height is fixed at 150dp, so the 1.5 ratio makes the flag 225dp wide.
            SimpleFlagView(
                flag = flag,
                modifier = Modifier.height(150.dp).aspectRatio(1.5f),
            )
        }
    }
}
