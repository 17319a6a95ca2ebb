package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import info.zenlezo.starttimer.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The time rows of the configure screens: interval texts and the progressive steps of the -/+ buttons
@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    @get:Rule
    val compose = createComposeRule()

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
            androidx.compose.material.Text(shortIntervalFormatter(3725.0) + " " + longIntervalFormatter(3725.0))
            TimeIntervalEdit(0.0, formatter = longIntervalFormatterWithDisabled) {}
        }
        compose.onNodeWithText("62:05 01:02:05").assertExists()
        compose.onNodeWithText("Disabled").assertExists()
        compose.onNodeWithContentDescription("-").assertIsNotEnabled()
    }
}
