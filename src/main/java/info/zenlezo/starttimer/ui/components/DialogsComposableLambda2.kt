/*
 * Stores every argument of a two-list dialog call as a field, so that a Composer-driven callback
 * can make the same call again later.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer

// Recomposes the two-list dialog with the captured arguments and change flags.
class DialogsComposableLambda2(
    val titleRes: Int,
    val isMultiSelect: Boolean,
    val left: List<*>,
    val right: List<*>,
    val onDismiss: Function0<*>,
    val onConfirm: Function1<*, *>,
    val showLeft: Boolean,
    val showRight: Boolean,
    val enabled: Boolean,
    val textRes: Int,
    val content: Function3<*, *, *, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Fields are passed in constructor order, then the new composer and flags, so this order
        // must match restartTwoListDialog's parameters.
        restartTwoListDialog(
            titleRes,
            isMultiSelect,
            left,
            right,
            onDismiss,
            onConfirm,
            showLeft,
            showRight,
            enabled,
            textRes,
            content,
            changed,
            changed1,
            defaults,
            composer,
            flags
        )
    }
}
