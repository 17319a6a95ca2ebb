package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Button that sets generalRecallMoveToEnd and clears its warning flag in one click.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartMoveToEndButton(
    private val modify: () -> Unit,
    private val `$generalRecallMoveToEnd$delegate`: MutableState<Boolean>,
    private val `$generalRecallMoveToEndWarning$delegate`: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Compose only when something changed or the composer cannot skip
        if ((`$changed` and 11 != 2) || !`$composer`.skipping) {
            // Both flags are written before modify runs, and modify is always the last step of a
            // click.
            TextButton(
                onClick = {
                    writeGeneralRecallMoveToEnd(`$generalRecallMoveToEnd$delegate`, true)
                    writeGeneralRecallMoveToEndWarning(`$generalRecallMoveToEndWarning$delegate`, false)
                    modify()
                },
                content = ComposableSingletonsFleetStartKt.`lambda-6`,
                `$composer` = `$composer`,
                `$changed` = 805306368,
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
