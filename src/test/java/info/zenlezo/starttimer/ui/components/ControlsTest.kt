/*
 * Drives the -/+ time rows, the interval formatters and IconButton under Robolectric, composing
 * each piece alone and reading the result back through its semantics. Each test sets its own
 * content on the rule and holds any changing value in remembered state, so that a click recomposes
 * the piece. It then checks the texts shown or the callbacks recorded.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import info.zenlezo.starttimer.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The time rows of the configure screens: interval texts and the progressive steps of the -/+ buttons
@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * 600 s shows "10:00". Minus gives 540 ("09:00"), plus gives 600 again, and a second plus
     * gives 900 ("15:00"). So the step from 600 is 60 downwards but 300 upwards.
     */
    @Test
    fun timeRowStepsByTheBandItMovesInto() {
        compose.setContent {
            var value by remember { mutableStateOf(600.0) }
            TimeRow(R.string.RaceLimit, value, formatter = longIntervalFormatter, step = ::progressiveStep) { value = it }
        }
        compose.onNodeWithText("10:00").assertExists()
        compose.onNodeWithContentDescription("-").performClick()
        compose.onNodeWithText("09:00").assertExists()
        compose.onNodeWithContentDescription("+").performClick()
        compose.onNodeWithContentDescription("+").performClick()
        compose.onNodeWithText("15:00").assertExists()
    }

    @Test
    fun formattersShowMinutesSecondsHoursAndDisabled() {
        compose.setContent {
            // 3725 s is 62 min 5 s, so the short formatter gives "62:05" and the long one
            // "01:02:05", joined by a space into the one text the test finds.
            androidx.compose.material.Text(shortIntervalFormatter(3725.0) + " " + longIntervalFormatter(3725.0))
            // At 0.0 this formatter is expected to print "Disabled", with the minus button not
            // enabled.
            TimeIntervalEdit(0.0, formatter = longIntervalFormatterWithDisabled) {}
        }
        compose.onNodeWithText("62:05 01:02:05").assertExists()
        compose.onNodeWithText("Disabled").assertExists()
        compose.onNodeWithContentDescription("-").assertIsNotEnabled()
    }

    @Test
    fun iconButtonCallsTheCallbacksOfItsLatestComposition() {
        val taps = mutableListOf<String>()
        compose.setContent {
            var presses by remember { mutableStateOf(0) }
            // each composition's callbacks hold the count it was composed with
            val composedWith = presses
            IconButton({ taps += "start $composedWith" }, { taps += "finish $composedWith"; presses++ }) { Text("Horn") }
        }
        // Each down and up on the centre is one press. The first press makes presses 1 and
        // recomposes the button, so the second press must log "1" and not the callbacks of the
        // first composition.
        repeat(2) { compose.onNodeWithText("Horn").performTouchInput { down(center); up() } }
        assertEquals(listOf("start 0", "finish 0", "start 1", "finish 1"), taps)
    }
}
