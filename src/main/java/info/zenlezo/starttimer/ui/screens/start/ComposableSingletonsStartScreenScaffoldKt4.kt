/*
 * Row slot body held directly as lambda12, showing the literal Dismiss, which stays the same
 * whatever the device language.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt4: @Composable RowScope.() -> Unit =
    {
        Text("Dismiss")
    }
