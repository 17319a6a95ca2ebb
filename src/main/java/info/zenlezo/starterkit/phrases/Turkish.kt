/*
 * Builds the Turkish wording for a race starter's spoken announcements. Private pronunciation
 * tables map flags, signal meanings and action conditions to Turkish text. The overrides flagName,
 * signalMeaning and flagCondition expose those tables to the shared joining helpers inherited from
 * StarterPhrasesLanguage (joined, joinedFlags, joinedPhraseCases, joinedClassRaces), which the
 * phrase builders below combine with fixed Turkish words. Every number is spelled out through the
 * language's rule-based number formatter, and the nested Provider creates an instance for a locale
 * code, falling back to tr_TR.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Case.Nominative
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageTr
import info.zenlezo.i18n.languages.tr
import info.zenlezo.i18n.languages.tr_TR
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents.MatchSide
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.format
import info.zenlezo.starterkit.sorted
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.SoundAction.Simple
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.phrases.StarterPhrasesLanguage.FlagNamePosition.Last
import info.zenlezo.starterkit.phrases.StarterPhrasesLanguage.FlagNamePosition.None
import info.zenlezo.starterkit.sequence.SignalMeaning

class Turkish
constructor(language: LanguageTr) : StarterPhrasesLanguage(language) {

  // The no-argument constructor uses Language.tr.
  constructor() : this(Language.tr)

  // Every spoken number in this class, such as match numbers, seconds and horn counts, goes
  // through rbnf.spelloutCardinal, so number wording depends only on this language's rules.
  private val rbnf = language.rbnf

  override val furtherStartsHaveBeenPaused: Phrase = Phrase("Sonraki başlangıçlar durduruldu")
  override val now: Phrase = Phrase("şimdi")

  // Letter, substitute, answering-pennant and NATO flags get position Last, while numeral pennants
  // get None; joined() appends the word for flag only when some flag is not None, so a lone
  // pennant1 is read as "Sancak Bir" with no suffix.
  private fun turkishPronunciation(flag: InternationalFlag) =
    when (flag) {
      InternationalFlag.a -> FlagName("Alfa", Last)
      InternationalFlag.b -> FlagName("Bravo", Last)
      InternationalFlag.c -> FlagName("Charlie", Last)
      InternationalFlag.d -> FlagName("Delta", Last)
      InternationalFlag.e -> FlagName("Echo", Last)
      InternationalFlag.f -> FlagName("Foxtrot", Last)
      InternationalFlag.g -> FlagName("Golf", Last)
      InternationalFlag.h -> FlagName("Hotel", Last)
      InternationalFlag.i -> FlagName("India", Last)
      InternationalFlag.j -> FlagName("Juliett", Last)
      InternationalFlag.k -> FlagName("Kilo", Last)
      InternationalFlag.l -> FlagName("Lima", Last)
      InternationalFlag.m -> FlagName("Mike", Last)
      InternationalFlag.n -> FlagName("November", Last)
      InternationalFlag.o -> FlagName("Oscar", Last)
      InternationalFlag.p -> FlagName("Papa", Last)
      InternationalFlag.q -> FlagName("Quebec", Last)
      InternationalFlag.r -> FlagName("Romeo", Last)
      InternationalFlag.s -> FlagName("Sierra", Last)
      InternationalFlag.t -> FlagName("Tango", Last)
      InternationalFlag.u -> FlagName("Uniform", Last)
      InternationalFlag.v -> FlagName("Victor", Last)
      InternationalFlag.w -> FlagName("Whiskey", Last)
      InternationalFlag.x -> FlagName("X-ray", Last)
      InternationalFlag.y -> FlagName("Yankee", Last)
      InternationalFlag.z -> FlagName("Zulu", Last)
      InternationalFlag.pennant0 -> FlagName("Sancak Sıfır", None)
      InternationalFlag.pennant1 -> FlagName("Sancak Bir", None)
      InternationalFlag.pennant2 -> FlagName("Sancak İki", None)
      InternationalFlag.pennant3 -> FlagName("Sancak Üç", None)
      InternationalFlag.pennant4 -> FlagName("Sancak Dört", None)
      InternationalFlag.pennant5 -> FlagName("Sancak Beş", None)
      InternationalFlag.pennant6 -> FlagName("Sancak Altı", None)
      InternationalFlag.pennant7 -> FlagName("Sancak Yedi", None)
      InternationalFlag.pennant8 -> FlagName("Sancak Sekiz", None)
      InternationalFlag.pennant9 -> FlagName("Sancak Dokuz", None)
      // The answering pennant's name comes from a helper so that the postponement_end text can
      // reuse it through the flag table.
      InternationalFlag.ap ->
        FlagName(turkishAnsweringPennantPronunciation(), Last)
      InternationalFlag.substitute1 -> FlagName("Birinci Vekil", Last)
      InternationalFlag.substitute2 -> FlagName("İkinci Vekil", Last)
      InternationalFlag.substitute3 -> FlagName("Üçüncü Vekil", Last)
      InternationalFlag.substitute4 -> FlagName("Dördüncü Vekil", Last)

      InternationalFlag.nato0 -> FlagName("NATO Sıfır", Last)
      InternationalFlag.nato1 -> FlagName("NATO Bir", Last)
      InternationalFlag.nato2 -> FlagName("NATO İki", Last)
      InternationalFlag.nato3 -> FlagName("NATO Üç", Last)
      InternationalFlag.nato4 -> FlagName("NATO Dört", Last)
      InternationalFlag.nato5 -> FlagName("NATO Beş", Last)
      InternationalFlag.nato6 -> FlagName("NATO Altı", Last)
      InternationalFlag.nato7 -> FlagName("NATO Yedi", Last)
      InternationalFlag.nato8 -> FlagName("NATO Sekiz", Last)
      InternationalFlag.nato9 -> FlagName("NATO Dokuz", Last)
    }

  private fun turkishAnsweringPennantPronunciation() = "Yanıt Sancağı"

  // The none meaning returns a braced placeholder rather than a sentence; several "removed"
  // meanings build their text from the nominative form of a flag name, so renaming a flag above
  // also changes them.
  private fun turkishPronunciation(meaning: SignalMeaning) =
    when (meaning) {
      SignalMeaning.none -> "{signalMeanings}"
      SignalMeaning.start_closed -> "Başlangıç kapalı"
      SignalMeaning.start_removed -> "Turuncu Bayrak Kaldırıldı"
      SignalMeaning.start_ready -> "Turuncu Bayrak Gösterildi"
      SignalMeaning.attention -> "Dikkat"
      SignalMeaning.warning -> "Uyarı"
      SignalMeaning.preparatory -> "Hazırlık"
      SignalMeaning.preparatory_removed -> "Hazırlık kaldırıldı"
      SignalMeaning.time_left -> "Biraz Zaman Kaldı"
      SignalMeaning.start -> "Başlangıç"
      SignalMeaning.postponement -> "Ertelenme"
      SignalMeaning.postponement_end ->
        "${turkishPronunciation(InternationalFlag.ap).get(Nominative)} kaldırıldı"
      SignalMeaning.general_recall -> "Genel Geri Çağırma"
      // This text is written out rather than taken from the substitute1 entry, so a change to that
      // flag's name must be repeated here.
      SignalMeaning.general_recall_end -> "Birinci Vekil kaldırıldı"
      SignalMeaning.individual_recall -> "Bireysel Geri Çağırma"
      SignalMeaning.individual_recall_end -> "Bireysel Geri Çağırma Bayrağı kaldırıldı"
      SignalMeaning.individual_recall_blue -> "Bireysel geri çağırma mavi"
      SignalMeaning.individual_recall_yellow -> "Bireysel geri çağırma sarı"
      SignalMeaning.individual_recall_both -> "Bireysel geri çağırma her ikisi"
      SignalMeaning.individual_recall_end_blue ->
        "Mavi için bireysel geri çağırma kaldırıldı"
      SignalMeaning.individual_recall_end_yellow ->
        "Sarı için bireysel geri çağırma kaldırıldı"
      SignalMeaning.abandonment -> "Yarış İptali"
      SignalMeaning.abandonment_end ->
        "${turkishPronunciation(InternationalFlag.n).get(Nominative)} Bayrak kaldırıldı"
      SignalMeaning.rule42_disabled -> "Kural kırk iki devre dışı"
      SignalMeaning.rule42_enabled -> "Kural kırk iki yürürlükte"
      SignalMeaning.cancel -> "İptal"
      SignalMeaning.all_clear -> "Her şey Temiz"
      SignalMeaning.end_of_prestart_entry -> "Ön Başlangıç Girişi Sonu"
      SignalMeaning.blue_entered -> "Mavi takım başlangıç bölgesine girdi"
      SignalMeaning.yellow_entered -> "Sarı takım başlangıç bölgesine girdi"
      SignalMeaning.attention_removed ->
        "${turkishPronunciation(InternationalFlag.f).get(Nominative)} bayrak kaldırıldı"
      SignalMeaning.time_to_start -> "Kalan Zaman"
      SignalMeaning.stopped -> "Yarış durduruldu"
    }

  // As with signal meanings, the none condition yields a braced placeholder.
  private fun turkishPronunciation(condition: ActionCondition) =
    when (condition) {
      ActionCondition.none -> "{şartlar}"
      ActionCondition.rule42_override -> "Oscar bayrağı"
      ActionCondition.blue_not_entered -> "Mavi girişi"
      ActionCondition.yellow_not_entered -> "Sarı girişi"
      ActionCondition.someone_not_entered -> "Takımların girişi"
    }

  // Plus and minus get position None, so joined() adds no flag word for them; every other race
  // flag uses its own pronunciation with position Last.
  private fun turkishPronunciation(flag: RaceFlag) =
    when (flag) {
      RaceFlag.minus -> FlagName("eksi", None)
      RaceFlag.plus -> FlagName("artı", None)
      else -> FlagName(flag.pronunciation, Last)
    }

  // A name is looked up as an international flag first, then as a race flag, so a name known to
  // both resolves to the international entry; unknown names are spoken as they stand, with
  // position Last.
  override fun flagName(flag: Flag): FlagName = when {
    InternationalFlag.from(flag.name) != null -> turkishPronunciation(InternationalFlag.from(flag.name)!!)
    RaceFlag.from(flag.name) != null -> turkishPronunciation(RaceFlag.from(flag.name)!!)
    else -> FlagName(flag.name, Last)
  }

  // With a flight the phrase names the flight before the match, so flight 2, match 3 gives "Uçuş",
  // spelled 2, "maç", spelled 3; without a flight only "Maç" and the spelled match number are
  // produced.
  override fun match(match: Int, flight: Int?): String =
    if (flight != null) {
      "Uçuş ${rbnf.spelloutCardinal.format(flight)} maç ${rbnf.spelloutCardinal.format(
        match
      )}"
    } else
      "Maç ${rbnf.spelloutCardinal.format(match)}"

  override fun simpleClassName(cls: ClassFlag): String = classNamePronunciation(cls)

  // Matching is exact on the class name, so "ILCA 4" and "ILCA4" both map to "ilka dört", while
  // any other spelling or casing is returned unchanged.
  private fun classNamePronunciation(cls: ClassFlag): String = when (cls.name) {
    "ILCA 4" -> "ilka dört"
    "ILCA 6" -> "ilka altı"
    "ILCA 7" -> "ilka yedi"
    "ILCA" -> "ilka"
    "ILCA4" -> "ilka dört"
    "ILCA6" -> "ilka altı"
    "ILCA7" -> "ilka yedi"
    "420" -> "dört yirmi"
    "470" -> "dört yetmiş"
    "29er" -> "yirmi dokuz"
    "49er" -> "kırk dokuz"
    else -> cls.name
  }

  // The main flag takes the requested case, and the flags beneath it are joined after "üstünde".
  override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String =
    "${flag.get(case)} üstünde ${joinedFlagNames(over)}"

  // Wraps the single Turkish text in Cases, so every case carries the same phrase.
  override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> =
    Cases(Phrase(turkishPronunciation(meaning)))

  override fun flagCondition(condition: ActionCondition) =
    turkishPronunciation(condition)

  override fun simpleSeconds(leftTillEvent: Int): Phrase =
    Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))

  // Int.MAX_VALUE acts as a sentinel that yields the "{time}" placeholder; any other value is
  // split into duration parts, and each part's value is spelled out and joined by the language's
  // localized join.
  override fun time(t: Int): String =
    if (t == Int.MAX_VALUE) {
      "{time}"
    } else
      Second(t).split().joinToStringLocalized(language) { _, _, value ->
        rbnf.spelloutCardinal.format(value.toLong())
      }

  // Appends the word for "flag(s)" unless every flag is named without it
  override fun joined(
    collection: Collection<Collection<Flag>>,
    case: Case
  ): String {
    // Flags are counted across all groups, pennants included: [[a],[pennant1]] has 2 flags, and a
    // is Last, so " bayraklar" is added; [[pennant1]] adds nothing; an empty input adds nothing.
    return super.joined(collection, case) +
      if (!collection.flatten().isEmpty() &&
        collection.flatten().any { flagName(it).position != None }
      )
        " bayrak${if (collection.flatten().size > 1) "lar" else ""}"
      else
        ""
  }

  // The action list is joined in the nominative case and followed by "içinde...".
  override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase =
    Phrase("${joinedPhraseCases(actions, Nominative)} içinde...")

  // The spelled wait time comes first, then "sonra", then the nominative action list.
  override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase =
    Phrase("${time(toNext)} sonra ${joinedPhraseCases(actions, Nominative)}")

  // Each pending condition is rendered through flagCondition and joined, then the class suffix
  // from forClasses is appended.
  override fun decisionRequest(
    questions: Collection<ActionCondition>,
    classes: Collection<ClassRace>
  ): Phrase =
    Phrase("Karar gerekli: ${joined(
      questions
    ) { flagCondition(it) }}${forClasses(classes)}")

  override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase =
    Phrase("${joinedClassRaces(classes, "", " ")}yarış için ${time(raceTime)}")

  // The flag groups are sorted before joining, so the spoken order does not depend on the caller's
  // order.
  override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> = Cases(
    Phrase("${joined(flags.sorted())} kaldırıldı")
  )

  // This shares the sorting and joining steps of removeFlags and differs only in the closing verb.
  override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> = Cases(
    Phrase("${joined(flags.sorted())} gösterildi")
  )

  // The prefix is "Tekrarlı " when repeating; otherwise, for counts above 1, it is the spelled
  // count, or "{N} " for Int.MAX_VALUE. The plural "ler" follows for counts of 0 or above 1
  // whether or not the sound repeats, so count 3, long, not repeating gives spelled 3, " Uzun
  // Sesler".
  override fun soundAction(action: Simple): Cases<Phrase> = Cases(
    Phrase(
      "${if (action.repeating)
        "Tekrarlı "
      else if (action.count > 1)
        if (action.count == Int.MAX_VALUE)
          "{N} "
        else
          "${rbnf.spelloutCardinal.format(action.count)} "
      else ""}" +
        "${if (action.length == SoundAction.Length.long) "Uzun " else ""}Ses" +
        if (action.count > 1 || action.count == 0)
          if (action.count == Int.MAX_VALUE) "{ler}" else "ler"
        else ""
    )
  )

  // Every "for these classes" tail in this class comes from this helper, which passes " için " to
  // joinedClassRaces.
  private fun forClasses(classes: Collection<ClassRace>) =
    joinedClassRaces(classes, " için ")

  override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> =
    Cases(Phrase("${time(time)} sinyal${forClasses(classes)}"))

  // Unlike joined(), this always adds the flag word and pluralizes on the raw flag count, pennants
  // included.
  override fun ruleSignalInternal(
    ruleFlags: Collection<Flag>,
    classes: Collection<ClassRace>
  ): Cases<Phrase> =
    Cases(
      Phrase(
        "${joinedFlags(ruleFlags)} bayrak${if (ruleFlags.size > 1) "lar" else ""} " +
          "gösterildi${forClasses(classes)}"
      )
    )

  // This mirrors ruleSignalInternal, with "kaldırıldı" in place of "gösterildi".
  override fun ruleRemovedSignalInternal(
    ruleFlags: Collection<Flag>,
    classes: Collection<ClassRace>
  ): Cases<Phrase> =
    Cases(
      Phrase(
        "${joinedFlags(ruleFlags)} bayrak${if (ruleFlags.size > 1) "lar" else ""} " +
          "kaldırıldı${forClasses(classes)}"
      )
    )

  // The class suffix is appended to every case form of the signal meaning's phrase.
  override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
    signalMeaning(
      signal
    ).format { v, _ -> "$v${forClasses(classes)}" }

  override fun start(classes: Collection<ClassRace>): Cases<Phrase> =
    Cases(Phrase("${joinedClassRaces(classes, "", " ")}başlangıç"))

  override fun finishCloses(classes: Collection<ClassRace>): Phrase =
    Phrase("Finish kapanıyor${forClasses(classes)} içinde...")

  override fun finishClosed(classes: Collection<ClassRace>): Phrase =
    Phrase("${joinedClassRaces(classes, "", " ")}finish kapandı")

  override fun raceTimeLimit(classes: Collection<ClassRace>): Phrase =
    Phrase("Yarış süre sınırı${forClasses(classes)} içinde...")

  override fun firstMarkTimeLimit(classes: Collection<ClassRace>): Phrase =
    Phrase("İlk işaret süre sınırı${forClasses(classes)} içinde...")

  override fun raceTimeLimitReached(classes: Collection<ClassRace>): Phrase =
    Phrase("${joinedClassRaces(classes, "", " ")}Yarış süre sınırına ulaşıldı")

  override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>): Phrase =
    Phrase(
      "${joinedClassRaces(
        classes,
        "",
        " "
      )}İlk işaret süre sınırına ulaşıldı"
    )

  // Reads as the spelled remaining time, then "kala", then the event, then the optional class
  // tail.
  override fun leftBeforeFinishIsClosed(
    timeLeft: Int,
    classes: Collection<ClassRace>
  ): Phrase =
    Phrase("${time(timeLeft)} kala bitiş kapanmadan önce${forClasses(classes)}")

  override fun leftForTheFirstBoatToFinish(
    timeLeft: Int,
    classes: Collection<ClassRace>
  ): Phrase =
    Phrase("${time(timeLeft)} kala ilk teknenin bitiş yapması${forClasses(classes)}")

  override fun leftForTheFirstBoatToPassFirstMark(
    timeLeft: Int,
    classes: Collection<ClassRace>
  ): Phrase =
    Phrase(
      "${
        time(timeLeft)
      } kala ilk teknenin ilk işareti geçmesi${forClasses(classes)}"
    )

  // Idle, busy and unknown horns produce an empty phrase; fault states name the horn or fall back
  // to "Korna", and a null status is announced as a lost connection.
  override fun hornStatus(name: String?, status: HornStatus?) = Phrase(
    when (status) {
      HornStatus.Unknown, HornStatus.Idle, HornStatus.Busy -> ""
      HornStatus.NoHorn -> "${name ?: "Korna"} takılı değil"
      HornStatus.ShortToBattery -> "${name ?: "Korna"} bataryaya kısa devre yapmış"
      HornStatus.ShortToGround -> "${name ?: "Korna"} toprağa kısa devre yapmış"
      null -> "${name ?: "Korna"} bağlantısı kesik"
    }
  )

  // Here the class list is passed " için ", so it reads as "for" before the announcement.
  override fun startDelayed(classes: Collection<ClassRace>): Phrase =
    Phrase("${joinedClassRaces(classes, "", " için ")}başlangıç gecikti")

  override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>): Phrase =
    Phrase("${joinedClassRaces(classes, "", " için ")}kural ${joinedFlags(to)} olarak değiştirildi")

  // The when covers both sides without an else, so adding a MatchSide value stops this from
  // compiling until a word is given for it.
  override fun matchSide(side: MatchSide): String =
    when (side) {
      MatchSide.Blue -> "Mavi"
      MatchSide.Yellow -> "Sarı"
    }

  override fun matchWinner(winner: MatchSide, race: ClassRace): Phrase =
    Phrase("${matchSide(winner)} ${className(race)} kazandı")

  override fun firstFinished(race: ClassRace): Phrase =
    Phrase("İlk ${className(race)} teknesi bitirdi")

  override fun testPhrase(voice: String): Phrase = Phrase("$voice böyle sesleniyor")

  // The provider is registered under the Turkish language code and marked ALPHA.
  object Provider : StarterPhrasesProvider(Language.tr.code) {
    override val supportLevel = StarterPhrases.SupportLevel.ALPHA

    // The locale's language is used only when it is a LanguageTr; an unknown or non-Turkish code
    // falls back to tr_TR.
    override fun create(locale: String) =
      Turkish(Language.byCode(locale) as? LanguageTr ?: Language.tr_TR)
  }
}
