/*
 * Builds the Hungarian texts of a starter-phrase language: the names of signal meanings,
 * conditions, flags and classes, and the sentences announced during start sequences and time
 * limits. Private extension functions turn each enum constant into a fixed Hungarian string or
 * FlagName. The overrides join these with the base class helpers (joined, joinedFlags,
 * joinedClassRaces, joinedPhraseCases) and with the private article helper `a`. Every number is
 * spelled out in words by the language's RBNF cardinal rule. The nested Provider makes instances
 * for "hu" locales.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguageHu
import info.zenlezo.i18n.languages.hu
import info.zenlezo.i18n.languages.hu_HU
import info.zenlezo.i18n.rbnf.RBNFHu
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.format
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sorted

class Hungarian(language: LanguageHu) : StarterPhrasesLanguage(language) {
    /**
     * The no-argument constructor uses the generic Hungarian language object rather than a
     * regional one.
     */
    constructor() : this(Language.hu)

    /**
     * Read once at construction; match, time, simpleSeconds and soundAction use this rule set to
     * spell numbers in words.
     */
    private val rbnf: RBNFHu = language.rbnf

    /**
     * The match is exhaustive, so adding a SignalMeaning constant will not compile until it gets a
     * text here. Several recall variants share one text, so the spoken output does not tell apart
     * the blue and yellow forms.
     */
    private fun SignalMeaning.hungarianPronunciation(): String = when (this) {
        // For none, the text is the literal placeholder "{signalMeanings}", not a translation.
        SignalMeaning.none -> "{signalMeanings}"
        SignalMeaning.postponement_end -> "Halasztás lobogó bevonásához"
        SignalMeaning.general_recall_end -> "Általános visszahívás bevonásához"
        SignalMeaning.individual_recall_end,
        SignalMeaning.individual_recall_end_yellow,
        SignalMeaning.individual_recall_end_blue,
        -> "Egyéni visszahívó bevonásához"
        SignalMeaning.abandonment_end -> "N lobogó bevonva"
        SignalMeaning.start -> "Rajt"
        SignalMeaning.start_ready -> "Narancs lobogó kitűzéséhez"
        SignalMeaning.attention -> "Figyelem"
        SignalMeaning.warning -> "Figyelmeztető jelzés"
        SignalMeaning.preparatory -> "Előkészítő jelzés"
        SignalMeaning.preparatory_removed -> "Előkészítő jelzés bevonásához"
        SignalMeaning.time_left -> "Valamennyi idő maradt"
        SignalMeaning.start_closed -> "Rajtolási ablak bezárva"
        SignalMeaning.start_removed -> "Narancs lobogó bevonásához"
        SignalMeaning.postponement -> "Halasztás"
        SignalMeaning.general_recall -> "Általános visszahívás"
        SignalMeaning.individual_recall,
        SignalMeaning.individual_recall_blue,
        SignalMeaning.individual_recall_yellow,
        SignalMeaning.individual_recall_both,
        -> "Egyéni visszahívás"
        SignalMeaning.abandonment -> "Érvénytelenítés"
        SignalMeaning.cancel -> "Mégsem"
        SignalMeaning.all_clear -> "Rajt Rendben"
        SignalMeaning.rule42_disabled -> "A 42. szabály letiltva"
        SignalMeaning.rule42_enabled -> "42. szabály hatályos"
        SignalMeaning.end_of_prestart_entry -> "Az előzetes belépés lezárult"
        SignalMeaning.blue_entered -> "Bárki belépése"
        SignalMeaning.yellow_entered -> "Sárga belépés"
        // This reuses removeFlags with the single F flag, so the result ends in "bevonásához" like
        // any other flag removal. That suffix also makes actionIn treat it as an already-inflected
        // action.
        SignalMeaning.attention_removed -> removeFlags(listOf(listOf(InternationalFlag.f.flag))).nominative.value
        SignalMeaning.time_to_start -> throw NotImplementedError()
        SignalMeaning.stopped -> "Leállt a versenyzés"
    }

    /**
     * As with signal meanings, each condition maps to one fixed string, and none yields the
     * literal "{conditions}". The texts are used by flagCondition and so by decisionRequest.
     */
    private fun ActionCondition.hungarianPronunciation(): String = when (this) {
        ActionCondition.none -> "{conditions}"
        ActionCondition.rule42_override -> "Oszkár lobogó"
        ActionCondition.blue_not_entered -> "Kék belépés"
        ActionCondition.yellow_not_entered -> "Sárga belépés"
        ActionCondition.someone_not_entered -> "Bárki belépése"
    }

    /**
     * Letter flags and the special flags get FlagNamePosition.Last. Numeral pennants get
     * FlagNamePosition.None, and their names already carry the Hungarian numeral suffix, for
     * example "5-ös".
     */
    private fun InternationalFlag.hungarianPronunciation(): FlagName = when (this) {
        InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
        InternationalFlag.b -> FlagName("Bravó", FlagNamePosition.Last)
        InternationalFlag.c -> FlagName("Csárli", FlagNamePosition.Last)
        InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
        InternationalFlag.e -> FlagName("Ekó", FlagNamePosition.Last)
        InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
        InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
        InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
        InternationalFlag.i -> FlagName("I", FlagNamePosition.Last)
        InternationalFlag.j -> FlagName("Juliet", FlagNamePosition.Last)
        InternationalFlag.k -> FlagName("Kilo", FlagNamePosition.Last)
        InternationalFlag.l -> FlagName("Lima", FlagNamePosition.Last)
        InternationalFlag.m -> FlagName("Májk", FlagNamePosition.Last)
        InternationalFlag.n -> FlagName("N", FlagNamePosition.Last)
        InternationalFlag.o -> FlagName("Oszkár", FlagNamePosition.Last)
        InternationalFlag.p -> FlagName("P", FlagNamePosition.Last)
        InternationalFlag.q -> FlagName("Kvebek", FlagNamePosition.Last)
        InternationalFlag.r -> FlagName("Rómeó", FlagNamePosition.Last)
        InternationalFlag.s -> FlagName("Szierra", FlagNamePosition.Last)
        InternationalFlag.t -> FlagName("Tangó", FlagNamePosition.Last)
        InternationalFlag.u -> FlagName("U", FlagNamePosition.Last)
        InternationalFlag.v -> FlagName("Viktor", FlagNamePosition.Last)
        InternationalFlag.w -> FlagName("Wiszki", FlagNamePosition.Last)
        InternationalFlag.x -> FlagName("X", FlagNamePosition.Last)
        InternationalFlag.y -> FlagName("Jenki", FlagNamePosition.Last)
        InternationalFlag.z -> FlagName("Z", FlagNamePosition.Last)
        InternationalFlag.pennant0 -> FlagName("0-ás lengő", FlagNamePosition.None)
        InternationalFlag.pennant1 -> FlagName("1-es számlengő", FlagNamePosition.None)
        InternationalFlag.pennant2 -> FlagName("2-es számlengő", FlagNamePosition.None)
        InternationalFlag.pennant3 -> FlagName("3-as számlengő", FlagNamePosition.None)
        InternationalFlag.pennant4 -> FlagName("4-es számlengő", FlagNamePosition.None)
        InternationalFlag.pennant5 -> FlagName("5-ös számlengő", FlagNamePosition.None)
        InternationalFlag.pennant6 -> FlagName("6-os számlengő", FlagNamePosition.None)
        InternationalFlag.pennant7 -> FlagName("7-es számlengő", FlagNamePosition.None)
        InternationalFlag.pennant8 -> FlagName("8-as számlengő", FlagNamePosition.None)
        InternationalFlag.pennant9 -> FlagName("9-es számlengő", FlagNamePosition.None)
        InternationalFlag.ap -> FlagName("Halasztás lobogó", FlagNamePosition.Last)
        InternationalFlag.substitute1 -> FlagName("Első helyettesítő", FlagNamePosition.Last)
        InternationalFlag.substitute2 -> FlagName("Második helyettesítő", FlagNamePosition.Last)
        InternationalFlag.substitute3 -> FlagName("Harmadik helyettesítő", FlagNamePosition.Last)
        InternationalFlag.substitute4 -> FlagName("Negyedik helyettesítő", FlagNamePosition.Last)
        InternationalFlag.nato0 -> FlagName("NATO 0", FlagNamePosition.Last)
        InternationalFlag.nato1 -> FlagName("NATO 1", FlagNamePosition.Last)
        InternationalFlag.nato2 -> FlagName("NATO 2", FlagNamePosition.Last)
        InternationalFlag.nato3 -> FlagName("NATO 3", FlagNamePosition.Last)
        InternationalFlag.nato4 -> FlagName("NATO 4", FlagNamePosition.Last)
        InternationalFlag.nato5 -> FlagName("NATO 5", FlagNamePosition.Last)
        InternationalFlag.nato6 -> FlagName("NATO 6", FlagNamePosition.Last)
        InternationalFlag.nato7 -> FlagName("NATO 7", FlagNamePosition.Last)
        InternationalFlag.nato8 -> FlagName("NATO 8", FlagNamePosition.Last)
        InternationalFlag.nato9 -> FlagName("NATO 9", FlagNamePosition.Last)
    }

    /**
     * The plain colour flags use FlagNamePosition.First. The numbered colour flags, the arrows,
     * plus and minus use Last or None, as listed per constant.
     */
    private fun RaceFlag.hungarianPronunciation(): FlagName = when (this) {
        RaceFlag.minus -> FlagName("Minusz", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("Plusz", FlagNamePosition.None)
        RaceFlag.to_port -> FlagName("Balra", FlagNamePosition.Last)
        RaceFlag.to_starboard -> FlagName("Jobbra", FlagNamePosition.Last)
        RaceFlag.orange -> FlagName("Narancs", FlagNamePosition.First)
        RaceFlag.black -> FlagName("Fekete", FlagNamePosition.First)
        RaceFlag.blue -> FlagName("Kék", FlagNamePosition.First)
        RaceFlag.red -> FlagName("Piros", FlagNamePosition.First)
        RaceFlag.green -> FlagName("Zöld", FlagNamePosition.First)
        RaceFlag.yellow -> FlagName("CItromsárga", FlagNamePosition.First)
        RaceFlag.white5 -> FlagName("Fehér 5", FlagNamePosition.Last)
        RaceFlag.blue4 -> FlagName("Kék 4", FlagNamePosition.Last)
        RaceFlag.pink3 -> FlagName("Rózsaszín 3", FlagNamePosition.Last)
        RaceFlag.red2 -> FlagName("Piros 2", FlagNamePosition.Last)
        RaceFlag.yellow1 -> FlagName("CItromsárga 1", FlagNamePosition.Last)
    }

    /**
     * Resolution runs in a fixed order: international flag name first, then race flag, then a
     * class flag. For a name found in neither table, "class" in any letter case gives "Osztály".
     * Any other name gets the article: "Laser" becomes "a Laser osztály", and "Optimist" starts
     * with a vowel, so it becomes "az Optimist osztály".
     */
    override fun flagName(flag: Flag): FlagName = when (val international = InternationalFlag.from(flag.name)) {
        null -> when (val race = RaceFlag.from(flag.name)) {
            null -> when (flag.name.lowercase()) {
                "class" -> FlagName("Osztály", FlagNamePosition.Last)
                else -> FlagName(a("${flag.name} osztály"), FlagNamePosition.Last)
            }

            else -> race.hungarianPronunciation()
        }

        else -> international.hungarianPronunciation()
    }

    /**
     * Both numbers are spelled out in words by the RBNF rule. The surrounding words of this
     * sentence are fixed literals.
     */
    override fun match(match: Int, flight: Int?): String = if (flight != null)
        "Match ${rbnf.spelloutCardinal.format(match)} of Flight ${rbnf.spelloutCardinal.format(flight)}"
    else
        "Match ${rbnf.spelloutCardinal.format(match)}"

    /**
     * Follows the same rule as the class fallback in flagName, but returns a plain String instead
     * of a FlagName.
     */
    override fun simpleClassName(cls: ClassFlag): String = when (cls.name.lowercase()) {
        "class" -> "Osztály"
        else -> "${a(cls.name)} osztály"
    }

    /**
     * Only the main flag is inflected by the requested case. The flags it is over are joined,
     * given an article and followed by the postposition "felett".
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String =
        "${flag.get(case)} ${a(joinedFlagNames(over))} felett"

    /**
     * Only one string, the one from hungarianPronunciation, goes into the Cases; no separate forms
     * per case are given.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> =
        Cases(Phrase(meaning.hungarianPronunciation()))

    override fun flagCondition(condition: ActionCondition): String = condition.hungarianPronunciation()

    /**
     * Int.MAX_VALUE is a sentinel that yields the placeholder "{time}" instead of being converted.
     * Any other value is split into duration parts. The parts are joined by joinToStringLocalized
     * for this language, and each part's number d is spelled out in words.
     */
    override fun time(t: Int): String {
        if (t == Int.MAX_VALUE) return "{time}"
        return Second(t).split().joinToStringLocalized(language) { _, _, d ->
            rbnf.spelloutCardinal.format(d.toLong())
        }
    }

    /**
     * The count is spelled out in words and no unit word is added.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase =
        Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))

    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        // The plural suffix depends on the total number of flags across all groups. [[A],[B]] has
        // two flags, so it ends in "lobogók"; [[A]] ends in "lobogó". An empty collection also
        // ends in "lobogó".
        return super.joined(collection, case) + " lobogó" + if (collection.flatten().size > 1) "k" else ""
    }

    /**
     * Actions made by removeFlags, displayFlags or the signal texts already end in "bevonásához"
     * or "kitűzéséhez". If any action carries one of these, only "..." is added. Otherwise the
     * separate " hoz..." ending is added. One match in the list decides the ending for the whole
     * joined phrase.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase = if (actions.any {
            it.nominative.value.contains("bevonásához") ||
                it.nominative.value.contains("kitűzéséhez")
        }) {
        Phrase("${joinedPhraseCases(actions, Case.Nominative)}...")
    } else {
        Phrase("${joinedPhraseCases(actions, Case.Nominative)} hoz...")
    }

    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase {
        // Gives the spelled-out time first, then the joined actions with an article chosen from
        // their first letter.
        return Phrase("${time(toNext)} ${a(joinedPhraseCases(actions, Case.Nominative))}")
    }

    /**
     * The prefix and suffix get padding spaces only when they are non-empty. With suffix =
     * "osztályhoz" and no prefix, joinedClassRaces receives " " and " osztályhoz".
     */
    private fun forClasses(classes: Collection<ClassRace>, prefix: String = "", suffix: String = "") =
        joinedClassRaces(classes, if (prefix.isEmpty()) " " else " $prefix ", if (suffix.isEmpty()) "" else " $suffix")

    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) =
        Phrase("Döntés szükséges${forClasses(classes, suffix = "osztályhoz")}${joined(questions) { flagCondition(it) }} alapján.")

    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase =
        Phrase(joinedClassRaces(classes, "", " ") + time(raceTime) + " ideje vannak versenybe.")

    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        Cases(Phrase(joined(flags.sorted()) + " bevonásához"))

    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        Cases(Phrase(joined(flags.sorted()) + " kitűzéséhez"))

    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> {
        // The repeating check comes before the count, so a repeating action ignores count. A count
        // of 1 gets the single-signal wording. Any other count is spelled out: count 3 with
        // Length.long gives the spelled number followed by "hosszú Jelzéshez".
        return Cases(Phrase(if (action.repeating) {
            "Ismételt ${if (action.length == SoundAction.Length.long) "hosszú " else ""}hangjelzések"
        } else if (action.count == 1) {
            if (action.length == SoundAction.Length.long) "Hosszú hangjelzéshez " else "Hangjelzéshez"
        } else {
            "${rbnf.spelloutCardinal.format(action.count)} ${if (action.length == SoundAction.Length.long) "hosszú " else ""}Jelzéshez"
        }))
    }

    // Prefixes the Hungarian article: "az" before a vowel, "a" otherwise, unless one is already there.
    private fun a(next: String): String {
        return when {
            next.startsWith("a ") -> next
            next.startsWith("az ") -> next
            // Only the first character is checked, after lowercasing, so accented capitals such as
            // "Ö" also count as vowels. An empty string makes first() throw
            // NoSuchElementException.
            next.lowercase().first() in vowels -> "az $next"
            else -> "a $next"
        }
    }

    /**
     * This set holds the Hungarian vowels, short and long, and `a` reads it to choose between "az"
     * and "a".
     */
    private val vowels = setOf('a', 'á', 'e', 'é', 'i', 'í', 'o', 'ó', 'ö', 'ő', 'u', 'ú', 'ü', 'ű')
    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> =
        if (time == 60) {
            Cases(Phrase("${time(time)} az 1 perces jelzéshez${joinedClassRaces(classes)}"))
        } else {
            Cases(Phrase("${time(time)} jelzés${joinedClassRaces(classes)}"))
        }

    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        Cases(Phrase("${joinedFlags(ruleFlags)} kitűzéséhez${joinedClassRaces(classes)}"))

    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        Cases(Phrase("${joinedFlags(ruleFlags)} bevonásához${joinedClassRaces(classes)}"))

    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase> =
        signalMeaning(signal).format { v, _ -> v + forClasses(classes) }

    override fun start(classes: Collection<ClassRace>): Cases<Phrase> =
        Cases(Phrase(joinedClassRaces(classes, "", " ") + "rajt"))

    override fun finishCloses(classes: Collection<ClassRace>): Phrase =
        Phrase("Befutási ablak bezárul${joinedClassRaces(classes)} még...")

    override fun finishClosed(classes: Collection<ClassRace>): Phrase =
        Phrase(joinedClassRaces(classes, "", " ") + "befutási ablak bezárult.")

    override fun raceTimeLimit(classes: Collection<ClassRace>): Phrase =
        Phrase("Futam limit idő${joinedClassRaces(classes)} bezárul...")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase =
        Phrase("Első jel limit idő${joinedClassRaces(classes)} bezárul...")

    override fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase =
        Phrase(forClasses(classes, suffix = "osztály") + " futamidő limitje lejárt.")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase =
        Phrase(forClasses(classes, suffix = "osztály") + " Első jel limitje lejárt.")

    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} maradt${forClasses(classes, suffix = "osztály")} befutási ablakábol.")

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} marad${forClasses(classes, suffix = "osztály")} első hajójának, hogy befusson.")

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
        Phrase("${time(timeLeft)} marad${forClasses(classes, suffix = "osztály")} első jel, hogy befusson.")

    override fun hornStatus(name: String?, status: HornStatus?): Phrase = Phrase(
        when (status) {
            null -> "${name ?: "Horn"} disconnected"
            HornStatus.Unknown -> ""
            HornStatus.Idle -> ""
            HornStatus.Busy -> ""
            HornStatus.NoHorn -> "${name ?: "Horn"} unplugged"
            HornStatus.ShortToBattery -> "${name ?: "Horn"} shorted to battery"
            HornStatus.ShortToGround -> "${name ?: "Horn"} shorted to ground"
        },
    )

    override fun startDelayed(classes: Collection<ClassRace>): Phrase =
        Phrase("Start for ${forClasses(classes)} has been delayed")

    override val furtherStartsHaveBeenPaused: Phrase = Phrase("További futamok szüneteltetve.")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase =
        Phrase("Rule for ${forClasses(classes)} has been changed to ${joinedFlags(to)}")

    /**
     * Both sides map to a fixed word; matchWinner puts it before the class name of the race.
     */
    override fun matchSide(side: FlightStartEvents.MatchSide): String = when (side) {
        FlightStartEvents.MatchSide.Blue -> "Blue"
        FlightStartEvents.MatchSide.Yellow -> "Yellow"
    }

    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace): Phrase =
        Phrase("${matchSide(winner)} won ${className(race)}")

    override fun firstFinished(race: ClassRace): Phrase = Phrase("First ${className(race)} boat finished")
    override val now: Phrase = Phrase("Most")

    /**
     * The provider is registered under the code "hu" and reports full support.
     */
    object Provider : StarterPhrasesLanguage.StarterPhrasesProvider("hu") {
        override val supportLevel: StarterPhrases.SupportLevel = StarterPhrases.SupportLevel.FULL
        override fun create(locale: String): StarterPhrasesLanguage {
            // If the looked-up language is not a LanguageHu, including when the lookup returns
            // null, hu_HU is used instead.
            return Hungarian(Language.byCode(locale) as? LanguageHu ?: Language.hu_HU)
        }
    }

    /**
     * The voice name is put into a fixed sentence, so the listener hears the voice named in its
     * own output.
     */
    override fun testPhrase(voice: String): Phrase {
        return Phrase("$voice úgy hangzik")
    }
}
