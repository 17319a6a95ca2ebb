/*
 * Turns a team-racing setup into start events: each configured pair of teams becomes one match,
 * and the matches are placed back to back. All matches are wrapped in a TeamStartEvents together
 * with the orange settings, team options and previous start numbers. When no pairs are configured,
 * a single match between a blue Team 1 and a yellow Team 2 is produced instead. The orange display
 * time pushes the first start later, and a cursor closure carries the timing from one match to the
 * next.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.StartEventsGenerator
import info.zenlezo.starterkit.TeamStartEvents
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleTeamStartConfiguration
import info.zenlezo.starterkit.events.RunningTeamStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.isHypothetical

interface TeamStartConfiguration : StartEventsGenerator {
    val starts: List<Pair<ClassFlag, ClassFlag>>?
    val classes: List<ClassFlag>?
    val startOptions: StartOptions.Required
    val orange: OrangeConfig
    val options: TeamOptions
    override val firstStartDelay: Double
        get() {
            // For example, a 300 s sequence with orange enabled and displayedFor 60 gives a first
            // start delay of 360 s; with orange disabled it is 300 s.
            return startOptions.startSequenceConfiguration.length + (if (orange.enabled) {
                orange.displayedFor
            } else {
                0.toDouble()
            })
        }
    private fun generateMatch(
        factory: StartEvent.Factory, classes: Pair<ClassFlag, ClassFlag>,
        startingOn: ADate, first: Boolean
    ): RunningTeamStartEvents {
        // The first match never pauses; later ones pause when pauseAfterEachRace is set, and a
        // paused match with a non-hypothetical date receives ADate(0.0) instead of startingOn.
        val pause = !first && startOptions.pauseAfterEachRace
        return RunningTeamStartEvents(
            factory, startOptions.startSequenceConfiguration.sequence,
            startOptions.startSequenceConfiguration.parameters,
            startOptions.rule, if (pause && !isHypothetical(startingOn)) {
                ADate(0.0)
            } else {
                startingOn
            }, if (classes.first == classes.second) {
                listOf(
                    classes.first
                )
            } else classes.toList(), startOptions.timeLimit,
            startOptions.firstFinishHornEnabled, startOptions.raceDelay,
            0.0,
            pause || isHypothetical(startingOn),
            emptySet(), emptyMap()
        )
    }

    override fun generateEvents(
        factory: StartEvent.Factory, startingOn: ADate,
        first: Boolean, previousStartNumbers: Map<String, Int>
    ): TeamStartEvents {
        val eventCollections: MutableList<RunningTeamStartEvents> = ArrayList()
        val startTime = startingOn.addingTimeInterval(
            if (orange.enabled) {
                orange.displayedFor
            } else {
                0.0
            }
        )
        // Gives the start date of the next match. At first it is startTime minus the collection's
        // delayBefore, so with orange shown for 60 s and delayBefore 300 s, the first match starts
        // 240 s before startingOn.
        var cursor: (StartEventCollection) -> ADate = { y: StartEventCollection ->
            startTime.addingTimeInterval(-y.delayBefore)
        }
        val fallbackClasses = Pair(
            SimpleClassFlag(
                "T1"
            ),
            SimpleClassFlag("T2")
        )
        // Placeholder match, only used to time the first real start
        val fallbackCollection = generateMatch(
            factory,
            fallbackClasses, ADate(0.0), false
        )
        // Copied into a local so the null check smart-casts the property.
        val matches = starts
        if (matches != null) {
            for (tuple in matches.withIndex()) {
                val collection: RunningTeamStartEvents = generateMatch(
                    factory,
                    tuple.value, cursor(
                        fallbackCollection
                    ), first && tuple.index == 0
                )
                eventCollections.add(collection)
                // Each later match starts at the value the previous collection's getEndsOn returns
                // for fallbackCollection; the closure captures this iteration's collection.
                cursor = { collection.getEndsOn(it) }
            }
        } else {
            val specialClasses = Pair<ClassFlag, ClassFlag>(
                SimpleClassFlag(
                    "T1",
                    Flag.custom_text(
                        "Team 1",
                        Flag.Background(
                            Color.blue
                        ), "T1", Color.white
                    )
                ),
                SimpleClassFlag
                    (
                    Flag
                        .custom_text(
                            "Team 2",
                            Flag.Background(
                                Color
                                    .yellow
                            ), "T2", Color.black
                        ),
                )
            )
            // Passes true for first, so this default match is never paused, whatever first was.
            val collection: RunningTeamStartEvents = generateMatch(
                factory,
                specialClasses, cursor(
                    fallbackCollection
                ), true
            )
            eventCollections.add(collection)
        }
        // Receives the unshifted startingOn, not startTime.
        return TeamStartEvents(
            factory, eventCollections,
            startingOn,
            orange, options, previousStartNumbers
        )
    }

    fun simple(): SimpleTeamStartConfiguration {
        return SimpleTeamStartConfiguration(
            starts?.map { Pair(it.first.simple(), it.second.simple()) },
            classes
                ?.map { it.simple() },
            startOptions.simple(), orange,
            options
        )
    }
}
