/*
 * Wraps ClassFlagLogoDialog so that its content uses the theme's onBackground color as the default
 * content color. The modify callback, the open flag and the logo state are passed through
 * unchanged.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewProvider(
    private val modify: () -> Unit,
    private val selectionOpenDelegate: MutableState<Boolean>,
    private val logoDelegate: MutableState<String?>
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground
        ) {
            // Passing the MutableState objects themselves, not their values, lets the dialog and
            // the other views that share them work on the same open flag and logo.
            ClassFlagLogoDialog(
                modify,
                selectionOpenDelegate,
                logoDelegate
            )
        }
    }
}
