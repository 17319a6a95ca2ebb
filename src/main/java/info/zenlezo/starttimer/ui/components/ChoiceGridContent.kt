/*
 * Renders a two-step picker: with no pair it lists top-level choices in a scrolling column above a
 * Close button, and with a pair it shows the pair's second list as an adaptive grid. Tapping a
 * top-level entry only writes topChoice, and nothing here turns that into a pair, so the grid
 * appears only once the caller passes one in. Picking from the grid writes itemSelected, reports
 * the choice and then dismisses, in that order.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("LongParameterList")
@Composable
internal fun <T : Any> GridSelector(
    pair: Pair<T, List<T>>?,
    noneOption: Boolean,
    choices: List<T>,
    scroll: LazyGridState,
    scrollTop: LazyListState,
    item: @Composable (T?) -> Unit,
    parentItem: @Composable (T?) -> Unit,
    itemSelected: MutableState<List<T>>,
    topChoice: MutableState<T?>,
    onSelected: (T) -> Unit,
    onDismissRequest: () -> Unit
) = Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // A null pair selects the top-level stage; each stage scrolls with its own state passed in by
    // the caller.
    if (pair == null) {
        // weight(1f) gives the list only the height left after the Close row, so the button stays
        // on screen however long the list is, and the system-bar padding keeps the last entries
        // clear of the bottom and side bars.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = scrollTop,
            contentPadding = WindowInsets.systemBars
                .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                .asPaddingValues(),
        ) {
            if (noneOption) {
                item {
                    // The none entry empties the selection but neither calls onSelected nor
                    // dismisses, so the picker stays open.
                    Box(modifier = Modifier.clickable { itemSelected.value = emptyList() }) {
                        parentItem(null)
                    }
                }
            }
            // Choosing a parent leaves itemSelected untouched; it only records topChoice.
            items(choices) { choice ->
                Box(modifier = Modifier.clickable { topChoice.value = choice }) {
                    parentItem(choice)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Close is offered only on the top-level stage; the grid stage closes through a pick.
            TextButton(onClick = onDismissRequest) {
                Text(text = "Close")
            }
        }
    } else {
        // Children of the chosen top-level entry
        LazyVerticalGrid(
            columns = GridCells.Adaptive(with(LocalDensity.current) { 65.sp.toDp() }),
            modifier = Modifier.weight(1f),
            state = scroll,
            contentPadding = WindowInsets.systemBars
                .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                .asPaddingValues(),
        ) {
            // Cells are at least 65.sp converted to dp wide, so they grow with the font scale; at
            // scale 1 that is 65dp, and a 360dp-wide grid fits five cells per row.
            items(pair.second) { choice ->
                Box(
                    modifier = Modifier.clickable {
                        // The selection becomes exactly this one child, replacing any earlier
                        // list, and it is written before onSelected runs so the callback already
                        // sees the new state.
                        itemSelected.value = listOf(choice)
                        onSelected(choice)
                        onDismissRequest()
                    }
                ) {
                    item(choice)
                }
            }
        }
    }
}
