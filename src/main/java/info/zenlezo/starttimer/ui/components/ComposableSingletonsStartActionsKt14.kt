/*
 * Holds a RowScope composable lambda that shows R.string.Delete in uppercase, tinted with the
 * current theme's error color.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

internal val ComposableSingletonsStartActionsKt14: @Composable RowScope.() -> Unit = {
    val label = stringResource(id = R.string.Delete)
    Text(
        text = label.uppercase(Locale.getDefault()),
        color = MaterialTheme.colors.error,
    )
}
