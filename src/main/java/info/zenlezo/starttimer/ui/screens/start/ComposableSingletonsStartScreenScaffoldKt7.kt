/*
 * Row slot body held directly as lambda15, passing the All resource id to the components Text the
 * same way lambda14 does.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt7: @Composable RowScope.() -> Unit =
    {
        Text(R.string.All)
    }
