/*
 * Receiverless body wrapped as lambda20, showing the Material minus icon.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

/**
 * The SyncToMinuteStart description is what screen readers announce, since the glyph itself
 * carries no text.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt13: @Composable () -> Unit =
    {
        Icon(
            Icons.Default.Remove,
            contentDescription = stringResource(R.string.SyncToMinuteStart)
        )
    }
