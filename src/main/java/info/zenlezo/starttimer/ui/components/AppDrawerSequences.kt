/*
 * Builds one drawer option for each available start sequence. The option whose id equals the
 * active sequence id is shown as selected, and tapping an option asks the starter service to
 * switch to that sequence.
 */
package info.zenlezo.starttimer.ui.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService

@Composable
internal fun AnimatedVisibilityScope.AppDrawerSequences(state: AppState, context: Context, serviceDelegate: State<StarterService?>) {
    Column {
        state.settings.fleetSettings.allSequences.available.forEach { config ->
            val totalStartsCount = config.starts.size
            // Comparing enabled to total starts picks the subtitle: StartsCount with just the
            // total when all are enabled, otherwise SomeStartsCount with both counts, e.g. 2 and
            // 3. The total always chooses the plural form.
            val enabledStartsCount = config.starts.count { it.enabled }
            DrawerOption(
                config.name,
                config.id == state.settings.fleetSettings.activeSequenceId,
                {
                    // While the service delegate holds null, the tap does nothing.
                    serviceDelegate.value?.changeActiveSequence(config.id)
                },
                subtitle = if (totalStartsCount == enabledStartsCount) context.resources.getQuantityString(
                    R.plurals.StartsCount,
                    totalStartsCount,
                    totalStartsCount
                ) else context.resources.getQuantityString(
                    R.plurals.SomeStartsCount,
                    totalStartsCount,
                    enabledStartsCount,
                    totalStartsCount
                ),
            )
        }
    }
}
