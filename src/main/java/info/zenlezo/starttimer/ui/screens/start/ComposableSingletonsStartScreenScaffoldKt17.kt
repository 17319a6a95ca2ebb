/*
 * Receiverless body wrapped as lambda24, showing Stop through the components Text, like the
 * RowScope body of lambda22.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt17: @Composable () -> Unit =
    {
        Text(R.string.Stop)
    }
