/*
 * Empty receiverless body wrapped as lambda9; like the body of lambda10, it draws nothing.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt25: @Composable () -> Unit =
    {
    }
