/*
 * Builds settings-style list rows for Compose Material screens. Most row variants end in the
 * lambda-based ListRow, which puts a Material ListItem and an optional Divider inside
 * AnimatedVisibility. The resource-id overloads turn their arguments into composable slots and
 * delegate. The click, switch, radio, checkbox, options and time rows add their control through
 * the trailing slot, or through the title slot in the CONTROL options style. The
 * LazyListScope.section extensions pair a sticky HeaderRow with a block of items. Deletable and
 * DeletableWithConfirmation wrap content in SwipeToDismiss: the first hides the row and reports
 * deletion after it leaves composition, and the second reports deletion but always refuses the
 * dismiss.
 */
package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starttimer.R
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

/**
 * Turns the resource id, icon and subtitle into composable slots and forwards everything by
 * position to the lambda overload, so the argument order here must match that overload's parameter
 * order. A null icon or subtitle stays null rather than becoming an empty slot.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListRow(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: ImageVector? = null,
    subtitle: String? = null,
    dense: Boolean = true,
    showDivider: Boolean = false,
    trailing: (@Composable () -> Unit)? = null
) = ListRow(
    { ListRowTitle(title)() },
    modifier,
    visible,
    icon?.let { { ListRowIcon(it)() } },
    subtitle?.let { { ListRowComment(it)() } },
    dense,
    showDivider,
    trailing
)

/**
 * Core row that the other overloads call. It passes the caller's modifier to the ListItem, not to
 * the animated container.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListRow(
    title: @Composable (() -> Unit),
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    subtitle: @Composable (() -> Unit)? = null,
    dense: Boolean = true,
    showDivider: Boolean = false,
    trailing: (@Composable () -> Unit)? = null
) {
    // The fade is combined with a vertical expand or shrink, so toggling visible animates the
    // row's height and the rows below slide instead of jumping.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // The modifier goes on the ListItem inside AnimatedVisibility, so its click handling
        // leaves along with the row. Once hidden, the row collapses and takes no space. A dense
        // row keeps its subtitle to one line.
        Column {
            ListItem(
                text = title,
                secondaryText = subtitle,
                singleLineSecondaryText = dense,
                trailing = trailing,
                icon = icon,
                modifier = modifier
            )
            // The divider sits in the same Column under AnimatedVisibility, so it appears and
            // disappears together with its row.
            if (showDivider) Divider()
        }
    }
}

/**
 * The caller's modifier gets clickable before it is passed on, so the whole ListItem is the touch
 * target. With enabled false the row stays visible but drops clicks. The dense and showDivider
 * values come from ListRow's defaults.
 */
@Composable
fun ClickableListRow(
    @StringRes title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean = true,
    icon: ImageVector? = null,
    subtitle: String? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    ListRow(
        title = title,
        visible = visible,
        trailing = trailing,
        subtitle = subtitle,
        icon = icon,
        modifier = modifier.clickable(enabled = enabled, onClick = onClick)
    )
}

/**
 * Long and double clicks go to combinedClickable. Leaving onDoubleClick null lets a single click
 * fire at once instead of waiting to see whether a second tap follows.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableListRow(
    title: @Composable (() -> Unit),
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    clickable: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    subtitle: @Composable (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    // A row that is not clickable takes no clicks at all, while a disabled one only ignores them.
    ListRow(
        title = title,
        visible = visible,
        trailing = trailing,
        subtitle = subtitle,
        icon = icon,
        modifier = if (!clickable) modifier else modifier.combinedClickable(
            enabled = enabled,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            onClick = onClick
        )
    )
}

// How OptionsRow offers its options: a dropdown menu, or an Options field in the row
enum class OptionsStyle { MENU, CONTROL }

/**
 * Generic selector row. The options are (value, label) pairs, and selected is matched against the
 * values by equality. onSelected receives the chosen value, and the row keeps no selection of its
 * own, so the caller must pass the new value back in as selected.
 */
@Composable
fun <T> OptionsRow(
    @StringRes title: Int,
    selected: T,
    options: List<Pair<T, String>>,
    modifier: Modifier = Modifier,
    extraOptions: List<Pair<T, String>> = emptyList(),
    style: OptionsStyle = OptionsStyle.MENU,
    subtitle: String? = null,
    enabled: Boolean = true,
    clickable: Boolean = true,
    item: (@Composable (Pair<T, String>) -> Unit)? = null,
    moreItem: @Composable RowScope.() -> Unit = ComposableSingletonsRows.lambda1,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onSelected: (T) -> Unit
) {
    // MENU shows the current label in a clickable row with a dropdown. CONTROL hands everything to
    // Options. The subtitle is only shown in the CONTROL branch.
    when (style) {
        OptionsStyle.MENU -> {
            // expanded is held with remember, so it survives recomposition but is reset when the
            // row leaves composition.
            var expanded by remember { mutableStateOf(false) }
            // The extra options collapse again whenever the menu is opened or closed.
            var extended by remember(expanded) { mutableStateOf(false) }
            // When disabled, only the title is dimmed through LocalContentAlpha. The selected
            // label below sets its own onSurface colour and does not pick up this alpha.
            val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
            // The Box anchors the DropdownMenu to the row's top-start corner, so the menu opens
            // over the row.
            Box(modifier, contentAlignment = Alignment.TopStart) {
                // A click toggles expanded, so clicking the row again while the menu is open
                // closes it.
                ClickableListRow(
                    icon = icon,
                    title = {
                        CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
                            Text(stringResource(title))
                        }
                    },
                    onClick = { expanded = !expanded },
                    enabled = enabled,
                    clickable = clickable,
                    trailing = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                        // Looks up the label for selected in the main options first and then in
                        // the extras. If values repeat, the first match wins.
                        val selectedValue =
                            options.find { it.first == selected }
                                ?: extraOptions.find { it.first == selected }
                        // Throws IllegalStateException during composition when selected is in
                        // neither list. For example, selected = 3 with option values 1 and 2 and
                        // no extras fails here.
                        checkNotNull(selectedValue)
                        Text(
                            text = selectedValue.second,
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Black
                        )
                        // The caller's trailing content is drawn after the label, in the same
                        // vertically centred Row.
                        trailing?.invoke()
                        }
                    }
                )
                // onDismissRequest fires on a tap outside the menu or on back. It only closes the
                // menu and selects nothing.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = {
                        expanded = false
                    }
                ) {
                    // Picking an entry reports its value and closes the menu. Closing changes
                    // expanded, which is the remember key of extended, so the extras collapse
                    // again too.
                    options.forEach { option ->
                        // With item null, each entry shows the option's string.
                        DropdownMenuItem(onClick = {
                            onSelected(option.first)
                            expanded = false
                        }) { OptionsRowDropdownItem(item, option)(this) }
                    }
                    // With no extra options, no "more" entry is shown at all.
                    if (extraOptions.isNotEmpty()) {
                        // Example: with 3 options and 2 extras, the menu first shows 3 entries
                        // plus the more entry. After tapping it, the menu shows 3 entries, a
                        // divider and the 2 extras, and stays open throughout.
                        if (extended) {
                            Divider()
                            extraOptions.forEach { option ->
                                DropdownMenuItem(onClick = {
                                    onSelected(option.first)
                                    expanded = false
                                }) { OptionsRowNestedDropdownItem(item, option)(this) }
                            }
                        } else {
                            // This entry only sets extended. It neither calls onSelected nor
                            // closes the menu.
                            DropdownMenuItem(onClick = { extended = true }) { OptionsRowMoreItem(moreItem)(this) }
                        }
                    }
                }
            }
        }

        // Renders the Options field in the title slot and passes item and extraOptions through to
        // it. The icon is a non-null empty lambda, so ListItem still lays out its icon slot.
        OptionsStyle.CONTROL -> {
            ListRow(
                icon = {},
                modifier = modifier,
                trailing = trailing,
                subtitle = subtitle?.let { { Text(subtitle) } },
                title = {
                    Options(
                        options = options,
                        onSelected = onSelected,
                        selected = selected,
                        label = title,
                        extraOptions = extraOptions,
                        enabled = enabled,
                        item = item
                    )
                }
            )
        }
    }
}

/**
 * Only the Switch takes input, because the row itself has no click modifier. The Switch reports
 * the requested state without changing checked, so the caller must feed it back. enabled affects
 * only the Switch.
 */
@Composable
fun SwitchRow(
    @StringRes title: Int,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dense: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    ListRow(
        title = title,
        modifier = modifier,
        dense = dense,
        subtitle = subtitle,
        trailing = {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = SwitchDefaults.colors(MaterialTheme.colors.primary)
            )
        }
    )
}

/**
 * Same row as the resource overload, but it takes ready-made text, for titles built at runtime.
 */
@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dense: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    ListRow(
        title = { Text(text = title) },
        modifier = modifier,
        dense = dense,
        subtitle = subtitle?.let { { Text(text = it) } },
        trailing = {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = SwitchDefaults.colors(MaterialTheme.colors.primary)
            )
        }
    )
}

/**
 * Radio row where only the RadioButton handles clicks, padded by 4dp above and below. The onClick
 * wrapper lambda is created anew on each composition.
 */
@Composable
fun OptionRow(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dense: Boolean = true,
    description: String? = null,
    onClick: () -> Unit
) {
    ListRow(
        title = { Text(text = text) },
        modifier = modifier,
        dense = dense,
        subtitle = description?.let { { Text(text = it) } },
        trailing = {
            RadioButton(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                selected = selected,
                onClick = { onClick() },
                enabled = enabled,
                colors = RadioButtonDefaults.colors(MaterialTheme.colors.primary)
            )
        }
    )
}

// List row with a title, an optional subtitle and a trailing radio button.
@Composable
fun OptionRow(
    text: @Composable () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    description: String? = null,
    onClick: () -> Unit,
) {
    // The click lambda is remembered per onClick, so the same instance is reused until the
    // callback changes. The row never flips selected itself; the caller must update it in
    // onClick.
    ListRow(
        title = text,
        modifier = modifier,
        subtitle = description?.let {
            {
                Text(it)
            }
        },
        showDivider = showDivider,
        trailing = {
            RadioButton(
                selected = selected,
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                onClick = remember(onClick) { { onClick() } },
                enabled = enabled,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                ),
            )
        },
    )
}

/**
 * Resolves the title string during composition, so it follows the current locale, and then
 * forwards everything by position to the String overload.
 */
@Composable
fun TriSwitchRow(
    titleRes: Int,
    checked: Boolean?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: (Boolean?) -> Unit,
) = TriSwitchRow(stringResource(titleRes), checked, modifier, enabled, showDivider, subtitle, onCheckedChange)

// List row with a text title, an optional subtitle and a trailing tri-state checkbox.
@Composable
fun TriSwitchRow(
    title: String,
    checked: Boolean?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: (Boolean?) -> Unit,
) {
    // checked and onCheckedChange are passed to TriStateCheckbox unchanged, so null reaches it as
    // a state value of its own, and the callback may report null back.
    ListRow(
        title = {
            Text(title)
        },
        modifier = modifier,
        subtitle = subtitle?.let {
            {
                Text(it)
            }
        },
        showDivider = showDivider,
        trailing = {
            TriStateCheckbox(checked, Modifier, enabled, onCheckedChange)
        },
    )
}

/**
 * Values are seconds held as Double, and minimum and maximum are passed to TimeIntervalEdit as its
 * bounds. step receives a Double from the editor and returns the increment. The default returns
 * 1.0 for any input.
 */
@Composable
fun TimeRow(
    title: @Composable () -> Unit,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    // one week in seconds
    maximum: Double = 604800.0,
    enabled: Boolean = true,
    clickable: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    formatter: @Composable (Double) -> String = shortIntervalFormatter,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit,
) = ListRow(
    title = title,
    modifier = modifier
) {
    // The Row keeps the editor and the caller's trailing content side by side, centred vertically.
    Row(verticalAlignment = Alignment.CenterVertically) {
    TimeIntervalEdit(
        modifier = Modifier,
        value = value,
        min = minimum,
        max = maximum,
        enabled = enabled,
        formatter = formatter,
        step = step,
        onChanged = onChanged,
    )
    trailing?.invoke()
    }
}

@Composable
fun NumberRow(
    @StringRes title: Int,
    value: Int,
    modifier: Modifier = Modifier,
    minimum: Int = 0,
    maximum: Int = Integer.MAX_VALUE,
    enabled: Boolean = true,
    clickable: Boolean = true,
    subtitle: String? = null,
    formatter: (Int) -> String = { it.toString() },
    step: (Int) -> Int = { 1 },
    onChanged: (Int) -> Unit,
) = IntervalRow(
    title = title,
    value = value.toDouble(),
    modifier = modifier,
    minimum = minimum.toDouble(),
    maximum = maximum.toDouble(),
    enabled = enabled,
    description = subtitle,
    text = {
        Text(formatter(value))
    },
    step = { step(it.toInt()).toDouble() },
    onChanged = { onChanged(it.toInt()) }
)

/**
 * Resource-title form of TimeRow with a subtitle. Here the editor is the only trailing content.
 */
@Composable
fun TimeRow(
    @StringRes title: Int,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    // one week in seconds
    maximum: Double = 604800.0,
    enabled: Boolean = true,
    clickable: Boolean = true,
    subtitle: String? = null,
    formatter: @Composable (Double) -> String = shortIntervalFormatter,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit,
) = ListRow(
    title = title,
    modifier = modifier,
    subtitle = subtitle
) {
    TimeIntervalEdit(
        modifier = Modifier,
        value = value,
        min = minimum,
        max = maximum,
        enabled = enabled,
        formatter = formatter,
        step = step,
        onChanged = onChanged,
    )
}

/**
 * Adds one sticky header and then one lazy item per element. All items share one contentType, so
 * the lazy list can reuse their compositions among each other.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    title: String,
    items: List<T>,
    headerKey: Any? = null,
    sectionButton: @Composable () -> Unit = {},
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    // Without an explicit headerKey, the header text becomes the sticky header's key. Two sections
    // with the same title in one list therefore need distinct keys, because lazy list keys must be
    // unique.
    stickyHeader(key = headerKey ?: title) {
        HeaderRow(title, control = sectionButton)
    }
    // A null key leaves items keyed by position.
    items(items, key = key, contentType = SectionItemsDefault1, itemContent = itemContent)
}

/**
 * Variant with a resource title that can leave out the whole section.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    @StringRes title: Int,
    items: List<T>,
    headerKey: Any? = null,
    enabled: Boolean = true,
    sectionButton: @Composable () -> Unit = {},
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    // When not enabled, neither header nor items are emitted, so the section takes no slots in the
    // list.
    if (enabled) {
        // Here the fallback key is the resource id Int, which could equal an Int key returned by
        // key.
        stickyHeader(key = headerKey ?: title) {
            HeaderRow(title, control = sectionButton)
        }
        items(items, key = key, contentType = SectionItemsDefault5, itemContent = itemContent)
    }
}

/**
 * Indexed variant. The key lambda receives (index, item), while itemContent receives (item,
 * index). No contentType is set here.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T> LazyListScope.section(
    @StringRes title: Int,
    items: List<T>,
    headerKey: Any? = null,
    sectionButton: @Composable () -> Unit = {},
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T, index: Int) -> Unit
) {
    stickyHeader(key = headerKey ?: title) {
        HeaderRow(title, control = sectionButton)
    }
    // The adapter lambda reorders itemsIndexed's (index, item) into the (item, index) order that
    // itemContent expects.
    itemsIndexed(items, key = key) { index, item -> itemContent(item, index) }
}

/**
 * Swipe-to-delete wrapper. The row first animates away, and the deletion is reported only
 * afterwards.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Deletable(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    // The State object is kept in its own value, not only behind the delegated var, so this same
    // instance can be handed to DeletableOnDispose.
    val visibleState = remember { mutableStateOf(true) }
    var visible by visibleState
    // Accepting DismissedToStart both hides the row and lets the swipe settle off screen. Any
    // other target is refused, so the content springs back to rest.
    val dismissState = rememberDismissState {
        if (it == DismissValue.DismissedToStart) {
            visible = false
            true
        } else {
            false
        }
    }
    // This scope is tied to this composable's lifetime and is handed to the dispose handler
    // together with both states.
    val scope = rememberCoroutineScope()

    // Fading fully to or from zero alpha while the height shrinks or grows lets the rows below
    // close the gap smoothly.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        // When disabled, the direction set is empty, so no swipe can start.
        // FractionalThreshold(0.5f) means the content must pass half the distance to the dismissed
        // position before a release commits the swipe.
        SwipeToDismiss(
            state = dismissState,
            directions = if (enabled) setOf(DismissDirection.EndToStart) else emptySet(),
            dismissThresholds = { FractionalThreshold(0.5f) },
            background = { with(DeletableBackground(dismissState)) { getComposable() } },
            dismissContent = { with(DeletableSurface(dismissState, content)) { getComposable() } }
        )
        // The constant key means recomposition never restarts this effect, so onDispose runs only
        // when the row content leaves the composition, which happens after the exit animation
        // finishes.
        // Runs once the row has left the composition after its exit animation. onDelete fires only
        // for a row hidden by a swipe; if the parent drops the row while it is still visible,
        // nothing is deleted.
        DisposableEffect(null) { DeletableOnDispose(onDelete, scope, visibleState, dismissState) }
    }
}

/**
 * Swipe wrapper for deletions that the caller decides on. The row never leaves by itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeletableWithConfirmation(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    // onDelete runs inside the confirm callback, and returning false refuses every state change.
    // The content therefore animates back to rest whatever onDelete does, and the caller must
    // remove the item itself, for example after a dialog.
    val dismissState = rememberDismissState {
        if (it == DismissValue.DismissedToStart) {
            onDelete()
        }
        false
    }
    // The modifier goes directly on SwipeToDismiss, and there is no AnimatedVisibility here, so
    // this wrapper does not animate a removal made by the caller.
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier,
        directions = if (enabled) setOf(DismissDirection.EndToStart) else emptySet(),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = { with(DeletableBackground(dismissState)) { getComposable() } },
        dismissContent = { with(DeletableSurface(dismissState) { DeletableWithConfirmationContent(content)() }) { getComposable() } }
    )
}
