package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SwitchRow(
    @StringRes titleRes: Int,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dense: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    // The title stays a resource id and the subtitle a plain string, so this overload leaves both
    // to ListRow to render. `enabled` reaches only the Switch, and the primary color sets the
    // checked thumb.
    ListRow(
        titleRes = titleRes,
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

@Composable
fun OptionRow(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dense: Boolean = true,
    subtitle: String? = null,
    onCheckedChange: () -> Unit
) {
    // The callback takes no value because a radio button only reports a click; it fires even when
    // this option is already selected, so callers must treat a repeat select as harmless.
    ListRow(
        title = { Text(text = title) },
        modifier = modifier,
        dense = dense,
        subtitle = subtitle?.let { { Text(text = it) } },
        trailing = {
            RadioButton(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                selected = checked,
                onClick = { onCheckedChange() },
                enabled = enabled,
                colors = RadioButtonDefaults.colors(MaterialTheme.colors.primary)
            )
        }
    )
}
