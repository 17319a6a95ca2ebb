/*
 * Red slide control that asks the starter service to execute a general recall when slid, with
 * label and icon taken from shared singleton composables. It matches the fleet slider in layout
 * and differs only in colour, content and interaction, and it needs an AnimatedVisibilityScope
 * receiver.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.FloatingActionSlider
import androidx.compose.animation.AnimatedVisibilityScope

internal class StartScreenRecallSlider(
    private val extendedButtonHeight: Dp,
    private val extendedButtonWidth: Dp,
    private val service: StarterService
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        FloatingActionSlider(
            text = ComposableSingletonsStartScreenScaffoldKt.lambda2,
            backgroundColor = Color.Red,
            onSlide = {
                service.execute(Interaction.Interruption.Recall.General)
            },
            modifier = Modifier
                .height(extendedButtonHeight)
                .widthIn(max = extendedButtonWidth),
            icon = ComposableSingletonsStartScreenScaffoldKt.lambda3
        )
    }
}
