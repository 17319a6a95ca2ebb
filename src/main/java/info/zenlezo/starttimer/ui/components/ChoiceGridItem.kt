/*
 * Draws one cell of a lazy grid whose tap clears the shared selection. Because its background
 * reads that state, the cell recomposes and switches between a half-transparent primary tint and
 * no tint as the list empties or fills.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// "None" entry of the multi-choice grid: clears the selection and is highlighted while nothing is selected
@Composable
internal fun <T> LazyGridItemScope.GridItem(
    itemsSelected: MutableState<List<T?>>,
    item: @Composable (T?) -> Unit
) {
    Box(
        modifier = Modifier
            .clickable {
                // Clearing is unconditional; tapping while already empty just writes another empty
                // list.
                itemsSelected.value = emptyList()
            }
            .background(
                if (itemsSelected.value.isEmpty()) MaterialTheme.colors.primary.copy(alpha = 0.5f)
                else Color.Transparent
            ), contentAlignment = Alignment.TopStart
    ) {
        // Null tells the shared item renderer that this is the cell with no value.
        item(null)
    }
}
