/*
 * Drop-down and horizontal option pickers for Compose, each keyed by a generic value T and
 * reporting picks through an onSelected callback, so the caller owns the selection state. Options
 * shows the current label in a read-only text field and opens its menu on focus. PlainOptions uses
 * a flat button instead, and its open state can be handed in by the caller. The radio variants all
 * route through HorizontalRadioOptions, which lays out equal-width columns with optional
 * separators. The wrappers turn their Pair or Triple lists into (key, enabled) pairs and look each
 * key back up to draw its label, icon or flags. ButtonOptions draws a joined row of buttons.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled._1k
import androidx.compose.material.icons.filled._2k
import androidx.compose.material.icons.filled._3k
import androidx.compose.material.icons.filled._4k
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.Flag

@Composable
fun <T> Options(
    selected: T,
    options: List<Pair<T, String>>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    extraOptions: List<Pair<T, String>> = listOf(),
    enabled: Boolean = true,
    label: Int? = null,
    moreItem: @Composable (RowScope.() -> Unit) = ComposableSingletonsOptionsKt1,
    item: (@Composable (Pair<T, String>) -> Unit)? = null,
) {
    // Menu visibility follows the text field's focus, so focusing the field opens the menu and
    // losing focus closes it.
    var expanded by remember { mutableStateOf(false) }
    // Set to false when an item is picked or the menu is dismissed, which composes the field
    // disabled; the write at the end of the Box turns it back on.
    var enableOverride by remember { mutableStateOf(true) }
    // Whether the extra options are shown in place of the "more" row. Nothing resets it to false,
    // so once revealed they stay visible while this composable remains composed.
    var extended by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // The displayed text is the label of the first entry whose key equals selected. Only
        // options is searched, not extraOptions, and first throws NoSuchElementException when no
        // key matches, so selected must be a key of options.
        OutlinedTextField(
            value = options.first { it.first == selected }.second,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    expanded = it.isFocused
                },
            enabled = enableOverride && enabled,
            readOnly = true,
            label = label?.let { { Text(stringResource(it)) } },
            trailingIcon = {
                Icon(
                    if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                    null
                )
            }
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                enableOverride = false
            },
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        onSelected(option.first)
                        expanded = false
                        enableOverride = false
                    }) {
                    // A custom item renderer, when given, replaces the default text label.
                    item?.invoke(option) ?: Text(option.second)
                }
            }
            // With no extra options, no "more" row is drawn at all.
            if (extraOptions.isNotEmpty()) {
                if (extended) {
                    Divider()
                    extraOptions.forEach { option ->
                        DropdownMenuItem(
                            onClick = {
                                onSelected(option.first)
                                expanded = false
                                enableOverride = false
                            }) {
                            item?.invoke(option) ?: Text(option.second)
                        }
                    }
                } else {
                    // Tapping "more" only sets extended; it does not close the menu, so the extra
                    // options appear below a divider in the same open menu.
                    DropdownMenuItem(onClick = { extended = true }) {
                        moreItem()
                    }
                }
            }
        }
        // Runs on every composition of the Box, after the field has already read enableOverride.
        // After a pick or a dismiss has set it false, the field is composed disabled once, and
        // this write schedules the next composition with the field enabled again.
        enableOverride = true
    }
}

@Composable
fun <T> PlainOptions(
    selected: T,
    options: List<Pair<T, String>>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    extraOptions: List<Pair<T, String>> = listOf(),
    enabled: Boolean = true,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    optionContent: (@Composable () -> Unit)? = null,
    moreItem: @Composable (RowScope.() -> Unit) = ComposableSingletonsOptionsKt2,
    item: (@Composable (Pair<T, String>) -> Unit)? = null,
) {
    // Same one-composition disable as in Options: cleared after a pick or a dismiss, and restored
    // by the write at the end of the Box.
    var enableOverride by remember { mutableStateOf(true) }

    var extended by remember { mutableStateOf(false) }

    // Unlike Options, the menu is not tied to focus; expanded is a MutableState that defaults to a
    // remembered local one. A caller can pass its own state to open or close the menu from
    // outside.
    Box(modifier = modifier) {
        // A transparent button with no resting elevation, so only its content row is visible; each
        // click flips expanded.
        Button(
            onClick = { expanded.value = !expanded.value },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = enableOverride && enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When optionContent is given, selected is never looked up, so it need not be in
                // options. Otherwise a key missing from options throws.
                optionContent?.invoke() ?: Text(options.first { it.first == selected }.second)
                Icon(
                    if (expanded.value) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                    null
                )
            }
        }
        // No fillMaxWidth here, so the menu is sized by its items rather than by the button.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
                enableOverride = false
            },
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        onSelected(option.first)
                        expanded.value = false
                        enableOverride = false
                    }) {
                    item?.invoke(option) ?: Text(option.second)
                }
            }
            // Extra options behave as in Options: hidden behind a "more" row until it is tapped,
            // then listed after a divider.
            if (extraOptions.isNotEmpty()) {
                if (extended) {
                    Divider()
                    extraOptions.forEach { option ->
                        DropdownMenuItem(
                            onClick = {
                                onSelected(option.first)
                                expanded.value = false
                                enableOverride = false
                            }) {
                            item?.invoke(option) ?: Text(option.second)
                        }
                    }
                } else {
                    DropdownMenuItem(onClick = { extended = true }) {
                        moreItem()
                    }
                }
            }
        }
        // Restores the button after the disabled composition that follows a pick or a dismiss.
        enableOverride = true
    }
}


/**
 * Each option is a (key, enabled) pair. Selection is decided by equality with selected, so several
 * equal keys would all show as selected.
 */
@Composable
fun <T> HorizontalRadioOptions(
    selected: T,
    options: List<Pair<T, Boolean>>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    separator: Boolean = true,
    enabled: Boolean = true,
    visible: Boolean = true,
    item: @Composable ColumnScope.(T, Boolean) -> Unit
) {
    // Showing and hiding animates with a fade plus a vertical expand or shrink, so the row's
    // height also changes during the animation.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // IntrinsicSize.Min sets the row height to the tallest column's minimum intrinsic height.
        // Without it, the fillMaxHeight separators and columns would have no bounded height to
        // fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            // With separator on, a divider goes before every option except the first, so four
            // options get three dividers.
            options.forEachIndexed { index, option ->
                if (separator && index != 0) {
                    // A 1dp line at 70% of the row height, drawn in onSurface at 12% alpha and
                    // centred vertically.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.7f)
                            .width(1.dp)
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f))
                            .align(Alignment.CenterVertically),
                    )
                }
                // Weight 1f gives every column the same width whatever its content. The whole
                // column is clickable, so tapping the label selects just like tapping the radio
                // button.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .fillMaxHeight()
                        .clickable(
                            enabled = enabled && option.second,
                            onClick = { onSelected(option.first) },
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // The caller's content gets the key and its enabled flag, so it can dim
                        // itself to match the disabled radio button.
                        item(option.first, option.second)
                    }
                    // Both the column click and this radio click call onSelected. Each is disabled
                    // when the whole group is disabled or this option's own flag is false.
                    RadioButton(
                        selected = selected == option.first,
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        onClick = {
                            onSelected(option.first)
                        },
                        enabled = enabled && option.second,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colors.primary,
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun <T> HorizontalRadioOptionsText(
    selected: T,
    options: List<Pair<T, String>>,
    modifier: Modifier = Modifier,
    separator: Boolean = true,
    enabled: Boolean = true,
    visible: Boolean = true,
    onSelected: (T) -> Unit,
) {
    // Marks every option as enabled, so only the group-wide enabled flag can disable them.
    HorizontalRadioOptionsTextEnabled(
        selected,
        options.map { Triple(it.first, it.second, true) },
        modifier,
        separator,
        enabled,
        visible,
        onSelected,
    )
}

@Composable
fun <T> HorizontalRadioOptionsTextEnabled(
    selected: T,
    options: List<Triple<T, String, Boolean>>,
    modifier: Modifier = Modifier,
    separator: Boolean = true,
    enabled: Boolean = true,
    visible: Boolean = true,
    onSelected: (T) -> Unit,
) {
    // Only the key and the per-option flag reach HorizontalRadioOptions. The label is then
    // recovered inside the item lambda by finding the first triple with a matching key.
    HorizontalRadioOptions(
        selected,
        options.map { option ->
            Pair(
                option.first,
                option.third,
            )
        },
        onSelected,
        modifier,
        separator,
        enabled,
        visible,
    ) { optionKey, raidoButtonEnabled ->
        val option = options.first { it.first == optionKey }
        // Full onSurface when both the group and this option are enabled, otherwise onSurface at
        // the disabled content alpha.
        val color =
            if (enabled && raidoButtonEnabled) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(
                ContentAlpha.disabled
            )
        Text(
            text = option.second,
            modifier = Modifier,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun <T> HorizontalRadioOptionsFlags(
    selected: T,
    options: List<Triple<T, String, List<Flag>>>,
    modifier: Modifier = Modifier,
    separator: Boolean = true,
    enabled: Boolean = true,
    visible: Boolean = true,
    onSelected: (T) -> Unit,
) {
    // Every option is passed as enabled, so the second lambda parameter is always true here and
    // only the group flag changes the colours.
    HorizontalRadioOptions(
        selected,
        options.map { option ->
            Pair(
                option.first,
                true,
            )
        },
        onSelected,
        modifier,
        separator,
        enabled,
        visible,
    ) { optionKey, raidoButtonEnabled ->
        val option = options.first { it.first == optionKey }
        // The flag list for the option is drawn above its label, centred and kept between 24dp and
        // 48dp tall.
        Flags(
            flags = option.third,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 24.dp, max = 48.dp),
            selfEnabled = enabled && raidoButtonEnabled,
            fullHorizontalArrangement = Arrangement.Center,
        )
        val color =
            if (enabled && raidoButtonEnabled) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(
                ContentAlpha.disabled
            )
        Text(
            text = option.second,
            modifier = Modifier,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun <T> HorizontalRadioOptionsTextIcon(
    selected: T,
    options: List<Triple<T, String, ImageVector>>,
    modifier: Modifier = Modifier,
    separator: Boolean = true,
    enabled: Boolean = true,
    visible: Boolean = true,
    onSelected: (T) -> Unit,
) {
    // As with the flags variant, every option is enabled, so dimming depends only on the group
    // enabled flag.
    HorizontalRadioOptions(
        selected,
        options.map { option ->
            Pair(
                option.first,
                true,
            )
        },
        onSelected,
        modifier,
        separator,
        enabled,
        visible,
    ) { optionKey, raidoButtonEnabled ->
        val option = options.first { it.first == optionKey }
        val color =
            if (enabled && raidoButtonEnabled) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(
                ContentAlpha.disabled
            )
        // A 32dp icon, tinted with the same colour as the label so both dim together.
        Icon(
            imageVector = option.third,
            modifier = Modifier.size(32.dp),
            tint = color,
            contentDescription = null
        )
        Text(
            text = option.second,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
fun PreviewHorizontalRadioOptionsText() {
    // Starts with key 1 selected. The callback writes the state back, so tapping another option
    // moves the selection in the preview.
    var optionSelected by remember { mutableStateOf(1) }
    // Labels of very different lengths show the equal column widths and centred wrapping.
    val options = listOf(
        Pair(0, "First"),
        Pair(1, "Second Is Very Long"),
        Pair(2, "Third is even loooonger text"),
        Pair(3, "Fourth"),
    )
    // Uses the plain-text wrapper, so all four options are enabled.
    HorizontalRadioOptionsText(
        selected = optionSelected,
        options = options,
        modifier = Modifier,
        separator = true,
        onSelected = { optionSelected = it },
    )
}

@Preview
@Composable
fun PreviewHorizontalRadioOptionsIcons() {
    // Starts with key 1 selected; picks write back through onSelected so the selection follows
    // taps.
    var optionSelected by remember { mutableStateOf(1) }
    val options = listOf(
        Triple(0, "First", Icons.Default._1k),
        Triple(1, "Second asdasd ad", Icons.Default._2k),
        Triple(2, "Third", Icons.Default._3k),
        Triple(3, "Fourth", Icons.Default._4k),
    )

    // Each option pairs a label with an icon from the material icons set, drawn above the label.
    HorizontalRadioOptionsTextIcon(
        selected = optionSelected,
        options = options,
        modifier = Modifier,
        separator = true,
        onSelected = { optionSelected = it },
    )
}

/**
 * A segmented row where each entry is a button of equal width. The selected key is filled with the
 * primary colour and the others stay transparent.
 */
@Composable
fun <T> ButtonOptions(
    selected: T,
    options: List<Pair<T, String>>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme's small shape is the base. Per-button copies square off the corners that touch a
    // neighbour.
    val shape = MaterialTheme.shapes.small

    // IntrinsicSize.Min with fillMaxHeight on each button makes all buttons as tall as the
    // tallest, even when one label wraps.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
    ) {
        options.forEachIndexed { index, option ->
            Button(
                onClick = {
                    onSelected(option.first)
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = when (index) {
                    // Index 0 is checked first, so with a single option that one button keeps
                    // rounded start corners and square end corners.
                    0 -> shape.copy(topEnd = CornerSize(0f), bottomEnd = CornerSize(0f))
                    // With three options, index 0 is rounded on the start side, index 1 falls to
                    // the else branch with all corners square, and index 2 is rounded only on the
                    // end side.
                    options.size - 1 -> shape.copy(
                        topStart = CornerSize(0f),
                        bottomStart = CornerSize(0f),
                    )

                    else -> shape.copy(
                        CornerSize(0f),
                        CornerSize(0f),
                        CornerSize(0f),
                        CornerSize(0f)
                    )
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (option.first == selected) {
                        // Only the entry whose key equals selected gets the primary background.
                        MaterialTheme.colors.primary
                    } else {
                        Color.Transparent
                    },
                ),
                contentPadding = PaddingValues(8.dp),
            ) {
                // Labels use body1 typography and 8dp padding on every side.
                Text(
                    option.second,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}
