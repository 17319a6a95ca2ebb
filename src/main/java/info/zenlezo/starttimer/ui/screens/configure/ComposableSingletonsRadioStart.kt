/*
 * Holds the two fixed composable pieces of the radio start configuration screen as values of one
 * object. lambda_1 forwards its four arguments in order to RadioStartView, and lambda_2 shows the
 * localized Name string.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.R

object ComposableSingletonsRadioStart {

    internal val lambda_1: @Composable (PersistentRadioStartConfiguration, Boolean, (PersistentRadioStartConfiguration) -> Unit, Modifier) -> Unit = { persistence, configure, diffWithDefault, modifier ->
        RadioStartView(persistence, configure, diffWithDefault, modifier)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text(stringResource(id = R.string.Name))
    }
}
