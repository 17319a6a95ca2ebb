/*
 * Bundles what the app's screens share: the service, import and permission-progress values as
 * LiveData, BLE scan status and advertisements as StateFlow, and the activity and location client.
 */
package info.zenlezo.starttimer

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.juul.kable.AndroidAdvertisement
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.service.StarterService
import kotlinx.coroutines.flow.StateFlow

/**
 * As a data class, equality and copy cover every field, including the LiveData and flow holders.
 * imported holds either null or a label paired with settings that may themselves be null.
 */
data class AppState(
    val scaffoldState: ScaffoldState,
    val actions: MainActions,
    val settings: StartSettings,
    val formatter: TimeFormatter,
    val service: LiveData<StarterService?>,
    val imported: LiveData<Pair<String, SharedSettings?>?>,
    val pairing: LiveData<Boolean>,
    val enabling: LiveData<Boolean>,
    val requesting: LiveData<Boolean>,
    val fusedLocationClient: FusedLocationProviderClient,
    val activity: MainActivity,
    val scanStatus: StateFlow<ScanStatus>,
    val advertisements: StateFlow<List<AndroidAdvertisement>>,
)
