package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ListRow

/**
 * Lazy list row labelled Serial. The nullable State is handed unread to SerialNumberValue for
 * display.
 */
internal class SerialNumberRow(
    private val serialNumber: State<String?>
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(section: LazyItemScope) {
        ListRow(R.string.Serial) {
            SerialNumberValue(serialNumber)()
        }
    }
}
