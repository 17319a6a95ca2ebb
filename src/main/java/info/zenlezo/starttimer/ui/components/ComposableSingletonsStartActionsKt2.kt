/*
 * Holds a RowScope composable lambda that shows the string resource R.string.DelayBy2min in
 * uppercase.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

internal val ComposableSingletonsStartActionsKt2: @Composable RowScope.() -> Unit = {
    val label = stringResource(id = R.string.DelayBy2min)
    Text(
        text = label.uppercase(Locale.getDefault()),
    )
}
