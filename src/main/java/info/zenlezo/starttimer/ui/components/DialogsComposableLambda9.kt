/*
 * Keeps the arguments of a single-list dialog call in fields, so the same call can be replayed
 * when a Composer invokes this object.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer

// Recomposes the single-list dialog with the captured arguments and change flags.
class DialogsComposableLambda9(
    val titleRes: Int,
    val isMultiSelect: Boolean,
    val items: List<*>,
    val selected: Any?,
    val onDismiss: Function0<*>,
    val onSelect: Function1<*, *>,
    val enabled: Boolean,
    val left: Function3<*, *, *, *>,
    val right: Function3<*, *, *, *>,
    val changed: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Arguments go in constructor order, followed by composer and flags; reordering either
        // list breaks the call.
        restartSingleListDialog(
            titleRes,
            isMultiSelect,
            items,
            selected,
            onDismiss,
            onSelect,
            enabled,
            left,
            right,
            changed,
            defaults,
            composer,
            flags
        )
    }
}
