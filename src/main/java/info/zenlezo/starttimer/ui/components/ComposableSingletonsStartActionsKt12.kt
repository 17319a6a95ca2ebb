/*
 * Holds a composable lambda with a RowScope receiver that shows the string resource
 * R.string.RemoveIndividualRecall as Text.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

internal val ComposableSingletonsStartActionsKt12: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.RemoveIndividualRecall),
            modifier = Modifier.padding(8.dp),
        )
    }
