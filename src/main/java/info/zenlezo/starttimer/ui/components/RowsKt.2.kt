package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun IntervalRow(
    title: Int,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    maximum: Double = 100.0,
    enabled: Boolean = true,
    visible: Boolean = true,
    description: String? = null,
    text: @Composable () -> Unit,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit
) {
    ListRow(title, modifier, visible, description = description) {
        IntervalEdit(value, modifier, minimum, maximum, enabled, text, step, onChanged)
    }
}

@Composable
fun HeaderRow(
    title: Int,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    // The resource id is resolved to its string during composition.
    HeaderRow(stringResource(id = title), modifier, control)
}

@Composable
fun HeaderRow(
    title: String,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .weight(1f),
            style = MaterialTheme.typography.h6
        )
        // Even with the default empty control, this padding still takes 32dp at the end of the
        // row.
        Box(Modifier.padding(horizontal = 16.dp)) {
            control()
        }
    }
}

// Each composable in items is shown as its own list entry below the header.
fun LazyListScope.section(
    header: Int,
    vararg items: @Composable LazyItemScope.() -> Unit,
    headerControl: @Composable () -> Unit = {},
    key: Any? = null,
    visible: Boolean = true
) {
    // Parameters after a vararg can only be passed by name, so callers must name headerControl,
    // key and visible. The items are copied into a list, and each one is invoked in its own item
    // scope.
    section(header, items.toList(), key, visible, headerControl) { item ->
        item()
    }
}
