/*
 * Supplies the Russian wording for the starter's announcements by overriding the phrase builders
 * of StarterPhrasesLanguage. Private russianPronunciation overloads map international flags, race
 * flags, signal meanings and action conditions to fixed Russian text. flagName dispatches to these
 * overloads, and joined uses the resulting FlagNamePosition values to decide where the word "флаг"
 * goes. Counts and durations are spelled out through the language's rbnf rules with an explicit
 * gender and case, so each number agrees with the noun that follows. Most builders add a class
 * suffix through forClasses and use the plural ending "ы" when more than one flag is involved.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageRu
import info.zenlezo.i18n.languages.ru
import info.zenlezo.i18n.languages.ru_RU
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
 * The language is passed to the base class and also read here for its spellout rules; the
 * no-argument constructor uses Language.ru.
 */
class Russian(language: LanguageRu) : StarterPhrasesLanguage(language) {
	/**
	 * Cached once at construction; every spelled-out number in this class goes through it,
	 * including time, counts and match numbers.
	 */
	private val rbnf = language.rbnf

	override val furtherStartsHaveBeenPaused = Phrase("Последующие старты приостановлены")


	override val now = Phrase("сейчас")

	constructor() : this(Language.ru)

	/**
	 * Letters, AP, substitutes and NATO numerals use Last, so a list made only of them gets "флаг
	 * " in front in joined. Numeral pennants use None because "Вымпел" already names the object.
	 */
	private fun russianPronunciation(flag: InternationalFlag) = when (flag) {
		InternationalFlag.a -> FlagName("Эй", FlagNamePosition.Last)
		InternationalFlag.b -> FlagName("Би", FlagNamePosition.Last)
		InternationalFlag.c -> FlagName("Си", FlagNamePosition.Last)
		InternationalFlag.d -> FlagName("Ди", FlagNamePosition.Last)
		InternationalFlag.e -> FlagName("И", FlagNamePosition.Last)
		InternationalFlag.f -> FlagName("Эф", FlagNamePosition.Last)
		InternationalFlag.g -> FlagName("Джи", FlagNamePosition.Last)
		InternationalFlag.h -> FlagName("Эйч", FlagNamePosition.Last)
		InternationalFlag.i -> FlagName("Ай", FlagNamePosition.Last)
		InternationalFlag.j -> FlagName("Джей", FlagNamePosition.Last)
		InternationalFlag.k -> FlagName("Кей", FlagNamePosition.Last)
		InternationalFlag.l -> FlagName("Эл", FlagNamePosition.Last)
		InternationalFlag.m -> FlagName("Эм", FlagNamePosition.Last)
		InternationalFlag.n -> FlagName("Эн", FlagNamePosition.Last)
		InternationalFlag.o -> FlagName("Оў", FlagNamePosition.Last)
		InternationalFlag.p -> FlagName("Пи", FlagNamePosition.Last)
		InternationalFlag.q -> FlagName("Кью", FlagNamePosition.Last)
		InternationalFlag.r -> FlagName("Ар", FlagNamePosition.Last)
		InternationalFlag.s -> FlagName("Эс", FlagNamePosition.Last)
		InternationalFlag.t -> FlagName("Ти", FlagNamePosition.Last)
		InternationalFlag.u -> FlagName("Ю", FlagNamePosition.Last)
		InternationalFlag.v -> FlagName("Ви", FlagNamePosition.Last)
		InternationalFlag.w -> FlagName("Дабл Ю", FlagNamePosition.Last)
		InternationalFlag.x -> FlagName("Икс", FlagNamePosition.Last)
		InternationalFlag.y -> FlagName("Уай", FlagNamePosition.Last)
		InternationalFlag.z -> FlagName("Зэд", FlagNamePosition.Last)
		InternationalFlag.pennant0 -> FlagName("Вымпел Ноль", FlagNamePosition.None)
		InternationalFlag.pennant1 -> FlagName("Вымпел Один", FlagNamePosition.None)
		InternationalFlag.pennant2 -> FlagName("Вымпел Два", FlagNamePosition.None)
		InternationalFlag.pennant3 -> FlagName("Вымпел Три", FlagNamePosition.None)
		InternationalFlag.pennant4 -> FlagName("Вымпел Чертыре", FlagNamePosition.None)
		InternationalFlag.pennant5 -> FlagName("Вымпел Пять", FlagNamePosition.None)
		InternationalFlag.pennant6 -> FlagName("Вымпел Шесть", FlagNamePosition.None)
		InternationalFlag.pennant7 -> FlagName("Вымпел Семь", FlagNamePosition.None)
		InternationalFlag.pennant8 -> FlagName("Вымпел Восемь", FlagNamePosition.None)
		InternationalFlag.pennant9 -> FlagName("Вымпел Девять", FlagNamePosition.None)
		InternationalFlag.ap -> FlagName("Эй Пи", FlagNamePosition.Last)
		InternationalFlag.substitute1 -> FlagName("Первый заменяющий", FlagNamePosition.Last)
		InternationalFlag.substitute2 -> FlagName("Второй заменяющий", FlagNamePosition.Last)
		InternationalFlag.substitute3 -> FlagName("Третий заменяющий", FlagNamePosition.Last)
		InternationalFlag.substitute4 -> FlagName("Четвертый заменяющий", FlagNamePosition.Last)
		InternationalFlag.nato0 -> FlagName("НАТО Ноль", FlagNamePosition.Last)
		InternationalFlag.nato1 -> FlagName("НАТО Один", FlagNamePosition.Last)
		InternationalFlag.nato2 -> FlagName("НАТО Два", FlagNamePosition.Last)
		InternationalFlag.nato3 -> FlagName("НАТО Три", FlagNamePosition.Last)
		InternationalFlag.nato4 -> FlagName("НАТО Чертыре", FlagNamePosition.Last)
		InternationalFlag.nato5 -> FlagName("НАТО Пять", FlagNamePosition.Last)
		InternationalFlag.nato6 -> FlagName("НАТО Шесть", FlagNamePosition.Last)
		InternationalFlag.nato7 -> FlagName("НАТО Семь", FlagNamePosition.Last)
		InternationalFlag.nato8 -> FlagName("НАТО Восемь", FlagNamePosition.Last)
		InternationalFlag.nato9 -> FlagName("НАТО Девять", FlagNamePosition.Last)
	}

	/**
	 * Colour flags use First, so a list made only of colours gets " флаг" after it. Minus and plus
	 * use None. Arrows and numbered flags use Last.
	 */
	private fun russianPronunciation(flag: RaceFlag) = when (flag) {
		RaceFlag.minus -> FlagName("минус", FlagNamePosition.None)
		RaceFlag.plus -> FlagName("плюс", FlagNamePosition.None)
		RaceFlag.to_port -> FlagName("влево", FlagNamePosition.Last)
		RaceFlag.to_starboard -> FlagName("вправо", FlagNamePosition.Last)
		RaceFlag.orange -> FlagName("оранжевый", FlagNamePosition.First)
		RaceFlag.black -> FlagName("чёрный", FlagNamePosition.First)
		RaceFlag.blue -> FlagName("синий", FlagNamePosition.First)
		RaceFlag.red -> FlagName("красный", FlagNamePosition.First)
		RaceFlag.green -> FlagName("зелёный", FlagNamePosition.First)
		RaceFlag.yellow -> FlagName("жёлтый", FlagNamePosition.First)
		RaceFlag.white5 -> FlagName("белый 5", FlagNamePosition.Last)
		RaceFlag.blue4 -> FlagName("синий 4", FlagNamePosition.Last)
		RaceFlag.pink3 -> FlagName("розовый 3", FlagNamePosition.Last)
		RaceFlag.red2 -> FlagName("красный 2", FlagNamePosition.Last)
		RaceFlag.yellow1 -> FlagName("жёлтый 1", FlagNamePosition.Last)
	}

	/**
	 * Each meaning maps to one fixed string, and that single Phrase is wrapped in Cases.
	 */
	private fun russianPronunciation(meaning: SignalMeaning): Cases<Phrase> {
		val s = when (meaning) {
			SignalMeaning.none -> "отсутствует"
			SignalMeaning.start_closed -> "Старт закрыт"
			SignalMeaning.start_removed -> "Оранжевый флаг убран"
			SignalMeaning.start_ready -> "Оранжевый флаг показан"
			SignalMeaning.attention -> "Внимание"
			SignalMeaning.warning -> "Предупреждение"
			SignalMeaning.preparatory -> "Подготовительный"
			SignalMeaning.preparatory_removed -> "Подготовительный убран"
			SignalMeaning.time_left -> "Какое-то время осталось"
			SignalMeaning.start -> "Старт"
			SignalMeaning.postponement -> "Старт отложен"
			SignalMeaning.postponement_end -> "Эй Пи убран"
			SignalMeaning.general_recall -> "Общий отзыв"
			SignalMeaning.general_recall_end -> "Первый заменяющий убран"
			SignalMeaning.individual_recall -> "Индивидуальный отзыв"
			SignalMeaning.individual_recall_end -> "Индивидуальный отзыв убран"
			SignalMeaning.individual_recall_blue -> "Индивидуальный отзыв синей команды"
			SignalMeaning.individual_recall_yellow -> "Индивидуальный отзыв жёлтой команды"
			SignalMeaning.individual_recall_both -> "Индивидуальный отзыв обеих команд"
			SignalMeaning.individual_recall_end_blue -> "Индивидуальный отзыв синей команды убран"
			SignalMeaning.individual_recall_end_yellow -> "Индивидуальный отзыв жёлтой команды убран"
			SignalMeaning.abandonment -> "Гонки прекращены"
			SignalMeaning.abandonment_end -> "Флаг Эн убран"
			SignalMeaning.rule42_disabled -> "Правило 42 не действует"
			SignalMeaning.rule42_enabled -> "Правило 42 в силе"
			SignalMeaning.cancel -> "Отмена"
			SignalMeaning.all_clear -> "Чистый старт"
			SignalMeaning.end_of_prestart_entry -> "Конец входа в предстартовую зону"
			SignalMeaning.blue_entered -> "Синяя команда вошла в стартовую зону"
			SignalMeaning.yellow_entered -> "Желтая команда вошла в стартовую зону"
			// Built from removeFlags with flag F alone, so this text follows whatever removeFlags
			// and joined produce. Only the nominative form's value is taken.
			SignalMeaning.attention_removed -> removeFlags(listOf(listOf(InternationalFlag.f.flag))).nominative.value
			SignalMeaning.time_to_start -> "Какое-то время осталось до старта"
			SignalMeaning.stopped -> "Гонки остановлены"
		}
		return Cases(Phrase(s))
	}


	/**
	 * These fragments are inserted after "насчёт" in decisionRequest, which is why the not-entered
	 * conditions are genitive forms of "вход".
	 */
	private fun russianPronunciation(condition: ActionCondition) = when (condition) {
		ActionCondition.none -> "отсутствует"
		ActionCondition.rule42_override -> "Флаг Оу"
		ActionCondition.blue_not_entered -> "входа синей"
		ActionCondition.yellow_not_entered -> "входа жёлтой"
		ActionCondition.someone_not_entered -> "входа команд"
	}

	/**
	 * Lookup order is InternationalFlag by name, then RaceFlag, then plain colour names compared
	 * case-insensitively. Any other name is spoken as-is with Last, so a lone unknown flag "X"
	 * reads "флаг X" once joined.
	 */
	override fun flagName(flag: Flag) =
		when (val iflag = InternationalFlag.from(flag.name)) {
			null -> when (val rflag = RaceFlag.from(flag.name)) {
				null -> when (flag.name.lowercase()) {
					"orange" -> FlagName("Оранжевый", FlagNamePosition.First)
					"magenta", "purple" -> FlagName("Фиолетовый", FlagNamePosition.First)
					"yellow" -> FlagName("Жёлтый", FlagNamePosition.First)
					"red" -> FlagName("Красный", FlagNamePosition.First)
					"blue" -> FlagName("Синий", FlagNamePosition.First)
					"cyan" -> FlagName("Голубой", FlagNamePosition.First)
					"black" -> FlagName("Чёрный", FlagNamePosition.First)
					"class" -> FlagName("Класса", FlagNamePosition.Last)
					"green" -> FlagName("Зелёный", FlagNamePosition.First)
					"white" -> FlagName("Белый", FlagNamePosition.First)
					else -> FlagName(flag.name, FlagNamePosition.Last)
				}
				else -> russianPronunciation(rflag)
			}
			else -> russianPronunciation(iflag)
		}

		/**
		 * The match number is a masculine cardinal. The flight number is a masculine genitive
		 * ordinal so that it agrees with "флайта", for example "Матча номер …" followed by the
		 * genitive ordinal and "флайта".
		 */
		override fun match(match: Int, flight: Int?) =
		if (flight != null) {
			"Матча номер ${rbnf.spelloutCardinalMasculine.format(match)} ${rbnf.spelloutOrdinalMasculineGenitive.format(flight)} флайта"
		}
		else {
			"Матча номер ${rbnf.spelloutCardinalMasculine.format(match)}"
		}

		/**
		 * Class colours use the feminine form, such as "Жёлтой", unlike the masculine "Жёлтый" in
		 * flagName. Names that are not listed are returned unchanged.
		 */
		override fun simpleClassName(cls: ClassFlag) =
		when (cls.name.lowercase()) {
			"orange" -> "Оранжевой"
			"magenta", "purple" -> "Фиолетовой"
			"yellow" -> "Жёлтой"
			"red" -> "Красной"
			"blue" -> "Синей"
			"cyan" -> "Голубой"
			"black" -> "Чёрной"
			"class" -> "Класса"
			"green" -> "Зелёной"
			"white" -> "Белой"
			else -> cls.name
		}

		/**
		 * The main flag is inflected to the requested case, and the flags below it are joined by
		 * the base-class helper after "над".
		 */
		override fun flagOver(
			flag: FlagName,
			over: Collection<FlagName>,
			case: Case
		): String {
			return "${flag.get(case)} над ${joinedFlagNames(over)}"
		}

		/**
		 * Forwards to the private mapping, so every case form holds the same text.
		 */
		override fun signalMeaning(meaning: SignalMeaning) = russianPronunciation(meaning)

	override fun flagCondition(condition: ActionCondition) = russianPronunciation(condition)

	/**
	 * Spells the count in the feminine accusative with no unit word.
	 */
	override fun simpleSeconds(leftTillEvent: Int) =
		Phrase(rbnf.spelloutCardinalFor(Gender.Feminine, Case.Accusative).format(leftTillEvent))

	/**
	 * split breaks the duration into unit parts. joinToStringLocalized supplies each part's gender
	 * and case, and gender!! throws if any part comes without a gender.
	 */
	override fun time(t: Int) =
		Second(t).split().joinToStringLocalized(language) { gender, case, value ->
			rbnf.spelloutCardinalFor(gender!!, case).format(value.toLong())
		}

	/**
	 * Collects the position of every flag in every group and drops Either. With exactly one
	 * distinct position left, None adds nothing, Last puts "флаг " in front and First adds " флаг"
	 * after. Mixed positions, or no remaining positions, fall to the suffix. For example, yellow
	 * and red (both First) give "… флаг", while A with yellow (Last and First, size 2) also gives
	 * the suffix.
	 */
	override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
		val positions = collection.flatten().map { flagName(it).position }.filter { it != FlagNamePosition.Either }.toHashSet()
		val (prefix, suffix) = when (positions.size) {
			1 -> {
				when (positions.first()) {
					FlagNamePosition.None -> "" to ""
					FlagNamePosition.Last -> "флаг " to ""
					FlagNamePosition.First -> "" to " флаг"
					FlagNamePosition.Either -> "" to " флаг"
				}
			}
			else -> "" to " флаг"
		}
		// Only the wording around the list is added here; the list itself comes from the
		// base-class join.
		return prefix + super.joined(collection, case) + suffix
	}

	/**
	 * Same as time but forces the accusative case, which "через" and "продолжается" require.
	 */
	private fun timeAccusative(t: Int) =
		Second(t).split().joinToStringLocalized(language, Case.Accusative) { gender, case, value ->
			rbnf.spelloutCardinalFor(gender!!, case).format(value.toLong())
		}

	/**
	 * Produces "через" followed by the accusative duration, as used in timeToAction.
	 */
	private fun inTime(t: Int) = "через ${timeAccusative(t)}"


	/**
	 * Joins the action phrases in the nominative and ends with "через..." with no number.
	 */
	override fun actionIn(actions: Collection<Cases<Phrase>>) =
		Phrase("${joinedPhraseCases(actions, Case.Nominative)} через...")

	/**
	 * Same as actionIn but with the spelled-out delay in the accusative, for example the actions
	 * followed by "через" and the duration.
	 */
	override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) =
		Phrase("${joinedPhraseCases(actions, Case.Nominative)} ${inTime(toNext)}")

	/**
	 * Each condition is rendered through flagCondition before joining, and the class suffix uses "
	 * для ".
	 */
	override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) =
		Phrase("Необходимо решение насчёт ${joined(questions) { flagCondition(it) }}${forClasses(classes)}")

	/**
	 * Plural is decided by the number of rule flags: one gives "показан", two or more give
	 * "показаны".
	 */
	override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
		Cases(Phrase("${joinedFlags(ruleFlags)} показан${if (ruleFlags.size > 1) "ы" else ""}${forClasses(classes)}"))

	/**
	 * The class list is joined with the helper's own default prefix, and the race time is in the
	 * accusative.
	 */
	override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) =
		Phrase("Гонка${joinedClassRaces(classes)} продолжается ${timeAccusative(raceTime)}")

	/**
	 * Groups are sorted before joining. The plural counts individual flags after flattening, so a
	 * single group holding two flags still gives "убраны".
	 */
	override fun removeFlags(flags: Collection<Collection<Flag>>) =
		Cases(Phrase("${joined(flags.sorted())} убран${if (flags.flatten().size > 1) "ы" else ""}"))


	/**
	 * Mirrors removeFlags: sorted groups, and "показаны" whenever more than one flag in total is
	 * shown.
	 */
	override fun displayFlags(flags: Collection<Collection<Flag>>) =
		Cases(Phrase("${joined(flags.sorted())} показан${if (flags.flatten().size > 1) "ы" else ""}"))

	/**
	 * The branches are checked in order, so repeating wins regardless of count. A count of 1 gives
	 * the singular. Any other count is spelled as a masculine cardinal followed by "звуковых
	 * сигнала", for example 3 long signals.
	 */
	override fun soundAction(action: SoundAction.Simple) = Cases(Phrase(
			when {
				action.repeating -> "Повторяющиеся ${if (action.length == SoundAction.Length.long) "продолжительные " else ""}звуковые сигналы"
				action.count == 1 -> "${if (action.length == SoundAction.Length.long) "продолжительный " else ""}звуковой сигнал"
				else -> "${rbnf.spelloutCardinalMasculine.format(action.count)} ${if (action.length == SoundAction.Length.long) "Продолжительных " else ""}звуковых сигнала"
			}
		)
	)


	/**
	 * The default prefix is " для "; the first-boat phrases pass " из " instead.
	 */
	private fun forClasses(classes: Collection<ClassRace>, prefix: String = " для ") = joinedClassRaces(classes, prefix)

	/**
	 * this.time calls the method, because the parameter named time is an Int that hides it.
	 */
	override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>) =
		Cases(Phrase("Сигнал ${this.time(time)}${forClasses(classes)}"))


	override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
		Cases(Phrase("${joinedFlags(ruleFlags)} убран${if (ruleFlags.size > 1) "ы" else ""}${forClasses(classes)}"))

	/**
	 * Takes the Cases from signalMeaning and rebuilds each form with the class suffix appended;
	 * the second lambda argument is not used.
	 */
	override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
		signalMeaning(signal).format { v, _ -> "$v${forClasses(classes)}" }

	override fun start(classes: Collection<ClassRace>) = Cases(Phrase("Старт${joinedClassRaces(classes)}"))

	override fun finishCloses(classes: Collection<ClassRace>) =
		Phrase("Финиш${forClasses(classes)} закрывается через...")

	override fun finishClosed(classes: Collection<ClassRace>) =
		Phrase("Финиш${forClasses(classes)} закрыт")

	override fun raceTimeLimit(classes: Collection<ClassRace>) =
		Phrase("Время${forClasses(classes)} истекает через...")

	/**
	 * Reports the first-mark time limit as running out, with the class suffix before "истекает
	 * через...".
	 */
	override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
		Phrase("Время прохождения первога знака${forClasses(classes)} истекает через...")

	override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
		Phrase("Время${forClasses(classes)} истекло")

	override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
		Phrase("Время прохождения первого знака${forClasses(classes)} истекло")

	/**
	 * The duration comes first, in the case that time supplies, and the class suffix follows
	 * "финиша".
	 */
	override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) =
		Phrase("${time(timeLeft)} до закрытия финиша${forClasses(classes)}")

	/**
	 * Uses " из " so the sentence reads as the first yacht out of the listed classes.
	 */
	override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) =
		Phrase("${time(timeLeft)} осталось у первой яхты${forClasses(classes, " из ")}")

	/**
	 * Same structure as leftForTheFirstBoatToFinish, with the purpose phrase about passing the
	 * first mark added at the end.
	 */
	override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) =
		Phrase("${time(timeLeft)} осталось у первой яхты${forClasses(classes, " из ")} для прохождения первого знака")

	/**
	 * Unknown, Idle and Busy produce an empty phrase. A null status means the connection is lost;
	 * that branch falls back to the instrumental "сигналом" because it follows "с", while the
	 * other branches use "Сигнал".
	 */
	override fun hornStatus(name: String?, status: HornStatus?) =
		Phrase(
			when (status) {
				HornStatus.Unknown -> ""
				HornStatus.NoHorn -> "${name ?: "Сигнал"} отключен"
				HornStatus.Idle -> ""
				HornStatus.ShortToBattery -> "${name ?: "Сигнал"} закорочен на батарею"
				HornStatus.ShortToGround -> "${name ?: "Сигнал"} закорочен на минус"
				HornStatus.Busy -> ""
				null -> "Связь с ${name ?: "сигналом"} потеряна"
			}
		)

	override fun startDelayed(classes: Collection<ClassRace>) =
		Phrase("Старт${forClasses(classes)} задержан")

	/**
	 * The new rule flags are joined by joinedFlags after "изменено на".
	 */
	override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
		Phrase("Правило${forClasses(classes)} изменено на ${joinedFlags(to)}")

	/**
	 * Side names are feminine nominative, to agree with "выиграла" in matchWinner.
	 */
	override fun matchSide(side: FlightStartEvents.MatchSide) =
		when (side) {
			FlightStartEvents.MatchSide.Blue -> "Синяя сторона"
			FlightStartEvents.MatchSide.Yellow -> "Жёлтая сторона"
		}

	/**
	 * The race is named by className, which is outside this class.
	 */
	override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) =
		Phrase("${matchSide(winner)} выиграла ${className(race)}")

	override fun firstFinished(race: ClassRace) =
		Phrase("Первая лодка ${className(race)} финишировала")

	/**
	 * Prefixes the given voice name to a fixed sample sentence.
	 */
	override fun testPhrase(voice: String) =
		Phrase("$voice звучит как-то так")

	/**
	 * Registered for the "ru" code. create keeps the looked-up language only if it is a
	 * LanguageRu, and otherwise falls back to ru_RU.
	 */
	object Provider : StarterPhrasesProvider("ru") {
		override fun create(locale: String): StarterPhrasesLanguage =
			Russian(Language.byCode(locale) as? LanguageRu ?: Language.ru_RU)

		override val supportLevel = StarterPhrases.SupportLevel.FULL
	}
}
