/*
 * Lazy-list item that draws a titled switch bound to a shared Boolean state. A toggle writes the
 * new value into that state and then calls modified, and the switch ignores input while readonly
 * is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

/**
 * 'Enabled' switch of the fleet start; disabled while the screen is read-only.
 */
internal class EnabledRowItem(
    val readonly: Boolean,
    val modified: () -> Unit,
    val enabledState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SwitchRow(
            title = R.string.Enabled,
            checked = enabledState.value,
            enabled = !readonly,
            onCheckedChange = remember(modified) {
                { checked: Boolean ->
                    enabledState.value = checked
                    // The state is written before modified() runs, so the callback already sees
                    // the new value. remember is keyed on modified only, so the lambda is rebuilt
                    // when a different callback arrives and reused otherwise.
                    modified()
                }
            }
        )
    }
}
