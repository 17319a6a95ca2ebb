/*
 * Draws the flag of the joined racer's boat class, looked up through the joined race area.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starttimer.ui.components.SimpleFlagView

class JoinedRaceFlag(
    private val joinedRaceArea: RaceArea,
    private val joinedRacer: NewRacer
) {
    @Composable
    operator fun invoke() {
        // When the lookup returns null, nothing is drawn; otherwise the class's flag is drawn
        // 32.dp high and, by the 1f aspect ratio, 32.dp wide.
        joinedRaceArea.boatClass(joinedRacer.boat.boatClass)?.let {
            SimpleFlagView(
                flag = it.flag,
                modifier = Modifier
                    .height(32.dp)
                    .aspectRatio(1f)
            )
        }
    }
}
