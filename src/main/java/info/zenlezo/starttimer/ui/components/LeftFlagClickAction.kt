/*
 * Toggles the left selection on click: clicking the selected flag clears it to null, and any other
 * flag replaces it.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.MutableState

import info.zenlezo.starterkit.configuration.ClassFlag

internal class LeftFlagClickAction(private val flag: ClassFlag, private val itemSelectedLeft: MutableState<ClassFlag?>) : () -> Unit {
    override fun invoke() {
        itemSelectedLeft.value = if (flag == itemSelectedLeft.value) null else flag
    }
}
