/*
 * Supplies the text for the remove menu entry; the action list is used only for its size.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

internal class StartActionsRemoveLabel(
    private val actions: List<@Composable (() -> Unit) -> Unit>
) {
    @Composable
    operator fun RowScope.invoke() {
        // Exactly two actions pick the "both" string. Any other count, such as one or three, picks
        // the "all" string.
        Text(
            text = stringResource(
                if (actions.size == 2) {
                    R.string.RemoveBothIndividualRecall
                } else {
                    R.string.RemoveAllIndividualRecall
                }
            ),
            modifier = Modifier.padding(8.dp)
        )
    }
}
