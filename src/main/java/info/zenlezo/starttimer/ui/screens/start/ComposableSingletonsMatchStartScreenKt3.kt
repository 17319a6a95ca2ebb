/*
 * Row slot body for lambda_3, drawing a plus sign at 30 sp, the same size as the minus sign of
 * lambda_2.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@JvmField
internal val ComposableSingletonsMatchStartScreenKt3: @Composable RowScope.() -> Unit =
    {
        Text("+", fontSize = 30.sp)
    }
