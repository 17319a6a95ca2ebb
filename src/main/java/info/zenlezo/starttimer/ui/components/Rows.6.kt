package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun HeaderRow(
    title: String,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = StartTimerTheme.dim.large,
                vertical = StartTimerTheme.dim.large
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the title all remaining width, keeping control pinned at the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = title.uppercase(),
            style = StartTimerTheme.typography.header,
            color = StartTimerTheme.colors.primaryText
        )
        control()
    }
}

@Composable
fun HeaderRow(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    HeaderRow(stringResource(title), modifier, control)
}


@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    header: String,
    values: List<T>,
    key: Any? = null,
    headerControl: @Composable () -> Unit = {},
    itemKey: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    // Without an explicit key, the header text becomes the sticky header's key. Two sections with
    // the same title in one list therefore need distinct keys, because lazy list keys must be
    // unique.
    stickyHeader(key = key ?: header) {
        HeaderRow(header, control = headerControl)
    }
    // A null itemKey leaves items keyed by position.
    items(values, key = itemKey, itemContent = itemContent)
}

@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    @StringRes header: Int,
    values: List<T>,
    key: Any? = null,
    visible: Boolean = true,
    headerControl: @Composable () -> Unit = {},
    itemKey: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    // When hidden, neither header nor items are emitted, so the section takes no slots in the
    // list.
    if (visible) {
        // Here the fallback key is the resource id Int, which could equal an Int key returned by
        // itemKey.
        stickyHeader(key = key ?: header) {
            HeaderRow(header, control = headerControl)
        }
        items(values, key = itemKey, itemContent = itemContent)
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    @StringRes header: Int,
    values: List<T>,
    key: Any? = null,
    headerControl: @Composable () -> Unit = {},
    itemKey: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    stickyHeader(key = key ?: header) {
        HeaderRow(header, control = headerControl)
    }
    itemsIndexed(values, key = itemKey, itemContent = itemContent)
}
