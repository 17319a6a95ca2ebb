package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ui.uiName
import kotlin.jvm.functions.Function2

internal class ImportDetailsConfigName(
    private val cfg: PersistentStartSequenceConfiguration
) : Function2<Composer, Int, Unit> {
    /**
     * The text is skipped only when (changed and 11) equals 2; for example, changed = 2 gives 2,
     * but changed = 3 gives 3 and redraws.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 11 != 2 || !composer.skipping) {
            Text(
                text = uiName(cfg, composer, 8),
                composer = composer,
                changed = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
