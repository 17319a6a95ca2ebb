package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.style.TextAlign
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ImportState
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.uiName
import kotlin.jvm.functions.Function4

/**
 * Renders one class flag as a clickable list row; tapping it opens that flag by its id through the
 * import state's actions.
 */
internal class ImportDetailsFlagItem(
    private val state: ImportState
) : Function4<LazyItemScope, PersistentClassFlag, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        item: PersistentClassFlag,
        composer: Composer,
        changed: Int
    ) {
        // The two slot lambdas use different fixed keys so the composer tracks them as separate
        // groups; keep each key unchanged between compositions.
        ClickableListRow(
            categoryName = composableLambda(composer, -554371049, true, { composer: Composer, changed: Int ->
                // Skip when the inputs are unchanged and the composer allows skipping
                if (changed and 11 != 2 || !composer.skipping) {
                    Text(
                        text = uiName(item, composer, 8),
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping still has to close the group, or the composer's groups fall out of
                    // step.
                    composer.skipToGroupEnd()
                }
            }),
            trailingElement = composableLambda(composer, 37742062, true, { composer: Composer, changed: Int ->
                if (changed and 11 != 2 || !composer.skipping) {
                    Text(
                        text = item.classNamesLabel,
                        textAlign = TextAlign.End,
                        composer = composer,
                        changed = 432,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }),
            onClick = { state.actions.viewClassFlag(item.id) },
            composer = composer,
            changed = 805306374,
        )
    }
}
