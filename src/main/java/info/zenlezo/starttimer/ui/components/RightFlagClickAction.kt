/*
 * Toggles the right-hand selection: clicking a flag selects it, and clicking the selected flag
 * again clears it to null.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.MutableState

import info.zenlezo.starterkit.configuration.ClassFlag

internal class RightFlagClickAction(private val flag: ClassFlag, private val itemSelectedRight: MutableState<ClassFlag?>) : () -> Unit {
    override fun invoke() {
        itemSelectedRight.value = if (flag == itemSelectedRight.value) null else flag
    }
}
