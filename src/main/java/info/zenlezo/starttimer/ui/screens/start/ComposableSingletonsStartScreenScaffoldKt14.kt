/*
 * Receiverless body wrapped as lambda21, showing the Material plus icon, described to screen
 * readers by the SyncToNextMinute string.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt14: @Composable () -> Unit =
    {
        Icon(
            Icons.Default.Add,
            contentDescription = stringResource(R.string.SyncToNextMinute)
        )
    }
