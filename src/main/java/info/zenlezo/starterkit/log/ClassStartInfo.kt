/*
 * Summarizes one boat class's start and finish times for a race log, either as an indented
 * plain-text block or as an HTML fragment. Both renderers read the same immutable fields and
 * format every instant and interval through the caller's TimeFormatter. Elapsed times are measured
 * from startedOn, and the finish window runs from the first finish to the last. limitStatus
 * decides which finish is flagged as over its time limit.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.LimitStatus
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.common.svg
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.timerString

data class ClassStartInfo(
    val boatClass: ClassFlag,
    val rule: StartRule,
    val timeLimit: TimeLimit,
    val limitStatus: LimitStatus?,
    val startedOn: ADate?,
    val firstBoatFinishedOn: ADate?,
    val lastBoatFinishedOn: ADate?,
    val raceNumber: Int,
    val rule42OverrideActive: Boolean,
    val matchWinner: FlightStartEvents.MatchSide?
) {

    /**
     * Builds a plain-text block: a title, a dash underline of the same length, then the rule,
     * start and finish lines, with N/A for any missing time.
     */
    fun details(format: TimeFormatter): String {
        val title = buildString {
            // A raceNumber of zero or less leaves the prefix out, so race 3 of a class named ABC
            // gives the title (3) ABC and a 9-dash underline.
            if (raceNumber > 0) {
                append("($raceNumber) ")
            }
            append(boatClass.name)
        }
        val firstBoatFinishedStr = firstBoatFinishedOn?.let {
            buildString {
                append(format.timeString(it))
                append(" (")
                // Elapsed time since the start; startedOn!! throws if a finish is recorded without
                // a start time.
                append(format.longTimerString(it.timeIntervalSince(startedOn!!))!!)
                if (timeLimit.enabled) {
                    // When the limit is enabled, the elapsed time is shown against the first-boat
                    // limit as "elapsed of limit".
                    append(" of ${format.longTimerString(timeLimit.firstBoat)!!}")
                }
                append(')')
            }
        } ?: "N/A"
        val firstFinished = limitStatus?.let {
            // Only all_boats flags the first finish with !!!; some_boats leaves it plain.
            if (it == LimitStatus.all_boats) "$firstBoatFinishedStr!!!" else firstBoatFinishedStr
        } ?: firstBoatFinishedStr
        val lastBoatFinishedStr = lastBoatFinishedOn?.let {
            buildString {
                append(format.timeString(it))
                append(" (")
                append(format.longTimerString(it.timeIntervalSince(startedOn!!))!!)
                // dt is the window from the first finish to this last finish, and it is added only
                // when a first finish exists.
                firstBoatFinishedOn?.let { f ->
                    append(", dt=")
                    append(format.longTimerString(it.timeIntervalSince(f))!!)
                }
                if (timeLimit.enabled) {
                    // The last finish is compared with the afterFirstBoat limit, even though its
                    // first figure counts from the start.
                    append(" of ${format.longTimerString(timeLimit.afterFirstBoat)!!}")
                }
                append(')')
            }
        } ?: "N/A"
        val lastFinished =  limitStatus?.let {
            // Either limit status flags the last finish, so all_boats marks both lines and
            // some_boats marks only this one.
            val needsExclamation = it == LimitStatus.some_boats || it == LimitStatus.all_boats
            if (needsExclamation) "$lastBoatFinishedStr!!!" else lastBoatFinishedStr
        } ?: lastBoatFinishedStr

        val headerMarkup = "-".repeat(title.length)

        // trimIndent strips the shared leading spaces and the blank first and last lines of the
        // template.
        return """
        $title
        $headerMarkup
        Rule: ${rule.name}${if (rule42OverrideActive) ", Oscar Displayed" else ""}
        Started: ${startedOn?.let { format.timeString(it) } ?: "N/A"}
        First Finish: ${firstFinished}
        Last Finish: ${lastFinished}
        """.trimIndent()
    }

    /**
     * Renders the same data as HTML with class-flag and rule-flag SVG icons; deltas carry a +
     * prefix, and the over_limit class highlights the figure that breached a limit.
     */
    fun htmlDetails(format: TimeFormatter): String {

        // The Time Limits table appears only when the limit is enabled; otherwise nothing is
        // inserted into the title block.
        val startedLimitEl = if (timeLimit.enabled) {
            val firstBoatLimit = timeLimit.firstBoat
            val firstBoatLimitStr = format.timerString(firstBoatLimit)

            val afterFistBoatLimit = timeLimit.afterFirstBoat
            val afterFistBoatLimitStr = format.timerString(afterFistBoatLimit)

            """
            <div class="time_limits">
                <h4>Time Limits</h4>
                <table>
                    <tr class="first"><td class="time_header">First Boat:</td> <td class="time_value">$firstBoatLimitStr</td></tr>
                    <tr class="window"><td class="time_header">Finish Window:</td> <td class="time_value">$afterFistBoatLimitStr</td></tr>
                </table>
            </div>
            """
        }
        else {
            ""
        }

        val startedStr = startedOn?.let { format.timeString(it) } ?: "N/A"

        val firstFinished = firstBoatFinishedOn?.let { format.timeString(it) } ?: "N/A"
        // Delta from the start; it is empty rather than N/A when there is no finish, and like the
        // text form it needs startedOn to be set.
        val firstFinishDeltaStr = firstBoatFinishedOn?.let {
            "+" + format.timerString(it.timeIntervalSince(startedOn!!))
        } ?: ""

        val lastFinished = lastBoatFinishedOn?.let { format.timeString(it) } ?: "N/A"
        val lastFinishDeltaStr = lastBoatFinishedOn?.let {
            "+" + format.timerString(it.timeIntervalSince(startedOn!!))
        } ?: ""

        // The finish window needs both finish times; for example, a first finish at +40:00 and a
        // last finish at +52:30 give +12:30.
        val windowDeltaStr = if (firstBoatFinishedOn != null && lastBoatFinishedOn != null) {
            "+" + format.timerString(lastBoatFinishedOn.timeIntervalSince(firstBoatFinishedOn))
        } else {
            ""
        }

        // all_boats highlights the first-finish delta, while some_boats highlights the window cell
        // rather than the last-finish delta.
        val rule36iColor = if (limitStatus == LimitStatus.all_boats) " over_limit" else ""
        val rule36vColor = if (limitStatus == LimitStatus.some_boats) " over_limit" else ""

        return """<div class="boat_class_start">
            <div class="title">
                <span class="race_number">$raceNumber</span><span class="boat_class">${boatClass.flag.svg(40)} ${boatClass.name}</span>
                <span class="race_extra">${rule.flags.joinToString { it.flag.svg(20) }}${if (rule42OverrideActive) InternationalFlag.o.flag.svg(20) else ""}</span>
                $startedLimitEl
            </div>            
            <table class="stats">
                <tr class="start">                
                    <td class="time_header">Started:</td> 
                    <td class="time_value">$startedStr</td>            
                </tr>
                <tr class="first_finish">
                    <td class="time_header">First Finish:</td>                    
                    <td class="time_value">$firstFinished</td>                    
                    <td class="time_value$rule36iColor">$firstFinishDeltaStr</td> 
                </tr>
                <tr class="last_finish">
                    <td class="time_header">Last Finish:</td> 
                    <td class="time_value">$lastFinished</td> 
                    <td class="time_value">$lastFinishDeltaStr</td>   
                    <td class="time_value$rule36vColor">$windowDeltaStr</td>   
                </tr>                
            </table>            
        </div>            
        """.trimIndent()
    }

}
