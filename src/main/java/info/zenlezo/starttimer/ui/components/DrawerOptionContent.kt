/*
 * Draws one drawer option as a full-width row: a radio button, the label and, when a value is
 * given, that value in the label's style.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.DrawerOptionContent(
    isSelected: Boolean, 
    action: () -> Unit,
    label: String,
    value: String?,
){
    // The inner Row fills the caller's row width and centres its children vertically, so the 24dp
    // radio button lines up with the text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button does not toggle itself: its look comes only from isSelected, and a click only
        // runs the caller's action.
        RadioButton(
            selected = isSelected,
            onClick = action,
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary),
        )
        
        // The same 16dp gap separates the button from the label and the label from the value.
        Spacer(Modifier.width(16.dp))
        Text(label, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
        // The optional value is shown after the label when present
        if (value != null) {
            Spacer(Modifier.width(16.dp))
            // Sets body2 in onSurface colour as the ambient text style, so text inside
            // DrawerOptionValueText that uses the ambient style matches the label.
            ProvideTextStyle(MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onSurface)) {
                DrawerOptionValueText(value)
            }
        }
    }
}
