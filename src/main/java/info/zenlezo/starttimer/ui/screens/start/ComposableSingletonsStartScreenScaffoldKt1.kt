/*
 * Receiverless body wrapped as lambda1 of the scaffold singletons, showing the Material menu icon.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

/**
 * The content description is read from resources on each composition, so screen readers announce
 * it in the current language.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt1: @Composable () -> Unit =
    {
        Icon(
            Icons.Default.Menu,
            contentDescription = stringResource(R.string.Menu),
        )
    }
