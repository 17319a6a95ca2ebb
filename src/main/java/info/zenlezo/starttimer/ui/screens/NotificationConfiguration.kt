/*
 * Builds the notification settings screen as a lazy list inside the app scaffold, picking its rows
 * from the race mode in state.settings. Each row shows a value read from a mutable settings object
 * and writes the user's choice straight back through its onChanged or onSelected lambda, so the
 * screen keeps no state of its own. Three LazyListScope extensions add the grouped rows under
 * sticky headers for the radio, fleet racing and race management notification sets.
 * notificationOption wraps an OptionsRow in a list item, and in fleet mode the chosen
 * NotificationMode decides which of two groups appears.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.RadioRacingSettings
import info.zenlezo.starterkit.settings.StartManagementNotifications
import info.zenlezo.starterkit.settings.StartRaceNotifications
import info.zenlezo.starterkit.settings.StartRadioNotifications
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.options
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsText
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.components.SwitchRow
import info.zenlezo.starttimer.ui.components.TimeRow

/**
 * Entry composable for the notifications destination; the rows it adds depend on
 * state.settings.mode.
 */
@Composable
fun NotificationsConfiguration(
    state: AppState,
    modifier: Modifier = Modifier,
) {
    StarterScaffold(state, Destinations.NOTIFICATIONS, R.string.Notifications, modifier)
    { paddingValues ->

        val s = state.settings
        // The mode is read once here, and the when below adds only the rows of the matching
        // branch.
        val race = s.mode

        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            when (race) {
                RaceMode.Radio -> {
                    radioNotifications(
                        s.radioSettings.notifications, s.radioSettings
                    )
                }
                RaceMode.Team -> {
                    // Countdown delay in seconds, from 5 to 300. The step lambda always returns
                    // 5.0 whatever the current value, and the formatter drops decimals, so 45.0
                    // shows as "45s".
                    item { TimeRow(R.string.TimeToCountdown, s.teamSettings.startDelay, minimum = 5.0, maximum = 300.0, formatter = { "%.0fs".format(it) }, step = { 5.0 }, onChanged = { s.teamSettings.startDelay = it }) }
                    raceManagementNotifications(s.teamSettings.notifications)
                }
                RaceMode.Match -> {
                    // Same kind of row as the team delay, but the lower bound is 15 seconds rather
                    // than 5.
                    item { TimeRow(
                        R.string.MinimumTimeToStart,
                        s.matchSettings.minimumDelay,
                        minimum = 15.0, maximum = 300.0, formatter = { "%.0fs".format(it) }, step = { 5.0 },
                        onChanged = { s.matchSettings.minimumDelay = it }) }
                    raceManagementNotifications(s.matchSettings.notifications)
                }
                RaceMode.Fleet -> {
                    // The if below tests this captured value, so the list only swaps groups when
                    // the composable reads notificationMode again after a change.
                    val mode = s.fleetSettings.notificationMode
                    item {
                        HorizontalRadioOptionsText(
                            mode,
                            NotificationMode.entries.options(),
                            onSelected = { s.fleetSettings.notificationMode = it },
                        )
                    }

                    // The race_management mode shows a minimum delay plus the management group.
                    // Any other mode shows the racing group and passes the whole settings object.
                    if (mode == NotificationMode.race_management) {
                        item {
                            TimeRow(
                                R.string.MinimumTimeToStart,
                                s.fleetSettings.minimumDelay,
                                minimum = 15.0, maximum = 300.0, formatter = { "%.0fs".format(it) }, step = { 5.0 },
                                onChanged = { s.fleetSettings.minimumDelay = it }
                            )
                        }
                        raceManagementNotifications(s.fleetSettings.raceManagementNotifications)
                    } else {
                        racingNotifications(s.fleetSettings.raceNotifications, s)
                    }
                }
            }
        }
    }
}

/**
 * Adds, in call order, a start delay row and then three header groups: before the start, during
 * the race, and other. The order of the calls sets the order of the rows on screen.
 */
private fun LazyListScope.radioNotifications(
    radio: StartRadioNotifications,
    startSettings: RadioRacingSettings
) {
    item { TimeRow(R.string.TimeToCountdown, startSettings.startDelay, minimum = 5.0, maximum = 300.0, formatter = { "%.0fs".format(it) }, step = { 5.0 }, onChanged = { startSettings.startDelay = it }) }

    stickyHeader { NotificationToStartHeader(this) }
    // ASAP offers only disabled, short voice or full voice, not the full option list.
    notificationOption(R.string.ASAP, radio.flagAsap, listOf(EventNotification.disabled, EventNotification.voice_short, EventNotification.voice_full)) { radio.flagAsap = it }
    notificationOption(R.string.EveryMinute, radio.flagEveryMinute) { radio.flagEveryMinute = it }
    notificationOption(R.string.At1Minute, radio.flag1minute) { radio.flag1minute = it }
    notificationOption(R.string.At30Seconds, radio.flag30seconds) { radio.flag30seconds = it }

    notificationOption(R.string.At20Seconds, radio.flag20seconds) { radio.flag20seconds = it }
    // The switch reduces an EventNotification to on or off. Any value except disabled shows as
    // checked, and switching on always stores beep. A voice value saved earlier therefore becomes
    // beep after the user turns it off and on again.
    item {
        SwitchRow(title = R.string.LastMinuteSecondBeep,
            checked = radio.flagLastMinute != EventNotification.disabled,
            onCheckedChange = { radio.flagLastMinute = if (it) EventNotification.beep else EventNotification.disabled },
        )
    }
    notificationOption(R.string.Every15Seconds, radio.flagEvery15seconds) { radio.flagEvery15seconds = it }
    notificationOption(R.string.Countdown, radio.flagCountdown) { radio.flagCountdown = it }
    // OnTime offers beep instead of short voice, next to disabled and full voice.
    notificationOption(R.string.OnTime, radio.flag0seconds, listOf(EventNotification.disabled, EventNotification.beep, EventNotification.voice_full)) { radio.flag0seconds = it }

    stickyHeader { NotificationRaceHeader(this) }
    notificationOption(R.string.EveryMinute, radio.race1minute) { radio.race1minute = it }
    notificationOption(R.string.Every5Minutes, radio.race5minutes) { radio.race5minutes = it }
    // Time limit notices are either off or full voice.
    notificationOption(R.string.TimeLimits, radio.raceTimeLimit, listOf(EventNotification.disabled, EventNotification.voice_full)) { radio.raceTimeLimit = it }

    stickyHeader { NotificationOtherHeader(this) }
    // Heartbeat uses the same on/off mapping as the last-minute switch, storing beep when on.
    item { SwitchRow(R.string.Heartbeat, radio.heartbeat != EventNotification.disabled) { radio.heartbeat = if (it) EventNotification.beep else EventNotification.disabled } }
}

/**
 * Fleet racing group, built like the radio group. It starts with a plain boolean switch for the
 * first-flag countdown, has an every-10-seconds row instead of every 15 and no last-minute beep
 * switch, and uses the Copy header variants.
 */
private fun LazyListScope.racingNotifications(
    race: StartRaceNotifications,
    settings: StartSettings
) {
    stickyHeader { NotificationToStartHeaderCopy(this) }
    // firstFlagCountdown is a Boolean, so it binds to the switch directly with no
    // EventNotification mapping.
    item { SwitchRow(R.string.CountdownToFirstFlag, race.firstFlagCountdown) { race.firstFlagCountdown = it } }
    notificationOption(R.string.ASAP, race.flagAsap, listOf(EventNotification.disabled, EventNotification.voice_short, EventNotification.voice_full)) { race.flagAsap = it }
    notificationOption(R.string.EveryMinute, race.flagEveryMinute) { race.flagEveryMinute = it }
    notificationOption(R.string.At1Minute, race.flag1minute) { race.flag1minute = it }
    notificationOption(R.string.At30Seconds, race.flag30seconds) { race.flag30seconds = it }
    notificationOption(R.string.At20Seconds, race.flag20seconds) { race.flag20seconds = it }
    notificationOption(R.string.Every10Seconds, race.flagEvery10seconds) { race.flagEvery10seconds = it }
    notificationOption(R.string.Countdown, race.flagCountdown) { race.flagCountdown = it }
    notificationOption(R.string.OnTime, race.flag0seconds, listOf(EventNotification.disabled, EventNotification.beep, EventNotification.voice_full)) { race.flag0seconds = it }

    stickyHeader { NotificationRaceHeaderCopy(this) }
    notificationOption(R.string.EveryMinute, race.race1minute) { race.race1minute = it }
    notificationOption(R.string.Every5Minutes, race.race5minutes) { race.race5minutes = it }
    notificationOption(R.string.TimeLimits, race.raceTimeLimit, listOf(EventNotification.disabled, EventNotification.voice_full)) { race.raceTimeLimit = it }

    stickyHeader { NotificationOtherHeaderCopy(this) }
    item { SwitchRow(R.string.Heartbeat, race.heartbeat != EventNotification.disabled) { race.heartbeat = if (it) EventNotification.beep else EventNotification.disabled } }
}


/**
 * Race management group, shared by team, match and fleet race_management modes. A RadioFriendly
 * switch comes before the first header.
 */
private fun LazyListScope.raceManagementNotifications(
    s: StartManagementNotifications
) {
    item { SwitchRow(R.string.RadioFriendly, s.radioFriendly) { s.radioFriendly = it } }

    stickyHeader { NotificationToActionHeader(this) }
    notificationOption(R.string.ASAP, s.flagAsap, listOf(EventNotification.disabled, EventNotification.voice_short, EventNotification.voice_full)) { s.flagAsap = it }
    notificationOption(R.string.EveryMinute, s.flagEveryMinute) { s.flagEveryMinute = it }
    notificationOption(R.string.OneMinute, s.flag1minute) { s.flag1minute = it }
    notificationOption(R.string.At30Seconds, s.flag30seconds) { s.flag30seconds = it }
    notificationOption(R.string.At20Seconds, s.flag20seconds) { s.flag20seconds = it }
    notificationOption(R.string.Countdown, s.flagCountdown) { s.flagCountdown = it }
    // Unlike the other two groups, OnTime here passes no list and so offers every
    // EventNotification entry.
    notificationOption(R.string.OnTime, s.flag0seconds) { s.flag0seconds = it }

    stickyHeader { NotificationRaceHeader(this) }
    notificationOption(R.string.EveryMinute, s.race1minute) { s.race1minute = it }
    notificationOption(R.string.Every5Minutes, s.race5minutes) { s.race5minutes = it }
    // Time limits stay limited to disabled or full voice, as in the other groups.
    notificationOption(R.string.TimeLimits, s.raceTimeLimit, listOf(EventNotification.disabled, EventNotification.voice_full)) { s.raceTimeLimit = it }

    stickyHeader { NotificationOtherHeader(this) }
    item { SwitchRow(R.string.Heartbeat, s.heartbeat != EventNotification.disabled) { s.heartbeat = if (it) EventNotification.beep else EventNotification.disabled } }
}

/**
 * Adds exactly one list item per call. When no options are given it offers every EventNotification
 * entry in declaration order, and the chosen entry goes to onSelected unchanged.
 */
private fun LazyListScope.notificationOption(
    title: Int,
    selected: EventNotification,
    options: List<EventNotification> = EventNotification.entries.toList(),
    modifier: Modifier = Modifier,
    onSelected: (EventNotification) -> Unit
) {
    // selected is the value read when this function ran. The row shows a new value only after the
    // enclosing list content is built again.
    item {
        OptionsRow(
            title,
            selected, options.options(), onSelected = onSelected, modifier = modifier
        )
    }
}
