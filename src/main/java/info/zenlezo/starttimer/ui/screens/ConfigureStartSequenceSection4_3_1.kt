/*
 * Builds the row title as plain text from the sequence's uiName. The string template turns any
 * result, even null, into its string form.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ui.uiName

internal class ConfigureStartSequenceSection4_3_1(
    private val cfg: PersistentStartSequenceConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("${cfg.uiName()}")
    }
}
