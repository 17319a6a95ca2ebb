/*
 * Resolves a string resource ID to localised text and displays it as the scaffold's title.
 */
package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun StarterScaffoldTitle(@StringRes title: Int) {
    Text(text = stringResource(id = title))
}
