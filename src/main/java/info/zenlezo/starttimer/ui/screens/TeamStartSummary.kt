/*
 * Builds one line of text that summarises a team start. Each start pair becomes a localized "XvsY"
 * string from both sides' uiName. When starts is null, the class names are used instead, and the
 * result is joined by joinToStringNatural with a limit of 80.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.joinToStringNatural
import info.zenlezo.starttimer.ui.uiName

class TeamStartSummary(private val cfg: PersistentTeamStartConfiguration): @Composable (() -> Unit){
    @Composable
    override fun invoke() {
        Text(text = (cfg.starts?.map {
            stringResource(
                R.string.XvsY,
                it.first.uiName(),
                it.second.uiName()
            )
        } ?: cfg.classes.map { it.uiName() }).joinToStringNatural(limit = 80))
    }

}
