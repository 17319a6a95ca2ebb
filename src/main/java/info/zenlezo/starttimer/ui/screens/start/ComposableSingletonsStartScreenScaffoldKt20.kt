/*
 * Receiverless body wrapped as lambda4, drawing the ic_flag_international_ap drawable with a null
 * description, so screen readers skip it.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import info.zenlezo.starttimer.R

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt20: @Composable () -> Unit =
    {
        Image(painterResource(R.drawable.ic_flag_international_ap), null)
    }
