/*
 * Holds a composable lambda without parameters that draws the Material MoreVert icon from the
 * default icon set.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal val ComposableSingletonsStartActionsKt9: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = stringResource(id = R.string.More),
    )
}
