/*
 * Extension functions that turn starter-kit domain values (settings enums, sealed actions and
 * interruptions, colors, stored configurations) into localized display strings, plus option lists
 * that pair each value with its label for pickers. Most are @Composable because they read string
 * resources through stringResource or LocalContext, so they can only run during composition. For
 * each picker type the Collection overload does the mapping, and the Array overload converts to a
 * list and delegates to it. The file also provides the TimeFormatter composition local and a
 * LiveData observer that never starts out null.
 */
package info.zenlezo.starttimer.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.Interaction.Interruption
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.Flag.Background
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.general.joinToStringNatural
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.log.LogFormat
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.synchronization.RaceRole
import info.zenlezo.starttimer.R

/**
 * This is a static composition local with no default: reading it with no provider above throws
 * IllegalStateException with this message. Changing the provided value recomposes the whole
 * subtree under the provider rather than only its readers.
 */
val LocalTimeFormatter: ProvidableCompositionLocal<TimeFormatter> =
    staticCompositionLocalOf { error("No Time Formatter provided") }

/**
 * The LiveData's current value is used as the initial state so the result can be State<T> rather
 * than State<T?>. The LiveData must already hold a value at first composition, otherwise the !!
 * throws NullPointerException.
 */
@Composable
fun <T : Any> LiveData<T>.observeAsStateForced(): State<T> =
    observeAsState(initial = this.value!!)

@Composable
fun EventNotification.uiName(): String = when (this) {
    EventNotification.disabled -> stringResource(R.string.EventNotificationDisabled)
    EventNotification.beep -> stringResource(R.string.EventNotificationBeep)
    EventNotification.voice_short -> stringResource(R.string.EventNotificationShort)
    EventNotification.voice_full -> stringResource(R.string.EventNotificationFull)
}

/**
 * Match-racing sides have two labels: this finish label and the plain colour name from uiName
 * below.
 */
@Composable
fun FlightStartEvents.MatchSide.uiFinish(): String = when (this) {
    FlightStartEvents.MatchSide.Blue -> stringResource(R.string.BlueFinish)
    FlightStartEvents.MatchSide.Yellow -> stringResource(R.string.YellowFinish)
}

@Composable
fun FlightStartEvents.MatchSide.uiName(): String = when (this) {
    FlightStartEvents.MatchSide.Blue -> stringResource(R.string.Blue)
    FlightStartEvents.MatchSide.Yellow -> stringResource(R.string.Yellow)
}

@Composable
@JvmName("optionsEventNotification")
fun Collection<EventNotification>.options(): List<Pair<EventNotification, String>> {
    return this.map { it to it.uiName() }
}

/**
 * toList gives a List<EventNotification>, so Kotlin picks the Collection overload for the same
 * element type.
 */
@Composable
fun Array<EventNotification>.options(): List<Pair<EventNotification, String>> =
    this.toList().options()


/**
 * Custom sequences show their own stored name without localization. Every other case maps to a
 * fixed string resource, so adding a sequence needs both a branch here and a resource.
 */
@Composable
fun StartingSequence.uiName(): String = when (this) {
    StartingSequence.Rule26 -> stringResource(R.string.StartingSequenceRule26)
    StartingSequence.RuleB3_26_2 -> stringResource(R.string.StartingSequenceRuleB3_26_2)
    StartingSequence.WorldSailing -> stringResource(R.string.StartingSequenceWorldSailing)
    StartingSequence.WorldSailingMedal -> stringResource(R.string.StartingSequenceWorldSailingMedal)
    StartingSequence.RuleC3_1 -> stringResource(R.string.StartingSequenceC3_1)
    StartingSequence.RuleC3_1_3min -> stringResource(R.string.StartingSequenceC3_1_3min)
    is StartingSequence.Custom -> this.name
    StartingSequence.RuleE3_4a.Standard -> stringResource(R.string.StartingSequenceE3_4)
    StartingSequence.RuleE3_4a.Short -> stringResource(R.string.StartingSequenceE3_4_short)
    StartingSequence.TeamNZTSA -> stringResource(R.string.StartingSequenceTeam_NZTSA)
    StartingSequence.TeamNZTSA2024 -> stringResource(R.string.StartingSequenceTeam_NZTSA2024)
    StartingSequence.TeamNorthAmerica -> stringResource(R.string.StartingSequenceTeam_NA)
    StartingSequence.TeamAustralia -> stringResource(R.string.StartingSequenceTeam_AU)
}


@Composable
@JvmName("optionsStartingSequence")
fun Collection<StartingSequence>.options(): List<Pair<StartingSequence, String>> {
    return this.map { it to it.uiName() }
}

@Composable
fun Array<StartingSequence>.options(): List<Pair<StartingSequence, String>> =
    this.toList().options()

/**
 * The lettered rules show as literal, untranslated letters. Only the black flag rule uses a
 * localized resource.
 */
@Composable
fun StartRule.uiName(): String = when (this) {
    StartRule.p -> "P"
    StartRule.i -> "I"
    StartRule.u -> "U"
    StartRule.z -> "Z"
    StartRule.black -> stringResource(R.string.StartRuleBlackFlag)
}

/**
 * Each option is a Triple that also carries the rule's flags list, so a picker can draw the flags
 * next to the label.
 */
@Composable
@JvmName("optionsStartRule")
fun Collection<StartRule>.options(): List<Triple<StartRule, String, List<Flag>>> {
    return this.map { Triple(it, it.uiName(), it.flags) }
}

@Composable
fun Array<StartRule>.options(): List<Triple<StartRule, String, List<Flag>>> =
    this.toList().options()

/**
 * Parses hex as a base-16 Long, ORs in 0xFF000000 to force full alpha, then truncates to a 32-bit
 * ARGB Int. For example, "123456" becomes 0x00123456, then 0xFF123456. An eight-digit hex still
 * ends with alpha FF, and non-hex text throws NumberFormatException.
 */
fun Color.toColor() = androidx.compose.ui.graphics.Color((hex.toLong(16) or 0xFF000000).toInt())
/**
 * Gives the same packed ARGB Int as toColor, as a raw Int instead of a Compose Color.
 */
val Color.value: Int
    get() = hex.toLong(16).or(0xFF000000).toInt()

@Composable
fun NotificationMode.uiName(): String = when (this) {
    NotificationMode.race_management -> stringResource(R.string.RaceManagement)
    NotificationMode.racing -> stringResource(R.string.Racing)
}

@Composable
@JvmName("optionsNotificationMode")
fun Collection<NotificationMode>.options(): List<Pair<NotificationMode, String>> {
    return this.map { it to it.uiName() }
}

@Composable
fun Array<NotificationMode>.options(): List<Pair<NotificationMode, String>> =
    this.toList().options()

@Composable
fun RaceMode.uiName(): String = when (this) {
    RaceMode.Fleet -> stringResource(R.string.FleetRacing)
    RaceMode.Match -> stringResource(R.string.MatchRacing)
    RaceMode.Team -> stringResource(R.string.TeamRacing)
    RaceMode.Radio -> stringResource(R.string.RadioControlledRacing)
}

@Composable
@JvmName("optionsRaceMode")
fun Collection<RaceMode>.options(): List<Pair<RaceMode, String>> {
    return this.map { it to it.uiName() }
}

@Composable
fun Array<RaceMode>.options(): List<Pair<RaceMode, String>> =
    this.toList().options()

/**
 * Display and Remove are matched by type with is, so any data they carry does not affect the
 * label.
 */
@Composable
fun FlagsAction.uiName() = when (this) {
    is FlagsAction.Display -> stringResource(R.string.FlagsActionDisplay)
    is FlagsAction.Remove -> stringResource(R.string.FlagsActionRemove)
}

/**
 * Postpone, Abandon and Team recalls carry data and are matched with is. Team and Fleet individual
 * recalls share one label. SailNumbers throws IllegalStateException, so screens must never pass
 * that case here.
 */
@Composable
fun Interruption.uiName() = when (this@uiName) {
    Interruption.Stop -> stringResource(R.string.InterruptActionFullStop)
    Interruption.CancelResume -> stringResource(R.string.InterruptActionCancelResumption)
    is Interruption.Postpone -> stringResource(R.string.InterruptActionPostpone)
    is Interruption.Abandon -> stringResource(R.string.InterruptActionAbandon)
    Interruption.AbandonAll -> stringResource(R.string.InterruptActionAbandonAll)
    Interruption.AbandonLast -> stringResource(R.string.InterruptActionAbandonLast)
    Interruption.Recall.General -> stringResource(R.string.InterruptActionGeneralRecall)
    is Interruption.Recall.Individual.Team -> stringResource(R.string.InterruptActionIndividualRecall)
    Interruption.Recall.Individual.Fleet -> stringResource(R.string.InterruptActionIndividualRecall)
    is Interruption.Recall.Individual.SailNumbers -> error("Sail Numbers interruption is not available via UI")
}

/**
 * Builds a resource name by prefixing "Color" to the hex, so "123456" looks up a string named
 * Color123456. getIdentifier returns 0 when no such string exists, and then the raw hex is shown
 * instead.
 */
@Composable
fun Color.uiName(): String {
    val resources = LocalContext.current.resources
    val name = "Color$hex"
    val id = resources.getIdentifier(name, "string", LocalContext.current.packageName)
    return if (id == 0) hex else stringResource(id)
}

/**
 * The when must cover every RaceRole, so adding a role means adding a name resource here and a
 * description resource in uiDescription.
 */
@Composable
fun RaceRole.uiName(): String {
    val id = when (this) {
        RaceRole.Owner -> R.string.OwnerRole
        RaceRole.Copilot -> R.string.CopilotRole
        RaceRole.Mark -> R.string.MarkRole
        RaceRole.Finish -> R.string.FinishRole
        RaceRole.Sailor -> R.string.SailorRole
        RaceRole.Spectator -> R.string.SpectatorRole
    }
    return stringResource(id)
}

@Composable
fun RaceRole.uiDescription(): String {
    val id = when (this) {
        RaceRole.Owner -> R.string.OwnerRoleDescription
        RaceRole.Copilot -> R.string.CopilotRoleDescription
        RaceRole.Mark -> R.string.MarkRoleDescription
        RaceRole.Finish -> R.string.FinishRoleDescription
        RaceRole.Sailor -> R.string.SailorRoleDescription
        RaceRole.Spectator -> R.string.SpectatorRoleDescription
    }
    return stringResource(id)
}

/**
 * Resolves the conjunction resource id (default R.string.and) to text, then passes it as a String.
 * The String argument selects the imported non-composable joinToStringNatural instead of this
 * overload, and all other arguments pass through in the same order.
 */
@Composable
fun <T> Collection<T>.joinToStringNatural(
    separator: CharSequence = ", ",
    @StringRes conjunction: Int = R.string.and,
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    secondLimit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String = this.joinToStringNatural(
    separator,
    stringResource(conjunction),
    prefix,
    postfix,
    limit,
    secondLimit,
    truncated,
    transform
)

/**
 * Passes the conjunction resource id unchanged. The list therefore resolves to the composable
 * Collection overload above, which does the resource lookup.
 */
@Composable
fun <T> Array<T>.joinToStringNatural(
    separator: CharSequence = ", ",
    @StringRes conjunction: Int = R.string.and,
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    secondLimit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String =
    this@joinToStringNatural.toList().joinToStringNatural(
        separator,
        conjunction,
        prefix,
        postfix,
        limit,
        secondLimit,
        truncated,
        transform
    )

/**
 * Built-in configurations are matched by id against the known built-in instances to pick a
 * localized title. A built-in whose id matches none of them leaves the whole function early
 * through the return inside when, giving its stored name. Non-built-in configurations always use
 * the stored name.
 */
@Composable
fun PersistentStartSequenceConfiguration.uiName(): String { return if (this.isBuiltin) stringResource(
    id =
        when (id) {
            PersistentStartSequenceConfiguration.rule26_5min.id -> R.string.Rule26_5min
            PersistentStartSequenceConfiguration.rule26_3min.id -> R.string.Rule26_3min
            PersistentStartSequenceConfiguration.b3_26_2.id -> R.string.RuleB3_26_2
            PersistentStartSequenceConfiguration.world_sailing.id -> R.string.RuleWorldSailing
            PersistentStartSequenceConfiguration.world_sailing_medal.id -> R.string.RuleWorldSailingMedal
            PersistentStartSequenceConfiguration.match.id -> R.string.RuleMatch
            PersistentStartSequenceConfiguration.match3Min.id -> R.string.RuleMatch3Min
            else -> return name
        }
)
else name }

/**
 * The basic built-in flag shows the localized "Class" label. Other built-ins are looked up by id
 * in PersistentClassFlag.colored; the match's color is followed to its color property and shown
 * through Color.uiName. If no entry matches, or either color is null, the stored name is used.
 */
@Composable
fun PersistentClassFlag.uiName(): String =
    if (this.isBuiltin) {
        if (this.id == PersistentClassFlag.basic.id) {
            stringResource(R.string.Class)
        } else {
            PersistentClassFlag.colored.firstOrNull { it.id == this.id }?.color?.color?.uiName()
                ?: name
        }
    } else {
        name
    }

@Composable
fun Background.Combination.uiName() = when (this) {
    Background.Combination.TopBottom -> stringResource(R.string.BackgroundTopBottom)
    Background.Combination.LeftRight -> stringResource(R.string.BackgroundLeftRight)
    Background.Combination.TopLeftBottomRight -> stringResource(R.string.BackgroundTopLeftBottomRight)
    Background.Combination.BottomLeftTopRight -> stringResource(R.string.BackgroundBottomLeftTopRight)
    Background.Combination.Single -> stringResource(R.string.BackgroundSingle)
}

@Composable
fun LogFormat.uiName(): String = when (this) {
    LogFormat.TXT -> stringResource(R.string.LogFormatText)
    LogFormat.HTML -> stringResource(R.string.LogFormatHTML)
    LogFormat.RACE_START -> stringResource(R.string.LogFormatRaceStart)
    LogFormat.PDF -> stringResource(R.string.LogFormatPdf)
}

/**
 * FULL yields an empty string, so only ALPHA and BETA add visible text to a phrase-set label.
 */
@Composable
fun StarterPhrases.SupportLevel.uiName() = when (this) {
    StarterPhrases.SupportLevel.FULL -> ""
    StarterPhrases.SupportLevel.ALPHA -> stringResource(R.string.Alpha)
    StarterPhrases.SupportLevel.BETA -> stringResource(R.string.Beta)
}
