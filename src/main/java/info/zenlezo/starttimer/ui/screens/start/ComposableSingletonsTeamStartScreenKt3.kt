/*
 * Receiverless body wrapped as lambda_3, showing the TeamExtensionChoice string resolved through
 * stringResource.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@JvmField
internal val ComposableSingletonsTeamStartScreenKt3: @Composable () -> Unit =
    {
        Text(stringResource(R.string.TeamExtensionChoice))
    }
