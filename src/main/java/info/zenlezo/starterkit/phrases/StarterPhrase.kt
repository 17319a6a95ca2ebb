/*
 * Defines a closed set of immutable phrase values, from payload-free singletons such as Now to
 * data classes that carry times, actions, flags, conditions or race classes. Variants that
 * implement ForClasses override the same `classes` property, so code can read the affected classes
 * without knowing the concrete variant. Data classes compare by content, so two phrases built from
 * equal values are equal.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.Flag

/**
 * Because the class is sealed, a `when` over StarterPhrase can be exhaustive without an else
 * branch, and adding a variant makes every such `when` fail to compile until it handles the new
 * case.
 */
sealed class StarterPhrase {
    // General phrases
    data class Seconds(val value: Int): StarterPhrase()
    /**
     * Each object here has exactly one instance and no fields, so it equals only itself.
     */
    object Now: StarterPhrase()
    
    // Specific sentences
    data class MatchWinner(
        val side: FlightStartEvents.MatchSide,
        val classRace: ClassRace
    ): StarterPhrase()
    /**
     * The nested class shadows info.zenlezo.starterkit.HornStatus in this scope, so the status
     * type must stay fully qualified. Both fields may be null.
     */
    data class HornStatus(
        val name: String?,
        val status: info.zenlezo.starterkit.HornStatus?
    ): StarterPhrase()
    /**
     * Holds a time and a set of actions together, while TimeTo and ActionIn each hold only one of
     * these two values.
     */
    data class TimeToAction(
        val time: Int,
        val actions: Collection<ActionStarterPhrase>
    ): StarterPhrase()
    
    // Phrases from events

    object FurtherStartsHaveBeenPaused : StarterPhrase()
    /**
     * Nothing here checks the classes collection, so an empty collection is accepted.
     */
    data class FirstMarkTimeLimit(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class FirstMarkTimeLimitReached(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class FirstFinished(
        val classRace: ClassRace,
    ): StarterPhrase()

    data class RaceTimeLimitReached(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    // Prompt for components
    data class TimeTo(
        val time: Int,
    ): StarterPhrase()
    data class ActionIn(
        val actions: Collection<ActionStarterPhrase>,
    ): StarterPhrase()
    data class Actions(
        val actions: Collection<ActionStarterPhrase>,
    ): StarterPhrase() {
        /**
         * Wraps a single action in a one-element list, so Actions(a) equals Actions(listOf(a)).
         */
        constructor(action: ActionStarterPhrase): this(listOf(action))
    }
    data class LeftForTheFirstBoatToPassFirstMark(
        val time: Int,
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses
    data class LeftBeforeFinishIsClosed(
        val time: Int,
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class FinishClosed(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class FinishCloses(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class LeftForTheFirstBoatToFinish(
        val time: Int,
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    data class StartDelayed(
        override val classes: Collection<ClassRace>,
    ): StarterPhrase(), ForClasses

    /**
     * Neither the flags nor the classes are checked for emptiness or duplicates.
     */
    data class RuleSignalChanged(
        val flags: Collection<Flag>,
        override val classes: Collection<ClassRace>
    ): StarterPhrase(), ForClasses
    
    data class RaceTimeLimit(
        override val classes: Collection<ClassRace>
    ): StarterPhrase(), ForClasses

    data class RacingFor(
        val time: Int,
        override val classes: Collection<ClassRace>
    ): StarterPhrase(), ForClasses
    
    data class RacingForTime(
        val time: Int
    ): StarterPhrase()
    
    data class DecisionRequest(
        val conditions: Collection<ActionCondition>,
        override val classes: Collection<ClassRace>
    ): StarterPhrase(), ForClasses
    
    /**
     * Carries only a voice name, with no time or classes.
     */
    data class Test(
        val voiceName: String
    ): StarterPhrase()
}
