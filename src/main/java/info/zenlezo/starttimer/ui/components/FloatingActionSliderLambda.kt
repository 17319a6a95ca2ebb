/*
 * Returns a composable lambda that calls SlideToUnlock with the optional icon, text, background
 * colour and click callback passed through unchanged.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal fun floatingActionSliderContent(
    icon: (@Composable () -> Unit)?,
    text: @Composable () -> Unit,
    backgroundColor: Color,
    onClick: () -> Unit,
): @Composable () -> Unit = {
    SlideToUnlock(
        icon,
        text,
        backgroundColor,
        onClick,
    )
}
