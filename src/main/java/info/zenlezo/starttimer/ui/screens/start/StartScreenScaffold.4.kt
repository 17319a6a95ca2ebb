package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.uiName

// Lays out the start controls: the banners for a deleted race area,
// an offline race caster, and an area under external control;
// otherwise the real start controls.
@Composable
fun StartControls(
    time: StarterService.ObservableTimeDisplay,
    state: StarterService.ObservableStarterState,
    raceCast: StarterService.ObservableRaceCaster,
    mode: NotificationMode,
    enabled: Boolean,
    offset: Double,
    onInterrupt: (Interaction.Interruption) -> Unit,
    onStart: (ADate, Boolean) -> Unit,
    onResume: (ADate, Boolean, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // All four states are observed before branching, so the subscriptions stay the same whichever
    // banner is on screen. observeAsState starts at null until the first value arrives.
    val joinedRacer by raceCast.joinedRacer.observeAsState()
    val offlineSince by raceCast.offlineSince.observeAsState()
    val deletedRaceArea by raceCast.deletedRaceArea.observeAsState()
    val sharedRaceArea by raceCast.sharedRaceArea.observeAsState()
    // Banners take priority in this order: a deleted race area, then an offline race caster, then
    // external control. Only when none applies are the real start controls shown.
    if (deletedRaceArea != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Red)
                .height(45.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The `!!` is needed because a delegated `by` property cannot be smart-cast, even
            // right after the null check above.
            Text(
                stringResource(R.string.RaceCastAreaDeleted, deletedRaceArea!!.name),
                modifier = Modifier.weight(1.0f),
                textAlign = TextAlign.Center,
            )
            TextButton(
                onClick = {},
                content = {
                    Text(text = stringResource(R.string.CreateArea))
                },
            )
            TextButton(
                onClick = { raceCast.resetDeletedRaceArea() },
                content = {
                    Text(text = stringResource(R.string.Cancel))
                },
            )
        }
    } else if (offlineSince != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Red)
                .height(45.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val localTimeFormatter = LocalTimeFormatter.current
            Text(
                stringResource(
                    R.string.RaceCastOffline,
                    localTimeFormatter.timeString(offlineSince!!)
                ),
                modifier = Modifier.fillMaxSize(),
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // Only a shared area whose role cannot update shows this banner. A role with update rights
        // falls through to the real start controls.
        if (sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .height(45.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is fully qualified so it is not confused with the imported material Text,
                // which takes a string rather than a resource id.
                info.zenlezo.starttimer.ui.components.Text(
                    R.string.UnderExternalControl,
                    modifier = Modifier.weight(1.0f),
                    textAlign = TextAlign.Center,
                )
                // The label and this row each have weight 1, so they split the 45dp height evenly,
                // about 22.5dp each.
                Row(
                    modifier = Modifier.weight(1.0f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Copying to a local val lets the null check smart-cast, which the delegated
                    // property would not allow.
                    val racer = joinedRacer
                    if (racer != null) {
                        Text(
                            stringResource(
                                R.string.FollowingDescriptionRacer,
                                sharedRaceArea?.name ?: "",
                                joinedRacer?.boat?.boatClass ?: "",
                                joinedRacer?.boat?.sailNumber ?: "",
                            )
                        )
                    } else {
                        val role = sharedRaceArea
                            ?.role
                            ?.uiName()

                        Text(
                            stringResource(
                                R.string.FollowingDescriptionOther,
                                sharedRaceArea?.name ?: "",
                                role ?: ""
                            )
                        )
                    }

                }
            }
        } else {
            // `offset` becomes only the slider's initial position.
            RealStartControls(
                time = time,
                state = state,
                mode = mode,
                enabled = enabled,
                sliderInitialOffset = offset,
                onInterrupt = onInterrupt,
                onStart = onStart,
                onResume = onResume,
                modifier = modifier
            )
        }
    }
}
