/*
 * Row slot body held directly as lambda17, showing the schedule icon at 30 dp, described by
 * ScheduleResume.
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
 * It draws the same glyph at the same size as the lambda19 body, so only the content description
 * tells screen readers the two apart.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt9: @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.Default.Schedule,
            contentDescription = stringResource(R.string.ScheduleResume),
            modifier = Modifier.size(30.dp)
        )
    }
