/*
 * Draws the rows of a start sequence in a lazy list, one row per start event, and gives each row a
 * pop-up menu of actions. startActions flattens the sub-events of a StartEvents into
 * BoundStartEvent rows and picks a row composable for each one through StartActionsVisible. The
 * row kinds (other, rule, orange-down, start and started-per-class) all feed GenericItem, which
 * lays out the actions on the left, the time on the right and an info button that opens the menu.
 * Menu entries are composable lambdas that receive a dismiss callback, and user choices reach the
 * caller only as Interaction values passed to execute. The Color helpers at the end colour the
 * rows by event state, by time left and by finish limit.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.LimitStatus
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.isHypothetical
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.uiFinish
import info.zenlezo.starttimer.R

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Adds one lazy-list item per start event. Rows of a finished running sequence collapse with an
 * animation, except its start row. readOnly is passed down so the rows hide or restrict their
 * menus.
 */
fun LazyListScope.startActions(
    service: StarterService?,
    events: StartEvents,
    now: ADate,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    execute: (Interaction) -> Unit,
    content: @Composable () -> Unit = {}
) {
    // Flattens the sub-events in order and marks only the events of the last sub-event as last.
    // For example, sub-events holding 3 and 2 events give 5 rows, and only the final 2 get true.
    // Keys come from each event's key and must be unique across all sub-events, because the lazy
    // list rejects duplicate keys.
    items(
        events.subEvents.flatMapIndexed { i, subEvents ->
            subEvents.events.map { e ->
                BoundStartEvent(e, subEvents, i == events.subEvents.size - 1)
            }
        },
        key = { it.key.value }
    ) { event ->
        val parent = event.parent
        // A row is hidden only when the event is real (not hypothetical), its parent is a
        // RunningStartEvents that has finished, and the event is not the start. Every other row
        // stays visible.
        AnimatedVisibility(
            event.isHypothetical ||
                    parent !is RunningStartEvents ||
                    !parent.isFinished ||
                    event.isStart,
            modifier
        ) {
            StartActionsVisible(parent, event, now, readOnly, execute, service, events, content)
        }
    }
}

/**
 * Draws a plain event row only when at least one action is something other than NoAction. An empty
 * action list also draws nothing.
 */
@Composable
internal fun OtherItem(
    event: BoundStartEvent,
    date: ADate,
    isReadOnly: Boolean,
    modifier: Modifier = Modifier,
    extra: @Composable () -> Unit = {},
    menu: List<@Composable (() -> Unit) -> Unit> = listOf()
) {
    if (event.actions.any { it !is NoAction }) {
        // Read-only rows show only the event's own actions. Editable rows show allActions.
        val actions = if (isReadOnly) event.actions else event.allActions
        val on = event.on
        // The time counts as upcoming for hypothetical events, for the start event, and for any
        // event whose time is later than date.
        val upcoming = event.isHypothetical || event.isStart || event.on > date
        // Hypothetical start is green and other hypothetical events are transparent. A real event
        // still in the future is transparent, and a real event already passed is grey.
        val color = when {
            event.isHypothetical -> if (event.isStart) Color.StartDefault else Color.Transparent
            event.on > date -> Color.Transparent
            else -> Color.PassedEvent
        }
        GenericItem(
            actions, on, upcoming, color, isReadOnly, modifier, moreActions = menu, preAction = extra,
        ) {}
    }
}

/**
 * Row for a rule event. Its menu offers one entry per case from StartRule.allCases, and each entry
 * sends ChangeRule for this running sequence and then closes the menu.
 */
@Composable
internal fun RuleItem(
    events: StartEvents, info: RunningStartEvents, event: BoundStartEvent, date: ADate,
    isReadOnly: Boolean, execute: (Interaction) -> Unit
) {
    val moreActions = StartRule.allCases(info.rule).map { rule ->
        @Composable { dismiss: () -> Unit ->
            DropdownMenuItem(
                onClick = {
                    execute(Interaction.StartX.ChangeRule(info, rule))
                    dismiss()
                }
            ) {
                with(StartActionsRuleDropdownItem(rule)) { invoke() }
            }
        }
    }
    // Match sequences get an empty FlightNumber, which draws no digits. It still takes the same
    // width as the race number on the start row, so the columns line up.
    OtherItem(
        event = event,
        date = date,
        isReadOnly = isReadOnly,
        extra = {
            if (info is RunningMatchStartEvents) {
                FlightNumber(
                    null,
                    events.getMaxRaceNumber(info.classes[0])
                )
            }
        },
        menu = moreActions
    )
}

/**
 * Uses the same upcoming and colour rules as OtherItem, but always takes startEvent.actions, even
 * when the row is editable, and draws a fixed label as the body.
 */
@Composable
internal fun LastOrangeDown(
    startEvent: BoundStartEvent, date: ADate, isReadOnly: Boolean,
    repeat: @Composable () -> Unit = {}
) {
    val parent = startEvent.parent
    // While the parent runs, repeat goes above the orange-down row. Once the parent is finished, it
    // goes below.
    if (!parent.isFinished) {
        repeat()
    }
    GenericItem(
        actions = startEvent.actions,
        on = startEvent.on,
        upcoming = startEvent.isHypothetical || startEvent.isStart || startEvent.on > date,
        backgroundColor = when {
            startEvent.isHypothetical -> if (startEvent.isStart) Color.StartDefault else Color.Transparent
            startEvent.on > date -> Color.Transparent
            else -> Color.PassedEvent
        },
        readOnly = isReadOnly
    ) {
        Text(
            "🟠 Orange Down",
            style = MaterialTheme.typography.h6
        )
    }
    if (parent.isFinished) {
        repeat()
    }
}

/**
 * The start row shows the actions, the rule flags for radio starts, the race number for matches and the time
 * to start.
 */
@Composable
internal fun StartItem(
    service: StarterService?, events: StartEvents, info: RunningStartEvents, startEvent: BoundStartEvent, date: ADate,
    isReadOnly: Boolean, showFootage: Boolean, execute: (Interaction) -> Unit
) {
    // Computed during composition, so remembered state inside startActions (the move target list
    // and the delete flag) lives in this row's composition.
    val moreActions = startActions(service, events, info, execute, showFootage)
    val actions = if (isReadOnly) startEvent.actions else startEvent.allActions
    val on = startEvent.on
    val upcoming = startEvent.isHypothetical || startEvent.isStart || startEvent.on > date
    val color = when {
        // Unlike other rows, a real start row stays green after its time has passed. Only a
        // hypothetical non-start event is transparent.
        startEvent.isHypothetical -> if (startEvent.isStart) Color.StartDefault else Color.Transparent
        else -> Color.StartDefault
    }
    GenericItem(
        actions = actions,
        on = on,
        upcoming = upcoming,
        backgroundColor = color,
        readOnly = isReadOnly,
        extraActions = if (showFootage) {
            {
                // Shows the rule's flags, plus the "o" flag when the rule42_override condition is
                // on. A missing entry reads as null, so "== true" treats it as off.
                Flags(
                    info.rule.flags +
                            if (info.enabledConditions[ActionCondition.rule42_override] == true)
                                listOf(InternationalFlag.o.flag)
                            else listOf(), Modifier.fillMaxHeight(0.5f).align(Alignment.Top)
                )
            }
        } else {
            {}
        },
        moreActions = moreActions,
        preAction = {
            if (info is RunningMatchStartEvents) {
                FlightNumber(
                    info.getRaceNumber(info.classes[0]),
                    events.getMaxRaceNumber(info.classes[0])
                )
            }
        }
    ) {
        // Shows the interval between date and the start time as formatted by timerString. The
        // non-null assertion throws if the formatter returns null.
        val postfix = LocalTimeFormatter.current.timerString(date.timeIntervalSince(startEvent.on))!!
        Text("($postfix)")
    }
}

/**
 * Builds the start row's menu entries in a fixed order: delete, pause, the two delays, resume,
 * move, then radio rule changes. Each entry appears only when events allows that operation on
 * parent. With no service the list is empty, and GenericItem then disables the info button.
 */
@Composable
private fun startActions(
    service: StarterService?,
    events: StartEvents,
    parent: RunningStartEvents,
    execute: (Interaction) -> Unit,
    showFootage: Boolean
): List<@Composable (() -> Unit) -> Unit> =
    mutableListOf<@Composable (() -> Unit) -> Unit>().apply {
        if (service != null) {
            if (events.canDelete(parent))
                // The delete entry keeps its own remembered flag. Clicking the entry only opens a
                // confirmation dialog, and nothing is deleted until the dialog's confirm button is
                // pressed.
                add { dismiss ->
                    var deleting by remember { mutableStateOf(false) }
                    DropdownMenuItem(
                        onClick = {
                            deleting = true
                        }
                    ) {
                        Text(
                            stringResource(R.string.Delete),
                            style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                        )
                    }
                    if (deleting) {
                        AlertDialog(
                            onDismissRequest = { deleting = false },
                            confirmButton = {
                                TextButton({
                                    // Confirm sends Delete and clears the flag. It does not call
                                    // dismiss, so closing the menu is left to whatever happens
                                    // next.
                                    execute(Interaction.StartX.Delete(parent))
                                    deleting = false
                                }) { Text(stringResource(R.string.Delete)) }
                            },
                            dismissButton = {
                                TextButton({
                                    // Cancel clears the flag and also closes the menu.
                                    deleting = false
                                    dismiss()
                                }) { Text(stringResource(R.string.Cancel)) }
                            },
                            title = { Text("😱 Delete event") },
                            text = { StartDeleteConfirmation(parent) }
                        )
                    }
                }
            if (events.canPause(parent)) {
                add { dismiss ->
                    DropdownMenuItem(
                        onClick = { execute(Interaction.StartX.Pause(parent)); dismiss() }
                    ) {
                        Text(
                            stringResource(R.string.Pause),
                            style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
            if (events.canDelay(parent)) {
                add { dismiss ->
                    DropdownMenuItem(
                        onClick = { execute(Interaction.StartX.DelayBy(parent, 60.0)); dismiss() }
                    ) {
                        Text(
                            stringResource(R.string.DelayBy1min),
                            style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                        )
                    }
                }
                add { dismiss ->
                    DropdownMenuItem(
                        onClick = { execute(Interaction.StartX.DelayBy(parent, 120.0)); dismiss() }
                    ) {
                        Text(
                            stringResource(R.string.DelayBy2min),
                            style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
            if (events.canResume(parent)) {
                add { dismiss ->
                    DropdownMenuItem(
                        onClick = { execute(Interaction.StartX.Resume(parent, service.nextPossibleStartTime)); dismiss() }
                    ) {
                        Text(
                            stringResource(R.string.Resume),
                            style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
            if (events.canMove(parent)) {
                // Holds the move targets found on the last click. An empty list keeps the chooser
                // closed, and targets may be null.
                var movesAvailable by remember { mutableStateOf(listOf<RunningStartEvents?>()) }
                // Choice of targets, shown only when there is more than one
                DropdownMenu(
                    expanded = movesAvailable.size > 1,
                    onDismissRequest = { movesAvailable = listOf() }
                ) {
                    movesAvailable.forEach {
                        DropdownMenuItem({
                            execute(Interaction.StartX.Move(parent, it))
                            movesAvailable = listOf()
                        }) {
                            with(StartActionsTimeDropdownItem(it)) { invoke() }
                        }
                    }
                }
                add { dismiss ->
                    Box(
                        Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        DropdownMenuItem(
                            onClick = {
                                val moves = events.whereCanMove(parent)
                                if (moves.size == 1) {
                                    execute(Interaction.StartX.Move(parent, moves.first()))
                                    dismiss()
                                } else if (moves.size > 1) {
                                    movesAvailable = moves
                                    dismiss()
                                }
                            }
                        ) {
                            Text(
                                stringResource(R.string.Move),
                                style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
            }
            if (showFootage) {
                // Only radio starts get the rule switch entries in this menu.
                StartRule.allRadioCases(parent.rule).forEach {
                    add { dismiss ->
                        DropdownMenuItem(
                            onClick = { execute(Interaction.StartX.ChangeRule(parent, it)) ; dismiss() }
                        ) {
                            with(StartActionsRuleDropdownItem(it)) { invoke() }
                        }
                    }
                }
            }
        }
    }

/**
 * Hides the whole row with an animation while the action list is empty. Otherwise it renders the
 * actions through GenericItemContent and hands over to the layout overload below.
 */
@Composable
private fun GenericItem(
    actions: List<StartAction>,
    on: ADate,
    upcoming: Boolean,
    backgroundColor: Color,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    extraActions: @Composable RowScope.() -> Unit = {},
    moreActions: List<@Composable (() -> Unit) -> Unit> = listOf(),
    preAction: @Composable () -> Unit = {},
    body: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = actions.isNotEmpty()
    ) {
        GenericItem(
            { GenericItemContent(preAction, actions, upcoming, extraActions)() },
            on,
            backgroundColor,
            readOnly,
            modifier,
            moreActions,
            body
        )
    }
}

/**
 * Lays out one row at least 48 dp high: a weighted box that takes the remaining width for the
 * actions, then the body and time, then either the menu button or a spacer.
 */
@Composable
private fun GenericItem(
    actions: @Composable () -> Unit,
    on: ADate,
    backgroundColor: Color,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    moreActions: List<@Composable (() -> Unit) -> Unit> = listOf(),
    body: @Composable () -> Unit
) {
    Row(
        modifier.background(backgroundColor).heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.weight(1f).align(Alignment.CenterVertically).padding(start = 0.dp, end = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            actions()
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For a hypothetical date, the body is skipped and the time is shown with
            // shortTimerString of the raw seconds value. Real dates show the body followed by
            // timeString.
            if (on.isHypothetical) {
                Text(
                    LocalTimeFormatter.current.shortTimerString(on.timeIntervalSince1970)!!,
                    style = MaterialTheme.typography.body2
                )
            } else {
                body()
                val timeFormatter = LocalTimeFormatter.current
                Text(timeFormatter.timeString(on), style = MaterialTheme.typography.body2)
            }
        }

        if (!readOnly) {
            Box(Modifier) {
                // Expanded state is remembered per row, so each row opens its own menu.
                var expanded by remember { mutableStateOf<Boolean>(false) }
                // The button is disabled when there are no menu entries, so an empty menu never
                // opens.
                IconButton({ expanded = true },
                    enabled = moreActions.isNotEmpty()) {
                    Icon(Icons.Outlined.Info, null)
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // Each entry gets a callback that closes this menu, and entries call it after
                    // acting.
                    moreActions.forEach { it { expanded = false } }
                }
            }
        } else {
            // In read-only mode, an 8 dp spacer takes the place of the menu button.
            Box(Modifier.padding(end = 8.dp))
        }
    }
}

@Composable
fun FlightNumber(flightNumber: Int?, maxNumber: Int) {
    Text(
        flightNumber?.toString() ?: "",
        modifier = Modifier.width(if (maxNumber >= 10) 28.dp else 16.dp),
        fontSize = with(LocalDensity.current) { 24.dp.toSp() },
        textAlign = TextAlign.Center
    )
}

val Color.Companion.StartDefault get() = Color(0.49f, 0.81f, 0.51f)
val Color.Companion.PassedEvent get() = LightGray
val Color.Companion.AllInTime get() = Color(0.55f, 0.83f, 0.98f)
val Color.Companion.BlueWinner get() = Color(0.322f, 0.494f, 1f)
val Color.Companion.YellowWinner get() = Color(0.98f, 0.941f, 0.204f)
val Color.Companion.BlueWinnerDark get() = Color(0f, 0.173f, 0.675f)
val Color.Companion.YellowWinnerDark get() = Color(0.78f, 0.741f, 0f)
val Color.Companion.SomeAfterTime get() = Color(0.92f, 0.25f, 0.97f)
val Color.Companion.AllOverTime get() = Color.Red
/**
 * HSV hue 120/320 × 360 = 135° at full saturation and brightness. This is the same hue startColor
 * reaches with plenty of time left, but brighter.
 */
val Color.Companion.StartStartedNoLimit get() = hsb(120f / 320f, 1f, 1f, 1f)

/**
 * Negative time left gives the over-time colour. Otherwise, left is divided by the smaller of
 * outOf and 600 and capped at 1, then scaled into the hue range. For example, left 150 of outOf
 * 900 gives 150/600 = 0.25 and a hue of 0.09375 (33.75°), while left 700 gives 1.0 and 135°.
 */
fun Color.Companion.startColor(timeLeft: RunningStartEvents.TimeLeft): Color = if (timeLeft.left < 0.0) {
    Color.AllOverTime
} else {
    // Hue runs from the no-limit green down to red as the time left shrinks, over at most 10 minutes
    val hue = min(1.0, timeLeft.left / min(600.0, timeLeft.outOf)).toFloat() * (120f / 320f)
    hsb(hue, 1f, 0.9f, 1f)
}

/**
 * Takes hue as a fraction of a full turn and alpha from 0 to 1. Alpha 1 becomes 255 for the
 * platform's HSVToColor.
 */
fun Color.Companion.hsb(hue: Float, saturation: Float, brightness: Float, alpha: Float): Color =
    Color(
        android.graphics.Color.HSVToColor(
            (alpha * 255).roundToInt(),
            floatArrayOf(hue * 360, saturation, brightness)
        )
    )

/**
 * Stacks one StartedClass row per class of the running sequence, in class order.
 */
@Composable
internal fun StartedItem(
    info: RunningStartEvents, startEvent: BoundStartEvent,
    date: ADate, isReadOnly: Boolean, execute: (Interaction) -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        info.classes.forEach { flightClass ->
            StartedClass(info, startEvent, date, flightClass, isReadOnly, execute)
        }
    }
}

/**
 * Collects the finish actions for one class as label, optional colour and callback, then hands
 * them to StartedClassItem. In read-only mode the list stays empty.
 */
@Composable
private fun StartedClass(
    currentEvent: RunningStartEvents,
    event: BoundStartEvent,
    now: ADate,
    flightClass: ClassFlag,
    isReadonly: Boolean,
    execute: (Interaction) -> Unit
) {
    val alsoActions = mutableListOf<Triple<String, Color?, () -> Unit>>()
    if (!isReadonly)
        when (currentEvent) {
            is RunningMatchStartEvents -> {
                // For a match, each side that has not finished yet gets a finish entry in that
                // side's colour. Once both sides have finished, the menu is empty.
                FlightStartEvents.MatchSide.entries.forEach { side ->
                    if (!currentEvent.hasFinished(side)) {
                        alsoActions.add(
                            Triple(
                                side.uiFinish(), when (side) {
                                    FlightStartEvents.MatchSide.Yellow -> Color.YellowWinner
                                    FlightStartEvents.MatchSide.Blue -> Color.BlueWinner
                                }
                            ) {
                                execute(Interaction.StartX.BoatFinish.Match(currentEvent, side))
                            }
                        )
                    }
                }
            }
            else -> {
                // Outside matches, Last finish is always offered for this class.
                alsoActions.add(
                    Triple(stringResource(R.string.LastFinish), null) {
                        execute(
                            Interaction.StartX.BoatFinish.Last(
                                currentEvent,
                                flightClass
                            )
                        )
                    }
                )
                // First finish is offered only while neither the first nor the last finish has
                // been recorded for this class.
                if (currentEvent.getLastBoatFinishedOn(flightClass) == null && currentEvent.getFirstBoatFinishedOn(
                        flightClass
                    ) == null
                ) {
                    alsoActions.add(
                        Triple(stringResource(R.string.FirstFinish), null) {
                            execute(Interaction.StartX.BoatFinish.First(currentEvent, flightClass))
                        }
                    )
                }
            }
        }
    StartedClassItem(
        currentEvent, flightClass, event, now,
        isReadonly,
        alsoActions
    )
}

/**
 * Uses the layout overload directly, so this row has no visibility animation.
 */
@Composable
private fun StartedClassItem(
    parent: RunningStartEvents, cls: ClassFlag, event: BoundStartEvent, now: ADate, isReadOnly: Boolean,
    moreActions: List<Triple<String, Color?, () -> Unit>>
) = GenericItem(
    backgroundColor = if (parent is RunningMatchStartEvents && parent.matchWinner != null) {
        when (parent.matchWinner!!) {
            FlightStartEvents.MatchSide.Yellow -> Color.YellowWinner
            FlightStartEvents.MatchSide.Blue -> Color.BlueWinner
        }
    } else if (parent.getLastBoatFinishedOn(cls) != null){
        when (parent.getLimitStatus(now, cls)) {
            LimitStatus.no -> Color.AllInTime
            LimitStatus.all_boats -> Color.AllOverTime
            LimitStatus.some_boats -> Color.SomeAfterTime
            null -> Color.AllInTime
        }
    } else {
        parent.getTimeLeft(now, cls)?.let { Color.startColor(it) } ?: Color.StartStartedNoLimit
    },
    actions = {
        Row(
            Modifier.height(36.dp).height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                parent.getRaceNumber(cls).toString(),
                modifier = Modifier.width(21.dp),
                fontSize = with(LocalDensity.current) { 24.dp.toSp() },
                textAlign = TextAlign.Center
            )
            // The class flag is drawn only when it is not empty. The rule flags follow, with the
            // same override flag rule as the start row.
            if (!cls.flag.isEmpty) {
                Flags(listOf(cls.flag), Modifier.fillMaxHeight())
            }
            Flags(
                parent.rule.flags +
                        if (parent.enabledConditions[ActionCondition.rule42_override] == true)
                            listOf(InternationalFlag.o.flag)
                        else listOf(), Modifier.fillMaxHeight(0.5f).align(Alignment.Top)
            )
        }
    },
    on = event.on,
    moreActions = moreActions.map {
        // Entries with a colour get that colour as background and white text. Entries without one
        // get black text.
        @Composable { dismiss: () -> Unit ->
            DropdownMenuItem(
                onClick = { it.third(); dismiss() },
                modifier = it.second?.let { c ->
                    Modifier.background(c)
                } ?: Modifier
            ) {
                Text(
                    it.first,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight.Bold,
                    color = if (it.second == null) Color.Black else Color.White
                )
            }
        }
    },
    readOnly = isReadOnly
) {
    // The elapsed time runs from the start to the last finish, or to now while no last finish is
    // recorded. For example, with the start 900 s ago and a first finish 750 s after the start,
    // timerString gets 900 and 750, and the text reads "(<900> F <750>)".
    val lastBoatFinish = parent.getLastBoatFinishedOn(cls) ?: now
    val firstBoatFinishedOn = parent.getFirstBoatFinishedOn(cls)
    val postfix = LocalTimeFormatter.current.timerString(lastBoatFinish.timeIntervalSince(event.on))!!
    val firstPostfix = if (firstBoatFinishedOn != null) {
        " F " + LocalTimeFormatter.current.timerString(firstBoatFinishedOn.timeIntervalSince(event.on))!!
    } else {
        ""
    }
    Text("($postfix$firstPostfix)")
}
