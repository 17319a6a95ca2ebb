/*
 * Supplies the Turkish wording for a race-start announcer. It turns international, race and class
 * flags, signal meanings, action conditions, horn states and times into Turkish text. Sentences
 * are built by string concatenation, and list joining is handed to inherited helpers such as
 * joined, joinedFlags and joinedClassRaces. Every spoken number comes from the language's
 * rbnf.spelloutCardinal formatter. A flag's FlagNamePosition, chosen in flagName, decides whether
 * the overridden joined appends the word "bayrak". Provider creates instances for the "tr" tag.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguageTr
import info.zenlezo.i18n.languages.tr
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.PhraseCases
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.format
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sorted

/**
 * Turkish phrase set built on StarterPhrasesLanguage; the constructor passes the given LanguageTr
 * and null to the base class.
 */
internal class Turkish4(language: LanguageTr) : StarterPhrasesLanguage(language, null) {

	/**
	 * No-argument form that Provider.create uses, bound to Language.tr.
	 */
	constructor() : this(Language.tr)

	/**
	 * Read once from the constructor's language; match, simpleSeconds, time and soundAction all
	 * spell numbers through it.
	 */
	private val rbnf = language.rbnf

	override val furtherStartsHaveBeenPaused = Phrase("İlerideki başlangıçlar durduruldu")

	override val now = Phrase("şimdi")

	/**
	 * Exhaustive when over InternationalFlag, so adding an enum constant breaks compilation until
	 * a name is given here. Letter, substitute and NATO flags use Last, while numeric pennants use
	 * None, so joined adds no "bayrak" word when only pennants are listed.
	 */
	private fun turkishPronunciation(flag: InternationalFlag): FlagName =
		when (flag) {
			InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
			InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
			InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
			InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
			InternationalFlag.e -> FlagName("Echo", FlagNamePosition.Last)
			InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
			InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
			InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
			InternationalFlag.i -> FlagName("i", FlagNamePosition.Last)
			InternationalFlag.j -> FlagName("Juliett", FlagNamePosition.Last)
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
			InternationalFlag.pennant0 -> FlagName("Pennant Sıfır", FlagNamePosition.None)
			InternationalFlag.pennant1 -> FlagName("Pennant Bir", FlagNamePosition.None)
			InternationalFlag.pennant2 -> FlagName("Pennant İki", FlagNamePosition.None)
			InternationalFlag.pennant3 -> FlagName("Pennant Üç", FlagNamePosition.None)
			InternationalFlag.pennant4 -> FlagName("Pennant Dört", FlagNamePosition.None)
			InternationalFlag.pennant5 -> FlagName("Pennant Beş", FlagNamePosition.None)
			InternationalFlag.pennant6 -> FlagName("Pennant Altı", FlagNamePosition.None)
			InternationalFlag.pennant7 -> FlagName("Pennant Yedi", FlagNamePosition.None)
			InternationalFlag.pennant8 -> FlagName("Pennant Sekiz", FlagNamePosition.None)
			InternationalFlag.pennant9 -> FlagName("Pennant Dokuz", FlagNamePosition.None)
			// The answering pennant's text comes from answeringPennantTurkishPronunciation, and
			// the postponement_end signal text reuses it.
			InternationalFlag.ap -> FlagName(answeringPennantTurkishPronunciation(), FlagNamePosition.Last)
			InternationalFlag.substitute1 -> FlagName("Birinci Yedek", FlagNamePosition.Last)
			InternationalFlag.substitute2 -> FlagName("İkinci Yedek", FlagNamePosition.Last)
			InternationalFlag.substitute3 -> FlagName("Üçüncü Yedek", FlagNamePosition.Last)
			InternationalFlag.substitute4 -> FlagName("Dördüncü Yedek", FlagNamePosition.Last)
			InternationalFlag.nato0 -> FlagName("NATO Sıfır", FlagNamePosition.Last)
			InternationalFlag.nato1 -> FlagName("NATO Bir", FlagNamePosition.Last)
			InternationalFlag.nato2 -> FlagName("NATO İki", FlagNamePosition.Last)
			InternationalFlag.nato3 -> FlagName("NATO Üç", FlagNamePosition.Last)
			InternationalFlag.nato4 -> FlagName("NATO Dört", FlagNamePosition.Last)
			InternationalFlag.nato5 -> FlagName("NATO Beş", FlagNamePosition.Last)
			InternationalFlag.nato6 -> FlagName("NATO Altı", FlagNamePosition.Last)
			InternationalFlag.nato7 -> FlagName("NATO Yedi", FlagNamePosition.Last)
			InternationalFlag.nato8 -> FlagName("NATO Sekiz", FlagNamePosition.Last)
			InternationalFlag.nato9 -> FlagName("NATO Dokuz", FlagNamePosition.Last)
		}

	/**
	 * Only plus and minus get None; every other race flag keeps its own pronunciation with Last.
	 */
	private fun turkishPronunciation(flag: RaceFlag): FlagName =
		when (flag) {
			RaceFlag.minus -> FlagName("eksi", FlagNamePosition.None)
			RaceFlag.plus -> FlagName("artı", FlagNamePosition.None)
			else -> FlagName(flag.pronunciation, FlagNamePosition.Last)
		}

	/**
	 * Three entries (postponement_end, abandonment_end, attention_removed) build their text from
	 * the Nominative flag names above, so renaming a flag there changes these texts too.
	 * SignalMeaning.none yields the literal text "{signalMeanings}".
	 */
	private fun turkishPronunciation(meaning: SignalMeaning): String =
		when (meaning) {
			SignalMeaning.none -> "{signalMeanings}"
			SignalMeaning.start_closed -> "Başlama kapalı"
			SignalMeaning.start_removed -> "Turuncu Bayrak Kaldırıldı"
			SignalMeaning.start_ready -> "Turuncu Bayrak Gösterildi"
			SignalMeaning.attention -> "Dikkat"
			SignalMeaning.warning -> "Uyarı"
			SignalMeaning.preparatory -> "Hazırlık"
			SignalMeaning.preparatory_removed -> "Hazırlık kaldırıldı"
			SignalMeaning.time_left -> "Biraz Zaman Kaldı"
			SignalMeaning.start -> "başlama"
			SignalMeaning.postponement -> "Erteleme"
			SignalMeaning.postponement_end -> turkishPronunciation(InternationalFlag.ap).get(
				Case.Nominative
			) + " kaldırıldı"
			SignalMeaning.general_recall -> "Genel Geri Çağırma"
			SignalMeaning.general_recall_end -> "Birinci Yedek kaldırıldı"
			SignalMeaning.individual_recall -> "Bireysel Geri Çağırma"
			SignalMeaning.individual_recall_end -> "Bireysel Geri Çağırma Bayrağı kaldırıldı"
			SignalMeaning.individual_recall_blue -> "Bireysel geri çağırma mavi"
			SignalMeaning.individual_recall_yellow -> "Bireysel geri çağırma sarı"
			SignalMeaning.individual_recall_both -> "Her iki bireysel geri çağırma"
			SignalMeaning.individual_recall_end_blue -> "Mavi için bireysel geri çağırma kaldırıldı"
			SignalMeaning.individual_recall_end_yellow -> "Sarı için bireysel geri çağırma kaldırıldı"
			SignalMeaning.abandonment -> "Yarış iptali"
			SignalMeaning.abandonment_end -> turkishPronunciation(InternationalFlag.n).get(Case.Nominative) + " Bayrak kaldırıldı"
			SignalMeaning.rule42_disabled -> "Kural kırk iki iptal"
			SignalMeaning.rule42_enabled -> "Kural kırk iki geçerli"
			SignalMeaning.cancel -> "İptal"
			SignalMeaning.all_clear -> "Her şey Temiz"
			SignalMeaning.end_of_prestart_entry -> "Başlangıç öncesi girişin sonu"
			SignalMeaning.blue_entered -> "Mavi Takım başlangıç bölgesine girdi"
			SignalMeaning.yellow_entered -> "Sarı Takım başlangıç bölgesine girdi"
			SignalMeaning.attention_removed -> turkishPronunciation(InternationalFlag.f).get(Case.Nominative) + " bayrağı kaldırıldı"
			SignalMeaning.time_to_start -> "Başlamaya Kalan Süre"
			SignalMeaning.stopped -> "Yarış durduruldu"
		}

	/**
	 * ActionCondition.none yields the literal text "{conditions}"; decisionRequest reads these
	 * texts through flagCondition.
	 */
	private fun turkishPronunciation(condition: ActionCondition) =
		when (condition) {
			ActionCondition.none -> "{conditions}"
			ActionCondition.rule42_override -> "Oscar bayrağı"
			ActionCondition.blue_not_entered -> "Mavi giriş"
			ActionCondition.yellow_not_entered -> "Sarı giriş"
			ActionCondition.someone_not_entered -> "Takımların girişi"
		}

	/**
	 * Tries the international set first, then race flags, then falls back to the raw name with
	 * Last. A name found in both enums therefore resolves as an international flag.
	 */
	override fun flagName(flag: Flag) =
		InternationalFlag.from(flag.name)?.let {
			turkishPronunciation(it)
		} ?: RaceFlag.from(flag.name)?.let {
			turkishPronunciation(it)
		} ?: FlagName(flag.name, FlagNamePosition.Last)

	/**
	 * Example: match(3, 2) gives "Uçuş " + spelled 2 + " nolu Maç " + spelled 3, while a null
	 * flight gives only "Maç " + spelled 3.
	 */
	override fun match(match: Int, flight: Int?) =
		if (flight != null)
			"Uçuş " + rbnf.spelloutCardinal.format(flight) + " nolu Maç " + rbnf.spelloutCardinal.format(match)
		else
			"Maç " + rbnf.spelloutCardinal.format(match)

	override fun simpleClassName(cls: ClassFlag) =
		cls.classNamePronunciation()

	/**
	 * Exact, case-sensitive match on name, listing both spaced and unspaced ILCA spellings; any
	 * other class name is returned unchanged.
	 */
	private fun ClassFlag.classNamePronunciation(): String =
		when (name) {
			"ILCA" -> "ilçıa"
			"ILCA4" -> "ilkadört"
			"ILCA 4" -> "ilkadört"
			"ILCA6" -> "ilkıaltı"
			"ILCA 6" -> "ilkıaltı"
			"ILCA7" -> "ilkı yedi"
			"ILCA 7" -> "ilkı yedi"
			"420" -> "dört yirmi"
			"470" -> "dört yetmiş"
			"29er" -> "yirmi dokuzer"
			"49er" -> "kırk niner"
			else -> name
		}

	/**
	 * Only the top flag takes the requested case; the flags it flies over are always joined in the
	 * Nominative.
	 */
	override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case) =
		flag.get(case) + " " + joinedFlagNames(over, Case.Nominative) + " üzerinde"

	override fun signalMeaning(meaning: SignalMeaning) =
		PhraseCases(turkishPronunciation(meaning))

	override fun flagCondition(condition: ActionCondition) =
		turkishPronunciation(condition)

	override fun simpleSeconds(leftTillEvent: Int) =
		Phrase(rbnf.spelloutCardinal.format(leftTillEvent.toLong()))

	/**
	 * Int.MAX_VALUE acts as a marker and returns the literal "{time}" token. Otherwise
	 * Second(t).split() breaks the duration into parts, each part's amount d is spelled out, and
	 * joinToStringLocalized assembles them. The lambda ignores its first two arguments.
	 */
	override fun time(t: Int): String {
		if (t == Int.MAX_VALUE)
			return "{time}"

		return Second(t).split().joinToStringLocalized(language) { _, _, d ->
			rbnf.spelloutCardinal.format(d.toLong())
		}
	}

	// Adds the "flag(s)" word unless every flag is one named without it (pennants, plus/minus)
	override fun joined(collection: Collection<Collection<Flag>>, case: Case): String =
		super.joined(collection, case) + (if (collection.flatten().any {
				// Example: [[pennant1]] gets no suffix, and [[a, b]] gets " bayraklar" because the
				// flattened size is 2. The plural count includes pennants once any flag in the set
				// qualifies.
				flagName(it).position != FlagNamePosition.None
			}) " bayrak" + (if (collection.flatten().size > 1) "lar" else "") else "")

	/**
	 * The actions are joined in the Nominative, and the fixed " ... içinde" is appended.
	 */
	override fun actionIn(actions: Collection<Cases<Phrase>>) =
		Phrase(joinedPhraseCases(actions, Case.Nominative) + " ... içinde")

	/**
	 * Example: toNext 30 gives the spelled-out time, then " sonra ", then the Nominative action
	 * list.
	 */
	override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) =
		Phrase(time(toNext) + " sonra " + joinedPhraseCases(actions, Case.Nominative))

	/**
	 * Passes an empty string to joinedClassRaces, and callers append the result straight after
	 * their own text, so all spacing and separators come from that helper.
	 */
	private fun forClasses(classes: Collection<ClassRace>) =
		joinedClassRaces(classes, "")

	/**
	 * Each condition is rendered by flagCondition before joining, and the class list ends the
	 * sentence.
	 */
	override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) =
		Phrase(joined(questions) { flagCondition(it) } + " hakkında karar gerek"
				+ forClasses(classes))

	/**
	 * Uses the three-argument joinedClassRaces with a trailing " " so the class list sits before
	 * the time with a space.
	 */
	override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) =
		Phrase(joinedClassRaces(classes, "", " ") + time(raceTime) + " sürelik yarış")

	/**
	 * The nested flag lists are passed through the imported sorted() before joining, and
	 * displayFlags below does the same. This keeps the spoken order from depending on the caller's
	 * order.
	 */
	override fun removeFlags(flags: Collection<Collection<Flag>>) =
		PhraseCases(joined(flags.sorted()) + " kaldırıldı")

	override fun displayFlags(flags: Collection<Collection<Flag>>) =
		PhraseCases(joined(flags.sorted()) + " gösterildi")

	/**
	 * Traces: repeating gives the prefix "Tekrarlayan " and drops the number. Count 3, short,
	 * gives spelled 3 + " Sesliler". Count 1, long, gives "Uzun Sesli". Count 0 gives "Sesliler"
	 * with no number. Int.MAX_VALUE gives "{N} " and "{s}" tokens. The plural suffix depends only
	 * on count, so a repeating sound with count 3 still ends in "ler".
	 */
	override fun soundAction(action: SoundAction.Simple) = PhraseCases(
		(if (action.repeating) "Tekrarlayan " else
			if (action.count > 1) {
				if (action.count == Int.MAX_VALUE)
					"{N} "
				else
					rbnf.spelloutCardinal.format(action.count) + " "
			} else "") +
				(if (action.length == SoundAction.Length.long_) "Uzun " else "") + "Sesli" +
				(if (action.count > 1 || action.count == 0) if (action.count == Int.MAX_VALUE)
					"{s}" else "ler"
				else
					""))

	/**
	 * A null status produces the disconnection text. Unknown, Idle and Busy produce an empty
	 * Phrase, and a null name falls back to "Korna".
	 */
	override fun hornStatus(name: String?, status: HornStatus?): Phrase {
		val ourName = name ?: "Korna"
		val statusStr = when (status) {
			null -> "${ourName} bağlantısı kesildi"
			HornStatus.Unknown, HornStatus.Idle, HornStatus.Busy -> ""
			HornStatus.NoHorn -> "${ourName} takılı değil"
			HornStatus.ShortToBattery -> "$ourName bataryaya kısa devre"
			HornStatus.ShortToGround -> "$ourName toprağa kısa devre"
		}
		return Phrase(statusStr)
	}

	override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>) =
		PhraseCases(time(time) + " işaret" + forClasses(classes))

	/**
	 * Unlike joined, this always appends "bayrak", even for pennants, and pluralises by the number
	 * of rule flags. The removal variant below follows the same pattern.
	 */
	override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
		PhraseCases(joinedFlags(ruleFlags) + " bayrak" + (if (ruleFlags.size > 1) "lar" else "") +
				" gösterildi" + forClasses(classes))

	override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
		PhraseCases(joinedFlags(ruleFlags) + " bayrak" + (if (ruleFlags.size > 1) "lar" else "") +
				" kaldırıldı" + forClasses(classes))

	/**
	 * Keeps the signal text's case structure and appends the class list to each value, ignoring
	 * the lambda's second argument.
	 */
	override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
		signalMeaning(signal).format { v, _ -> v + forClasses(classes) }

	/**
	 * The class list comes first with its trailing space, followed by "başlama".
	 */
	override fun start(classes: Collection<ClassRace>) =
		PhraseCases(joinedClassRaces(classes, "", " ") + "başlama")

	/**
	 * The class text sits between "Bitiş kapanıyor" and " içinde...". raceTimeLimit and
	 * firstMarkTimeLimit below use the same layout.
	 */
	override fun finishCloses(classes: Collection<ClassRace>) =
		Phrase("Bitiş kapanıyor" + forClasses(classes) + " içinde...")

	override fun finishClosed(classes: Collection<ClassRace>) =
		Phrase(joinedClassRaces(classes, "", " ") + "bitiş kapalı")

	override fun raceTimeLimit(classes: Collection<ClassRace>) =
		Phrase("Yarış süresi sınırı" + forClasses(classes) + " içinde...")

	override fun firstMarkTimeLimit(classes: Collection<ClassRace>) = Phrase(
		"İlk işaret süresi sınırı" + forClasses(classes) + " içinde..."
	)
	override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
		Phrase(joinedClassRaces(classes, "", " ") + "Yarış süresi sınırına ulaşıldı")

	override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) = Phrase(
		joinedClassRaces(classes, "", " ") + "ilk işaret süresi sınırına ulaşıldı"
	)

	/**
	 * The spelled-out time leads, then the fixed Turkish clause, then the class list. The next two
	 * methods share this shape.
	 */
	override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
		time(timeLeft) + " sonra bitiş kapanıyor" + forClasses(classes)
	)
	override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
		time(timeLeft) + " sonra ilk tekne bitiriyor" + forClasses(classes)
	)

	override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
		time(timeLeft) + " sonra ilk tekne ilk işareti geçiyor" + forClasses(classes)
	)

	override fun startDelayed(classes: Collection<ClassRace>) = Phrase("" + forClasses(classes) + " için başlangıç ertelendi")

	/**
	 * The class list comes first, then the fixed text, then the new rule flags joined by
	 * joinedFlags.
	 */
	override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
		Phrase(forClasses(classes) + " için kural değiştirildi " + joinedFlags(to))

	/**
	 * Exhaustive over the two sides; matchWinner uses this text ahead of " kazandı ".
	 */
	override fun matchSide(side: FlightStartEvents.MatchSide) = when(side) {
		FlightStartEvents.MatchSide.Blue -> "Mavi"
		FlightStartEvents.MatchSide.Yellow -> "Sarı"
	}

	override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) =
		Phrase(matchSide(winner) + " kazandı " + className(race))

	/**
	 * The class name from className is wrapped between "İlk " and " tekne bitirdi".
	 */
	override fun firstFinished(race: ClassRace) = Phrase("İlk " + className(race) + " tekne bitirdi")

	/**
	 * The voice name is placed at the start of the sample sentence.
	 */
	override fun testPhrase(voice: String) = Phrase(
		"$voice böyle ses çıkarıyor"
	)

	/**
	 * Registered under the "tr" tag with ALPHA support. create ignores its locale argument and
	 * always returns a new Turkish4 bound to Language.tr.
	 */
	object Provider : StarterPhrasesProvider("tr") {
		override val supportLevel: StarterPhrases.SupportLevel = StarterPhrases.SupportLevel.ALPHA

		override fun create(locale: String) = Turkish4()
	}

}
