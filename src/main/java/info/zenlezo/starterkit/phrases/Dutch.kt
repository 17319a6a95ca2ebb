/*
 * Produces the Dutch spoken phrases for a race starting system: flags, signal meanings, action
 * conditions, times, horn states and race events become Dutch text wrapped in Phrase or
 * Cases<Phrase>. Private dutchPronunciation extensions map each enum to its text. The public
 * overrides combine these with number words from the Dutch RBNF rules and with the base class's
 * joining helpers (joined, joinedClassRaces, joinedFlagNames, joinedPhraseCases). Many event
 * phrases share forClasses, which appends the class list, so class wording stays the same across
 * start, rule and time signals. Provider creates instances from a locale code.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageNl
import info.zenlezo.i18n.languages.nl
import info.zenlezo.i18n.languages.nl_NL
import info.zenlezo.i18n.rbnf.RBNFNl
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
 * The language defaults to Language.nl and goes to the base class, which provides the joining
 * helpers used throughout. The number-word rules below come from the same language object.
 */
class Dutch(language: LanguageNl = Language.nl): StarterPhrasesLanguage(language) {
    /**
     * Spells numbers out as Dutch words for match numbers, time amounts, bare seconds and horn
     * signal counts.
     */
    private val rbnf: RBNFNl = language.rbnf
    /**
     * Registered under the "nl" code. create looks the locale up with byCode and keeps it only if
     * it is a LanguageNl; any other result, including a non-Dutch language, falls back to nl_NL.
     */
    object Provider: StarterPhrasesLanguage.StarterPhrasesProvider("nl"){
        override fun create(locale: String): StarterPhrasesLanguage = Dutch(Language.byCode(locale) as? LanguageNl ?: Language.nl_NL)
        /**
         * Reports full support for this language to the phrase registry.
         */
        override val supportLevel: StarterPhrases.SupportLevel = StarterPhrases.SupportLevel.FULL
    }

    /**
     * SignalMeaning.none maps to the "{signalMeanings}" placeholder rather than to spoken text.
     * Each yellow and blue individual-recall meaning has its own text.
     */
    private fun SignalMeaning.dutchPronunciation() = when (this) {
        SignalMeaning.none -> "{signalMeanings}"
        SignalMeaning.postponement_end -> "O W neer"
        SignalMeaning.general_recall_end -> "Algemene terugroep neer"
        SignalMeaning.individual_recall_end -> "Individuele terugroep neer"
        SignalMeaning.abandonment_end -> "N vlag neer"
        SignalMeaning.start -> "Start"
        SignalMeaning.start_ready -> "Oranje vlag op"
        SignalMeaning.attention -> "attentie"
        SignalMeaning.warning -> "waarschuwing"
        SignalMeaning.preparatory -> "voorbereiding"
        SignalMeaning.preparatory_removed -> "voorbereiding neer"
        SignalMeaning.time_left -> "tijd over"
        SignalMeaning.start_closed -> "start gesloten"
        SignalMeaning.time_to_start -> throw NotImplementedError()
        SignalMeaning.start_removed -> "Oranje vlag neer"
        SignalMeaning.postponement -> "Uitstel"
        SignalMeaning.general_recall -> "Algemene terugroep"
        SignalMeaning.individual_recall -> "individuele terugroep"
        SignalMeaning.individual_recall_end_yellow -> "Individueel terugroepeinde voor geel"
        SignalMeaning.individual_recall_yellow -> "Individuele terugroepactie voor geel"
        SignalMeaning.individual_recall_end_blue -> "Individueel terugroepeinde voor blauw"
        SignalMeaning.individual_recall_blue -> "Individuele terugroepactie voor blauw"
        SignalMeaning.individual_recall_both -> "Individuele terugroepactie voor beide"
        SignalMeaning.abandonment -> "afbreken"
        SignalMeaning.stopped -> "Racen gestopt"
        SignalMeaning.cancel -> "annuleren"
        SignalMeaning.all_clear -> "Schone lijn"
        SignalMeaning.rule42_disabled -> "Regel 42 uitgeschakeld"
        SignalMeaning.rule42_enabled -> "Regel 42 van kracht"
        SignalMeaning.end_of_prestart_entry -> "Einde van prestart-invoer"
        SignalMeaning.blue_entered -> "Blauw team is de startzone binnengegaan"
        SignalMeaning.yellow_entered -> "Geel team is de startzone binnengegaan"
        // Reuses removeFlags with a single group holding Foxtrot, so this text matches other
        // flag-removal phrases; one group gives the singular "vlag neer" form.
        SignalMeaning.attention_removed -> removeFlags(listOf(listOf(InternationalFlag.f.flag))).nominative.value
    }
    /**
     * Maps decision conditions to text for decisionRequest. The none case yields the
     * "{conditions}" placeholder, like SignalMeaning.none.
     */
    private fun ActionCondition.dutchPronunciation() = when (this){
        ActionCondition.none -> "{conditions}"
        ActionCondition.rule42_override -> "Oscar vlag"
        ActionCondition.blue_not_entered -> "Blue entry"
        ActionCondition.yellow_not_entered -> "Yellow entry"
        ActionCondition.someone_not_entered -> "Anyones entry"
    }

    /**
     * The numbered pennants get FlagNamePosition.None; every other international flag, including
     * the AP, substitute and NAVO flags, gets FlagNamePosition.Last.
     */
    private fun InternationalFlag.dutchPronunciation(): FlagName = when (this){
        InternationalFlag.a -> FlagName("Alpha", FlagNamePosition.Last)
        InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
        InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
        InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
        InternationalFlag.e -> FlagName("Echo", FlagNamePosition.Last)
        InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
        InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
        InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
        InternationalFlag.i -> FlagName("India", FlagNamePosition.Last)
        InternationalFlag.j -> FlagName("Juliette", FlagNamePosition.Last)
        InternationalFlag.k -> FlagName("Kilo", FlagNamePosition.Last)
        InternationalFlag.l -> FlagName("Lima", FlagNamePosition.Last)
        InternationalFlag.m -> FlagName("Mike", FlagNamePosition.Last)
        InternationalFlag.n -> FlagName("November", FlagNamePosition.Last)
        InternationalFlag.o -> FlagName("Oscar", FlagNamePosition.Last)
        InternationalFlag.p -> FlagName("Papa", FlagNamePosition.Last)
        InternationalFlag.q -> FlagName("Quebec", FlagNamePosition.Last)
        InternationalFlag.r -> FlagName("Romeo", FlagNamePosition.Last)
        InternationalFlag.s -> FlagName("Sierra", FlagNamePosition.Last)
        InternationalFlag.t -> FlagName("Tango", FlagNamePosition.Last)
        InternationalFlag.u -> FlagName("Uniform", FlagNamePosition.Last)
        InternationalFlag.v -> FlagName("Victor", FlagNamePosition.Last)
        InternationalFlag.w -> FlagName("Whiskey", FlagNamePosition.Last)
        InternationalFlag.x -> FlagName("Xray", FlagNamePosition.Last)
        InternationalFlag.y -> FlagName("Yankee", FlagNamePosition.Last)
        InternationalFlag.z -> FlagName("Zulu", FlagNamePosition.Last)
        InternationalFlag.pennant0 -> FlagName("Wimpel 0", FlagNamePosition.None)
        InternationalFlag.pennant1 -> FlagName("Wimpel 1", FlagNamePosition.None)
        InternationalFlag.pennant2 -> FlagName("Wimpel 2", FlagNamePosition.None)
        InternationalFlag.pennant3 -> FlagName("Wimpel 3", FlagNamePosition.None)
        InternationalFlag.pennant4 -> FlagName("Wimpel 4", FlagNamePosition.None)
        InternationalFlag.pennant5 -> FlagName("Wimpel 5", FlagNamePosition.None)
        InternationalFlag.pennant6 -> FlagName("Wimpel 6", FlagNamePosition.None)
        InternationalFlag.pennant7 -> FlagName("Wimpel 7", FlagNamePosition.None)
        InternationalFlag.pennant8 -> FlagName("Wimpel 8", FlagNamePosition.None)
        InternationalFlag.pennant9 -> FlagName("Wimpel 9", FlagNamePosition.None)
        InternationalFlag.ap -> FlagName("O W", FlagNamePosition.Last)
        InternationalFlag.substitute1 -> FlagName("Eerste vervang", FlagNamePosition.Last)
        InternationalFlag.substitute2 -> FlagName("Tweede vervang", FlagNamePosition.Last)
        InternationalFlag.substitute3 -> FlagName("Derde vervang", FlagNamePosition.Last)
        InternationalFlag.substitute4 -> FlagName("Vierde vervang", FlagNamePosition.Last)
        InternationalFlag.nato0 -> FlagName("NAVO 0", FlagNamePosition.Last)
        InternationalFlag.nato1 -> FlagName("NAVO 1", FlagNamePosition.Last)
        InternationalFlag.nato2 -> FlagName("NAVO 2", FlagNamePosition.Last)
        InternationalFlag.nato3 -> FlagName("NAVO 3", FlagNamePosition.Last)
        InternationalFlag.nato4 -> FlagName("NAVO 4", FlagNamePosition.Last)
        InternationalFlag.nato5 -> FlagName("NAVO 5", FlagNamePosition.Last)
        InternationalFlag.nato6 -> FlagName("NAVO 6", FlagNamePosition.Last)
        InternationalFlag.nato7 -> FlagName("NAVO 7", FlagNamePosition.Last)
        InternationalFlag.nato8 -> FlagName("NAVO 8", FlagNamePosition.Last)
        InternationalFlag.nato9 -> FlagName("NAVO 9", FlagNamePosition.Last)
    }

    /**
     * The plain colour flags get FlagNamePosition.First, minus and plus get None, and the arrow
     * and numbered colour flags get Last.
     */
    private fun RaceFlag.dutchPronunciation(): FlagName = when (this) {
        RaceFlag.minus -> FlagName("Min", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("Plus", FlagNamePosition.None)
        RaceFlag.to_port -> FlagName("naar bakboord", FlagNamePosition.Last)
        RaceFlag.to_starboard -> FlagName("naar stuurboord", FlagNamePosition.Last)
        RaceFlag.orange -> FlagName("Oranje", FlagNamePosition.First)
        RaceFlag.black -> FlagName("Zwart", FlagNamePosition.First)
        RaceFlag.blue -> FlagName("Blauw", FlagNamePosition.First)
        RaceFlag.red -> FlagName("Rood", FlagNamePosition.First)
        RaceFlag.green -> FlagName("Groen", FlagNamePosition.First)
        RaceFlag.yellow -> FlagName("Geel", FlagNamePosition.First)
        RaceFlag.white5 -> FlagName("Wit 5", FlagNamePosition.Last)
        RaceFlag.blue4 -> FlagName("Blauw 4", FlagNamePosition.Last)
        RaceFlag.pink3 -> FlagName("Roze 3", FlagNamePosition.Last)
        RaceFlag.red2 -> FlagName("Rood 2", FlagNamePosition.Last)
        RaceFlag.yellow1 -> FlagName("Geel 1", FlagNamePosition.Last)
    }

    /**
     * Tries the international flag set first, then the race flags, matching on flag.name. A name
     * found in neither set is kept as it is, except "class" in any letter case, which becomes
     * "klasse". For example, "CLASS" gives "klasse", and an unknown "Laser" stays "Laser".
     */
    override fun flagName(flag: Flag): FlagName {
        val internationalFlag = InternationalFlag.from(flag.name)
        if (internationalFlag != null) return internationalFlag.dutchPronunciation()
        val raceFlag = RaceFlag.from(flag.name)
        if (raceFlag != null) return raceFlag.dutchPronunciation()
        return when {
            flag.name.lowercase() == "class" -> FlagName("klasse", FlagNamePosition.Last)
            else -> FlagName(flag.name.identity(), FlagNamePosition.Last)
        }
    }

    /**
     * Both numbers are spelled out as words. For example, match 3 in flight 2 gives "Match " plus
     * the word for 3, then " of Flight " plus the word for 2. A null flight leaves out the flight
     * part entirely.
     */
    override fun match(match: Int, flight: Int?): String =
        if(flight != null)
            "Match ${rbnf.spelloutCardinal.format(match)} of Flight ${rbnf.spelloutCardinal.format(flight)}"
        else
            "Match ${rbnf.spelloutCardinal.format(match)}"

    /**
     * Uses the same "class" to "klasse" rule as flagName, so class names read the same in both
     * places.
     */
    override fun simpleClassName(cls: ClassFlag): String {
        return when(cls.flag.name.lowercase()){
            "class" -> "klasse"
            else -> cls.flag.name.identity()
        }
    }
    /**
     * Only the upper flag takes the requested grammatical case. The flags it sits above are joined
     * by joinedFlagNames and follow "boven".
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String =
        "${flag[case]} boven ${joinedFlagNames(over).identity()}"

    /**
     * The Dutch text does not change with grammatical case, so a single phrase is passed to Cases.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> =
        Cases(Phrase(meaning.dutchPronunciation()))

    override fun flagCondition(condition: ActionCondition): String =
        condition.dutchPronunciation()

    /**
     * Int.MAX_VALUE acts as a "time not known" marker and yields the "{time}" placeholder, not a
     * spoken duration.
     */
    override fun time(t: Int): String {
        if(t == Int.MAX_VALUE){
            return "{time}"
        }

        // split breaks the seconds into unit parts, and joinToStringLocalized joins them for the
        // language. The lambda ignores its first two arguments and only turns each amount d into
        // Dutch words.
        return Second(t).split().joinToStringLocalized(language){ _, _, d ->
            rbnf.spelloutCardinal.format(d.toLong())
        }
    }

    /**
     * Gives only the spelled-out number, with no unit word.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase = Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))
    /**
     * Joins the actions in the nominative and ends with "over...", so the spoken countdown can
     * follow.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase = Phrase("${joinedPhraseCases(actions, Case.Nominative)} over...")
    /**
     * For example, toNext = 60 goes through time(), which gives the Dutch words for that duration,
     * then "tot" and the joined action names.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase =
        Phrase("${time(toNext)} tot ${joinedPhraseCases(actions, Case.Nominative).identity()}")

    /**
     * Each condition is turned into text by flagCondition. Classes are added after " van " here,
     * not after forClasses' default " voor ".
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>): Phrase =
        Phrase("Besluit nodig over ${joined(questions) { flagCondition(it) }}${forClasses(classes, " van ")}")

    /**
     * The class names lead the phrase, joined by joinedClassRaces with an empty string and a space
     * as its extra arguments, before "vaart" and the race time.
     */
    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${joinedClassRaces(classes, "", " ")}vaart ${time(raceTime)}")

    /**
     * The plural depends on the number of flag groups, not the number of flags. [[A],[B]] gives
     * "vlaggen neer", while [[A,B]] has size 1 and gives "vlag neer". Groups are sorted before
     * they are joined.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        Cases(Phrase(joined(flags.sorted()) + " vlag${if(flags.size > 1) "gen" else ""} neer"))
    /**
     * Same rule as removeFlags: more than one group gives "vlaggen op", otherwise "vlag op".
     */
    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        Cases(Phrase(joined(flags.sorted()) + " vlag${if(flags.size > 1) "gen" else ""} op"))

    /**
     * repeating is checked first, so a repeating action never mentions its count. After that, a
     * count of 1 gives the singular form. Any other count is spelled out; for example, 3 long
     * signals give the word for 3, then "Lange Signalen".
     */
    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> = when {
        action.repeating ->
            Cases(Phrase("herhaalde ${if(action.length == SoundAction.Length.long) "lange " else ""}signalen"))
        action.count == 1 ->
            Cases(Phrase("${if(action.length == SoundAction.Length.long) "lang signaal" else "signaal"}"))
        else -> Cases(Phrase("${rbnf.spelloutCardinal.format(action.count)} ${if(action.length == SoundAction.Length.long) "Lange " else ""}Signalen"))
    }

    /**
     * Appends the class list after a prefix that defaults to " voor "; callers can pass a
     * different prefix.
     */
    private fun forClasses(classes: Collection<ClassRace>, prefix: String = " voor ") = joinedClassRaces(classes, prefix)

    /**
     * Appends the class list to every case form through format. The explicit this@Dutch receiver
     * picks the one-list member function above instead of this extension of the same name.
     */
    private fun Cases<Phrase>.forClasses(classes: Collection<ClassRace>) = format { v, _ ->
        v + this@Dutch.forClasses(classes)
    }

    /**
     * Spoken duration, then "signaal", then the classes with the default " voor " prefix.
     */
    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> = Cases(Phrase("${time(time)} signaal${forClasses(classes)}"))

    /**
     * The rule flags go in as one group, so the phrase always takes the singular "vlag op" before
     * the classes.
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        displayFlags(listOf(ruleFlags)).forClasses(classes)

    /**
     * Wraps the flags in one group like ruleSignalInternal, giving the singular "vlag neer" form.
     */
    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        removeFlags(listOf(ruleFlags)).forClasses(classes)

    /**
     * Uses the same text as signalMeaning, with the class list appended in every case form.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase> = signalMeaning(signal).forClasses(classes)

    override fun start(classes: Collection<ClassRace>): Cases<Phrase> =
        Cases(Phrase("${joinedClassRaces(classes, "", " ")}start"))

    /**
     * Countdown phrases like this one end with "over...", so a time can be spoken after them.
     */
    override fun finishCloses(classes: Collection<ClassRace>): Phrase =
        Phrase("Finish sluit${forClasses(classes)} over...")

    /**
     * The "reached" and "closed" phrases put the class names first, as start does.
     */
    override fun finishClosed(classes: Collection<ClassRace>): Phrase =
        Phrase("${joinedClassRaces(classes, "", " ")}finish gesloten")

    override fun raceTimeLimit(classes: Collection<ClassRace>): Phrase =
        Phrase("tijd limiet${forClasses(classes)} over...")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase =
        Phrase("Eerste merk tijd limiet${forClasses(classes)} over...")

    override fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase =
        Phrase("${joinedClassRaces(classes, "", " ")}tijd limiet berijkt")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase =
        Phrase("${joinedClassRaces(classes, "", " ")}eerste merk tijd limiet berijkt")

    /**
     * Passes "in de" as the class prefix in place of the default " voor ".
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} tot de sluiting van finish${forClasses(classes, "in de")}")

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} over voor de finish van de eerste boot${forClasses(classes, "in de")}")

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} over van de eerste merk ${forClasses(classes, "in de")}")

    override fun testPhrase(voice: String): Phrase = Phrase("$voice klinkt zo")

    /**
     * A null status is spoken as disconnected. Unknown, Idle and Busy give an empty phrase, and a
     * missing name falls back to "Horn".
     */
    override fun hornStatus(name: String?, status: HornStatus?): Phrase = Phrase(when (status) {
        null -> "${name ?: "Horn"} disconnected"
        HornStatus.Unknown, HornStatus.Idle, HornStatus.Busy -> ""
        HornStatus.NoHorn -> "${name ?: "Horn"} unplugged"
        HornStatus.ShortToBattery -> "${name ?: "Horn"} shorted to battery"
        HornStatus.ShortToGround -> "${name ?: "Horn"} shorted to ground"
    })


    override fun startDelayed(classes: Collection<ClassRace>): Phrase = Phrase("Start${forClasses(classes)} has been delayed")

    /**
     * Fixed phrase that takes no class or time details.
     */
    override val furtherStartsHaveBeenPaused = Phrase("volgende starts zijn uitgesteld")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase =
        Phrase("Rule${forClasses(classes)} has been changed to ${joinedFlags(to)}")


    /**
     * Fixed phrase, spoken as "nu".
     */
    override val now = Phrase("nu")

    /**
     * Gives the colour word for each match side; matchWinner uses it.
     */
    internal override fun matchSide(side: FlightStartEvents.MatchSide): String = when(side) {
        FlightStartEvents.MatchSide.Blue -> "Blauw"
        FlightStartEvents.MatchSide.Yellow -> "Geel"
    }

    /**
     * Puts the winning side's colour word before the race's class name from className.
     */
    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace): Phrase = Phrase("${matchSide(winner)} won ${className(race)}")
    override fun firstFinished(race: ClassRace): Phrase = Phrase("First ${className(race)} boat finished")

    /**
     * Returns the receiver unchanged.
     */
    private fun String.identity(): String = this
}
