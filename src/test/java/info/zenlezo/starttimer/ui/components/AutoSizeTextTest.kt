package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The sizes of the countdown and the time rows, with real text measurement
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoSizeTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun textGrowsToItsSpaceBreakingOnlyBetweenWordsAndNoLargerThanItsStyle() {
        // The heights that each text has laid out in its width at the expected size and at a twentieth larger
        val expected = mutableMapOf<String, IntRange>()
        compose.setContent {
            MaterialTheme {
                val measurer = rememberTextMeasurer()
                val style = LocalTextStyle.current
                val density = LocalDensity.current
                /** The one-line width of [widthOf] at [size] as a modifier; [text] expected at [size] in that width. */
                fun width(text: String, size: TextUnit, widthOf: String = text): Modifier {
                    val width = measurer.measure(widthOf, style.copy(fontSize = size)).size.width
                    val heights = listOf(size, size * 1.05f).map { measurer.measure(text, style.copy(fontSize = it), constraints = Constraints(maxWidth = width)).size.height }
                    expected[text] = heights[0]..heights[1]
                    return Modifier.width(with(density) { width.toDp() })
                }
                Column {
                    // The countdown: on one line, as large as its width lets it
                    AutoSizeText("-06:21", width("-06:21", 60.sp), maxTextSize = 500.sp)
                    // Words may wrap at the space, but no word is broken
                    AutoSizeText("Race started", width("Race started", 30.sp, widthOf = "started"), maxTextSize = 300.sp)
                    // Without a largest size, the style's own size, however wide the row
                    AutoSizeText("12:05:30 PM", width("12:05:30 PM", 16.sp, widthOf = "12:05:30 PM 12:05:30 PM"))
                }
            }
        }
        expected.forEach { (text, heights) ->
            val height = compose.onNodeWithText(text).fetchSemanticsNode().size.height
            assertTrue("$text: $height, not in $heights", height in heights)
        }
    }
}
