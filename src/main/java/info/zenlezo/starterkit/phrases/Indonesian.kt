/*
 * Builds the Indonesian wording a race starter speaks or shows for countdowns, flag changes, sound
 * signals, time limits, horn faults and match results. Each override puts together literal
 * Indonesian text and helpers from StarterPhrasesLanguage such as joinedClassRaces, joinedFlags
 * and time. Numbers are spelled out through the language's rbnf spellout. Flag and signal names
 * come from overloaded private indonesianPronunciation tables. flagName chooses which table to use
 * from the flag's name. The nested Provider builds instances from a locale code, and most results
 * are returned as a Cases built from one Phrase.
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
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents.MatchSide
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.format
import info.zenlezo.starterkit.sorted
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.sequence.SignalMeaning

/**
 * Silences the compiler's warning about this leaking from the constructor. Kotlin runs the
 * StarterPhrasesLanguage constructor first, so rbnf and now are only assigned after it has
 * returned.
 */
@Suppress("LeakingThis")
class Indonesian(language: LanguageId = Language.id) : StarterPhrasesLanguage(language) {

    /**
     * Registers this phrase set under both locale codes "id" and "in". Its support level is
     * reported as ALPHA.
     */
    object Provider : StarterPhrasesProvider("id", "in") {
        override val supportLevel = StarterPhrases.SupportLevel.ALPHA

        /**
         * A code that Language.byCode does not resolve to a LanguageId falls back to id_ID. This
         * covers a null result, because as? gives null for it. An unknown code such as "xx"
         * therefore still yields an Indonesian instance.
         */
        override fun create(locale: String): StarterPhrasesLanguage =
            Indonesian(Language.byCode(locale) as? LanguageId ?: Language.id_ID)
    }

    /**
     * Read once from the language given to the constructor. Every spelled-out number in this class
     * goes through its spelloutCardinal rule.
     */
    private val rbnf = language.rbnf

    override val now = Phrase("sekarang")

    /**
     * The phrase ends in an open "di..." so that text added after it reads on. The actions are
     * always joined in their Nominative case.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>) = Phrase("${joinedPhraseCases(actions, Case.Nominative)} di...")

    /**
     * The spoken duration comes before "menuju" and the nominative action list, so the time is
     * announced first.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) = Phrase(
        "${time(toNext)} menuju ${joinedPhraseCases(actions, Case.Nominative)}"
    )

    /**
     * Int is widened to Long because spelloutCardinal.format is called with a Long everywhere in
     * this class.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase = Phrase(
        rbnf.spelloutCardinal.format(leftTillEvent.toLong())
    )

    /**
     * Each question is put into words by flagCondition, so ActionCondition.none becomes the
     * placeholder "{kondisi}". The class suffix is added after the joined questions.
     */
    override fun decisionRequest(
        questions: Collection<ActionCondition>,
        classes: Collection<ClassRace>
    ) = Phrase("Keputusan diperlukan mengenai ${questions.joined { flagCondition(it) }}" + forClasses(classes))

    override val furtherStartsHaveBeenPaused = Phrase("semua awal telah ditunda")

    /**
     * No space is placed between the class text and "berlomba". Any gap must come from the "" and
     * " " arguments passed to joinedClassRaces.
     */
    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}berlomba untuk ${time(raceTime)}")

    /**
     * The flag groups go through sorted() before joining, and "dihapus" follows the joined names.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases(Phrase("${joined(flags.sorted())} dihapus"))
    }

    /**
     * This uses the same joining as removeFlags, with "ditampilkan" in place of "dihapus".
     */
    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases(Phrase("${joined(flags.sorted())} ditampilkan"))
    }

    /**
     * The phrase is a prefix, then "Panjang " for long sounds, then "Suara", then a plural suffix.
     * For example, count 3, long, not repeating gives the spelled 3, then "Panjang Suaras". Count
     * 1 short gives "Suara". Count 0 gives "Suaras". Repeating with count 2 gives "Berulang
     * Suaras".
     */
    override fun soundAction(action: SoundAction.Simple) =
        Cases(
            Phrase(
                (
                        when {
                            // This is checked before count, so a repeating action never has its
                            // count spelled out.
                            action.repeating -> "Berulang "
                            // Int.MAX_VALUE is treated as an unknown count. It becomes the
                            // placeholders "{N} " here and "{s}" for the suffix instead of a
                            // spelled number and "s".
                            action.count > 1 -> if (action.count == Int.MAX_VALUE) "{N} " else
                                "${rbnf.spelloutCardinal.format(action.count.toLong())} "
                            else -> ""
                        } +
                                (if (action.length == SoundAction.Length.long) "Panjang " else "") +
                                "Suara" +
                                (if (action.count.let { it == 0 || it > 1 })
                                    (if (action.count == Int.MAX_VALUE) "{s}" else "s") else "")
                        )
            )
        )

    /**
     * The duration is spelled by time(), so Int.MAX_VALUE gives "{time} sinyal".
     */
    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>) = Cases(
        Phrase(
            "${time(time)} sinyal" + forClasses(classes)
        )
    )

    /**
     * "bendera" takes an "s" only when more than one rule flag is given. With one flag, or none,
     * it stays singular. The removed variant below follows the same rule.
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
        Cases(Phrase("${joinedFlags(ruleFlags)} bendera${if (ruleFlags.size > 1) "s" else ""} ditampilkan" + forClasses(classes)))

    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
        Cases(Phrase("${joinedFlags(ruleFlags)} bendera${if (ruleFlags.size > 1) "s" else ""} dihapus" + forClasses(classes)))

    /**
     * Starts from the Cases of signalMeaning and uses format to append the class suffix to each
     * value. The lambda ignores its second parameter.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
        signalMeaning(signal).format { v, _ -> "$v" + forClasses(classes) }

    /**
     * As in racingFor, the class text runs straight into "mulai" with no literal space.
     */
    override fun start(classes: Collection<ClassRace>) = Cases(
        Phrase(
            "${joinedClassRaces(classes, "", " ")}mulai"
        )
    )

    /**
     * Like actionIn, this ends in an open "dalam..." for text that follows.
     */
    override fun finishCloses(classes: Collection<ClassRace>) = Phrase("Finish ditutup" + forClasses(classes) + " dalam...")

    override fun finishClosed(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}finish ditutup")

    override fun raceTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Batas waktu balapan" + forClasses(classes) + " dalam...")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
        Phrase("Batas waktu tanda pertama" + forClasses(classes) + " dalam...")

    /**
     * The class text is put directly before a capitalised "Batas". Any separating space therefore
     * comes from joinedClassRaces.
     */
    override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}Batas waktu balapan telah tercapai")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes, "", " ")}Batas waktu tanda pertama telah tercapai")

    /**
     * Here forClasses is added at the end of the sentence, after "ditutup".
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} tersisa sebelum finish ditutup${forClasses(classes)}")

    /**
     * A literal space is placed before forClasses, whose own text already starts with " untuk ".
     */
    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} tersisa untuk perahu pertama menyelesaikan ${forClasses(classes)}")

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) =
        Phrase("${time(timeLeft)} tersisa untuk perahu pertama melewati tanda pertama ${forClasses(classes)}")

    /**
     * Maps every InternationalFlag to a FlagName, all with position Last. Letters use
     * phonetic-alphabet words and pennants use Indonesian digit words. The when has no else
     * branch, so a new constant will not compile until it is added here. The letter L and pennant
     * 5 both read "Lima".
     */
    private fun indonesianPronunciation(flag: InternationalFlag) = when (flag) {
        InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
        InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
        InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
        InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
        InternationalFlag.e -> FlagName("Echo", FlagNamePosition.Last)
        InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
        InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
        InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
        InternationalFlag.i -> FlagName("India", FlagNamePosition.Last)
        InternationalFlag.j -> FlagName("Juliet", FlagNamePosition.Last)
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
        InternationalFlag.pennant0 -> FlagName("Nol", FlagNamePosition.Last)
        InternationalFlag.pennant1 -> FlagName("Satu", FlagNamePosition.Last)
        InternationalFlag.pennant2 -> FlagName("Dua", FlagNamePosition.Last)
        InternationalFlag.pennant3 -> FlagName("Tiga", FlagNamePosition.Last)
        InternationalFlag.pennant4 -> FlagName("Empat", FlagNamePosition.Last)
        InternationalFlag.pennant5 -> FlagName("Lima", FlagNamePosition.Last)
        InternationalFlag.pennant6 -> FlagName("Enam", FlagNamePosition.Last)
        InternationalFlag.pennant7 -> FlagName("Tujuh", FlagNamePosition.Last)
        InternationalFlag.pennant8 -> FlagName("Delapan", FlagNamePosition.Last)
        InternationalFlag.pennant9 -> FlagName("Sembilan", FlagNamePosition.Last)
        // The answering pennant's name is taken from the inherited English pronunciation rather
        // than an Indonesian word.
        InternationalFlag.ap -> FlagName(answeringPennantEnglishPronunciation(), FlagNamePosition.Last)
        InternationalFlag.substitute1 -> FlagName("Pengganti Satu", FlagNamePosition.Last)
        InternationalFlag.substitute2 -> FlagName("Pengganti Dua", FlagNamePosition.Last)
        InternationalFlag.substitute3 -> FlagName("Pengganti Tiga", FlagNamePosition.Last)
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
        InternationalFlag.substitute4 -> FlagName("Pengganti Empat", FlagNamePosition.Last)
    }

    /**
     * ActionCondition.none has no wording and is spoken as the literal placeholder "{kondisi}".
     */
    private fun indonesianPronunciation(condition: ActionCondition) = when (condition) {
        ActionCondition.none -> "{kondisi}"
        ActionCondition.rule42_override -> "Bendera Oscar"
        ActionCondition.blue_not_entered -> "Masuk biru"
        ActionCondition.yellow_not_entered -> "Masuk kuning"
        ActionCondition.someone_not_entered -> "Masuk tim"
    }

    /**
     * The flag's name is tried as an InternationalFlag first, then as a RaceFlag. If it matches
     * neither, the raw name is used with position Last. So a name that matches neither enum is
     * spoken exactly as stored.
     */
    override fun flagName(flag: Flag): FlagName = when (val international = InternationalFlag.from(flag.name)) {
        null -> when (val raceFlag = RaceFlag.from(flag.name)) {
            null -> FlagName(flag.name, FlagNamePosition.Last)
            else -> indonesianPronunciation(raceFlag)
        }
        else -> indonesianPronunciation(international)
    }

    /**
     * Passes " untuk " to joinedClassRaces as the text that introduces the class list. Many
     * phrases call this for their class suffix.
     */
    private fun forClasses(classes: Collection<ClassRace>) = joinedClassRaces(classes, " untuk ")

    /**
     * Only the top flag is put into the requested case. The flags under it are joined by
     * joinedFlagNames after "di atas".
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case) =
        "${flag[case]} di atas ${joinedFlagNames(over)}"


    /**
     * Plus and minus get position None and plain colours get First. Direction and numbered flags
     * get Last.
     */
    private fun indonesianPronunciation(flag: RaceFlag) = when (flag) {
        RaceFlag.minus -> FlagName("Minus", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("Plus", FlagNamePosition.None)
        RaceFlag.to_port -> FlagName("ke bab kiri", FlagNamePosition.Last)
        RaceFlag.to_starboard -> FlagName("ke bab kanan", FlagNamePosition.Last)
        RaceFlag.orange -> FlagName("Oranye", FlagNamePosition.First)
        RaceFlag.black -> FlagName("Hitam", FlagNamePosition.First)
        RaceFlag.blue -> FlagName("Biru", FlagNamePosition.First)
        RaceFlag.red -> FlagName("Merah", FlagNamePosition.First)
        RaceFlag.green -> FlagName("Hijau", FlagNamePosition.First)
        RaceFlag.yellow -> FlagName("Kuning", FlagNamePosition.First)
        RaceFlag.white5 -> FlagName("Putih 5", FlagNamePosition.Last)
        RaceFlag.blue4 -> FlagName("Biru 4", FlagNamePosition.Last)
        RaceFlag.pink3 -> FlagName("Merah Muda 3", FlagNamePosition.Last)
        RaceFlag.red2 -> FlagName("Merah 2", FlagNamePosition.Last)
        RaceFlag.yellow1 -> FlagName("Kuning 1", FlagNamePosition.Last)
    }

    /**
     * Wraps the text from the SignalMeaning table in a single-Phrase Cases. otherSignalInternal
     * builds on this.
     */
    override fun signalMeaning(meaning: SignalMeaning) = Cases(Phrase(indonesianPronunciation(meaning)))

    override fun flagCondition(condition: ActionCondition) = indonesianPronunciation(condition)

    /**
     * SignalMeaning.none gives the placeholder "{maknaSinyal}". Several entries build their text
     * from the flag tables rather than writing the names again.
     */
    private fun indonesianPronunciation(flag: SignalMeaning) = when (flag) {
        SignalMeaning.none -> "{maknaSinyal}"
        SignalMeaning.start_closed -> "Start ditutup"
        SignalMeaning.start_removed -> "Bendera Oranye Dihapus"
        SignalMeaning.start_ready -> "Bendera Oranye Ditampilkan"
        SignalMeaning.attention -> "Perhatian"
        SignalMeaning.warning -> "Peringatan"
        SignalMeaning.preparatory -> "Persiapan"
        SignalMeaning.preparatory_removed -> "Persiapan dihapus"
        SignalMeaning.time_left -> "Waktu Tersisa"
        SignalMeaning.start -> "mulai"
        SignalMeaning.postponement -> "Penundaan"
        // Uses the Nominative form of the answering pennant's FlagName, so changes to that name
        // carry through here.
        SignalMeaning.postponement_end -> indonesianPronunciation(InternationalFlag.ap)[Case.Nominative] + " dihapus"
        SignalMeaning.general_recall -> "Pemanggilan Umum"
        SignalMeaning.general_recall_end -> "Bendera Pengganti Pertama dihapus"
        SignalMeaning.individual_recall -> "Pemanggilan Individual"
        SignalMeaning.individual_recall_end -> "Bendera Pemanggilan Individual dihapus"
        SignalMeaning.individual_recall_blue -> "Pemanggilan Individual biru"
        SignalMeaning.individual_recall_yellow -> "Pemanggilan Individual kuning"
        SignalMeaning.individual_recall_both -> "Pemanggilan Individual kedua-duanya"
        SignalMeaning.individual_recall_end_blue -> "Pemanggilan Individual untuk Biru dihapus"
        SignalMeaning.individual_recall_end_yellow -> "Pemanggilan Individual untuk Kuning dihapus"
        SignalMeaning.abandonment -> "Pembatalan"
        // The end of abandonment is named after the N flag's Nominative form, with " dihapus"
        // appended.
        SignalMeaning.abandonment_end -> indonesianPronunciation(InternationalFlag.n)[Case.Nominative] + " dihapus"
        SignalMeaning.rule42_disabled -> "Aturan empat puluh dua dinonaktifkan"
        SignalMeaning.rule42_enabled -> "Aturan empat puluh dua berlaku"
        SignalMeaning.cancel -> "Batal"
        SignalMeaning.all_clear -> "Semua Aman"
        SignalMeaning.end_of_prestart_entry -> "Akhir Entri Pra-start"
        SignalMeaning.blue_entered -> "Tim biru masuk zona start"
        SignalMeaning.yellow_entered -> "Tim kuning masuk zona start"
        // The F flag's Nominative name comes before "bendera dihapus".
        SignalMeaning.attention_removed -> "${indonesianPronunciation(InternationalFlag.f)[Case.Nominative]} bendera dihapus"
        SignalMeaning.time_to_start -> "Waktu Tersisa untuk Memulai"
        SignalMeaning.stopped -> "Balapan dihentikan"
    }

    override fun firstFinished(race: ClassRace) = Phrase("Perahu ${className(race)} pertama selesai")

    /**
     * A null status is read as the horn being disconnected. A null name falls back to "Klakson".
     */
    override fun hornStatus(name: String?, status: HornStatus?) = Phrase(
        when (status) {
            null -> "${name ?: "Klakson"} terputus"
            // These three states produce an empty phrase and not a message.
            HornStatus.Unknown, HornStatus.Idle, HornStatus.Busy -> ""
            HornStatus.NoHorn -> "${name ?: "Klakson"} dicabut"
            HornStatus.ShortToBattery -> "${name ?: "Klakson"} korslet ke baterai"
            HornStatus.ShortToGround -> "${name ?: "Klakson"} korslet ke tanah"
        }
    )

    override fun startDelayed(classes: Collection<ClassRace>) = Phrase("Mulai${forClasses(classes)} telah ditunda")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
        Phrase("Aturan${forClasses(classes)} telah diubah menjadi ${joinedFlags(to)}")

    /**
     * Also used by matchWinner for the winner's name.
     */
    override fun matchSide(side: MatchSide): String = when (side) {
        MatchSide.Blue -> "Biru"
        MatchSide.Yellow -> "Kuning"
    }

    override fun matchWinner(winner: MatchSide, race: ClassRace) =
        Phrase("${matchSide(winner)} memenangkan ${className(race)}")

    /**
     * Int.MAX_VALUE gives the placeholder "{time}". Any other value is wrapped in Second and
     * passed through split. Each part's number d is spelled out, and the pieces are joined by
     * joinToStringLocalized for this language. The lambda ignores its first two parameters.
     */
    override fun time(t: Int) = if (t == Int.MAX_VALUE) "{time}"
    else split(Second(t)).joinToStringLocalized(language) { _, _, d -> rbnf.spelloutCardinal.format(d.toLong()) }


    /**
     * The voice name is placed first, so the phrase reads "<voice> terdengar seperti itu".
     */
    override fun testPhrase(voice: String) = Phrase("$voice terdengar seperti itu")

    /**
     * The flight clause is added only when flight is not null. For example, match 3 with no flight
     * gives "Pertandingan" and the spelled 3 only.
     */
    override fun match(match: Int, flight: Int?) =
        "Pertandingan ${rbnf.spelloutCardinal.format(match.toLong())}" +
                if (flight != null) " dari Penerbangan ${rbnf.spelloutCardinal.format(flight.toLong())}" else ""
}
