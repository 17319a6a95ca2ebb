package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.R

/**
 * Top-level value, so callers share one lambda instance; arguments pass through unchanged in order
 * configuration, selected, onSelect, modifier.
 */
val radioStartItem: @Composable (PersistentRadioStartConfiguration, Boolean, (PersistentRadioStartConfiguration) -> Unit, Modifier) -> Unit =
    { configuration, selected, onSelect, modifier ->
        RadioStartItem(configuration, selected, onSelect, modifier)
    }

val radioStartTitle: @Composable () -> Unit = {
    RadioStartTitle()
}

/**
 * Shows the same OK label as the confirm button below.
 */
val radioStartOkButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}

val radioStartConfirmButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}
