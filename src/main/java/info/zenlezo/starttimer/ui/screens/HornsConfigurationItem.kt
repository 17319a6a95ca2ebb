/*
 * Builds the horn setup entries of a lazy list. HornsConfigurationHeader offers the HornMode
 * choices and turns a pick into two StartHornSettings flags. Picking Remote also starts a horn
 * scan through AppState actions. NearbyHornsItem renders one scanned advertisement with a
 * signal-strength icon. A tap on the row or on its Pair button pairs that advertisement through
 * the horn of the bound StarterService, the button going through connectHorn on connectScope.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.juul.kable.AndroidAdvertisement
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsTextEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The highlighted option comes from the mode argument, and onSelected writes only to settings. The
 * highlight therefore moves only when the caller recomposes this header with a new mode.
 */
internal class HornsConfigurationHeader(
    private val mode: HornMode,
    private val settings: StartHornSettings,
    private val state: AppState
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        HorizontalRadioOptionsTextEnabled(
            selected = mode,
            options = HornMode.entries.options(),
            onSelected = { selected ->
                when(selected) {
                    // Every branch assigns both flags, so at most one of virtualHornEnabled and
                    // enabled is true afterwards, whatever the earlier state was.
                    HornMode.Disabled -> {
                        settings.virtualHornEnabled = false
                        settings.enabled = false
                    }
                    HornMode.Virtual -> {
                        settings.virtualHornEnabled = true
                        settings.enabled = false
                    }
                    HornMode.Remote -> {
                        settings.virtualHornEnabled = false
                        settings.enabled = true
                        // look for a remote horn right away
                        state.actions.startHornScan()
                    }
                }
            }
        )
    }
}

/**
 * One row per scanned advertisement; the title falls back to the device address when the
 * advertisement carries no name.
 */
internal class NearbyHornsItem(
    private val serviceState: State<StarterService?>,
    private val connectScope: CoroutineScope,
) : @Composable (LazyItemScope, AndroidAdvertisement) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        item: AndroidAdvertisement
    ) {
        // 0 = no reading, 1 = good, 2 = very bad, 3 = medium
        val signal = remember(item.rssi) {
            // Buckets the RSSI in dBm, for example -55 gives 3, -70 gives 2 and -30 gives 1. Any
            // other nonzero value above -41, positive ones included, also lands in 1, and remember
            // recomputes the bucket only when rssi changes.
            when (item.rssi)  {
                0 -> 0
                in -60..-41 -> 3
                in Int.MIN_VALUE..-61 -> 2
                else -> 1
            }
        }
        ClickableListRow(
            title = {
                Text(item.name ?: item.address)
            },
            onClick = {
                serviceState.value!!.run {
                    // A tap on the row body pairs at once on the UI callback, without going
                    // through connectScope.
                    horn.pair(item)
                }
            },
            enabled = true,
            trailing = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Pair button only launches connectHorn in connectScope, so the pairing
                    // call runs with that scope's dispatcher and lifetime, not inside composition.
                    TextButton(
                        onClick = {
                            connectScope.launch {
                                connectHorn(
                                    advertisement = item,
                                    serviceState = serviceState
                                )
                            }
                        },
                    ) { Text(stringResource(R.string.Pair)) }
                    // Each bucket shows its own icon and content description; bucket 0 shows an
                    // empty 24dp Box instead of an icon.
                    when (signal) {
                        1 -> Image(
                            signal1,
                            contentDescription = stringResource(R.string.GoodSignal)
                        )

                        2 -> Image(
                            signal2,
                            contentDescription = stringResource(R.string.VeryBadSignal)
                        )

                        3 -> Image(
                            signal3,
                            contentDescription = stringResource(R.string.MediumSignal)
                        )

                        else -> Box(Modifier.size(24.dp))
                    }
                }
            }
        )
    }
}

// Pairs the advertised horn through the bound service; nothing happens while no service is bound.
private fun connectHorn(advertisement: AndroidAdvertisement, serviceState: State<StarterService?>) {
    serviceState.value?.horn?.pair(advertisement)
}
