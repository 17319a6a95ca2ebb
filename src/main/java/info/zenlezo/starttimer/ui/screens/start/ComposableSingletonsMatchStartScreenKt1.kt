/*
 * Row slot body for lambda_1 of the match start screen, showing the Cancel string in capitals.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

/**
 * Uppercasing uses the default locale's rules, so on a Turkish device an i becomes İ.
 */
@JvmField
internal val ComposableSingletonsMatchStartScreenKt1: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.Cancel).uppercase(Locale.getDefault()))
    }
