/*
 * Row slot body held directly as lambda23, built the same way as lambda22 but with the Cancel
 * resource id.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt16: @Composable RowScope.() -> Unit =
    {
        Text(R.string.Cancel)
    }
