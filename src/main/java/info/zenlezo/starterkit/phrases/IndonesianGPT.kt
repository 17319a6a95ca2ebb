/*
 * Supplies the Indonesian wording for a race starting system's spoken announcements by overriding
 * the hooks of StarterPhrasesLanguage. flagName resolves a flag's name first as an
 * InternationalFlag, then as a RaceFlag, and otherwise speaks it unchanged. The FlagNamePosition
 * carried by each resulting FlagName later decides whether joined appends the word "bendera".
 * Counts, seconds, match and flight numbers are spelled out through the language's RBNF
 * spelloutCardinal. Most message builders join a spelled time, a flag list or a class list with a
 * fixed Indonesian phrase, often ending in the forClasses suffix. The nested Provider builds
 * instances for a locale code.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageId
import info.zenlezo.i18n.languages.id
import info.zenlezo.i18n.languages.id_ID
import info.zenlezo.i18n.rbnf.RBNFId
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
 * Takes the concrete LanguageId so regional variants such as id_ID share this wording while
 * keeping their own RBNF rules and list joining.
 */
class IndonesianGPT(
    language: LanguageId
) : StarterPhrasesLanguage(language) {
    /**
     * The no-argument form uses the generic Language.id.
     */
    constructor() : this(Language.id)

    /**
     * Read once from the constructor language; every spelled-out number in this class goes through
     * its spelloutCardinal.
     */
    private val rbnf: RBNFId = language.rbnf

    /**
     * The when has no else branch, so it must cover every InternationalFlag entry; a new enum
     * entry stops compilation until it is given a name here. Letters, substitutes and NATO
     * numerals are tagged Last, but the numeral pennants are tagged None.
     */
    private fun indonesianPronunciation(flag: InternationalFlag): FlagName {
        return when (flag) {
            InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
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
            InternationalFlag.x -> FlagName("X-ray", FlagNamePosition.Last)
            InternationalFlag.y -> FlagName("Yankee", FlagNamePosition.Last)
            InternationalFlag.z -> FlagName("Zulu", FlagNamePosition.Last)

            // None keeps these names from triggering the trailing " bendera" that joined adds.
            InternationalFlag.pennant0 -> FlagName("Panji Nol", FlagNamePosition.None)
            InternationalFlag.pennant1 -> FlagName("Panji Satu", FlagNamePosition.None)
            InternationalFlag.pennant2 -> FlagName("Panji Dua", FlagNamePosition.None)
            InternationalFlag.pennant3 -> FlagName("Panji Tiga", FlagNamePosition.None)
            InternationalFlag.pennant4 -> FlagName("Panji Empat", FlagNamePosition.None)
            InternationalFlag.pennant5 -> FlagName("Panji Lima", FlagNamePosition.None)
            InternationalFlag.pennant6 -> FlagName("Panji Enam", FlagNamePosition.None)
            InternationalFlag.pennant7 -> FlagName("Panji Tujuh", FlagNamePosition.None)
            InternationalFlag.pennant8 -> FlagName("Panji Delapan", FlagNamePosition.None)
            InternationalFlag.pennant9 -> FlagName("Panji Sembilan", FlagNamePosition.None)

            // The answering pennant takes its text from the inherited English helper rather than a
            // literal, and postponement_end reuses that text.
            InternationalFlag.ap -> FlagName(answeringPennantEnglishPronunciation(), FlagNamePosition.Last)

            InternationalFlag.substitute1 -> FlagName("Pengganti Pertama", FlagNamePosition.Last)
            InternationalFlag.substitute2 -> FlagName("Pengganti Kedua", FlagNamePosition.Last)
            InternationalFlag.substitute3 -> FlagName("Pengganti Ketiga", FlagNamePosition.Last)
            InternationalFlag.substitute4 -> FlagName("Pengganti Keempat", FlagNamePosition.Last)

            InternationalFlag.nato0 -> FlagName("NATO Nol", FlagNamePosition.Last)
            InternationalFlag.nato1 -> FlagName("NATO Satu", FlagNamePosition.Last)
            InternationalFlag.nato2 -> FlagName("NATO Dua", FlagNamePosition.Last)
            InternationalFlag.nato3 -> FlagName("NATO Tiga", FlagNamePosition.Last)
            InternationalFlag.nato4 -> FlagName("NATO Empat", FlagNamePosition.Last)
            InternationalFlag.nato5 -> FlagName("NATO Lima", FlagNamePosition.Last)
            InternationalFlag.nato6 -> FlagName("NATO Enam", FlagNamePosition.Last)
            InternationalFlag.nato7 -> FlagName("NATO Tujuh", FlagNamePosition.Last)
            InternationalFlag.nato8 -> FlagName("NATO Delapan", FlagNamePosition.Last)
            InternationalFlag.nato9 -> FlagName("NATO Sembilan", FlagNamePosition.Last)
        }
    }

    /**
     * Only minus and plus get the None tag; every other RaceFlag is spoken through its own
     * pronunciation property with Last.
     */
    private fun indonesianPronunciation(raceFlag: RaceFlag): FlagName {
        return when (raceFlag) {
            RaceFlag.minus -> FlagName("minus", FlagNamePosition.None)
            RaceFlag.plus -> FlagName("plus", FlagNamePosition.None)
            else -> FlagName(raceFlag.pronunciation, FlagNamePosition.Last)
        }
    }

    /**
     * Exhaustive over SignalMeaning; none yields the literal placeholder "{artiSinyal}" instead of
     * a sentence.
     */
    private fun indonesianPronunciation(signal: SignalMeaning): String {
        return when (signal) {
            SignalMeaning.none -> "{artiSinyal}"
            SignalMeaning.start_closed -> "Mulai ditutup"
            SignalMeaning.start_removed -> "Bendera Oranye Dihapus"
            SignalMeaning.start_ready -> "Bendera Oranye Dipasang"
            SignalMeaning.attention -> "Perhatian"
            SignalMeaning.warning -> "Peringatan"
            SignalMeaning.preparatory -> "Persiapan"
            SignalMeaning.preparatory_removed -> "Bendera Persiapan Dihapus"
            // time_left and time_to_start are spoken identically.
            SignalMeaning.time_left, SignalMeaning.time_to_start -> "Waktu Tersisa"
            SignalMeaning.start -> "mulai"
            SignalMeaning.postponement -> "Penundaan"
            // Built from the answering pennant's Nominative form plus " dihapus", so changing that
            // flag's name changes this phrase too.
            SignalMeaning.postponement_end -> indonesianPronunciation(
                InternationalFlag.ap
            ).get(Case.Nominative) + " dihapus"
            SignalMeaning.general_recall -> "Penarikan Umum"
            SignalMeaning.general_recall_end -> "Bendera Pengganti Pertama dihapus"
            SignalMeaning.individual_recall -> "Penarikan Individu"
            SignalMeaning.individual_recall_end -> "Bendera Penarikan Individu dihapus"
            SignalMeaning.individual_recall_blue -> "Penarikan individu biru"
            SignalMeaning.individual_recall_yellow -> "Penarikan individu kuning"
            SignalMeaning.individual_recall_both -> "Penarikan individu kedua"
            SignalMeaning.individual_recall_end_blue -> "Penarikan individu untuk Biru dihapus"
            SignalMeaning.individual_recall_end_yellow -> "Penarikan individu untuk Kuning dihapus"
            SignalMeaning.abandonment -> "Penghentian"
            // Same pattern as postponement_end, using the N flag's Nominative name followed by "
            // Bendera dihapus".
            SignalMeaning.abandonment_end -> indonesianPronunciation(InternationalFlag.n).get(Case.Nominative) + " Bendera dihapus"
            SignalMeaning.rule42_disabled -> "Aturan empat dua dinonaktifkan"
            SignalMeaning.rule42_enabled -> "Aturan empat dua berlaku"
            SignalMeaning.cancel -> "Batalkan"
            SignalMeaning.all_clear -> "Semua Jelas"
            SignalMeaning.end_of_prestart_entry -> "Akhir Entri Pra-mulai"
            SignalMeaning.blue_entered -> "Tim Biru memasuki zona mulai"
            SignalMeaning.yellow_entered -> "Tim Kuning memasuki zona mulai"
            SignalMeaning.attention_removed -> indonesianPronunciation(InternationalFlag.f).get(Case.Nominative) + " bendera dihapus"
            SignalMeaning.stopped -> "Perlombaan dihentikan"
        }
    }

    /**
     * Exhaustive over ActionCondition; none yields the placeholder "{kondisi}". decisionRequest
     * reaches these texts through flagCondition.
     */
    private fun indonesianPronunciation(condition: ActionCondition): String {
        return when (condition) {
            ActionCondition.none -> "{kondisi}"
            ActionCondition.rule42_override -> "bendera Oscar"
            ActionCondition.blue_not_entered -> "Entri Biru"
            ActionCondition.yellow_not_entered -> "Entri Kuning"
            ActionCondition.someone_not_entered -> "Entri Tim"
        }
    }

    /**
     * The lookup order matters: a name that both enums accepted would be spoken as the
     * InternationalFlag. A name that neither enum recognises is spoken verbatim and tagged Last,
     * so it still counts as a real flag in joined.
     */
    override fun flagName(flag: Flag): FlagName = when (val internationalFlag = InternationalFlag.from(flag.name)) {
        null -> when (val raceFlag = RaceFlag.from(flag.name)) {
            null -> FlagName(flag.name, FlagNamePosition.Last)
            else -> indonesianPronunciation(raceFlag)
        }

        else -> indonesianPronunciation(internationalFlag)
    }

    /**
     * A null flight gives only "Pertandingan" and the spelled match number. Otherwise " dari
     * Penerbangan" and the spelled flight number follow, e.g. match 3 and flight 2 give the
     * spelled forms of 3 and 2 in that order.
     */
    override fun match(match: Int, flight: Int?): String =
        if (flight == null) "Pertandingan ${
            rbnf.spelloutCardinal.format(
                match
            )
        }"
        else "Pertandingan ${
            rbnf.spelloutCardinal.format(
                match
            )
        } dari Penerbangan ${
            rbnf.spelloutCardinal.format(
                flight
            )
        }"


    override fun simpleClassName(cls: ClassFlag): String = cls.classNamePronunciation()

    /**
     * Matches the exact ClassFlag name, so both "ILCA 6" and "ILCA6" are listed. "420" is read as
     * four-twenty, while "470" is read digit by digit. Any unlisted name is returned unchanged.
     */
    private fun ClassFlag.classNamePronunciation(): String = when (this.name) {
        "ILCA 4" -> "ILCA empat"
        "ILCA 6" -> "ILCA enam"
        "ILCA 7" -> "ILCA tujuh"
        "420" -> "empat dua puluh"
        "470" -> "empat tujuh nol"
        "29er" -> "dua sembilan er"
        "49er" -> "empat sembilan er"
        "ILCA" -> "ILCA"
        "ILCA4" -> "ILCA empat"
        "ILCA6" -> "ILCA enam"
        "ILCA7" -> "ILCA tujuh"
        else -> this.name
    }

    /**
     * Only the top flag is put into the requested case; the flags below it are joined by
     * joinedFlagNames.
     */
    override fun flagOver(
        flag: FlagName,
        over: Collection<FlagName>,
        case: Case
    ) =
        "${flag.get(case)} di atas ${joinedFlagNames(over)}"

    /**
     * Wraps the single Indonesian string in PhraseCases, with no case-specific forms.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> =
        PhraseCases(indonesianPronunciation(meaning))

    override fun flagCondition(condition: ActionCondition): String = indonesianPronunciation(condition)

    /**
     * The seconds count is widened to Long before spelling.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase =
        Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))

    /**
     * Int.MAX_VALUE stands for an unknown time and gives "{waktu}". Any other value is split into
     * duration parts by Second.split. The parts are joined with the language's localized list
     * joiner, and each part's number is spelled; the lambda uses only that number.
     */
    override fun time(t: Int) =
        if (t == Int.MAX_VALUE) "{waktu}" else Second(t).split()
            .joinToStringLocalized(language) { _, _, d ->
            rbnf.spelloutCardinal.format(d.toLong())
        }

    /**
     * The suffix is added only when the flattened groups are non-empty and at least one flag's
     * position is not None. Its "s" depends on the total flag count, None-tagged ones included.
     * For example, groups [[a],[pennant1]] flatten to two flags, a is Last, so " benderas" is
     * appended. Pennants alone, or no flags, add nothing.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case) =
        super.joined(collection, case) +
                if (collection.flatten().run {
                        isNotEmpty() && any {
                            flagName(it).position != FlagNamePosition.None
                        }
                    }) " bendera${
                    if (collection.flatten().size > 1) "s" else ""
                }"
                else ""

    /**
     * Ends with "dalam..." so that a countdown can be spoken after it.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>) = Phrase("${
        joinedPhraseCases(
            actions,
            Case.Nominative
        )
    } dalam...")

    /**
     * The spelled time comes first, then "hingga" and the actions joined in Nominative.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) =
        Phrase("${time(toNext)} hingga ${joinedPhraseCases(actions, Case.Nominative)}")


    /**
     * Each question is turned into text through flagCondition before joining, and the class suffix
     * follows.
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) =
        Phrase("Keputusan diperlukan mengenai ${joined(questions) { flagCondition(it) }}${forClasses(classes)}")

    /**
     * Here the class list leads the sentence instead of trailing it through forClasses.
     */
    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}berlomba selama ${time(raceTime)}")

    /**
     * Flag groups are sorted before joining, so the spoken order does not depend on the order of
     * the input; the same applies to displayFlags.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        PhraseCases("${joined(flags.sorted())} dihapus")


    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> =
        PhraseCases("${joined(flags.sorted())} ditampilkan")

    /**
     * A repeating sound is spoken as "Berulang" and its count is dropped. Otherwise a count above
     * 1 is spelled, or given as "{N}" when it is Int.MAX_VALUE. The plural suffix follows counts
     * above 1 and also a count of 0. Example: count 3, long, not repeating gives the spelled 3,
     * then "Panjang Suaras". Count 1 gives plain "Suara".
     */
    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> =
        PhraseCases("${
            if (action.repeating) {
                "Berulang "
            } else if (action.count > 1) "${
                if (action.count == Int.MAX_VALUE) "{N}"
                else rbnf.spelloutCardinal.format(action.count)
            } " else ""
        }${
            if (action.length == SoundAction.Length.long) "Panjang " else ""
        }Suara${
            if (action.count > 1 || action.count == 0) "${
                if (action.count == Int.MAX_VALUE) "{s}" else "s"
            }" else ""
        }")

    /**
     * Gives the trailing " untuk" class clause that most messages below append.
     */
    private fun forClasses(classes: Collection<ClassRace>) =
        joinedClassRaces(classes, " untuk ")


    /**
     * Specific messages
     */

    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> =
        PhraseCases("${time(time)} sinyal${forClasses(classes)}")

    /**
     * Pluralises on the rule flag count alone, without the position check that joined uses.
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>): Cases<Phrase> =
        PhraseCases("${joinedFlags(ruleFlags)} bendera${if (ruleFlags.size > 1) "s" else ""} ditampilkan${forClasses(classes)}")

    override fun ruleRemovedSignalInternal(
        ruleFlags: Collection<Flag>,
        classes: Collection<ClassRace>
    ): Cases<Phrase> =
        PhraseCases("${joinedFlags(ruleFlags)} bendera${if (ruleFlags.size > 1) "s" else ""} dihapus${forClasses(classes)}")

    /**
     * Appends the class suffix to the text of every case of the signal phrase.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>): Cases<Phrase> =
        signalMeaning(signal).format { v, _ -> v + forClasses(classes) }

    /**
     * Like racingFor, the class list comes before the word "mulai".
     */
    override fun start(classes: Collection<ClassRace>): Cases<Phrase> =
        PhraseCases("${joinedClassRaces(classes, "", " ")}mulai")


    /**
     * This and the two time-limit phrases below end in "dalam..." for a following countdown.
     */
    override fun finishCloses(classes: Collection<ClassRace>) =
        Phrase("Penutupan finish${forClasses(classes)} dalam...")

    override fun finishClosed(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}penutupan finish")

    override fun raceTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Batas waktu perlombaan${forClasses(classes)} dalam...")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Batas waktu penanda pertama${forClasses(classes)} dalam...")

    override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}Batas waktu perlombaan tercapai")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}Batas waktu penanda pertama tercapai")

    /**
     * The spelled remaining time leads, and the class suffix closes the sentence; the two methods
     * below follow the same shape.
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} tersisa sebelum finish ditutup${forClasses(classes)}")

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} tersisa untuk kapal pertama finish${forClasses(classes)}")

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(
            timeLeft
        )} tersisa untuk kapal pertama melewati penanda pertama${forClasses(classes)}")


    /**
     * A null status means disconnected. Unknown, Idle and Busy produce an empty phrase. A missing
     * horn name falls back to "Klakson".
     */
    override fun hornStatus(name: String?, status: HornStatus?) =
        Phrase(when (status) {
            null -> "${name ?: "Klakson"} terputus"

            HornStatus.Unknown, HornStatus.Idle, HornStatus.Busy -> ""

            HornStatus.NoHorn -> "${name ?: "Klakson"} tercabut"
            HornStatus.ShortToBattery -> "${name ?: "Klakson"} korslet ke baterai"
            HornStatus.ShortToGround -> "${name ?: "Klakson"} korslet ke tanah"
        })

    override fun startDelayed(classes: Collection<ClassRace>) =
        Phrase("Mulai${forClasses(classes)} telah ditunda")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
        Phrase("Aturan${forClasses(classes)} telah diubah menjadi ${joinedFlags(to)}")

    override fun matchSide(side: FlightStartEvents.MatchSide): String = when (side) {
        FlightStartEvents.MatchSide.Blue -> "Biru"
        FlightStartEvents.MatchSide.Yellow -> "Kuning"
    }

    /**
     * The winning side's colour is followed by the race's class name from className.
     */
    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) =
        Phrase("${matchSide(winner)} menang ${className(race)}")

    override fun firstFinished(race: ClassRace) =
        Phrase("Kapal ${className(race)} pertama selesai")

    /**
     * Spoken after a voice is chosen; the voice name leads the sentence.
     */
    override fun testPhrase(voice: String) = Phrase("$voice terdengar seperti itu")

    /**
     * Registers under both Language.id.code and "in", and declares ALPHA support.
     */
    object Provider : StarterPhrasesProvider(Language.id.code, "in") {
        override val supportLevel: StarterPhrases.SupportLevel = StarterPhrases.SupportLevel.ALPHA

        // A locale that byCode does not resolve to a LanguageId, null included, falls back to
        // id_ID.
        override fun create(locale: String): StarterPhrasesLanguage =
            IndonesianGPT(
                (Language.byCode(locale) as? LanguageId) ?: Language.id_ID)
    }

    /**
     * Fixed phrases that need no parameters, exposed as properties.
     */
    override val furtherStartsHaveBeenPaused: Phrase = Phrase("Mulai lebih lanjut telah ditunda")

    override val now: Phrase = Phrase("sekarang")
}
