/*
 * Turns starter events into language-specific text: get(ActionStarterPhrase) yields a Phrase per
 * grammatical case, and get(StarterPhrase) yields one Phrase, rendering any nested actions through
 * the first get before handing them on. Subclasses supply the wording through the abstract hooks
 * and flagName. This base class does the shared work: joining lists with the language's list
 * formatter, picking grammatical cases with a nominative fallback, and naming flags and class
 * races. The nested provider decides which locale tags a subclass can serve and creates instances
 * for them.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.FormatLength
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.matchNumber
import info.zenlezo.starterkit.sequence.SignalMeaning

abstract class StarterPhrasesLanguage(
    override val language: Language
) : StarterPhrases {
    /**
     * Read once from the language. Every join in this class goes through it with
     * FormatLength.Long, so all lists in one language share one conjunction style.
     */
    private val listFormatter = language.list.formatter

    /**
     * A flag's display name per grammatical case, plus a position and a gender for subclasses to
     * use. The gender defaults to Masculine.
     */
    protected data class FlagName(
        val nameCases: Cases<String>,
        val position: FlagNamePosition,
        val gender: Gender = Gender.Masculine
    ) {
        /**
         * Builds the name from a single string through Cases(name).
         */
        constructor(name: String, position: FlagNamePosition, gender: Gender = Gender.Masculine) :
                this(Cases(name), position, gender)

        /**
         * Falls back to the nominative form when the requested case has no entry, so callers
         * always get a string.
         */
        operator fun get(c: Case): String = nameCases[c] ?: nameCases.nominative
    }

    /**
     * Stored on FlagName but never read in this class, so its meaning is left to subclasses.
     */
    protected enum class FlagNamePosition {
        First,
        Last,
        Either,
        None,
    }

    /**
     * Needs a non-empty collection, because first() throws on an empty one. With one flag it
     * returns that flag's name in case c. With more, the first flag is the main one and the rest
     * go to flagOver as the flags it is shown over.
     */
    protected fun format(flags: Collection<Flag>, c: Case): String = if (flags.size == 1) {
        flagName(flags.first()).get(c)
    } else {
        flagOver(flags.first(), flags.drop(1), c)
    }

    protected abstract fun flagOver(flag: FlagName, over: Collection<FlagName>, c: Case): String

    /**
     * Always uses the nominative form.
     */
    override fun simpleFlagName(flag: Flag): String = flagName(flag).get(Case.Nominative)

    /**
     * The JvmName is needed because this member extension and flag(name: String) would both
     * compile to flag(String). The extension form marks the name First, while flag(name) marks it
     * Last.
     */
    @JvmName("firstFlag") protected fun String.flag() = FlagName(this, FlagNamePosition.First)

    protected fun flag(name: String) = FlagName(name, FlagNamePosition.Last)

    /**
     * Resolves every Flag to its FlagName before calling the abstract flagOver.
     */
    private fun flagOver(flag: Flag, over: Collection<Flag>, c: Case): String {
        val name = flagName(flag)
        val namedOver = over.map { flagName(it) }
        return flagOver(name, namedOver, c)
    }

    protected fun <T> joined(collection: Collection<T>, transform: (T) -> String): String =
        listFormatter.format(collection, FormatLength.Long) { transform(it) }

    /**
     * Each item is rendered in case c, or in its nominative form when it lacks c, so items of
     * mixed coverage can still be joined.
     */
    protected fun joinedPhraseCases(collection: Collection<Cases<Phrase>>, c: Case): String =
        listFormatter.format(collection, FormatLength.Long) { it[c]?.value ?: it.nominative.value }

    /**
     * Joins per case, keeping only the cases that every item provides. For example, items {Nom,
     * Gen} and {Nom} give a result with Nom only. For an empty collection, all() is true, so every
     * case gets the formatter's output for an empty list.
     */
    protected fun <T> joinedCases(
        collection: Collection<T>,
        transform: (T) -> Cases<Phrase>
    ): Cases<Phrase> {
        val cases = collection.map(transform)
        // Only cases that every item provides are joined
        val map = buildList<Pair<Case, Phrase>> {
            Case.entries.forEach { c ->
                if (cases.all { it[c] != null }) {
                    // get(c) cannot be null here, because the all() check above just passed for c.
                    add(c to Phrase(listFormatter.format(cases, FormatLength.Long) { it.get(c)!!.value }))
                }
            }
        }
        return Cases(map.toMap())
    }

    protected open fun simpleClassName(cls: ClassFlag): String = cls.name

    /**
     * Uses match() only when the class flag yields a match number; otherwise it uses
     * simpleClassName. The flight is passed only when there are several races and raceNumber > 0.
     * For example, racesCount 3 and raceNumber 2 give match(n, 2), while racesCount 1 gives
     * match(n, null).
     */
    protected fun className(cls: ClassRace): String {
        val match = cls.flag.matchNumber()?.let { number ->
            if (cls.racesCount > 1 && cls.raceNumber > 0) {
                match(number, cls.raceNumber)
            } else {
                match(number, null)
            }
        }
        return match ?: simpleClassName(cls.flag)
    }

    /**
     * An empty collection gives "" with no prefix or postfix, so callers can append the result
     * without checking. The default prefix of one space separates it from the preceding word.
     */
    protected fun joinedClassRaces(
        collection: Collection<ClassRace>,
        prefix: String = " ",
        postfix: String = ""
    ): String = if (collection.isEmpty()) "" else
        "$prefix${joined(collection, ::className)}$postfix"

    /**
     * First maps each name's cases to Phrases and joins them per shared case, then picks case c
     * from the joined result, falling back to its nominative.
     */
    protected fun joinedFlagNames(collection: Collection<FlagName>, c: Case = Case.Nominative): String {
        val cases = joinedCases(collection) {
            it.nameCases.map { v, _ -> Phrase(v) }
        }
        return (cases[c] ?: cases.nominative).value
    }

    protected fun joinedFlags(collection: Collection<Flag>, c: Case = Case.Nominative): String =
        joinedFlagNames(collection.map { flagName(it) }, c)

    /**
     * Each inner collection is one flag group, rendered by format, so no group may be empty.
     */
    protected open fun joined(collection: Collection<Collection<Flag>>, c: Case = Case.Nominative): String =
        joined(collection) { format(it, c) }

    /**
     * Both this and racingFor(Int) only wrap time(), which formats the count.
     */
    private fun timeToAction(toNext: Int): Phrase = Phrase(time(toNext))

    private fun racingFor(raceTime: Int): Phrase = Phrase(time(raceTime))

    /**
     * Splits the action into simple actions with simple(), renders each through the abstract
     * overload, and keeps only the cases that all of them share.
     */
    private fun soundAction(action: SoundAction): Cases<Phrase> = joinedCases(action.simple()) {
        soundAction(it)
    }

    /**
     * These private wrappers forward to the abstract *Internal hooks and to signalMeaning, keeping
     * the dispatch in get readable.
     */
    private fun timeSignal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> =
        timeSignalInternal(time, classes)

    private fun ruleSignal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        ruleSignalInternal(ruleFlags, classes)

    private fun ruleSignalRemoved(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        ruleRemovedSignalInternal(ruleFlags, classes)

    private fun otherSignal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase> =
        otherSignalInternal(signal, classes)

    private fun otherSignal(signal: SignalMeaning): Cases<Phrase> =
        signalMeaning(signal)

    /**
     * Joins the rendered actions in the nominative only.
     */
    private fun actions(actions: Collection<Cases<Phrase>>): Phrase =
        Phrase(joinedPhraseCases(actions, Case.Nominative))

    /**
     * A new set is built on every read. It holds Now, Seconds 1 to 10 and TimeTo 20, 30, 40 and
     * 50, so 15 phrases in all.
     */
    override val cacheable: Collection<StarterPhrase> get() = buildSet {
        add(StarterPhrase.Now)
        addAll((1..10).map {
            StarterPhrase.Seconds(it)
        })
        addAll((20..50 step 10).map {
            StarterPhrase.TimeTo(it)
        })
    }

    /**
     * An OtherSignal with no classes uses only the signal's meaning. NOP renders as an empty
     * phrase, and Placeholder renders the literal text {actions}.
     */
    override fun get(actionPhrase: ActionStarterPhrase): Cases<Phrase> = when (actionPhrase) {
        is ActionStarterPhrase.DisplayFlags -> displayFlags(actionPhrase.flags)
        ActionStarterPhrase.NOP -> Cases(Phrase(""))
        is ActionStarterPhrase.OtherSignal -> if (actionPhrase.classes.isEmpty())
            otherSignal(actionPhrase.signal) else
            otherSignal(actionPhrase.signal, actionPhrase.classes)
        is ActionStarterPhrase.RemoveFlags -> removeFlags(actionPhrase.flags)
        is ActionStarterPhrase.RuleSignal -> ruleSignal(actionPhrase.rules, actionPhrase.classes)
        is ActionStarterPhrase.RuleSignalRemoved -> ruleSignalRemoved(actionPhrase.rules, actionPhrase.classes)
        is ActionStarterPhrase.SoundAction -> soundAction(actionPhrase.soundAction)
        is ActionStarterPhrase.Start -> start(actionPhrase.classes)
        is ActionStarterPhrase.TimeSignal -> timeSignal(actionPhrase.time, actionPhrase.classes)
        is ActionStarterPhrase.Placeholder -> Cases(Phrase("{actions}"))
    }

    /**
     * ActionIn, TimeToAction and Actions first render each nested action through
     * get(ActionStarterPhrase), keeping all its cases for the target hook. TimeTo goes to the
     * private overload, which only formats the time.
     */
    override fun get(phrase: StarterPhrase): Phrase = when (phrase) {
        is StarterPhrase.ActionIn -> actionIn(phrase.actions.map { get(it) })
        is StarterPhrase.FirstFinished -> firstFinished(phrase.classRace)
        StarterPhrase.FurtherStartsHaveBeenPaused -> furtherStartsHaveBeenPaused
        is StarterPhrase.MatchWinner -> matchWinner(phrase.side, phrase.classRace)
        StarterPhrase.Now -> now
        is StarterPhrase.DecisionRequest -> decisionRequest(phrase.conditions, phrase.classes)
        is StarterPhrase.FinishClosed -> finishClosed(phrase.classes)
        is StarterPhrase.FinishCloses -> finishCloses(phrase.classes)
        is StarterPhrase.FirstMarkTimeLimit -> firstMarkTimeLimit(phrase.classes)
        is StarterPhrase.FirstMarkTimeLimitReached -> firstMarkTimeLimitReached(phrase.classes)
        is StarterPhrase.LeftBeforeFinishIsClosed -> leftBeforeFinishIsClosed(phrase.time, phrase.classes)
        is StarterPhrase.LeftForTheFirstBoatToFinish -> leftForTheFirstBoatToFinish(phrase.time, phrase.classes)
        is StarterPhrase.LeftForTheFirstBoatToPassFirstMark -> leftForTheFirstBoatToPassFirstMark(phrase.time, phrase.classes)
        is StarterPhrase.RaceTimeLimit -> raceTimeLimit(phrase.classes)
        is StarterPhrase.RaceTimeLimitReached -> raceTimeLimitReached(phrase.classes)
        is StarterPhrase.RacingFor -> racingFor(phrase.time, phrase.classes)
        is StarterPhrase.RacingForTime -> racingFor(phrase.time)
        is StarterPhrase.RuleSignalChanged -> ruleSignalChanged(phrase.flags, phrase.classes)
        is StarterPhrase.StartDelayed -> startDelayed(phrase.classes)
        is StarterPhrase.Test -> testPhrase(phrase.voiceName)
        is StarterPhrase.TimeTo -> timeToAction(phrase.time)
        is StarterPhrase.TimeToAction -> timeToAction(phrase.time, phrase.actions.map { get(it) })
        is StarterPhrase.Actions -> actions(phrase.actions.map { get(it) })
        is StarterPhrase.Seconds -> simpleSeconds(phrase.value)
        is StarterPhrase.HornStatus -> hornStatus(phrase.name, phrase.status)
    }

    protected abstract fun soundAction(action: SoundAction.Simple): Cases<Phrase>

    /**
     * Formats a count for the TimeTo, RacingForTime and cached phrases.
     */
    protected abstract fun time(t: Int): String

    protected abstract fun start(classes: Collection<ClassRace>): Cases<Phrase>

    protected abstract fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase>

    protected abstract fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase>

    protected abstract fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase>

    protected abstract fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase>

    protected abstract fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase>

    protected abstract fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase>

    /**
     * Both the name and the status may be null, and implementations have to handle each.
     */
    protected abstract fun hornStatus(name: String?, status: HornStatus?): Phrase

    protected abstract fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase

    /**
     * Internal rather than protected, so it can be called from anywhere in the module. It may
     * return null.
     */
    internal abstract fun flagCondition(condition: ActionCondition): String?

    protected abstract fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>): Phrase

    protected abstract fun actionIn(actions: Collection<Cases<Phrase>>): Phrase

    protected abstract fun raceTimeLimit(classes: Collection<ClassRace>): Phrase

    protected abstract fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase

    protected abstract fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase

    protected abstract fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase

    protected abstract fun finishClosed(classes: Collection<ClassRace>): Phrase

    protected abstract fun finishCloses(classes: Collection<ClassRace>): Phrase

    protected abstract fun startDelayed(classes: Collection<ClassRace>): Phrase

    protected abstract fun simpleSeconds(leftTillEvent: Int): Phrase

    protected abstract fun testPhrase(voice: String): Phrase

    /**
     * flight is null when the class has a single race or no positive race number; see className.
     */
    protected abstract fun match(match: Int, flight: Int?): String

    protected abstract fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>): Phrase

    protected abstract fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>): Phrase

    protected abstract fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>): Phrase

    protected abstract fun firstFinished(race: ClassRace): Phrase

    protected abstract fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace): Phrase

    /**
     * Internal, so it can be called from anywhere in the module, not only from subclasses.
     */
    internal abstract fun matchSide(side: FlightStartEvents.MatchSide): String

    protected abstract fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase

    protected abstract fun signalMeaning(meaning: SignalMeaning): Cases<Phrase>

    abstract val now: Phrase

    protected abstract fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase

    abstract val furtherStartsHaveBeenPaused: Phrase

    /**
     * Called for every flag that reaches format, joinedFlags, simpleFlagName and flagOver, so it
     * must map any Flag it may be given.
     */
    protected abstract fun flagName(flag: Flag): FlagName

    abstract class StarterPhrasesProvider(
        vararg val locales: String
    ) {
        /**
         * A locale matches a listed tag when it equals the tag or continues it after "-" or "_".
         * For example, with "de" listed, "de", "de-AT" and "de_CH" match, but "deu" does not.
         */
        fun supports(locale: String): Boolean = locales.any { locale == it ||
                locale.startsWith("$it-") || locale.startsWith("${it}_")
        }

        abstract val supportLevel: StarterPhrases.SupportLevel

        /**
         * Expected to be called only for a locale that supports() accepts.
         */
        abstract fun create(locale: String): StarterPhrasesLanguage
    }
}
