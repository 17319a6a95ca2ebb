package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.configuration.persistent.PersistentStartEventsGenerator
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.components.startActions
import org.slf4j.LoggerFactory

@Composable
fun StartActions(
    service: StarterService,
    now: ADate,
    raceEnabled: Boolean,
    showExtend: Boolean,
    onExtend: () -> Unit,
    execute: (Interaction) -> Unit,
    extendSequence: PersistentStartEventsGenerator,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val events by service.state.events.observeAsStateForced()
    val sharedRaceArea by service.raceCaster.sharedRaceArea.observeAsState()

    // Keyed on current as well, so scrolling reruns when the current event moves within unchanged
    // events.
    LaunchedEffect(events, events.current) {
        // Flattened order must match the list rows; -1 (not found) or 0 skips scrolling.
        val index = events.subEvents
            .flatMap { se -> se.events.map { BoundStartEvent(it, se) } }
            .indexOfFirst { it.event == events.current?.events?.firstOrNull()?.event }
        // Keep the event before the current one in view
        if (index >= 1)
            listState.animateScrollToItem(index - 1)
    }

    LaunchedEffect(events) {
        object {
            val log = LoggerFactory.getLogger(javaClass)
        }.log.info("Events changed:\n" + events.debugDescription)
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState
    ) {
        // With the race disabled the actions are always read-only; with it enabled they are
        // read-only only when a shared race area exists and its role cannot update, so no shared
        // area means editable.
        val isReadOnly =
            if (raceEnabled) sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate else true

        // Unlike readOnly, this ignores raceEnabled: extend content is hidden only by showExtend
        // or by a shared area whose role cannot update.
        val extendContent: @Composable () -> Unit =
            if (showExtend && !(sharedRaceArea != null && !sharedRaceArea!!.role.canUpdate)) {
                {
                    startActionsExtendContent(
                        onExtend = onExtend,
                        extendSequence
                    )
                }
            } else {
                {}
            }

        startActions(
            service,
            events,
            now,
            readOnly = isReadOnly,
            execute = execute,
            content = extendContent
        )
    }
}
