/*
 * Row slot body for lambda_1 of the team start screen, showing AllStarts in capitals by the
 * default locale's casing rules.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

@JvmField
internal val ComposableSingletonsTeamStartScreenKt1: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.AllStarts).uppercase(Locale.getDefault()))
    }
