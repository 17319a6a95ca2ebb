/*
 * Renders the action area for one start-sequence event as a vertical column, picking which item
 * composable to show from the collection's type and the event's kind. Running collections take the
 * richest path: a start event shows a started or not-yet-started item, a rule flag shows a rule
 * item, and a pending individual-recall end builds a dropdown of flag-removal entries. Other
 * collections show either a last-orange-down item, which is handed the repeat slot, or a plain
 * item. After the chosen item, the same column may append the repeat control; this depends on a
 * flag that the start branch sets earlier in the same pass.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import info.zenlezo.starttimer.R

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningRadioStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starttimer.service.StarterService

@Composable
fun AnimatedVisibilityScope.StartActionsVisible(
    collection: StartEventCollection,
    event: BoundStartEvent,
    date: ADate,
    isReadOnly: Boolean,
    execute: (Interaction) -> Unit,
    service: StarterService?,
    events: StartEvents,
    repeat: @Composable () -> Unit,
) {
    // This is a plain local, not remembered state, so it starts false on every recomposition. It
    // must be set at 149, before the repeat check at the end reads it.
    var longAction = false
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only running collections get the start, rule and recall branches. Any other collection
        // falls through to the orange-down or plain item.
        if (collection is RunningStartEvents) {
            when {
                event.isStart -> {
                    // The same start event shows StartedItem once the race has started, and
                    // StartItem before that.
                    if (collection.isRaceStarted) {
                        StartedItem(
                            info = collection,
                            startEvent = event,
                            date = date,
                            isReadOnly = isReadOnly,
                            execute = execute
                        )
                    } else {
                        // Footage is offered only when the running collection is the radio
                        // variant.
                        StartItem(
                            service = service,
                            events = events,
                            info = collection,
                            startEvent = event,
                            date = date,
                            isReadOnly = isReadOnly,
                            showFootage = collection is RunningRadioStartEvents,
                            execute = execute
                        )
                    }
                }
                // The when branches are tried in order, so a start event that is also a rule flag
                // always gets the start item. The rule item appears only if the rule can be
                // changed for this collection.
                event.isRuleFlag && events.canChangeRule(collection, null) -> {
                    RuleItem(
                        events = events,
                        info = collection,
                        event = event,
                        date = date,
                        isReadOnly = isReadOnly,
                        execute = execute
                    )
                }
                // A missing recall-end entry gives null, and null == true is false, so that case
                // skips this branch. The branch also needs the event to lie after the current
                // date.
                event.meanings[SignalMeaning.individual_recall_end]?.isNotEmpty() == true && event.on > date -> {
                    // Keeps only removal actions whose first flag the service permits removing. A
                    // null service keeps none, which leaves the menu empty.
                    val flagsActions = event.flagActions.filterIsInstance<FlagsAction.Remove>()
                        .filter { service?.can(Interaction.Flag.Remove(it.flags[0])) ?: false }
                    // A single removal of the X flag gives one generic entry. Otherwise there is
                    // one entry per action, labelled with its flag name. Example: two class flags
                    // give two per-class entries, plus the combined entry added in the menu below.
                    val actions: List<@Composable (() -> Unit) -> Unit> =
                        if (flagsActions.size == 1 && flagsActions[0].flags[0] == InternationalFlag.x.flag) {
                            // Each menu entry receives a done callback and calls it after
                            // executing its removals.
                            listOf<@Composable (() -> Unit) -> Unit>({ done ->
                                DropdownMenuItem(
                                    onClick = {
                                        flagsActions.forEach { action ->
                                            execute(Interaction.Flag.Remove(action.flags[0]))
                                        }
                                        done()
                                    }
                                ) {
                                    Text(stringResource(R.string.RemoveIndividualRecall), modifier = Modifier.padding(8.dp))
                                }
                            })
                        } else {
                            flagsActions.map<FlagsAction.Remove, @Composable (() -> Unit) -> Unit> { action ->
                                { done ->
                                    DropdownMenuItem(
                                        onClick = {
                                            execute(Interaction.Flag.Remove(action.flags[0]))
                                            done()
                                        }
                                    ) {
                                        Text(stringResource(R.string.RemoveClassIndividualRecall, action.flags[0].name), modifier = Modifier.padding(8.dp))
                                    }
                                }
                            }
                        }
                    OtherItem(
                        event = event,
                        date = date,
                        isReadOnly = isReadOnly,
                        extra = {
                            if (collection is RunningMatchStartEvents) {
                                // The flight number uses the highest race number of the
                                // collection's first class.
                                FlightNumber(null, events.getMaxRaceNumber(collection.classes[0]))
                            }
                        },
                        menu = actions + if (actions.size > 1) listOf<@Composable (() -> Unit) -> Unit>({ done ->
                            DropdownMenuItem(
                                onClick = {
                                    flagsActions.forEach { action ->
                                        execute(Interaction.Flag.Remove(action.flags[0]))
                                    }
                                    done()
                                }
                            ) {
                                // This combined entry is appended only when there are two or more
                                // per-flag entries. One tap removes every filtered flag.
                                Text(stringResource(R.string.RemoveIndividualRecall), modifier = Modifier.padding(8.dp))
                            }
                        }) else emptyList()
                    )
                }
                else -> {
                    // Running-collection events that match no earlier branch get the plain item,
                    // plus the flight number for match collections.
                    OtherItem(
                        event = event,
                        date = date,
                        isReadOnly = isReadOnly,
                        extra = {
                            if (collection is RunningMatchStartEvents) {
                                FlightNumber(null, events.getMaxRaceNumber(collection.classes[0]))
                            }
                        }
                    )
                }
            }
            // A start event in a finished collection marks the long action. This lets repeat show
            // even when the event is not the last one.
            if (event.isStart && collection.isFinished) {
                longAction = true
            }
        } else if (event.isOrangeDown && event.isLastEvent && event.isLastParent!!) {
            // The !! is reached only after the orange-down and last-event checks pass, because &&
            // short-circuits.
            LastOrangeDown(
                startEvent = event,
                date = date,
                isReadOnly = isReadOnly,
                repeat = repeat
            )
        } else {
            // Non-running events that are not the final orange-down get the plain item with no
            // extra content or menu.
            OtherItem(
                event = event,
                date = date,
                isReadOnly = isReadOnly
            )
        }

        // Повтор доступен после последнего события или на старте завершённой гонки
        if (!isReadOnly && !event.isOrangeDown && (!longAction && event.isLastEvent || longAction) && event.isLastParent!!) {
            // The condition reduces to longAction or isLastEvent. Orange-down events never reach
            // this call, since the LastOrangeDown branch is given repeat instead.
            repeat()
        }
    }
}
