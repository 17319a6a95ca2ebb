/*
 * Receiverless body wrapped as lambda6, drawing the ic_flag_international_x drawable as a
 * decorative image with a null description.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import info.zenlezo.starttimer.R

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt22: @Composable () -> Unit =
    {
        Image(painterResource(R.drawable.ic_flag_international_x), null)
    }
