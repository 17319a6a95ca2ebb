package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ImportState
import info.zenlezo.starttimer.ui.components.ClickableListRow
import kotlin.jvm.functions.Function4

/**
 * Renders one start sequence configuration as a clickable row; tapping it opens that configuration
 * by id.
 */
internal class ImportDetailsConfigItem(
    private val state: ImportState
) : Function4<LazyItemScope, PersistentStartSequenceConfiguration, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        item: PersistentStartSequenceConfiguration,
        composer: Composer,
        changed: Int
    ) {
        // The name slot wraps this item, but the trailing slot is one shared static lambda holding
        // no item data, so every row reuses it.
        ClickableListRow(
            categoryName = composableLambda(composer, -28322161, true, ImportDetailsConfigName(item)),
            trailingElement = `ComposableSingletons$ImportKt`.`lambda-12`,
            onClick = { state.actions.viewStartSequence(item.id) },
            composer = composer,
            changed = 805306374,
        )
    }
}
