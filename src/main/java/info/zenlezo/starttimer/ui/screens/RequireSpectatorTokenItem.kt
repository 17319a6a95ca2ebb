/*
 * Binds a switch row to the requireSpectatorToken state. The switch shows the current value, and
 * toggling it writes the new value back through a remembered lambda.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

@Composable
internal fun LazyItemScope.RequireSpectatorTokenItem(
    requireSpectatorToken: MutableState<Boolean>
) {
    SwitchRow(
        title = R.string.RequireSpectatorToken,
        checked = requireSpectatorToken.value,
        onCheckedChange = remember<(Boolean) -> Unit> { { requireSpectatorToken.value = it } }
    )
}
