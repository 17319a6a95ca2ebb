/*
 * Receiverless body wrapped as lambda25, showing the full stop confirmation text through the
 * components Text.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt18: @Composable () -> Unit =
    {
        Text(R.string.FullStopConfirmation)
    }
