/*
 * Receiverless body wrapped as lambda3, drawing the ic_flag_international_s1 drawable.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import info.zenlezo.starttimer.R

/**
 * The null content description marks the image as decorative, so screen readers skip it.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt19: @Composable () -> Unit =
    {
        Image(painterResource(R.drawable.ic_flag_international_s1), null)
    }
