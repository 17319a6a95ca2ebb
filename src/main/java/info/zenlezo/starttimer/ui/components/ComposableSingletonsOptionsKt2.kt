package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import info.zenlezo.starttimer.R

// "More" expander label with its icon
internal val ComposableSingletonsOptionsKt2: @Composable RowScope.() -> Unit = {
  Icon(Icons.Default.ExpandMore, null)
  Text(stringResource(R.string.More))
}
