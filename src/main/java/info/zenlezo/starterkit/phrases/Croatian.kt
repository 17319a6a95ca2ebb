/*
 * Supplies the Croatian wording for the race starter's spoken and shown phrases: signal meanings,
 * flag names, sound signals, times, class lists and match results. Many phrases are built as Cases
 * with nominative, genitive and accusative forms, so the base StarterPhrasesLanguage can pick the
 * form a sentence needs: nominative for announcements, genitive after "do" and accusative before
 * "za...". Each flag name carries a FlagNamePosition, and joined uses the positions of all flags
 * in a group to decide whether the word "zastava" goes before or after their names. Counts and
 * times are spelled out through the language's rbnf rules. Provider builds an instance from a
 * locale code.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguageHr
import info.zenlezo.i18n.languages.hr
import info.zenlezo.i18n.languages.hr_HR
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
import info.zenlezo.starterkit.phrases.StarterPhrasesLanguage.FlagNamePosition
import info.zenlezo.starterkit.sequence.SignalMeaning

/**
 * Croatian phrase set; every override returns text built from the fixed Croatian strings below
 * plus spelled-out numbers.
 */
class Croatian(language: LanguageHr) : StarterPhrasesLanguage(language) {
    /**
     * With no argument the generic Croatian language object Language.hr is used.
     */
    constructor() : this(Language.hr)

    /**
     * Rule-based number formatter of the chosen language, used for counts, seconds, match numbers
     * and flight numbers.
     */
    private val rbnf = language.rbnf

    /**
     * Parameters come in nominative, accusative, genitive order, but Cases takes nominative then
     * genitive positionally with accusative named, so this helper reorders them; gender defaults
     * to masculine.
     */
    private fun FlagName(
        nominative: String,
        accusative: String,
        genitive: String,
        position: FlagNamePosition,
        gender: Gender = Gender.Masculine
    ) = FlagName(Cases(nominative, genitive, accusative = accusative), position, gender)

    /**
     * Two-form variant: the accusative is reused as the genitive, so FlagName("Alfa", "Alfe", …)
     * yields genitive "Alfe" as well.
     */
    private fun FlagName(
        nominative: String,
        accusative: String,
        position: FlagNamePosition,
        gender: Gender = Gender.Masculine
    ) = FlagName(nominative, accusative, accusative, position, gender)

    override val furtherStartsHaveBeenPaused = Phrase("Budući startovi su pauzirani")
    override val now = Phrase("Sada")

    /**
     * Same argument reordering as FlagName: nominative, accusative, genitive in; Cases(nominative,
     * genitive, accusative) out.
     */
    private fun PhraseCases(nominative: String, accusative: String, genitive: String) =
        Cases(Phrase(nominative), Phrase(genitive), accusative = Phrase(accusative))

    /**
     * Genitive copies the accusative, which is why most signal meanings below give only two
     * strings.
     */
    private fun PhraseCases(nominative: String, accusative: String) =
        Cases(Phrase(nominative), accusative = Phrase(accusative), genitive = Phrase(accusative))

    /**
     * The word for "flag" in three cases, picked by case in joined.
     */
    private val zastava = Cases("zastava", "zastave", accusative = "zastavu")

    /**
     * Nominative is the announcement ("Odgoda"), the second string is the accusative form used
     * after actionIn's "za...". Only start and warning give a separate genitive; the rest reuse
     * the accusative. start_ready and start_removed go through displayFlags and removeFlags with
     * the orange flag, so their wording follows that flag's First position.
     */
    private fun croatianPronunciation(meaning: SignalMeaning) = when (meaning) {
        SignalMeaning.abandonment -> PhraseCases("Prekid", "Prekinuti")
        SignalMeaning.abandonment_end -> PhraseCases("Novembar spušten ", "Novembar spusti")
        SignalMeaning.all_clear -> PhraseCases("Start čist", "Start čist")
        SignalMeaning.attention -> PhraseCases("Signal pozornosti", "Signal pozornosti")
        SignalMeaning.attention_removed -> PhraseCases("Signal pozornosti spušten", "Signal pozornosti spusti")
        SignalMeaning.blue_entered -> PhraseCases("Plava ekipa ušla u stratnu zonu", "Plava ekipa ušla u stratnu zonu")
        SignalMeaning.cancel -> PhraseCases("Otkazano", "Otkaži")
        SignalMeaning.end_of_prestart_entry -> PhraseCases("Istek vremena za ulaz", "Isteka vremena za ulaz")
        SignalMeaning.general_recall -> PhraseCases("Opći opoziv", "Općeg opoziva")
        SignalMeaning.general_recall_end -> PhraseCases("Opći opoziv spušten", "Opći opoziv spusti")
        SignalMeaning.individual_recall -> PhraseCases("Pojedinačni opoziv", "Pojedinačnog opoziva")
        SignalMeaning.individual_recall_blue -> PhraseCases("Pojedinačni opoziv za plavu", "Pojedinačnog opoziva za plavu")
        SignalMeaning.individual_recall_both -> PhraseCases("Pojedinačni opoziv za sve", "Pojedinačnog opoziva za sve")
        SignalMeaning.individual_recall_end -> PhraseCases("Pojedinačni opoziv spušten", "Pojedinačni opoziv spusti")
        SignalMeaning.individual_recall_end_blue -> PhraseCases(
            "Pojedinačni opoziv za Plavu spušten",
            "Pojedinačni opoziv za Plavu spusti"
        )
        SignalMeaning.individual_recall_end_yellow -> PhraseCases(
            "Pojedinačni opoziv za Žutu spušten",
            "Pojedinačni opoziv za Žutu spusti"
        )
        SignalMeaning.individual_recall_yellow -> PhraseCases("Pojedinačni opoziv za žutu", "Pojedinačnog opoziva za žutu")
        // Entries built from a single phrase: the Cases constructor decides what the other cases
        // contain.
        SignalMeaning.none -> Cases(Phrase("none"))
        SignalMeaning.postponement -> PhraseCases("Odgoda", "Odgodi")
        SignalMeaning.postponement_end -> PhraseCases("Odgoda spuštena", "Odgodu spusti")
        SignalMeaning.preparatory -> PhraseCases("Signal pripreme", "Signala pripreme")
        SignalMeaning.preparatory_removed -> PhraseCases("Signal pripreme spušten", "Signal pripreme spusti")
        SignalMeaning.rule42_disabled -> PhraseCases("Pravilo 42 se ne primjenjuje", "Pravilo 42 se ne primjenjuje")
        SignalMeaning.rule42_enabled -> PhraseCases("Prvilo 42 se primjenjuje", "Prvilo 42 se primjenjuje")
        SignalMeaning.start -> PhraseCases("Start", "Start", "Starta")
        SignalMeaning.start_closed -> PhraseCases("Istek vremena za start", "Isteklo vrijeme za start")
        SignalMeaning.start_ready -> displayFlags(listOf(listOf(RaceFlag.orange.flag)))
        SignalMeaning.start_removed -> removeFlags(listOf(listOf(RaceFlag.orange.flag)))
        SignalMeaning.stopped -> PhraseCases("Zaustavljeno", "Zaustavi")
        SignalMeaning.time_left -> Cases(Phrase("time left"))
        SignalMeaning.time_to_start -> Cases(Phrase("time to start"))
        SignalMeaning.warning -> PhraseCases("Signal upozorenja", "Signal upozorenja", "Signala upozorenja")
        SignalMeaning.yellow_entered -> PhraseCases("Žuta ekipa ušla u startnu zonu", "Žuta ekipa ušla u startnu zonu")
    }

    /**
     * Most letters use position Last, so joined places "zastava" before the name, for example
     * nominative "zastava Alfa". Pennants and Papa use None, so no "zastava" is added when they
     * are the only positions in a group. Papa is the one entry with its own genitive "Pape".
     */
    private fun croatianPronunciation(flag: InternationalFlag) = when (flag) {
        InternationalFlag.a -> FlagName("Alfa", "Alfe", FlagNamePosition.Last)
        InternationalFlag.b -> FlagName("Bravo", "Bravo", FlagNamePosition.Last)
        InternationalFlag.c -> FlagName("Čarli", "Čarli", FlagNamePosition.Last)
        InternationalFlag.d -> FlagName("Delta", "Delte", FlagNamePosition.Last)
        InternationalFlag.e -> FlagName("Echo", "Echo", FlagNamePosition.Last)
        InternationalFlag.f -> FlagName("Fokstrot", "Fokstrota", FlagNamePosition.Last)
        InternationalFlag.g -> FlagName("Golf", "Golfa", FlagNamePosition.Last)
        InternationalFlag.h -> FlagName("Hotel", "Hotela", FlagNamePosition.Last)
        InternationalFlag.i -> FlagName("Indija", "Indije", FlagNamePosition.Last)
        InternationalFlag.j -> FlagName("Đulijet", "Đulijet", FlagNamePosition.Last)
        InternationalFlag.k -> FlagName("Kilo", "Kilo", FlagNamePosition.Last)
        InternationalFlag.l -> FlagName("Lima", "Lime", FlagNamePosition.Last)
        InternationalFlag.m -> FlagName("Majk", "Majka", FlagNamePosition.Last)
        InternationalFlag.n -> FlagName("Novembar", "Novembra", FlagNamePosition.Last)
        InternationalFlag.o -> FlagName("Oskar", "Oskara", FlagNamePosition.Last)
        InternationalFlag.p -> FlagName("Papa", "Papu", "Pape", FlagNamePosition.None)
        InternationalFlag.q -> FlagName("Quebec", "Quebec", FlagNamePosition.Last)
        InternationalFlag.r -> FlagName("Romeo", "Romea", FlagNamePosition.Last)
        InternationalFlag.s -> FlagName("Siera", "Siere", FlagNamePosition.Last)
        InternationalFlag.t -> FlagName("Tango", "Tanga", FlagNamePosition.Last)
        InternationalFlag.u -> FlagName("Uniform", "Uniforma", FlagNamePosition.Last)
        InternationalFlag.v -> FlagName("Viktor", "Viktora", FlagNamePosition.Last)
        InternationalFlag.w -> FlagName("Viski", "Viskija", FlagNamePosition.Last)
        InternationalFlag.x -> FlagName("Iks", "Iksa", FlagNamePosition.Last)
        InternationalFlag.y -> FlagName("Jenki", "Jenkija", FlagNamePosition.Last)
        InternationalFlag.z -> FlagName("Zulu", "Zula", FlagNamePosition.Last)
        InternationalFlag.pennant0 -> FlagName("Plamenac 0", "Plamenac 0", FlagNamePosition.None)
        InternationalFlag.pennant1 -> FlagName("Plamenac 1", "Plamenac 1", FlagNamePosition.None)
        InternationalFlag.pennant2 -> FlagName("Plamenac 2", "Plamenac 2", FlagNamePosition.None)
        InternationalFlag.pennant3 -> FlagName("Plamenac 3", "Plamenac 3", FlagNamePosition.None)
        InternationalFlag.pennant4 -> FlagName("Plamenac 4", "Plamenac 4", FlagNamePosition.None)
        InternationalFlag.pennant5 -> FlagName("Plamenac 5", "Plamenac 5", FlagNamePosition.None)
        InternationalFlag.pennant6 -> FlagName("Plamenac 6", "Plamenac 6", FlagNamePosition.None)
        InternationalFlag.pennant7 -> FlagName("Plamenac 7", "Plamenac 7", FlagNamePosition.None)
        InternationalFlag.pennant8 -> FlagName("Plamenac 8", "Plamenac 8", FlagNamePosition.None)
        InternationalFlag.pennant9 -> FlagName("Plamenac 9", "Plamenac 9", FlagNamePosition.None)
        InternationalFlag.ap -> FlagName("Kodeks", "Kodeksa", FlagNamePosition.Last)
        InternationalFlag.substitute1 -> FlagName("Prvi ponavljač", "Prvog ponavljača", FlagNamePosition.Last)
        InternationalFlag.substitute2 -> FlagName("Drugi ponavljač", "Drugog ponavljača", FlagNamePosition.Last)
        InternationalFlag.substitute3 -> FlagName("Treći ponavljač", "Trećeg ponavljača", FlagNamePosition.Last)
        InternationalFlag.substitute4 -> FlagName("Četvrti ponavljač", "Četvrtog ponavljača", FlagNamePosition.Last)
        InternationalFlag.nato0 -> FlagName("NATO 0", "NATO 0", FlagNamePosition.Last)
        InternationalFlag.nato1 -> FlagName("NATO 1", "NATO 1", FlagNamePosition.Last)
        InternationalFlag.nato2 -> FlagName("NATO 2", "NATO 2", FlagNamePosition.Last)
        InternationalFlag.nato3 -> FlagName("NATO 3", "NATO 3", FlagNamePosition.Last)
        InternationalFlag.nato4 -> FlagName("NATO 4", "NATO 4", FlagNamePosition.Last)
        InternationalFlag.nato5 -> FlagName("NATO 5", "NATO 5", FlagNamePosition.Last)
        InternationalFlag.nato6 -> FlagName("NATO 6", "NATO 6", FlagNamePosition.Last)
        InternationalFlag.nato7 -> FlagName("NATO 7", "NATO 7", FlagNamePosition.Last)
        InternationalFlag.nato8 -> FlagName("NATO 8", "NATO 8", FlagNamePosition.Last)
        InternationalFlag.nato9 -> FlagName("NATO 9", "NATO 9", FlagNamePosition.Last)
    }

    /**
     * Colour flags use First, so "zastava" follows them ("Plava zastava"); direction and numbered
     * flags use Last; plus and minus use None. Orange is the only entry here with its own
     * genitive.
     */
    private fun croatianPronunciation(flag: RaceFlag) = when (flag) {
        RaceFlag.minus -> FlagName("minus", "minusa", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("plus", "plusa", FlagNamePosition.None)
        RaceFlag.to_port -> FlagName("u lijevo", "u lijevo", FlagNamePosition.Last)
        RaceFlag.to_starboard -> FlagName("u desno", "u desno", FlagNamePosition.Last)
        RaceFlag.orange -> FlagName("Narančasta", "Narančastu", "Narančaste", FlagNamePosition.First)
        RaceFlag.black -> FlagName("Crna ", "Crnu", FlagNamePosition.First)
        RaceFlag.blue -> FlagName("Plava", "Plavu", FlagNamePosition.First)
        RaceFlag.red -> FlagName("Crveni", "Crvenu", FlagNamePosition.First)
        RaceFlag.green -> FlagName("Zeleni", "Zelenu", FlagNamePosition.First)
        RaceFlag.yellow -> FlagName("Žuti", "Žutu", FlagNamePosition.First)
        RaceFlag.white5 -> FlagName("Bijela 5", "Bijela 5", FlagNamePosition.Last)
        RaceFlag.blue4 -> FlagName("Plava 4", "Plava 4", FlagNamePosition.Last)
        RaceFlag.pink3 -> FlagName("Ružičasta 3", "Ružičasta 3", FlagNamePosition.Last)
        RaceFlag.red2 -> FlagName("Crvena 2", "Crvena 2", FlagNamePosition.Last)
        RaceFlag.yellow1 -> FlagName("Žuta 1", "Žuta 1", FlagNamePosition.Last)
    }

    /**
     * Plain strings, not Cases, because decisionRequest only inserts them into one sentence.
     */
    private fun croatianPronunciation(condition: ActionCondition) = when (condition) {
        ActionCondition.none -> "none"
        ActionCondition.rule42_override -> "Oskar zastava"
        ActionCondition.blue_not_entered -> "Plavi nije ušao"
        ActionCondition.yellow_not_entered -> "Žuti nije ušao"
        ActionCondition.someone_not_entered -> "Nije ušao"
    }

    /**
     * Picks the lead-in from the last action's accusative form: it is split on single whitespace
     * characters, and if there are more than two words and the second-to-last is "za", "ide za..."
     * is used. Example: "Pojedinačnog opoziva za plavu" gives 4 words with "za" at index 2, so the
     * phrase ends "ide za..."; "Signal upozorenja" has 2 words and ends "za...". actions must be
     * non-empty and the last one must have an accusative, or last() or !! throws.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>) =
        if (actions.last().accusative!!.value.split("\\s".toRegex()).let {
                it.size > 2 && it[it.size - 2] == "za"
            })
            Phrase("${joinedPhraseCases(actions, Case.Accusative)} ide za...")
        else
            Phrase("${joinedPhraseCases(actions, Case.Accusative)} za...")

    /**
     * Time left, then "do" and the genitive of the actions, e.g. "… do Signala upozorenja" for the
     * warning signal.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) =
        Phrase("${time(toNext)} do ${joinedPhraseCases(actions, Case.Genitive)}")

    /**
     * Joins the Croatian condition strings and appends the " za " class list built by forClasses.
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) =
        Phrase("Potrebna je odluka ako ${joined(questions) { flagCondition(it) }}${classes.forClasses()}")

    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes)} koje se natječu za ${time(raceTime)}")

    /**
     * Nominative reports the lowering ("… spuštena"), genitive is a noun phrase for use after "do"
     * ("spuštanja …"), accusative is the command ("… spusti"). The flag groups are sorted again
     * for each form, so all three list them in the same order.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>) =
        Cases(
            Phrase("${joined(flags.sorted(), Case.Nominative)} spuštena"),
            Phrase("spuštanja ${joined(flags.sorted(), Case.Genitive)}"),
            accusative = Phrase("${joined(flags.sorted(), Case.Accusative)} spusti")
        )

    /**
     * Same three-form shape as removeFlags, with "isticanja" and "istakni" for raising the flags.
     */
    override fun displayFlags(flags: Collection<Collection<Flag>>) =
        Cases(
            Phrase("${joined(flags.sorted(), Case.Nominative)} istakni"),
            Phrase("isticanja ${joined(flags.sorted(), Case.Genitive)}"),
            accusative = Phrase("${joined(flags.sorted(), Case.Accusative)} istakni")
        )

    /**
     * A repeating signal is always "ponavljajući [dugi ]zvučni signali", whatever the count.
     * Otherwise a count of 1 is omitted and the singular "zvučni signal" is used; any other count
     * is spelled out in masculine form and followed by "zvučni signala", with "dugi " inserted for
     * long signals. The same phrase fills all three cases.
     */
    override fun soundAction(action: SoundAction.Simple) = with(action) {
        val phrase = Phrase(when {
            repeating -> "ponavljajući ${(if (this.length == SoundAction.Length.long) "dugi " else "")}zvučni signali"
            else -> {
                (this.count.let { if (it == 1) "" else "${rbnf.spelloutCardinalMasculine.format(it)} " }) +
                        ((if (this.length == SoundAction.Length.long) "dugi " else "")) + (if (this.count == 1) "zvučni signal" else "zvučni signala")
            }
        })
        Cases(phrase, phrase, accusative = phrase)
    }

    /**
     * Bare spelled-out masculine number with no unit word, unlike time().
     */
    override fun simpleSeconds(leftTillEvent: Int) = Phrase(rbnf.spelloutCardinalMasculine.format(leftTillEvent))

    /**
     * The leading space in the default prefix lets callers append the result directly after a word
     * with no separator of their own.
     */
    private fun Collection<ClassRace>.forClasses(
        prefix: String = " za "
    ) =
        joinedClassRaces(this, prefix)

    /**
     * Appends the same class list to every case form of the phrase.
     */
    private fun Cases<Phrase>.forClasses(classes: Collection<ClassRace>) = format { v, _ -> v + classes.forClasses() }

    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>) =
        Cases(Phrase("${time(time)} do signala${classes.forClasses()}"))

    /**
     * Each rule flag is wrapped in its own one-element group, so joined and sorted treat them as
     * separate flags rather than one combined hoist. The class list goes before the verb in the
     * nominative and accusative and at the end in the genitive.
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) = Cases(
        Phrase("${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Nominative)}${classes.forClasses()} istakni"),
        Phrase("isticanja ${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Genitive)}${classes.forClasses()}"),
        accusative = Phrase("${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Accusative)}${classes.forClasses()} istakni")
    )

    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) = Cases(
        Phrase("${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Nominative)}${classes.forClasses()} spuštena"),
        Phrase("spuštanja ${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Genitive)}${classes.forClasses()}"),
        accusative = Phrase("${joined(ruleFlags.map { listOf(it) }.sorted(), Case.Accusative)}${classes.forClasses()} spusti")
    )

    /**
     * Reuses the signal meaning's case forms and appends the class list to each.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
        signalMeaning(signal).forClasses(classes)

    /**
     * Flags with position Either are ignored when choosing where "zastava" goes. Exactly one
     * remaining position decides it; zero or mixed positions fall back to a suffix. Example: Alfa
     * alone (Last) in the nominative gives "zastava " before the names; Alfa plus Plava leaves
     * {Last, First}, so " zastava" is appended.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        // The word "zastava" goes before or after the names, depending on where the flag names expect it
        val positions = collection.flatten().map { flagName(it).position }.filter { it != FlagNamePosition.Either }
            .toHashSet()
        // This local value shadows the zastava property; get never returns null here because all
        // three cases are defined.
        val zastava = zastava.get(case)!!
        val (first, second) = if (positions.size == 1) {
            when (positions.first()) {
                FlagNamePosition.None -> "" to ""
                FlagNamePosition.First -> "" to " $zastava"
                FlagNamePosition.Last -> "$zastava " to ""
                FlagNamePosition.Either -> "" to " $zastava"
            }
        } else {
            "" to " $zastava"
        }
        return "$first${super.joined(collection, case)}$second"
    }

    /**
     * trim removes the space left around "start" or "starta" when the joined class list is empty,
     * e.g. " start" becomes "start". The genitive form uses forClasses instead, so the classes
     * follow the word.
     */
    override fun start(classes: Collection<ClassRace>) =
        Cases(Phrase("${joinedClassRaces(classes)} start".trim()), Phrase("starta${classes.forClasses()}"), accusative = Phrase("${joinedClassRaces(classes)} starta".trim()))


    /**
     * Both delegate to the private lookup tables above.
     */
    override fun flagCondition(condition: ActionCondition) = croatianPronunciation(condition)
    override fun signalMeaning(meaning: SignalMeaning) = croatianPronunciation(meaning)

    /**
     * Winning side's name, then the class name of the race.
     */
    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) =
        Phrase("${matchSide(winner)} pobijedio ${className(race)}")

    override fun firstFinished(race: ClassRace) =
        Phrase("Prva jedrilica u ${className(race)} završila")

    /**
     * The trailing "u..." leaves the sentence open for a time that follows.
     */
    override fun finishCloses(classes: Collection<ClassRace>) =
        Phrase("Cilj${classes.forClasses()} se zatvara u...")

    override fun finishClosed(classes: Collection<ClassRace>) =
        Phrase("Cilj${classes.forClasses()} zatvoren")

    override fun raceTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Ograničeno vrijeme jedrenja${classes.forClasses()}")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Ograničeno vrijeme prve oznake${classes.forClasses()}")

    override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("Ograničeno vrijeme jedrenja${classes.forClasses()} isteklo")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("Ograničeno vrijeme prve oznake${classes.forClasses()} isteklo")

    /**
     * These three put the spoken time first and the class list last; they differ only in the event
     * named.
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} preostalo do zatvaranja cilja${classes.forClasses()}")

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} preostalo do završavanja prve jedrilice${classes.forClasses()}")

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} preostalo do završavanja prve oznake${classes.forClasses()}")

    /**
     * A null status reports the horn as not connected; Idle, Busy and Unknown give an empty
     * phrase, and only the fault states produce text.
     */
    override fun hornStatus(name: String?, status: HornStatus?) =
        Phrase(when (status) {
            null ->
                "Truba nije povezana"

            HornStatus.Idle -> ""

            HornStatus.Busy -> ""

            HornStatus.Unknown -> ""

            HornStatus.NoHorn ->
                "Truba nije spojena"

            HornStatus.ShortToBattery ->
                "Truba bez napona"

            HornStatus.ShortToGround ->
                "Truba bez uzemljenja"
        })

    override fun startDelayed(classes: Collection<ClassRace>) =
        Phrase("promijeni startno vrijeme${classes.forClasses()}")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
        Phrase("signal pripreme${classes.forClasses()} je promijenjen u ${joinedFlags(to)}")

    /**
     * The match number is a masculine cardinal and the flight a masculine ordinal; the whole
     * if-expression is the right-hand side of +, so with no flight only "Dvoboj …" is returned.
     */
    override fun match(match: Int, flight: Int?) =
        "Dvoboj ${rbnf.spelloutCardinalMasculine.format(match)}" + if (flight != null) " u Flajtu ${rbnf.spelloutOrdinalMasculine.format(
            flight
        )}" else ""

    /**
     * Side names are masculine nominatives, matching "pobijedio" in matchWinner.
     */
    override fun matchSide(side: FlightStartEvents.MatchSide) =
        when (side) {
            FlightStartEvents.MatchSide.Blue -> "Plavi"
            FlightStartEvents.MatchSide.Yellow -> "Žuti"
        }

    /**
     * The seconds are split into duration units, and each amount is spelled out with the cardinal
     * rules for that unit's grammatical gender before being joined in Croatian style. A unit
     * without a gender makes gender!! throw.
     */
    override fun time(t: Int) =
        Second(t).split().joinToStringLocalized(language) { gender, _, d ->
            rbnf.spelloutCardinalFor(gender!!).format(d.toLong())
        }

    /**
     * Lookup order: international code flags by name, then race flags, then a case-insensitive
     * table of class and colour words. Only names that neither from() resolves reach the table,
     * and any unknown name is used as written with position Last.
     */
    override fun flagName(flag: Flag): FlagName {
        InternationalFlag.from(flag.name)?.let {
            return croatianPronunciation(it)
        }
        RaceFlag.from(flag.name)?.let {
            return croatianPronunciation(it)
        }
        return when (flag.name.lowercase()) {
            "class" -> FlagName("klasa", "klasu", "klase", FlagNamePosition.Last)
            "red" -> FlagName("Crvena", FlagNamePosition.First)
            "yellow" -> FlagName("žuta boja", FlagNamePosition.First)
            "orange" -> FlagName("naranča", FlagNamePosition.First)
            "blue" -> FlagName("plava", FlagNamePosition.First)
            "cyan" -> FlagName("cijan", FlagNamePosition.First)
            "green" -> FlagName("zelena", FlagNamePosition.First)
            "magenta" -> FlagName("magenta", FlagNamePosition.First)
            "white" -> FlagName("bijela", FlagNamePosition.First)
            "black" -> FlagName("crno", FlagNamePosition.First)
            "purple" -> FlagName("ljubičasta", FlagNamePosition.First)
            else -> FlagName(flag.name, FlagNamePosition.Last)
        }
    }

    /**
     * Uses the same colour words as flagName's table, except "class", which gives "klase".
     */
    override fun simpleClassName(cls: ClassFlag) =
        when (cls.name.lowercase()) {
            "class" -> "klase"
            "orange" -> "naranča"
            "purple" -> "ljubičasta"
            "yellow" -> "žuta boja"
            "red" -> "Crvena"
            "blue" -> "plava"
            "green" -> "zelena"
            "white" -> "bijela"
            "black" -> "crno"
            "magenta" -> "magenta"
            "cyan" -> "cijan"
            else -> cls.name
        }

    /**
     * The flag in the requested case, then "iznad" and the joined names of the flags below it.
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String =
        "${flag.get(case)} iznad ${joinedFlagNames(over)}"

    /**
     * Spoken sample for a voice, put together from the voice name and "zvuči tako".
     */
    override fun testPhrase(voice: String) =
        Phrase("${voice} zvuči tako")

    /**
     * Registers this phrase set under the language code "hr".
     */
    object Provider : StarterPhrasesLanguage.StarterPhrasesProvider("hr") {
        // Marks the Croatian phrases as fully supported.
        override val supportLevel = StarterPhrases.SupportLevel.FULL

        // If the locale does not resolve to a Croatian language object, the as? cast yields null
        // and hr_HR is used instead.
        override fun create(locale: String): StarterPhrasesLanguage = Croatian(
            Language.byCode(locale) as? LanguageHr ?: Language.hr_HR
        )
    }
}
