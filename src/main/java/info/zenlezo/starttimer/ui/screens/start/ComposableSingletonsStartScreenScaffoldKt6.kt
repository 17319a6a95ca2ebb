/*
 * Row slot body held directly as lambda14, passing the One resource id straight to the components
 * Text.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt6: @Composable RowScope.() -> Unit =
    {
        Text(R.string.One)
    }
