/*
 * Receiverless body wrapped as lambda5, showing the individual recall slide prompt through the
 * components Text.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt21: @Composable () -> Unit =
    {
        Text(R.string.SlideToInterruptActionIndividualRecall)
    }
