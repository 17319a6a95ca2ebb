/*
 * Holds one recorded starting session as a serializable record: a name, session info, the start
 * events, optional user interactions and an optional race area. Derived properties work out when
 * the session ended and turn each running start into a StartInfo summary, and the HTML and
 * plain-text reports are built from those summaries. fileName builds a file name from the session
 * times and class names and cleans it with the companion regex. stringify and parse round-trip the
 * record through JSONHelper's serializer, and parse returns null after logging when decoding
 * fails.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.UserInteraction
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.events.RunningFleetStartEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningRadioStartEvents
import info.zenlezo.starterkit.events.RunningTeamStartEvents
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.general.truncate
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.synchronization.RaceArea
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable

@Serializable
data class StartsLog(
    @SerialName("name")
    val name: String = "",

    @SerialName("info")
    val info: StartsInfo,

    @SerialName("events")
    val events: StartEvents,

    val interactions: List<UserInteraction>? = null,

    val raceArea: RaceArea? = null
): Jsonable {

    @Suppress("unused")
    val start: ADate get() = info.startedOn
    /**
     * A session that was never explicitly stopped ends when its events end; every duration, limit
     * status and report heading below is measured to this value.
     */
    val end: ADate get() = info.stoppedOn ?: events.endsOn
    /**
     * Each running start becomes one StartInfo. Finish times are filled only once the race has
     * started, otherwise raceStart is null and the finish maps are empty. Match starts read
     * finishes for their first class only and are the only kind that reports a winner.
     * multihullStart is true when any event, evaluated with the start's enabled conditions,
     * displays flag O.
     */
    val starts: List<StartInfo> get() = events.starts.map { events ->
        when (events) {
            is RunningRadioStartEvents -> StartInfo(
                classes = events.classes,
                rule = events.rule,
                timeLimit = events.timeLimit,
                limitStatus = events.getLimitStatus(end),
                raceStart = if (events.isRaceStarted) events.raceStartOn else null,
                firstBoatsFinished = if (events.isRaceStarted) events.allFirstBoatFinishedOn else mapOf(),
                lastBoatsFinished = if (events.isRaceStarted) events.allLastBoatFinishedOn else mapOf(),
                raceNumbers = events.raceNumbers,
                multihullStart = events.events.contains { event -> event.actions(events.enabledConditions, false).filterIsInstance<FlagsAction.Display>().contains { action -> InternationalFlag.o.flag in action.flags } },
                winner = null
            )
            is RunningMatchStartEvents -> StartInfo(
                classes = events.classes,
                rule = events.rule,
                timeLimit = events.timeLimit,
                limitStatus = events.getLimitStatus(end),
                raceStart = if (events.isRaceStarted) events.raceStartOn else null,
                firstBoatsFinished = if (events.isRaceStarted) events.getFirstBoatFinishedOn(events.classes.first())?.let { mapOf(events.classes.first() to it) } ?: mapOf() else mapOf(),
                lastBoatsFinished = if (events.isRaceStarted) events.getLastBoatFinishedOn(events.classes.first())?.let { mapOf(events.classes.first() to it) } ?: mapOf() else mapOf(),
                raceNumbers = events.raceNumbers,
                multihullStart = events.events.contains { event -> event.actions(events.enabledConditions, false).filterIsInstance<FlagsAction.Display>().contains { action -> InternationalFlag.o.flag in action.flags } },
                winner = events.matchWinner
            )
            is RunningTeamStartEvents -> StartInfo(
                classes = events.classes,
                rule = events.rule,
                timeLimit = events.timeLimit,
                limitStatus = events.getLimitStatus(end),
                raceStart = if (events.isRaceStarted) events.raceStartOn else null,
                firstBoatsFinished = if (events.isRaceStarted) events.allFirstBoatFinishedOn else mapOf(),
                lastBoatsFinished = if (events.isRaceStarted) events.allLastBoatFinishedOn else mapOf(),
                raceNumbers = events.raceNumbers,
                multihullStart = events.events.contains { event -> event.actions(events.enabledConditions, false).filterIsInstance<FlagsAction.Display>().contains { action -> InternationalFlag.o.flag in action.flags } },
                winner = null
            )
            is RunningFleetStartEvents -> StartInfo(
                classes = events.classes,
                rule = events.rule,
                timeLimit = events.timeLimit,
                limitStatus = events.getLimitStatus(end),
                raceStart = if (events.isRaceStarted) events.raceStartOn else null,
                firstBoatsFinished = if (events.isRaceStarted) events.allFirstBoatFinishedOn else mapOf(),
                lastBoatsFinished = if (events.isRaceStarted) events.allLastBoatFinishedOn else mapOf(),
                raceNumbers = events.raceNumbers,
                multihullStart = events.events.contains { event -> event.actions(events.enabledConditions, false).filterIsInstance<FlagsAction.Display>().contains { action -> InternationalFlag.o.flag in action.flags } },
                winner = null
            )
        }
    }
    /**
     * Class names are joined with commas inside a start and with underscores between starts, and
     * that part is cut by truncate to 50 characters. Each run of characters outside the whitelist
     * then collapses to one "~", so a time piece such as "12: 30" becomes "12~30".
     */
    fun fileName(): String = """${events.beginsOn}-${info.stoppedOn ?: events.endsOn}W${events.starts.joinToString("_") { it.classes.joinToString(",") { it.name } }.truncate(50, "")}""".replace(whitelist, "~")

    /**
     * With a blank name the heading falls back to the start–end range. Total duration runs from
     * info.startedOn and racing duration from the first signal, both up to end. The !! means a
     * null from longTimerString fails here. The events section is added only when includeEvents is
     * true.
     */
    fun htmlDetails(format: TimeFormatter, includeEvents: Boolean = true) = """
    <h1>${if (name.isBlank()) {"${format.string(info.startedOn)} - ${format.string(end)}"} else {name}}</h1>
    <div>
        ${info.htmlDetails(format)}
        <div id="total_duration"><span class="time_header">Total Duration:</span> <span class="time_value">${format.longTimerString(end.timeIntervalSince(info.startedOn))!!}</span></div>
        <div id="first"><span class="time_header">First Signal:</span> <span class="time_value">${format.string(events.beginsOn)}</span></div>
        <div id="duration"><span class="time_header">Racing Duration:</span> <span class="time_value">${format.longTimerString(end.timeIntervalSince(events.beginsOn))!!}</span></div>
    </div>
    <div id="content">
        <div>
            <h2>Starts</h2>
            <div id="starts">
                ${starts.joinToString("\n") { it.htmlDetails(format) }}
            </div>
        </div>
        <div>
        ${if (includeEvents) {"\n        <h2>Events</h2>\n        ${events.getHtmlDetails(format)}\n        </div>"} else {""}}
    </div>
""".trimIndent()

    /**
     * The underline has one "=" per character of the name, so a blank name gives an empty
     * underline. Starts are separated by "---" lines.
     */
    fun details(format: TimeFormatter, includeEvents: Boolean = true) = """$name
${(1..name.length).joinToString("") { "=" }}

${info.details(format)}
Total Duration: ${format.longTimerString(end.timeIntervalSince(info.startedOn))!!}
First Signal: ${format.string(events.beginsOn)}
Racing Duration: ${format.longTimerString(end.timeIntervalSince(events.beginsOn))!!}

---
${starts.joinToString("\n\n---\n") { it.details(format) }}
---
${if (includeEvents) {events.getDetails(format)} else {""} }
        """.trimIndent()

    // The race area is not part of equality.
    override fun equals(other: Any?): Boolean =
        other is StartsLog && name == other.name && info == other.info && events == other.events && interactions == other.interactions

    /**
     * Combines info, events and name only. Leaving out interactions and raceArea still gives equal
     * hashes for any two logs that equals treats as equal.
     */
    override fun hashCode(): Int = (info.hashCode() * 31 + events.hashCode()) * 31 + name.hashCode()

    /**
     * Encodes with the generated serializer under JSONHelper's JSON configuration, the same setup
     * that parse uses.
     */
    override fun stringify(): String = JSONHelper().jsonSerializer().encodeToString(serializer(), this)

    companion object: Logging {
        // Matches each run of characters other than letters, digits, '-', '_', ',' and '.'.
        val whitelist = ("[^-A-Za-z0-9_,.]+").toRegex()
        // Never throws on bad input: every failure is logged and turned into null, so callers must
        // handle a missing log.
        fun parse(string: String): StartsLog? {
            return try {
                JSONHelper().jsonSerializer().decodeFromString(serializer(), string)
            } catch (e: SerializationException) {
                // Malformed or mismatched JSON is logged apart from other failures.
                log.error(e, "Failed to deserialize log")
                null
            } catch (e: Exception) {
                // Catches any other exception raised while decoding, so even unexpected errors
                // yield null instead of propagating.
                log.error(e, "Failed to decode log")
                null
            }
        }
    }
}
