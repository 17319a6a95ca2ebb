/*
 * Adapts a per-item span function to the grid's index-based span callback: it looks up
 * items[index] and passes it, with the same span scope, to span.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CompetitorsGridFirstSpan<T>(private val span: Function2<LazyGridItemSpanScope, T, GridItemSpan>, private val items: List<T>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    final override fun invoke(scope : LazyGridItemSpanScope, index : Int) : GridItemSpan {
        val item = items[index]
        return span(scope, item)
    }
}
