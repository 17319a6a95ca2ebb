/*
 * Holds a per-class snapshot of a race start for the log, built either from a ready list or from
 * per-class maps. The text and HTML details join each class's own output, one class per line.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.LimitStatus
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter

data class StartInfo(
    val classes: List<ClassStartInfo>
) {
    /**
     * Rule, time limit, start time, multihull flag and winner are shared by every class; the other
     * values come from maps, giving null when a class is missing, except the race number, which is
     * looked up by class name and falls back to 0.
     */
    constructor(
        classes: List<ClassFlag>,
        rule: StartRule,
        timeLimit: TimeLimit,
        limitStatus: Map<ClassFlag, LimitStatus?>,
        raceStart: ADate?,
        firstBoatsFinished: Map<ClassFlag, ADate>,
        lastBoatsFinished: Map<ClassFlag, ADate>,
        raceNumbers: Map<String, Int>,
        multihullStart: Boolean,
        winner: FlightStartEvents.MatchSide?
    ) : this(
        classes.map { classFlag ->
            ClassStartInfo(
                boatClass = classFlag,
                rule = rule,
                timeLimit = timeLimit,
                limitStatus = limitStatus[classFlag],
                startedOn = raceStart,
                firstBoatFinishedOn = firstBoatsFinished[classFlag],
                lastBoatFinishedOn = lastBoatsFinished[classFlag],
                raceNumber = raceNumbers[classFlag.name] ?: 0,
                rule42OverrideActive = multihullStart,
                matchWinner = winner,
            )
        }
    )
    /**
     * An empty class list gives an empty string.
     */
    fun details(format: TimeFormatter) = classes.joinToString(separator = "\n") { it.details(format) }
    fun htmlDetails(format: TimeFormatter) = classes.joinToString(separator = "\n") { it.htmlDetails(format) }
}
