/*
 * Renders a HeaderRow for the ToStart string resource, the same call NotificationToStartHeader
 * makes, as a separate singleton that fits lazy list item content.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.HeaderRow

internal object NotificationToStartHeaderCopy : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeaderRow(R.string.ToStart)
    }
}
