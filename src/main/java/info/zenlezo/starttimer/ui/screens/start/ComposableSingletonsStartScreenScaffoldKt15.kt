/*
 * Row slot body held directly as lambda22, passing the Stop resource id itself, not a resolved
 * string, to the app's components Text.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt15: @Composable RowScope.() -> Unit =
    {
        Text(R.string.Stop)
    }
