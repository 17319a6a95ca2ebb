/*
 * Renders a confirm icon button for the fleet start being edited, only when the screen is not
 * readonly. Its click writes -1 into the caller's startEdited state. When readonly is true,
 * nothing is drawn.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Suppress("KotlinUnusedValue")
@Composable
internal fun FleetStartClearEditButton(
    readonly: Boolean,
    startEdited: MutableState<Int?>,
) {
    var startEdited by startEdited
    if (readonly.not()) {
        // The click lambda is remembered without keys, so the same instance is kept across
        // recompositions. It writes through the delegated property, so the caller's MutableState
        // receives the -1.
        IconButton(
            onClick = remember {
                {
                    startEdited = -1
                }
            }
        ) {
            Icon(
                imageVector = Icons.Sharp.Done,
                contentDescription = null
            )
        }
    }
}
