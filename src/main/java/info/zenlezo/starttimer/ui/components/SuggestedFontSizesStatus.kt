package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit

enum class SuggestedFontSizesStatus {
    VALID, INVALID, UNKNOWN;

    companion object {
        // Valid only when the list is non-empty, every size is in sp and the sizes are in ascending order.
        val List<TextUnit>.suggestedFontSizesStatus: SuggestedFontSizesStatus
            get() {
                if (isEmpty()) return INVALID
                if (any { it.isSp.not() }) return INVALID
                // sortedBy is stable, so equal sizes keep their order; [12.sp, 12.sp] counts as
                // ascending and VALID.
                val sorted = sortedBy { it.value }
                if (sorted == this) return VALID
                return INVALID
            }

        val ImmutableWrapper<List<TextUnit>>.rememberSuggestedFontSizesStatus: SuggestedFontSizesStatus
            /**
             * Recomputed only when the wrapper key changes.
             */
            @Composable get() = remember(this) {
                this.value.suggestedFontSizesStatus
            }
    }
}
