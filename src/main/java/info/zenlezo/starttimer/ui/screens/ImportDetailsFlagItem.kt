/*
 * Renders one imported class flag as a clickable list row. The row shows its display name as the
 * title and its text right-aligned as trailing content, and a click passes the flag's id to the
 * import state's viewClassFlag action.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ImportState
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.uiName

internal class ImportDetailsFlagItem(
    private val state: ImportState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        item: PersistentClassFlag,
    ) {
        ClickableListRow(
            title = {
                Text(
                    text = item.uiName(),
                )
            },
            trailing = {
                Text(
                    text = item.text.orEmpty(),
                    textAlign = TextAlign.End,
                )
            },
            onClick = { state.actions.viewClassFlag(item.id) },
        )
    }
}
