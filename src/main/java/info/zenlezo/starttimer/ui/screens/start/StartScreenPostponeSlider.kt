/*
 * Magenta slide control that asks the starter service to execute Postpone with true when slid.
 * Unlike the recall sliders, it builds its label here from a string resource at
 * extendedButtonTextHeight; the icon still comes from a shared singleton. It extends
 * AnimatedVisibilityScope, so it only composes inside AnimatedVisibility content.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.FloatingActionSlider

internal class StartScreenPostponeSlider(
    private val extendedButtonHeight: Dp,
    private val extendedButtonWidth: Dp,
    private val extendedButtonTextHeight: TextUnit,
    private val service: StarterService
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        FloatingActionSlider(
            text = {
                Text(
                    text = stringResource(R.string.SlideToInterruptActionPostpone),
                    fontSize = extendedButtonTextHeight
                )
            },
            backgroundColor = Color.Magenta,
            onSlide = {
                service.execute(Interaction.Interruption.Postpone(true))
            },
            modifier = Modifier
                .height(extendedButtonHeight)
                .widthIn(max = extendedButtonWidth),
            icon = ComposableSingletonsStartScreenScaffoldKt.lambda4
        )
    }
}
