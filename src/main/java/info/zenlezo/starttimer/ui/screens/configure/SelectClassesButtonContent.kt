package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SelectClassesButtonContent(private val selectingClasses: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // remember with no keys keeps one click lambda, which only opens class selection.
        TextButton(
            remember { { selectingClasses.value = true } },
            content = TeamStartSingletons.lambda6
        )
    }
}
