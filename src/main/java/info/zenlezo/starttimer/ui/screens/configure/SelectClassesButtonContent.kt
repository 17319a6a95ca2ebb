/*
 * Renders a text button labelled with the Select string resource that sets selectingClasses to
 * true. Its click lambda is remembered, so the same instance is reused across recompositions.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal class SelectClassesButtonContent(private val selectingClasses: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        TextButton(
            remember { { selectingClasses.value = true } },
            content = { Text(stringResource(R.string.Select)) }
        )
    }
}
