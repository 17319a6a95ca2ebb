/*
 * Produces the Polish spoken texts for a race starter: flag names, signal meanings, times, horn
 * states and race announcements, returned as strings, Phrase or Cases<Phrase> values for the
 * StarterPhrasesLanguage base. Numbers are spelled out through the language's RBNF
 * spelloutCardinal rule. A flag is looked up first as an InternationalFlag, then as a RaceFlag,
 * and otherwise falls back to its raw name. Most announcement methods build their text from
 * joining helpers plus the private forClasses suffix, and each Cases value here is built from a
 * single Phrase. The nested Provider creates instances for locale strings under the "pl" code.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguagePl
import info.zenlezo.i18n.languages.pl
import info.zenlezo.i18n.languages.pl_PL
import info.zenlezo.i18n.rbnf.RBNFPl
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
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
 * Accepts any LanguagePl, so regional Polish variants share these texts; the no-argument
 * constructor uses the generic pl language.
 */
class Polish(language: LanguagePl) : StarterPhrasesLanguage(language) {
    constructor() : this(Language.pl)

    /**
     * create takes any locale string; when byCode's result is not a LanguagePl, the safe cast
     * yields null and a pl_PL instance is built instead.
     */
    object Provider : StarterPhrasesProvider("pl") {
        override val supportLevel: StarterPhrases.SupportLevel
            get() = StarterPhrases.SupportLevel.ALPHA

        override fun create(locale: String): StarterPhrasesLanguage =
            Polish(Language.byCode(locale) as? LanguagePl ?: Language.pl_PL)
    }

    /**
     * Read once per instance and shared by match, simpleSeconds, time and soundAction to spell out
     * numbers.
     */
    private val rbnf: RBNFPl = language.rbnf

    /**
     * Having no else branch, this when must cover every InternationalFlag value, so a new constant
     * needs a branch here. Letter, substitute, NATO and answering flags use position Last, while
     * numeric pennants use None. The overridden joined reads that position: [[c]] ends with "
     * flag", but [[pennant3]] gets no suffix because its name already contains "Flaga".
     */
    private fun englishPronunciation(flag: InternationalFlag): FlagName {
        return when (flag) {
            InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
            InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
            InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
            InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
            InternationalFlag.e -> FlagName("Echo", FlagNamePosition.Last)
            InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
            InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
            InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
            InternationalFlag.i -> FlagName("i", FlagNamePosition.Last)
            InternationalFlag.j -> FlagName("Juliette", FlagNamePosition.Last)
            InternationalFlag.k -> FlagName("Kilo", FlagNamePosition.Last)
            InternationalFlag.l -> FlagName("Lima", FlagNamePosition.Last)
            InternationalFlag.m -> FlagName("Mike", FlagNamePosition.Last)
            InternationalFlag.n -> FlagName("n", FlagNamePosition.Last)
            InternationalFlag.o -> FlagName("Oscar", FlagNamePosition.Last)
            InternationalFlag.p -> FlagName("p", FlagNamePosition.Last)
            InternationalFlag.q -> FlagName("Quebec", FlagNamePosition.Last)
            InternationalFlag.r -> FlagName("Romeo", FlagNamePosition.Last)
            InternationalFlag.s -> FlagName("Sierra", FlagNamePosition.Last)
            InternationalFlag.t -> FlagName("Tango", FlagNamePosition.Last)
            InternationalFlag.u -> FlagName("u", FlagNamePosition.Last)
            InternationalFlag.v -> FlagName("Victor", FlagNamePosition.Last)
            InternationalFlag.w -> FlagName("Whiskey", FlagNamePosition.Last)
            InternationalFlag.x -> FlagName("x", FlagNamePosition.Last)
            InternationalFlag.y -> FlagName("Yankee", FlagNamePosition.Last)
            InternationalFlag.z -> FlagName("z", FlagNamePosition.Last)
            InternationalFlag.pennant0 -> FlagName("Flaga Zero", FlagNamePosition.None)
            InternationalFlag.pennant1 -> FlagName("Flaga Jeden", FlagNamePosition.None)
            InternationalFlag.pennant2 -> FlagName("Flaga Dwa", FlagNamePosition.None)
            InternationalFlag.pennant3 -> FlagName("Flaga Trzy", FlagNamePosition.None)
            InternationalFlag.pennant4 -> FlagName("Flaga Cztery", FlagNamePosition.None)
            InternationalFlag.pennant5 -> FlagName("Flaga Pięć", FlagNamePosition.None)
            InternationalFlag.pennant6 -> FlagName("Flaga Sześć", FlagNamePosition.None)
            InternationalFlag.pennant7 -> FlagName("Flaga Siedem", FlagNamePosition.None)
            InternationalFlag.pennant8 -> FlagName("Flaga Osiem", FlagNamePosition.None)
            InternationalFlag.pennant9 -> FlagName("Flaga Dziewięć", FlagNamePosition.None)
            // The answering pennant's text comes from answeringPennantEnglishPronunciation, and
            // the postponement_end meaning reuses it through this same branch.
            InternationalFlag.ap -> FlagName(answeringPennantEnglishPronunciation(), FlagNamePosition.Last)
            InternationalFlag.substitute1 -> FlagName("Pierwsza Rezerwa", FlagNamePosition.Last)
            InternationalFlag.substitute2 -> FlagName("Druga Rezerwa", FlagNamePosition.Last)
            InternationalFlag.substitute3 -> FlagName("Trzecia Rezerwa", FlagNamePosition.Last)
            InternationalFlag.substitute4 -> FlagName("Czwarta Rezerwa", FlagNamePosition.Last)
            InternationalFlag.nato0 -> FlagName("NATO Zero", FlagNamePosition.Last)
            InternationalFlag.nato1 -> FlagName("NATO Jeden", FlagNamePosition.Last)
            InternationalFlag.nato2 -> FlagName("NATO Dwa", FlagNamePosition.Last)
            InternationalFlag.nato3 -> FlagName("NATO Trzy", FlagNamePosition.Last)
            InternationalFlag.nato4 -> FlagName("NATO Cztery", FlagNamePosition.Last)
            InternationalFlag.nato5 -> FlagName("NATO Pięć", FlagNamePosition.Last)
            InternationalFlag.nato6 -> FlagName("NATO Sześć", FlagNamePosition.Last)
            InternationalFlag.nato7 -> FlagName("NATO Siedem", FlagNamePosition.Last)
            InternationalFlag.nato8 -> FlagName("NATO Osiem", FlagNamePosition.Last)
            InternationalFlag.nato9 -> FlagName("NATO Dziewięć", FlagNamePosition.Last)
        }
    }

    /**
     * Only minus and plus are marked None, so they add no " flag" suffix in joined; every other
     * RaceFlag speaks its own pronunciation with position Last.
     */
    private fun englishPronunciation(raceFlag: RaceFlag): FlagName {
        return when (raceFlag) {
            RaceFlag.minus -> FlagName("minus", FlagNamePosition.None)
            RaceFlag.plus -> FlagName("plus", FlagNamePosition.None)
            else -> FlagName(raceFlag.pronunciation, FlagNamePosition.Last)
        }
    }

    /**
     * Turns each signal meaning into fixed Polish text. none returns the braced placeholder
     * "{signalMeanings}" rather than a sentence. Three ending meanings (postponement_end,
     * abandonment_end, attention_removed) build on the nominative flag name, so they match what
     * flagName gives for AP, N and F.
     */
    private fun englishPronunciation(signal: SignalMeaning): String {
        return when (signal) {
            SignalMeaning.none -> "{signalMeanings}"
            SignalMeaning.start_closed -> "Start zamknięty"
            SignalMeaning.start_removed -> "Usunięta pomarańczowa flaga"
            SignalMeaning.start_ready -> "Wyświetlona pomarańczowa flaga"
            SignalMeaning.attention -> "Uwaga"
            SignalMeaning.warning -> "Ostrzeżenie"
            SignalMeaning.preparatory -> "Przygotowanie"
            SignalMeaning.preparatory_removed -> "Usunięte przygotowanie"
            SignalMeaning.time_left -> "Pozostało trochę czasu"
            SignalMeaning.start -> "start"
            SignalMeaning.postponement -> "Odroczenie"
            SignalMeaning.postponement_end -> englishPronunciation(InternationalFlag.ap).get(Case.Nominative) + " usunięta"
            SignalMeaning.general_recall -> "Powszechne przypomnienie"
            SignalMeaning.general_recall_end -> "Pierwsza rezerwa usunięta"
            SignalMeaning.individual_recall -> "Wywołanie indywidualne"
            SignalMeaning.individual_recall_end -> "Usunięta flaga indywidualnego wywołania"
            SignalMeaning.individual_recall_blue -> "Wywołanie indywidualne niebieskie"
            SignalMeaning.individual_recall_yellow -> "Wywołanie indywidualne żółte"
            SignalMeaning.individual_recall_both -> "Wywołanie indywidualne obie"
            SignalMeaning.individual_recall_end_blue -> "Wywołanie indywidualne dla niebieskiego usunięte"
            SignalMeaning.individual_recall_end_yellow -> "Wywołanie indywidualne dla żółtego usunięte"
            SignalMeaning.abandonment -> "Porzucenie"
            SignalMeaning.abandonment_end -> englishPronunciation(InternationalFlag.n).get(Case.Nominative) + " usunięte"
            SignalMeaning.rule42_disabled -> "Reguła czterdziestadwa wyłączona"
            SignalMeaning.rule42_enabled -> "Reguła czterdziestadwa w mocy"
            SignalMeaning.cancel -> "Anulowane"
            SignalMeaning.all_clear -> "Wszystkie wyraźne"
            SignalMeaning.end_of_prestart_entry -> "Koniec wejścia przedstartowego"
            SignalMeaning.blue_entered -> "Niebieski zespół wszedł w strefę startową"
            SignalMeaning.yellow_entered -> "Żółty zespół wszedł w strefę startową"
            SignalMeaning.attention_removed -> englishPronunciation(InternationalFlag.f).get(Case.Nominative) + " flaga usunięta"
            SignalMeaning.time_to_start -> "Pozostały czas"
            SignalMeaning.stopped -> "Wyścigi zatrzymane"
        }
    }

    /**
     * Like the signal mapping, this when has no else branch; none returns the braced placeholder
     * "{conditions}".
     */
    private fun englishPronunciation(condition: ActionCondition): String {
        return when (condition) {
            ActionCondition.none -> "{conditions}"
            ActionCondition.rule42_override -> "FlagaOskar"
            ActionCondition.blue_not_entered -> "Niebieski wpis"
            ActionCondition.yellow_not_entered -> "Żółty wpis"
            ActionCondition.someone_not_entered -> "Wpisy zespołów"
        }
    }

    /**
     * If a name parses as both kinds, the international mapping wins. A name that matches neither
     * is spoken as-is with position Last, so it counts as a real flag when joined decides on the "
     * flag" suffix.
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
     * Both numbers are spelled out. For match 3 in flight 2 the result is "Mecz", the spelled 3,
     * "z Lotu" and the spelled 2; with a null flight it stops after the match number.
     */
    override fun match(match: Int, flight: Int?): String {
        return if (flight != null)
            "Mecz ${rbnf.spelloutCardinal.format(match)} z Lotu ${rbnf.spelloutCardinal.format(flight)}"
        else
            "Mecz ${rbnf.spelloutCardinal.format(match)}"
    }

    override fun simpleClassName(cls: ClassFlag): String {
        return classNamePronunciation(cls)
    }

    /**
     * Matching is on the exact class-name string, so spaced and unspaced ILCA forms each need
     * their own entry. Any other name, including a different letter case, is returned unchanged.
     */
    private fun classNamePronunciation(cls: ClassFlag): String {
        return when (cls.name) {
            "ILCA 4" -> "eehlkah cztery"
            "ILCA 6" -> "eehlkah sześć"
            "ILCA 7" -> "eehlkah siedem"
            "420" -> "czterysta dwadzieścia"
            "470" -> "czterysta siedemdziesiąt"
            "29er" -> "dwudziestodziewięter"
            "49er" -> "czterdzisięciodziewięter"
            "ILCA" -> "eehlkah"
            "ILCA4" -> "eehlkah cztery"
            "ILCA6" -> "eehlkah sześć"
            "ILCA7" -> "eehlkah siedem"
            else -> cls.name
        }
    }

    /**
     * Only the upper flag takes the requested grammatical case; the flags below go through
     * joinedFlagNames, which gets no case argument.
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String {
        return "${flag.get(case)} nad ${joinedFlagNames(over)}"
    }

    /**
     * otherSignalInternal formats this result further to append the class list.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> {
        return Cases(Phrase(englishPronunciation(meaning)))
    }

    override fun flagCondition(condition: ActionCondition): String {
        return englishPronunciation(condition)
    }

    /**
     * Returns just the spelled-out number with no unit word, unlike time(), which splits the value
     * into duration parts.
     */
    override fun simpleSeconds(leftTillEvent: Int) = Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))

    /**
     * Second(t).split() breaks the seconds into duration parts, and joinToStringLocalized joins
     * them for the language. The lambda ignores its first two arguments and spells out only each
     * part's amount d.
     */
    override fun time(t: Int): String {
        // Int.MAX_VALUE stands for a time that is not known yet
        if (t == Int.MAX_VALUE) return "{czas}"
        return Second(t).split().joinToStringLocalized(language) { _, _, d ->
            rbnf.spelloutCardinal.format(d.toLong())
        }
    }

    /**
     * super.joined builds the list, then " flag" is appended when at least one flag in any group
     * has a position other than None, with "s" when the flattened total exceeds one. Examples:
     * [[c],[pennant1]] has c at Last and two flags, giving " flags"; [[pennant0]] gets no suffix;
     * an empty collection gets no suffix.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        return super.joined(collection, case) +
            if (collection.flatten().any { flagName(it).position != FlagNamePosition.None }) {
                " flag" + if (collection.flatten().size <= 1) "" else "s"
            } else {
                ""
            }
    }

    override val furtherStartsHaveBeenPaused: Phrase = Phrase("Kolejne starty zostały wstrzymane")

    override val now: Phrase = Phrase("teraz")

    /**
     * The leading "" + makes this a String concatenation whatever joinedPhraseCases returns. The
     * trailing " w..." is left open for the countdown that follows.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase {
        return Phrase("" + joinedPhraseCases(actions, Case.Nominative) + " w...")
    }

    /**
     * toNext goes through time(), so Int.MAX_VALUE is spoken as the "{czas}" placeholder rather
     * than a number.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase {
        return Phrase(time(toNext) + " na " + joinedPhraseCases(actions, Case.Nominative))
    }

    /**
     * Each condition is rendered by flagCondition before joining, so ActionCondition.none shows up
     * as its "{conditions}" placeholder.
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>): Phrase {
        return Phrase("Potrzebna decyzja dotycząca ${joined(questions) { flagCondition(it) }}${forClasses(classes)}")
    }

    /**
     * The class races come first, using the same joinedClassRaces(classes, "", " ") call as start,
     * finishClosed and the limit-reached phrases.
     */
    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase {
        return Phrase(joinedClassRaces(classes, "", " ") + "wyścig dla " + time(raceTime))
    }

    /**
     * The groups are sorted before joining, so the spoken order does not depend on the order
     * given. The call goes through the overridden joined, so the flag/flags suffix rules apply.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases(Phrase(joined(flags.sorted()) + " usunięte"))
    }

    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases(Phrase(joined(flags.sorted()) + " wyświetlone"))
    }

    /**
     * The prefix rules are checked in order. repeating wins and drops the count; otherwise a count
     * above one is spelled out, and Int.MAX_VALUE becomes "{N} ". The plural suffix is added when
     * the count is above one or zero, with "{s}" for Int.MAX_VALUE. Examples: count 3, short, not
     * repeating gives the spelled 3, then "Dźwięk" and "s". Count 1 gives just "Dźwięk". Repeating
     * with count 2 gets "s" but no number.
     */
    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> {
        return Cases(Phrase(
            ((if (action.repeating) "Powtarzający się " else
                if (action.count > 1) (if (action.count == Int.MAX_VALUE) "{N} " else rbnf.spelloutCardinal.format(action.count) + " ") else "") +
                (if (action.length == SoundAction.Length.long) "Długi " else "")
                + "Dźwięk"
                + (if (action.count > 1 || action.count == 0) (if (action.count == Int.MAX_VALUE) "{s}" else "s") else "")
                )
        ))
    }

    /**
     * Appended to most announcements; the text starts with " dla " so callers can concatenate it
     * directly after a word.
     */
    private fun forClasses(classes: Collection<ClassRace>): String {
        return joinedClassRaces(classes, " dla ")
    }

    /**
     * t passes through time(), so an unknown time (Int.MAX_VALUE) still gives a phrase with the
     * "{czas}" placeholder.
     */
    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> {
        return Cases(Phrase(time(time) + " sygnal" + forClasses(classes)))
    }

    /**
     * Here the plural follows only ruleFlags.size > 1, not flag positions as in joined, so
     * pennants also get " flag".
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> {
        return Cases(Phrase(
            joinedFlags(ruleFlags) + " flag" + (if (ruleFlags.size > 1) "s" else "") +
                " wyświetlone" + forClasses(classes)
        ))
    }

    /**
     * Mirrors ruleSignalInternal with the removal word, using the same size-based plural.
     */
    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> {
        return Cases(Phrase(
            joinedFlags(ruleFlags) + " flag" + (if (ruleFlags.size > 1) "s" else "") +
                " usunięte" + forClasses(classes)
        ))
    }

    /**
     * format applies the lambda to each phrase value, ignoring its second argument, and appends
     * the class suffix to every one.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase> {
        return signalMeaning(signal).format { v, _ -> v + forClasses(classes) }
    }

    override fun start(classes: Collection<ClassRace>): Cases<Phrase> {
        return Cases(Phrase(joinedClassRaces(classes, "", " ") + "start"))
    }

    /**
     * Ends with " w..." so a spoken countdown can follow, like actionIn.
     */
    override fun finishCloses(classes: Collection<ClassRace>): Phrase {
        return Phrase("Meta zamyka się" + forClasses(classes) + " w...")
    }

    override fun finishClosed(classes: Collection<ClassRace>): Phrase {
        return Phrase("${joinedClassRaces(classes, "", " ")}meta zamknięta")
    }

    /**
     * Ends with " za..." so the remaining time can be spoken next; firstMarkTimeLimit follows the
     * same pattern.
     */
    override fun raceTimeLimit(classes: Collection<ClassRace>): Phrase {
        return Phrase("Limit czasu wyścigu" + forClasses(classes) + " za...")
    }

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase {
        return Phrase("Limit czasu na pierwszej boi" + forClasses(classes) + " za...")
    }

    override fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase {
        return Phrase("${joinedClassRaces(classes, "", " ")}Limit czasu wyścigu osiągnięty")
    }

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase {
        return Phrase("${joinedClassRaces(classes, "", " ")}Limit czasu na pierwszej boi osiągnięty")
    }

    /**
     * The remaining time goes through time(), so Int.MAX_VALUE gives the placeholder; the next two
     * methods build their text the same way.
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>): Phrase {
        return Phrase("" + time(timeLeft) + " pozostaje przed zamknięciem mety" + forClasses(classes))
    }

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>): Phrase {
        return Phrase("" + time(timeLeft) + " pozostało dla pierwszego łodzi na mecie" + forClasses(classes))
    }

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>): Phrase {
        return Phrase("" + time(timeLeft) + " zostało dla pierwszej łodzi, aby przejść pierwszą boję" + forClasses(classes))
    }

    /**
     * Busy, Idle and Unknown give an empty phrase, so only disconnection and short-circuit states
     * produce speech. A null status has its own wording, separate from NoHorn. A null name falls
     * back to the default device word in each spoken branch.
     */
    override fun hornStatus(name: String?, status: HornStatus?): Phrase {
        return Phrase(
            when (status) {
                HornStatus.Busy -> ""
                HornStatus.Idle -> ""
                HornStatus.NoHorn -> "${name ?: "Słuchawka"} rozłączona"
                HornStatus.ShortToBattery -> "${name ?: "Słuchawka"} zwarcie do baterii"
                HornStatus.ShortToGround -> "${name ?: "Słuchawka"} zwarcie do ziemi"
                HornStatus.Unknown -> ""
                null -> "${name ?: "Słuchawka"} odłączona"
            }
        )
    }

    /**
     * forClasses sits inside the sentence, between "Start" and the verb, rather than at the end.
     */
    override fun startDelayed(classes: Collection<ClassRace>): Phrase {
        return Phrase("Start${forClasses(classes)} został odroczony")
    }

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase {
        return Phrase("Reguła${forClasses(classes)} została zmieniona na ${joinedFlags(to)}")
    }

    /**
     * This when has no else branch, so a new MatchSide needs a branch here; matchWinner reuses
     * this text.
     */
    override fun matchSide(side: FlightStartEvents.MatchSide): String {
        return when (side) {
            FlightStartEvents.MatchSide.Blue -> "Niebieski"
            FlightStartEvents.MatchSide.Yellow -> "Żółty"
        }
    }

    /**
     * The winner's side word comes from matchSide, and the race name from className.
     */
    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace): Phrase {
        return Phrase("${matchSide(winner)} wygrał(a) ${className(race)}")
    }

    /**
     * The race is named through className, as in matchWinner.
     */
    override fun firstFinished(race: ClassRace): Phrase {
        return Phrase("Pierwsza łódź ${className(race)} ukończyła wyścig")
    }

    // <interpret-literal vars="voice"/>
    override fun testPhrase(voice: String) = Phrase("$voice brzmi tak")
}
