package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Resolves the label resource here so the overloads below take a plain String. This must run
 * inside composition because stringResource reads the current resources.
 */
@Composable
private fun DrawerButton(
        vector: ImageVector,
        @StringRes labelRes: Int,
        isSelected: Boolean,
        action: () -> Unit,
        modifier: Modifier = Modifier,
        count: Int? = null,
        value: String? = null
) {
    // A null value picks the overload with no value slot, so no empty trailing text is drawn.
    if (value != null) {
        DrawerButton(
                vector,
                stringResource(labelRes),
                isSelected,
                action,
                value,
                modifier,
                count
        )
    } else {
        DrawerButton(
                vector,
                stringResource(labelRes),
                isSelected,
                action,
                modifier,
                count = count
        )
    }
}

// Drawer entry that shows a right-aligned value next to the label
@Composable
private fun DrawerButton(
        vector: ImageVector,
        label: String,
        isSelected: Boolean,
        action: () -> Unit,
        value: String,
        modifier: Modifier = Modifier,
        count: Int? = null,
        color: Color? = null
) {
    DrawerButton(vector, label, isSelected, action, modifier, color, count) {
        // Long values are cut with an ellipsis instead of wrapping, keeping the row on one line
        // and the value right-aligned.
        Text(
                text = value,
                modifier = it,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis
        )
    }
}
