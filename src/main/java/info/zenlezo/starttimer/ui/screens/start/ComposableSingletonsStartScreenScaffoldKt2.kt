/*
 * Empty receiverless body wrapped as lambda10; it emits no UI.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt2: @Composable () -> Unit =
    {
    }
