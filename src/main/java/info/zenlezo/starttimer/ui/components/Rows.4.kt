package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// List row with a title, an optional subtitle and a trailing radio button.
@Composable
fun OptionRow(
    title: @Composable () -> Unit,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: () -> Unit,
) {
    // The click lambda is remembered per onCheckedChange, so the same instance is reused until the
    // callback changes. The row never flips checked itself; the caller must update it in
    // onCheckedChange.
    ListRow(
        title = title,
        modifier = modifier,
        subtitle = subtitle?.let {
            {
                // A null subtitle passes a null slot rather than an empty Text.
                Text(it)
            }
        },
        showDivider = showDivider,
        trailing = {
            RadioButton(
                selected = checked,
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                onClick = remember(onCheckedChange) { { onCheckedChange() } },
                enabled = enabled,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                ),
            )
        },
    )
}

/**
 * Resolves titleRes to a string during composition, so it must be a valid string resource id.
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
    // checked is passed through unchanged, so null stays a third state rather than becoming false.
    ListRow(
        title = {
            Text(title)
        },
        modifier = modifier,
        subtitle = subtitle?.let {
            {
                // Same null-subtitle handling as OptionRow.
                Text(it)
            }
        },
        showDivider = showDivider,
        trailing = {
            TriStateCheckbox(checked, modifier, enabled, onCheckedChange)
        },
    )
}
