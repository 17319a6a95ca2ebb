package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starttimer.R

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
    moreItem: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.More)) },
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onSelected: (T) -> Unit
) {
    // subtitle is shown only in CONTROL style, while icon and moreItem are used only in MENU
    // style.
    when (style) {
        OptionsStyle.MENU -> {
            var expanded by remember { mutableStateOf(false) }
            // The extra options collapse again whenever the menu is opened or closed.
            var extended by remember(expanded) { mutableStateOf(false) }
            // Only the title is dimmed when disabled, since the trailing text sets its own
            // onSurface colour outside this provider.
            val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
            Box(modifier, contentAlignment = Alignment.TopStart) {
                // selected must match the first of some entry in options or extraOptions, or
                // checkNotNull throws while composing; options are searched before extraOptions
                // and the first match wins.
                ClickableListRow(
                    icon = icon,
                    content = {
                        CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
                            Text(stringResource(title))
                        }
                    },
                    onClick = { expanded = !expanded },
                    trailing = trailing,
                    enabled = enabled,
                    clickable = clickable,
                    trailingText = {
                        val selectedValue =
                            options.find { it.first == selected }
                                ?: extraOptions.find { it.first == selected }
                        checkNotNull(selectedValue)
                        Text(
                            text = selectedValue.second,
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Black
                        )
                    }
                )
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = {
                        expanded = false
                    }
                ) {
                    options.forEach { option ->
                        DropdownMenuItem(onClick = {
                            onSelected(option.first)
                            expanded = false
                        }) {
                            // With item null, each entry is an empty row, so the option strings
                            // only appear as the selected trailing text.
                            item?.invoke(option)
                        }
                    }
                    // With no extra options, neither the divider nor the show-more entry is drawn.
                    if (extraOptions.isNotEmpty()) {
                        if (extended) {
                            Divider()
                            extraOptions.forEach { option ->
                                DropdownMenuItem(onClick = {
                                    onSelected(option.first)
                                    expanded = false
                                }) {
                                    item?.invoke(option)
                                }
                            }
                        } else {
                            // This entry switches to the extra options without closing the menu,
                            // whereas choosing any option closes it.
                            DropdownMenuItem(onClick = { extended = true }) {
                                moreItem()
                            }
                        }
                    }
                }
            }
        }

        // An empty icon slot is passed instead of the icon parameter, so the icon is never shown
        // here.
        OptionsStyle.CONTROL -> {
            ListRow(
                icon = {},
                modifier = modifier,
                clickable = clickable,
                trailing = trailing,
                subtitle = subtitle?.let { { Text(subtitle) } },
                title = {
                    Options(
                        options = options,
                        onSelected = onSelected,
                        selected = selected,
                        pickerTitle = title,
                        extraOptions = extraOptions,
                        enabled = enabled,
                        item = item
                    )
                }
            )
        }
    }
}
