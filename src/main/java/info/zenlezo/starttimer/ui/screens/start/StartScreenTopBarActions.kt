/*
 * Adds a horn button to the top bar row. Its start-tap callback switches the service's horn on,
 * its finish-tap callback switches it off, and it is disabled when hornAvailable is false. The
 * icon is tinted magenta while the observed horn state is Virtual and otherwise uses the
 * surrounding content colour.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.IconButton

internal class StartScreenTopBarActions(
    private val hornAvailable: Boolean,
    private val service: StarterService,
    private val hornState: State<StarterService.HornState>,
) {
    @Composable
    fun RowScope.Content() {
        IconButton(
            onStartTap = { service.horn.on() },
            onFinishTap = { service.horn.off() },
            enabled = hornAvailable
        ) {
            val contentColor = LocalContentColor.current
            // This local shadows the hornState property. Reading .value inside the content lambda
            // subscribes it to the State, so a horn state change recomposes the icon.
            val hornState = hornState.value
            // The keys are hornState and contentColor, so a change of either recomputes the tint.
            val tint = remember(hornState, contentColor) {
                when (hornState) {
                    StarterService.HornState.Virtual -> Color.Magenta
                    else -> {
                        contentColor
                    }
                }
            }
            Icon(
                imageVector = Icons.Default.Campaign,
                contentDescription = stringResource(R.string.SoundHorn),
                tint = tint.copy(alpha = LocalContentAlpha.current)
            )
        }
    }
}
