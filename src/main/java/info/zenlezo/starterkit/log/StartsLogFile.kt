/*
 * Pairs a StartsLog with the file it is stored in, and derives from the log its names, a duration
 * and text or HTML reports. The naming methods format the first event time in the log's own time
 * zone rather than the caller's. renamed writes a copy of the log under a new name to the same
 * file and returns a new wrapper, leaving this instance unchanged.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.general.writeFile
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.iso8601

data class StartsLogFile(val fileName: String,
                         val log: StartsLog) {

    /**
     * Uses the first event's interval since 1970 as is, so it does not depend on any time zone.
     */
    fun simpleName(formatter: TimeFormatter): String =
        "${log.events.beginsOn.timeIntervalSince1970}"

    /**
     * An empty or whitespace-only name falls back to the full start time, formatted in the log's
     * zone.
     */
    fun name(formatter: TimeFormatter): String =
        log.name.ifBlank {
            formatter.with(log.info.timeZone).string(log.events.beginsOn)
        }

    /**
     * trim drops the trailing space when the name is empty, leaving only the short time.
     */
    fun shortName(formatter: TimeFormatter): String =
        ("${formatter.with(log.info.timeZone).shortTimeString(log.events.beginsOn)} ${log.name}").trim()

    /**
     * Removes colons from the ISO range, appends the name, then replaces every whitelist match
     * with "~". For example, a same-day range T10:00-11:30 becomes T1000-1130. If the log has no
     * stop time, the range ends at the last event.
     */
    fun userFileName(formatter: TimeFormatter): String =
        StartsLog.whitelist.replace("${iso8601DateRange(log.events.beginsOn, log.info.stoppedOn
                ?: log.events.endsOn).replace(":", "")} ${log.name}".trim(), "~")

    private fun dateRange(from: ADate, to: ADate, formatter: TimeFormatter): String {
        val localFormat = formatter.with(log.info.timeZone)
        // The dates are compared with the caller's formatter but printed with the zone-adjusted
        // one.
        return if (formatter.dateString(from) == formatter.dateString(to)) {
            "${localFormat.dateString(from)} ${localFormat.timeString(from)}-${localFormat.timeString(to)}"
        } else {
            "${localFormat.string(from)}-${localFormat.string(to)}"
        }
    }

    private fun iso8601DateRange(from: ADate, to: ADate): String {
        // Keeps 16 characters, date through minutes, which relies on iso8601 starting in the
        // yyyy-MM-ddTHH:mm layout.
        val fromString = from.iso8601(log.info.timeZone).substring(0..15)
        val toString = to.iso8601(log.info.timeZone)
        // When the first ten characters (the date) match, it prints the date once with the HH:mm
        // of each end. Otherwise it joins the truncated start to the full end string.
        return if (fromString.substring(0..9) == toString.substring(0..9)) {
            "${fromString.substring(0..9)}T${fromString.substring(11..15)}-${toString.substring(11..15)}"
        } else {
            "${fromString}-${toString}"
        }
    }

    val duration: Double
        get() {
            // Measured from info.startedOn, not from the first event, up to the stop time or else
            // the last event.
            return (log.info.stoppedOn ?: log.events.endsOn).timeIntervalSince(log.info.startedOn)
        }

    fun details(formatter: TimeFormatter, includeEvents: Boolean = true): String =
        log.details(formatter.with(log.info.timeZone), includeEvents)

    /**
     * Wraps the log's HTML in a standalone page whose embedded CSS targets classes such as
     * start_event and time_value.
     */
    fun htmlDetails(formatter: TimeFormatter, includeEvents: Boolean = true): String =
        """
<html>
<head>
<title>${name(formatter)}</title>
<style>
    h1 {
        text-align: center;
    }
    h4 {
        display: inline;
    }
    #starts {
        display: flex;
        flex-direction: row;
        flex-wrap: wrap;
        justify-content: flex-start;
        align-content: flex-start;
    }
    .boat_class_start {
        width: 280px;
        margin-right: 50px;
    }
    .boat_class_start .title {
        display: flex;
        flex-direction: row;
        justify-content: space-between;
        align-items: baseline;
    }
    .boat_class_start .title .time_limits td {
        font-size: 12px;
    }
    .boat_class_start .title .time_limits h4 {
        font-size: 14px;
    }
    .boat_class svg {
        height: 40px;
        max-width: 40px;
        position: relative;
        top: 10px;
    }
    .race_number {
        font-size: 25px;
        font-weight: bold;
    }
    .start_event {
        padding-left: 5px;
        padding-right: 5px;
        page-break-inside : avoid;
    }
    #events {
        column-count: auto;
        column-width: 200px;
    }

    .start_event .time_value {
        width: 100px;
        margin-top: auto;
        margin-bottom: auto;
    }
    .start_event svg {
        height: 20px;
        max-width: 20px;
        position: relative;
        top:5px;
    }

    .start_event {
        height: 30px;
        min-width: 200px;
        display: flex;
        flex-direction: row;
        margin-right: 20px;
    }
    .start_event .status {
        width: 15px;
        margin-top: auto;
        margin-bottom: auto;
    }
    .time_value.over_limit {
        color: red;
        font-weight: bold;
    }
    .start_event.start {
        background-color: lime;
    }
    </style>
</head>
<body>
${log.htmlDetails(formatter.with(log.info.timeZone), includeEvents)}
</body>
</html>
"""

    fun renamed(to: String): StartsLogFile {
        // This local shadows the property, so the write and the returned wrapper both use the
        // renamed copy.
        val log = log.copy(name = to)
        log.writeFile(fileName)
        return StartsLogFile(fileName, log)
    }
}
