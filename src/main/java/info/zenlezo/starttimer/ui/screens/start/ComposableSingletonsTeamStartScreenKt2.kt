/*
 * Row slot body for lambda_2, showing SingleStart in capitals and built the same way as the
 * AllStarts label of lambda_1.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

@JvmField
internal val ComposableSingletonsTeamStartScreenKt2: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.SingleStart).uppercase(Locale.getDefault()))
    }
