package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function2

/**
 * title is a string resource id, resolved through stringResource on each composition, so the text
 * follows the current resources.
 */
internal class MergeDialogTitle(
    private val title: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 11 != 2 || !composer.skipping) {
            Text(
                text = stringResource(title, composer, 0),
                composer = composer,
                changed = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
