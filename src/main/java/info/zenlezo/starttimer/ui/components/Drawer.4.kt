package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

@Composable
private fun DrawerButton(
    vector: ImageVector,
    label: String,
    isSelected: Boolean,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color? = null,
    tag: Int? = null,
    value: (@Composable (Modifier) -> Unit)? = null
) {
    // Vector icons always pass simpleIcon = true, so they are never tinted.
    DrawerButton(
        painter = rememberVectorPainter(vector),
        label = label,
        isSelected = isSelected,
        action = action,
        modifier = modifier,
        simpleIcon = true,
        color = color,
        tag = tag,
        value = value
    )
}

@Composable
private fun DrawerButton(
    painter: Painter,
    label: String,
    isSelected: Boolean,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    simpleIcon: Boolean = true,
    color: Color? = null,
    tag: Int? = null,
    value: (@Composable (Modifier) -> Unit)? = null
) {
    // A selected entry gets a tinted background and a fully opaque icon
    val colors = MaterialTheme.colors
    val imageAlpha = if (isSelected) 1f else 0.6f
    val textIconColor = if (isSelected) colors.onPrimary else colors.onSurface
    // Selection shows as primary at 12% alpha; unselected entries are transparent.
    val background = if (isSelected) colors.primary.copy(alpha = 0.12f) else Color.Transparent

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = background
    ) {
        TextButton(
            onClick = action,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                    alpha = imageAlpha,
                    colorFilter = if (simpleIcon) null else ColorFilter.tint(colors.onSurface)
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    modifier = Modifier.weight(1f),
                    text = label,
                    color = color ?: textIconColor,
                    style = MaterialTheme.typography.body2,
                    fontWeight = if (tag == 0) FontWeight.Bold else FontWeight.Normal,
                    textDecoration = if (tag == 0) TextDecoration.Underline else TextDecoration.None

                )
                value?.invoke(Modifier)
            }
        }
    }
}

@Composable
private fun DrawerOption(
    label: String,
    isSelected: Boolean,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    value: String? = null
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = Color.Transparent
    ) {
        TextButton(
            onClick = action,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .selectable(
                        selected = isSelected,
                        onClick = { action() },
                        role = Role.RadioButton
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    modifier = Modifier.padding(0.dp)
                )
                Spacer(Modifier.width(16.dp))
                // A null value shows the infinity string resource, so "no value" reads as
                // unlimited rather than blank.
                Text(text = value ?: stringResource(id = R.string.infinity_signe), modifier = Modifier.padding(8.dp))
                Text(text = label, modifier = Modifier.padding(8.dp))
            }
        }
    }
}

@Composable
private fun DrawerButton(
    vector: ImageVector,
    labelRes: Int,
    isSelected: Boolean,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color? = null,
    tag: Int? = null,
    value: (@Composable (Modifier) -> Unit)? = null
) {
    DrawerButton(
        vector = vector,
        label = stringResource(id = labelRes),
        isSelected = isSelected,
        action = action,
        modifier = modifier,
        color = color,
        tag = tag,
        value = value
    )
}
