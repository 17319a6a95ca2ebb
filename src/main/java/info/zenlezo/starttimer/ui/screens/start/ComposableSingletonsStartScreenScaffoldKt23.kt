/*
 * Receiverless body wrapped as lambda7, showing the SlideToAllClear prompt through the components
 * Text.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt23: @Composable () -> Unit =
    {
        Text(R.string.SlideToAllClear)
    }
