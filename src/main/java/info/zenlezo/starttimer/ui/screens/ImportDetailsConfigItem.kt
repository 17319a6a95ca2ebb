/*
 * Renders one imported start sequence configuration as a clickable list row, and a click passes
 * its id to the import state's viewStartSequence action.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ImportState
import info.zenlezo.starttimer.ui.components.ClickableListRow

internal class ImportDetailsConfigItem(
    private val state: ImportState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        item: PersistentStartSequenceConfiguration,
    ) {
        ClickableListRow(
            title = { ImportDetailsConfigName(item)() },
            onClick = { state.actions.viewStartSequence(item.id) },
        )
    }
}
