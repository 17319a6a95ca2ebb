/*
 * Wraps a selection callback as a function object. It captures a context, a list, a formatter and
 * two states, and forwards each new selection to onSelectionChanged.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import info.zenlezo.starterkit.glue.TimeFormatter

class LogsScreenLambda18(
    private val context: Context,
    private val list: SnapshotStateList<*>,
    private val formatter: TimeFormatter,
    private val state: MutableState<*>,
    private val otherState: MutableState<*>
) : (Any?) -> Any? {
    /**
     * The argument is cast to Set, so a null or non-Set value throws.
     */
    override fun invoke(p1: Any?): Any? = onSelectionChanged(context = context, list = list, formatter = formatter, state = state, otherState = otherState, set = p1 as Set<*>)
}
