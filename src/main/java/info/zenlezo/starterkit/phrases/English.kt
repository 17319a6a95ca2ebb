/*
 * Renders starting-sequence events as English text for speech: flag names, signal meanings, class
 * names, and numbers and times spelled out through the RBNF cardinal rules of the given
 * LanguageEn. Each override of StarterPhrasesLanguage builds its text from shared helpers such as
 * time, forClasses, joined and joinedClassRaces, then wraps the result in Phrase or PhraseCases.
 * Flag names come from flagName, which tries InternationalFlag, then RaceFlag, then the raw name.
 * The FlagNamePosition it returns decides whether joined appends the word "flag". Provider creates
 * instances by locale code and falls back to en_US.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageEn
import info.zenlezo.i18n.languages.en
import info.zenlezo.i18n.languages.en_US
import info.zenlezo.i18n.rbnf.RBNFEn
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.PhraseCases
import info.zenlezo.starterkit.format
import info.zenlezo.starterkit.sorted
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.sequence.SignalMeaning

/**
 * Top-level so that other languages can reuse it; the Turkish file returns this same value.
 */
fun answeringPennantEnglishPronunciation() = "A P"

class English @JvmOverloads constructor(language: LanguageEn = Language.en) : StarterPhrasesLanguage(language) {
    /**
     * Cached once; every spelled-out number in this class goes through rbnf.spelloutCardinal.
     */
    private val rbnf: RBNFEn = language.rbnf

    object Provider : StarterPhrasesProvider("en") {
        override val supportLevel: StarterPhrases.SupportLevel = StarterPhrases.SupportLevel.FULL

        override fun create(locale: String): StarterPhrasesLanguage {
            // The `as?` cast yields null whenever the lookup does not give a LanguageEn, and the
            // elvis operator then picks en_US. A non-English code therefore still gets an English
            // instance.
            return English(Language.byCode(locale) as? LanguageEn ?: Language.en_US)
        }
    }

    override val furtherStartsHaveBeenPaused = Phrase("Further starts have been paused")

    override val now: Phrase = Phrase("now")

    /**
     * The when has no else, so adding an InternationalFlag constant will not compile until it has
     * a branch here. The pennants pass FlagNamePosition.None explicitly, which keeps joined from
     * appending " flag" after them.
     */
    private fun englishPronunciation(flag: InternationalFlag): FlagName {
        return when (flag) {
            InternationalFlag.a -> "Alpha".flag()
            InternationalFlag.b -> "Bravo".flag()
            InternationalFlag.c -> "Charlie".flag()
            InternationalFlag.d -> "Delta".flag()
            InternationalFlag.e -> "Echo".flag()
            InternationalFlag.f -> "Foxtrot".flag()
            InternationalFlag.g -> "Golf".flag()
            InternationalFlag.h -> "Hotel".flag()
            InternationalFlag.i -> "i".flag()
            InternationalFlag.j -> "Juliette".flag()
            InternationalFlag.k -> "Kilo".flag()
            InternationalFlag.l -> "Lima".flag()
            InternationalFlag.m -> "Mike".flag()
            InternationalFlag.n -> "n".flag()
            InternationalFlag.o -> "Oscar".flag()
            InternationalFlag.p -> "p".flag()
            InternationalFlag.q -> "Quebec".flag()
            InternationalFlag.r -> "Romeo".flag()
            InternationalFlag.s -> "Sierra".flag()
            InternationalFlag.t -> "Tango".flag()
            InternationalFlag.u -> "u".flag()
            InternationalFlag.v -> "Victor".flag()
            InternationalFlag.w -> "Whiskey".flag()
            InternationalFlag.x -> "x".flag()
            InternationalFlag.y -> "Yankee".flag()
            InternationalFlag.z -> "z".flag()
            InternationalFlag.pennant0 -> FlagName("Pennant Zero", FlagNamePosition.None)
            InternationalFlag.pennant1 -> FlagName("Pennant One", FlagNamePosition.None)
            InternationalFlag.pennant2 -> FlagName("Pennant Two", FlagNamePosition.None)
            InternationalFlag.pennant3 -> FlagName("Pennant Three", FlagNamePosition.None)
            InternationalFlag.pennant4 -> FlagName("Pennant Four", FlagNamePosition.None)
            InternationalFlag.pennant5 -> FlagName("Pennant Five", FlagNamePosition.None)
            InternationalFlag.pennant6 -> FlagName("Pennant Six", FlagNamePosition.None)
            InternationalFlag.pennant7 -> FlagName("Pennant Seven", FlagNamePosition.None)
            InternationalFlag.pennant8 -> FlagName("Pennant Eight", FlagNamePosition.None)
            InternationalFlag.pennant9 -> FlagName("Pennant Nine", FlagNamePosition.None)
            InternationalFlag.ap -> answeringPennantEnglishPronunciation().flag()
            InternationalFlag.substitute1 -> "First Substitute".flag()
            InternationalFlag.substitute2 -> "Second Substitute".flag()
            InternationalFlag.substitute3 -> "Third Substitute".flag()
            InternationalFlag.substitute4 -> "Fourth Substitute".flag()
            InternationalFlag.nato0 -> ("NATO Zero").flag()
            InternationalFlag.nato1 -> ("NATO One").flag()
            InternationalFlag.nato2 -> ("NATO Two").flag()
            InternationalFlag.nato3 -> ("NATO Three").flag()
            InternationalFlag.nato4 -> ("NATO Four").flag()
            InternationalFlag.nato5 -> ("NATO Five").flag()
            InternationalFlag.nato6 -> ("NATO Six").flag()
            InternationalFlag.nato7 -> ("NATO Seven").flag()
            InternationalFlag.nato8 -> ("NATO Eight").flag()
            InternationalFlag.nato9 -> ("NATO Nine").flag()
        }
    }

    /**
     * minus and plus get position None, so no " flag" suffix follows them. Every other race flag
     * uses its own pronunciation with position Last.
     */
    private fun englishPronunciation(raceFlag: RaceFlag): FlagName =
        when (raceFlag) {
            RaceFlag.minus -> FlagName("minus", FlagNamePosition.None)
            RaceFlag.plus -> FlagName("plus", FlagNamePosition.None)
            else -> FlagName(raceFlag.pronunciation, FlagNamePosition.Last)
        }

    /**
     * SignalMeaning.none returns the literal token {signalMeanings} rather than a sentence. The
     * entries that end in "removed" for AP, N and F reuse the nominative flag names, so they
     * follow any change in englishPronunciation(InternationalFlag).
     */
    private fun englishPronunciation(meaning: SignalMeaning): String {
        return when (meaning) {
            SignalMeaning.none -> "{signalMeanings}"
            SignalMeaning.start_closed -> "Start closed"
            SignalMeaning.start_removed -> "Orange Flag Removed"
            SignalMeaning.start_ready -> "Orange Flag Displayed"
            SignalMeaning.attention -> "Attention"
            SignalMeaning.warning -> "Warning"
            SignalMeaning.preparatory -> "Preparatory"
            SignalMeaning.preparatory_removed -> "Preparatory removed"
            SignalMeaning.time_left -> "Some Time Left"
            SignalMeaning.start -> "start"
            SignalMeaning.postponement -> "Postponement"
            SignalMeaning.postponement_end -> englishPronunciation(InternationalFlag.ap)[Case.Nominative] + " removed"
            SignalMeaning.general_recall -> "General Recall"
            SignalMeaning.general_recall_end -> "First Substitute removed"
            SignalMeaning.individual_recall -> "Individual Recall"
            SignalMeaning.individual_recall_end -> "Individual Recall Flag removed"
            SignalMeaning.individual_recall_blue -> "Individual recall blue"
            SignalMeaning.individual_recall_yellow -> "Individual recall yellow"
            SignalMeaning.individual_recall_both -> "Individual recall both"
            SignalMeaning.individual_recall_end_blue -> "Individual recall for Blue removed"
            SignalMeaning.individual_recall_end_yellow -> "Individual recall for Yellow removed"
            SignalMeaning.abandonment -> "Abandonment"
            SignalMeaning.abandonment_end -> englishPronunciation(InternationalFlag.n)[Case.Nominative] + " Flag removed"
            SignalMeaning.rule42_disabled -> "Rule forty-two disabled"
            SignalMeaning.rule42_enabled -> "Rule forty-two in force"
            SignalMeaning.cancel -> "Cancel"
            SignalMeaning.all_clear -> "All Clear"
            SignalMeaning.end_of_prestart_entry -> "End of pre-start Entry"
            SignalMeaning.blue_entered -> "Blue team entered start zone"
            SignalMeaning.yellow_entered -> "Yellow team entered start zone"
            SignalMeaning.attention_removed -> englishPronunciation(InternationalFlag.f)[Case.Nominative] + " flag removed"
            SignalMeaning.time_to_start -> "Time Left"
            SignalMeaning.stopped -> "Racing stopped"
        }
    }

    /**
     * ActionCondition.none returns the literal token {conditions}, and the other cases return
     * short nouns. decisionRequest joins these nouns into one sentence.
     */
    private fun englishPronunciation(condition: ActionCondition): String {
        return when (condition) {
            ActionCondition.none -> "{conditions}"
            ActionCondition.rule42_override -> "Oscar flag"
            ActionCondition.blue_not_entered -> "Blue entry"
            ActionCondition.yellow_not_entered -> "Yellow entry"
            ActionCondition.someone_not_entered -> "Teams entry"
        }
    }

    /**
     * The lookup order matters: a name that matches an InternationalFlag never reaches the
     * RaceFlag table. An unknown name is spoken as it is, with position Last.
     */
    override fun flagName(flag: Flag): FlagName {
        InternationalFlag.from(flag.name)?.let {
            return englishPronunciation(it)
        }
        RaceFlag.from(flag.name)?.let {
            return englishPronunciation(it)
        }
        return FlagName(flag.name, FlagNamePosition.Last)
    }

    /**
     * A null flight gives only the match part. For example, match 3 with flight 2 gives "Match "
     * followed by 3 spelled out, then " of Flight " followed by 2 spelled out.
     */
    override fun match(match: Int, flight: Int?): String {
        return flight?.let {
            "Match ${rbnf.spelloutCardinal.format(match)} of Flight ${rbnf.spelloutCardinal.format(it)}"
        } ?: "Match ${rbnf.spelloutCardinal.format(match)}"
    }

    override fun simpleClassName(cls: ClassFlag): String {
        return classNamePronunciation(cls)
    }

    /**
     * The match is exact and case-sensitive. Both the spaced and unspaced ILCA forms are listed,
     * and any unlisted class name passes through unchanged.
     */
    private fun classNamePronunciation(cls: ClassFlag): String {
        return when (cls.name) {
            "ILCA" -> {
                "eehlkah"
            }
            "ILCA 4", "ILCA4" -> "eehlkah four"
            "ILCA 6", "ILCA6" -> "eehlkah six"
            "ILCA 7", "ILCA7" -> "eehlkah seven"
            "420" -> "four twenty"
            "470" -> "four seventy"
            "29er" -> "twenty-niner"
            "49er" -> "forty-niner"
            else -> cls.name
        }
    }

    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String {
        // Only the top flag is rendered in the requested case; joinedFlagNames builds the lower
        // part.
        return "${flag[case]} over ${joinedFlagNames(over)}"
    }

    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> {
        return PhraseCases(englishPronunciation(meaning))
    }

    override fun flagCondition(condition: ActionCondition): String {
        return englishPronunciation(condition)
    }

    /**
     * Gives the bare spelled-out number with no unit word, so the caller supplies any context.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase {
        return Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))
    }

    override fun time(t: Int): String {
        // Int.MAX_VALUE stands for an unspecified time
        if (t == Int.MAX_VALUE) {
            return "{time}"
        }
        // split breaks the seconds into duration measures, and the lambda spells out each value
        // while ignoring the first two arguments. joinToStringLocalized handles the units and
        // separators for the language.
        val timeMeasures = Second(t).split()
        return timeMeasures.joinToStringLocalized(language) { _, _, value ->
            rbnf.spelloutCardinal.format(value.toLong())
        }
    }

    /**
     * Appends the word "flag" once after the base text, but only if some flag has a position other
     * than None; "s" is added when the flattened count exceeds one. Examples: [[O]] gives "…
     * flag", [[O],[P]] gives "… flags", [[pennant1]] gets no suffix, and an empty collection
     * leaves only the base text.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        val r = StringBuilder()
        r.append(super.joined(collection, case))
        collection.flatten().let {
            if (it.isNotEmpty()) {
                for (flag in it) {
                    if (flagName(flag).position != FlagNamePosition.None) {
                        r.append(" flag")
                        if (collection.flatten().size > 1)
                            r.append("s")
                        // Stops after the first qualifying flag so that the suffix is appended at
                        // most once.
                        break
                    }
                }
            }
        }

        return r.toString()
    }


    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase {
        // The trailing "in..." leaves the sentence open for the spoken value that follows.
        return Phrase(joinedPhraseCases(actions, Case.Nominative).plus(" in..."))
    }

    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase {
        // Produces the time first and the actions after it, for example "<time> to <actions>".
        return Phrase(time(toNext).plus(" to ").plus(joinedPhraseCases(actions, Case.Nominative)))
    }

    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>): Phrase {
        // Each condition is rendered through flagCondition, and the class suffix from forClasses
        // is appended directly because it carries its own leading space.
        return Phrase("Decision needed regarding ${joined(questions) {
            flagCondition(it)
        }}${forClasses(classes)}")
    }

    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase {
        // The class list is called with an empty second argument and a trailing space as the
        // third, so the class names lead the sentence and are followed by "racing for".
        return Phrase(joinedClassRaces(classes, "", " ").plus("racing for ").plus(time(raceTime)))
    }

    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        // The flag groups are ordered with the starterkit `sorted` extension before joining, so
        // the spoken order does not depend on the caller's order.
        return PhraseCases("${joined(flags.sorted())} removed")
    }

    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return PhraseCases("${joined(flags.sorted())} displayed")
    }

    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> {
        // Traces: count 3 with long length gives "three Long Sounds"; count 1 gives "Sound"; count
        // 0 gives "Sounds" with no number. Repeating with a count above 1 gives "Repetitive
        // Sounds". Int.MAX_VALUE gives the tokens {N} and {s} in place of a number and the plural
        // ending.
        return PhraseCases(buildString {
            if (action.repeating)
                append("Repetitive ")
            else if (action.count > 1)
                if (action.count == Int.MAX_VALUE)
                    append("{N} ")
                else
                append(rbnf.spelloutCardinal.format(action.count)).append(" ")
            if (action.length == SoundAction.Length.long)
                append("Long ")
            append("Sound")
            // Count 0 also takes the plural ending, although no number is spoken for it.
            if (action.count > 1 || action.count == 0)
                if (action.count == Int.MAX_VALUE)
                    append("{s}")
                else
                    append("s")
        })
    }

    /**
     * The " for " argument carries its own spaces, so callers append the result straight after a
     * word.
     */
    private fun forClasses(classes: Collection<ClassRace>): String {
        return joinedClassRaces(classes, " for ")
    }

    override fun timeSignalInternal(
        time: Int,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        return PhraseCases(time(time).plus(" signal").plus(forClasses(classes)))
    }

    /**
     * Unlike joined, the plural "s" here depends only on the number of rule flags and not on their
     * positions, so pennants also get "flag".
     */
    override fun ruleSignalInternal(
        ruleFlags: Collection<Flag>,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        return PhraseCases(joinedFlags(ruleFlags).plus(" flag").plus(
            if (ruleFlags.size > 1) "s" else ""
        ).plus(" displayed").plus(forClasses(classes)))
    }

    override fun ruleRemovedSignalInternal(
        ruleFlags: Collection<Flag>,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        return PhraseCases(joinedFlags(ruleFlags).plus(" flag").plus(
            if (ruleFlags.size > 1) "s" else ""
        ).plus(" removed").plus(forClasses(classes)))
    }

    override fun otherSignalInternal(
        signal: SignalMeaning,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        // format applies the class suffix to every case of the signal meaning, not only the
        // nominative.
        return signalMeaning(signal).format { v, _ ->
            v + forClasses(classes)
        }
    }

    override fun start(classes: Collection<ClassRace>): Cases<Phrase> {
        return PhraseCases(joinedClassRaces(classes, "", " ").plus("start"))
    }

    override fun finishCloses(classes: Collection<ClassRace>): Phrase {
        return Phrase("Finish closes".plus(forClasses(classes)).plus(" in..."))
    }

    override fun finishClosed(classes: Collection<ClassRace>): Phrase {
        return Phrase(joinedClassRaces(classes, "", " ").plus("finish closed"))
    }

    override fun raceTimeLimit(classes: Collection<ClassRace>): Phrase {
        return Phrase("Race time limit".plus(forClasses(classes)).plus(" in..."))
    }

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase {
        return Phrase("First mark time limit".plus(forClasses(classes)).plus(" in..."))
    }

    override fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase {
        return Phrase(joinedClassRaces(classes, "", " ").plus("Race time limit reached"))
    }

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase {
        return Phrase(joinedClassRaces(classes, "", " ").plus("First mark time limit reached"))
    }

    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>): Phrase {
        return Phrase(time(timeLeft).plus(" left before finish is closed").plus(forClasses(classes)))
    }

    override fun leftForTheFirstBoatToFinish(
        timeLeft: Int,
        classes: Collection<ClassRace>
    ): Phrase {
        return Phrase(time(timeLeft).plus(" left for the first boat to finish")
            .plus(forClasses(classes)))
    }

    override fun leftForTheFirstBoatToPassFirstMark(
        timeLeft: Int,
        classes: Collection<ClassRace>
    ): Phrase {
        return Phrase(time(timeLeft).plus(" left for the first boat to pass first mark")
            .plus(forClasses(classes)))
    }

    override fun hornStatus(name: String?, status: HornStatus?): Phrase {
        // A null status is reported as disconnected. Unknown, Idle and Busy give an empty phrase.
        // The remaining statuses use the given name, or "Horn" when the name is null.
        return Phrase(when (status) {
            null -> {
                (name?:"Horn").plus(" disconnected")
            }
            HornStatus.Unknown -> {
                ""
            }
            HornStatus.Idle -> {
                ""
            }
            HornStatus.Busy -> {
                ""
            }
            HornStatus.NoHorn -> {
                (name?:"Horn").plus(" unplugged")
            }
            HornStatus.ShortToBattery -> {
                (name?:"Horn").plus(" shorted to battery")
            }
            HornStatus.ShortToGround -> {
                (name?:"Horn").plus(" shorted to ground")
            }
        })
    }

    override fun startDelayed(classes: Collection<ClassRace>): Phrase {
        return Phrase("Start".plus(forClasses(classes)).plus(" has been delayed"))
    }

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase {
        return Phrase("Rule".plus(forClasses(classes)).plus(" has been changed to ")
            .plus(joinedFlags(to)))
    }

    override fun matchSide(side: FlightStartEvents.MatchSide): String {
        return when (side) {
            FlightStartEvents.MatchSide.Blue -> "Blue"
            FlightStartEvents.MatchSide.Yellow -> "Yellow"
        }
    }

    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace): Phrase {
        // className comes from the base class and renders the race.
        return Phrase(matchSide(winner).plus(" won ").plus(className(race)))
    }

    override fun firstFinished(race: ClassRace): Phrase {
        return Phrase("First ".plus(className(race)).plus(" boat finished"))
    }

    override fun testPhrase(voice: String): Phrase {
        return Phrase("$voice sounds like that")
    }
}
