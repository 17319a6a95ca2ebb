/*
 * Wraps composable content in a MaterialTheme that uses one of two fixed color palettes. The dark
 * palette is picked when isDarkTheme is true, and that argument follows the system dark-mode
 * setting unless the caller passes a value.
 */
package info.zenlezo.starttimer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary, primaryVariant and secondary are set here, so every other color keeps the default
 * that lightColors gives it.
 */
private val LightColors = lightColors(
    primary = Color(0xFF0D47A1),
    primaryVariant = Color(0xFF002171),
    secondary = Color(0xFFFFA000),
)

private val DarkColors = darkColors(
    primary = Color(0xFF90CAF9),
    primaryVariant = Color(0xFF5D99C6),
    secondary = Color(0xFFFFCA28),
)

// The app's Material theme, light or dark as the system is unless the caller says
@Composable
fun ComposedApplicationTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    MaterialTheme(colors = if (isDarkTheme) DarkColors else LightColors, content = content)
