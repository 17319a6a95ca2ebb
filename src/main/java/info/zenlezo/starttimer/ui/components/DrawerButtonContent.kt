/*
 * Lays out one drawer row from start to end: a 24 dp icon, the label, an optional pill-shaped
 * number badge and an optional trailing value slot. Colors, alpha and the icon style all come from
 * the caller, so the row keeps no state of its own. The value slot is handed a weight 1 modifier
 * through DrawerButtonValueRow, so it takes whatever width the icon, label and badge leave.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
internal fun DrawerButtonContent(
    simpleIcon: Boolean,
    iconTint: Color?,
    textIconColor: Color,
    imageAlpha: Float,
    icon: Painter,
    label: String,
    tag: Int?,
    colors: Colors,
    value: (@Composable (Modifier) -> Unit)?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Icon branch tints the painter with iconTint, or with the text color when iconTint is
        // null. The Image branch draws the painter untinted, keeping its own colors. Both branches
        // apply the same alpha and size.
        if (simpleIcon) {
            Icon(
                painter = icon,
                null,
                Modifier
                    .alpha(imageAlpha)
                    .size(24.dp),
                tint = iconTint ?: textIconColor,
            )
        } else {
            Image(
                painter = icon,
                null,
                Modifier
                    .alpha(imageAlpha)
                    .size(24.dp),
            )
        }

        // The 16 dp gap separates the icon from the label, and the same gap is used before the
        // value slot.
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            color = textIconColor,
            style = MaterialTheme.typography.body2
        )

        if (tag != null) {
            Spacer(Modifier.width(4.dp))
            // RoundedCornerShape(100) means a 100 percent corner radius, so the badge is drawn as
            // a pill or circle whatever its width.
            Surface(
                color = colors.primary,
                shape = RoundedCornerShape(100),
            ) {
                DrawerButtonTagBadge(tag = tag)
            }
        }

        if (value != null) {
            Spacer(Modifier.width(16.dp))
            // The caption style is provided with the row's text color, so a value composable that
            // relies on the ambient text style matches the label without setting a color itself.
            ProvideTextStyle(
                MaterialTheme.typography.caption.copy(color = textIconColor),
            ) {
                DrawerButtonValueRow(value = value)
            }
        }
    }
}
