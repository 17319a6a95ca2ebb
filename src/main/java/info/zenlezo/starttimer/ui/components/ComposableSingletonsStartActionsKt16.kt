/*
 * Holds a RowScope composable lambda that shows R.string.Cancel as plain Text, with no case
 * change, color or padding.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal val ComposableSingletonsStartActionsKt16: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.Cancel),
    )
}
