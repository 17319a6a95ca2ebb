/*
 * Renders a HeaderRow for the Other string resource. The object is typed to fit lazy list item
 * content, and it never reads its LazyItemScope argument.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.HeaderRow

internal object NotificationOtherHeader : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeaderRow(R.string.Other)
    }
}
