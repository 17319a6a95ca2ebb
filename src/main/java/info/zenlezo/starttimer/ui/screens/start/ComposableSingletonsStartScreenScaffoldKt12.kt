/*
 * Receiverless body wrapped as lambda2, showing the general recall slide-to-interrupt prompt from
 * string resources.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt12: @Composable () -> Unit =
    {
        Text(stringResource(R.string.SlideToInterruptActionGeneralRecall))
    }
