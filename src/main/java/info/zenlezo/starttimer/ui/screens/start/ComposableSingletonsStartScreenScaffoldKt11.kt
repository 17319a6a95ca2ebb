/*
 * Row slot body held directly as lambda19, showing the Material schedule icon described by the
 * Schedule string.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

/**
 * size(30.dp) sets both width and height to 30 dp, larger than the 24 dp Material icons are drawn
 * at by default; the lambda17 body uses the same size.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt11: @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.Default.Schedule,
            contentDescription = stringResource(R.string.Schedule),
            modifier = Modifier.size(30.dp)
        )
    }
