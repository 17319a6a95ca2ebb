package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsTextEnabled

/**
 * Maps three modes onto two flags. After any selection at most one of virtualHornEnabled and
 * enabled is true.
 */
internal class HornsConfigurationItem(
    private val mode: HornMode,
    private val settings: StartHornSettings,
    private val state: AppState
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Offers every HornMode entry, so a new enum value also needs its own branch in the when
        // below.
        HorizontalRadioOptionsTextEnabled(
            selected = mode,
            options = optionsHornMode(HornMode.entries),
            onOptionSelect = { selected ->
                when(selected) {
                    HornMode.Disabled -> {
                        settings.virtualHornEnabled = false
                        settings.enabled = false
                    }
                    HornMode.Virtual -> {
                        settings.virtualHornEnabled = true
                        settings.enabled = false
                    }
                    // Only Remote sets enabled, and only this branch starts a scan.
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
