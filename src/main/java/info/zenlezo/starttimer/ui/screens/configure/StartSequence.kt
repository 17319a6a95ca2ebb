package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R

/**
 * The LazyItemScope receiver limits this to use as a lazy list item; onSurface at half alpha dims
 * the notice.
 */
val startSequenceNotice: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(
            R.string.StartSequenceBuiltInNotice
        ),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
    )
}

val startSequenceNameLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.Name))
}
