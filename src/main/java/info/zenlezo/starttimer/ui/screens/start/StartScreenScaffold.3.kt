package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.joinToStringNatural
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.components.FlagDisplay
import info.zenlezo.starttimer.ui.components.get

@Composable
fun TimeToStart(
    time: StarterService.ObservableTimeDisplay, modifier: Modifier = Modifier
) {
    val timeLeft by time.timeLeft.observeAsStateForced()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text the full row width to size within 20 to 300 sp.
        AutoSizeText(
            text = timeLeft,
            modifier = Modifier.weight(1f),
            minTextSize = 20.sp,
            maxTextSize = 300.sp,
            fontFamily = FontFamily.Monospace,
            alignment = Alignment.Center,
        )
    }
}

@Composable
fun StartTime(
    time: StarterService.ObservableTimeDisplay, modifier: Modifier = Modifier
) {
    // The state starts as null, so the generic start text shows until classes arrive.
    val classes by time.nextStartClasses.observeAsState(null)

    val startTime by time.nextStartTime.observeAsStateForced()

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        val startText = classes?.let {
            stringResource(
                R.string.ClassesStartAt,
                it.joinToStringNatural { c -> c.name }
            )
        } ?: stringResource(R.string.GenericStartAt)

        Text(startText, fontSize = 20.sp)
        Text(startTime, fontSize = 20.sp)
    }
}

@Composable
fun Flags(service: StarterService, modifier: Modifier = Modifier) {
    val flags by service.flagDisplay.flags.observeAsStateForced()
    val flagMappings by service.flagDisplay.mappings.observeAsStateForced()
    val raceArea by service.raceCaster.sharedRaceArea.observeAsState()

    // Only an explicit false denies updates: with no shared race area, or no role, the screen
    // keeps full control.
    val canUpdate = raceArea?.role?.canUpdate != false

    // Without update rights only displayed or settled flags are shown.
    val displayedFlags = remember(flags, canUpdate) {
        // The filter reruns only when the flags or the update right change.
        if (canUpdate)
            flags
        else
            flags.filter { it.state.value == FlagState.displayed || it.tentative.value == TentativeState.None }
    }

    // When updates are not allowed, the handlers are null, so the display takes no removal or
    // accept input. Only the first flag of each callback list is sent to the service.
    FlagDisplay(
        flags = displayedFlags,
        mappings = flagMappings,
        onFlagHeightChange = if (canUpdate)
            { removedFlags -> service.execute(Interaction.Flag.Remove(removedFlags.first().flag)) }
        else
            null,
        onFlagStatusChange = if (canUpdate)
            { acceptedFlags, accept ->
                if (
                    (accept && service.execute(Interaction.Flag.Accept(acceptedFlags.first().flag))) ||
                    (!accept && service.execute(Interaction.Flag.Decline(acceptedFlags.first().flag)))
                ) {
                    // The tentative mark is cleared only when the service reports the accept or
                    // decline as executed. The !! throws if the flag is no longer in the current
                    // list.
                    flags.get(acceptedFlags)!!.tentative.value = TentativeState.None
                }
            }
        else
            null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.9162011f)
    )
}
