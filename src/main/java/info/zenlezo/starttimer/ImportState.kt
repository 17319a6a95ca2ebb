/*
 * Groups the Compose scaffold state, actions, settings, formatter and two observable holders into
 * one value that is passed around together; the service and imported holders may hold null.
 */
package info.zenlezo.starttimer

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.service.StarterService

data class ImportState(
    val scaffoldState: ScaffoldState,
    val actions: ImportActions,
    val settings: StartSettings,
    val formatter: TimeFormatter,
    val service: MutableLiveData<StarterService?>,
    val imported: MutableLiveData<Pair<String,SharedSettings>?>,
)
