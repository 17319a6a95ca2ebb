/*
 * Receiverless body wrapped as lambda8, drawing the Material thumbs-up icon; its null description
 * keeps screen readers from announcing it.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt24: @Composable () -> Unit =
    {
        Icon(Icons.Default.ThumbUp, contentDescription = null)
    }
