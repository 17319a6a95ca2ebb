/*
 * Yellow slide control that asks the starter service to execute an individual fleet recall when
 * slid. Its label and icon come from shared singleton composables, and its fixed height and capped
 * width come from the constructor. As an AnimatedVisibilityScope extension it can only be called
 * inside AnimatedVisibility content.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.FloatingActionSlider

internal class StartScreenFleetSlider(
    private val extendedButtonHeight: Dp,
    private val extendedButtonWidth: Dp,
    private val service: StarterService
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        FloatingActionSlider(
            text = ComposableSingletonsStartScreenScaffoldKt.lambda5,
            backgroundColor = Color.Yellow,
            onSlide = {
                service.execute(Interaction.Interruption.Recall.Individual.Fleet)
            },
            modifier = Modifier
                .height(extendedButtonHeight)
                .widthIn(max = extendedButtonWidth),
            icon = ComposableSingletonsStartScreenScaffoldKt.lambda6
        )
    }
}
