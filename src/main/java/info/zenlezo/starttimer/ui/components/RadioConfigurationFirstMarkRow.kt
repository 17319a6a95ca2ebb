/*
 * Shows a right-aligned row editing the optional first-mark time limit of a radio start, mapping
 * between a nullable stored value and a plain number the editor can step.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

@Composable
internal fun RadioConfigurationFirstMarkRow(
    modifier: Modifier,
    radio: PersistentRadioStartConfiguration,
    modify: (PersistentRadioStartConfiguration) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null limit is shown as 0.0, the editor's minimum, for the disabled-aware formatter to
        // render; stepping back to 0.0 stores null again, so zero and absent are one state.
        TimeIntervalEdit(
            radio.timeLimit.firstMark ?: 0.0,
            min = 0.0,
            formatter = longIntervalFormatterWithDisabled,
            step = ::progressiveStep
        ) {
            // Zero disables the first mark limit
            modify(
                radio.copy(
                    timeLimit = radio.timeLimit.copy(
                        firstMark = if (it == 0.0) null
                        else it
                    )
                )
            )
        }
    }
}
