/*
 * Produces the Chinese wording for a sailing start system's spoken announcements. Small private
 * lookup tables turn flags, signal meanings, conditions and class names into Chinese text. Numbers
 * and times are spelled out through the language's RBNF engine. The overridden hooks of
 * StarterPhrasesLanguage then put these pieces into whole sentences about timing, flags, horns and
 * match results. Inherited join helpers such as joined, joinedFlags and joinedClassRaces call back
 * into flagName and className, so changing a lookup table also changes every sentence that lists
 * flags or classes. The nested Provider creates the instance from a locale code.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.FormatLength
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguageZh
import info.zenlezo.i18n.languages.zh
import info.zenlezo.i18n.languages.zh_CN_HANS
import info.zenlezo.i18n.rbnf.RBNFZh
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
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.sequence.SignalMeaning

/**
 * The language is handed to the base class, and the RBNF engine is read from it once when the
 * object is built. Every method here builds its Cases from one Phrase, with no per-case variants.
 */
class Chinese(language: LanguageZh) : StarterPhrasesLanguage(language = language), Logging {
    override val furtherStartsHaveBeenPaused = Phrase("后续起航推迟")
    override val now: Phrase = Phrase("到")
    /**
     * Every spoken number in this class goes through spelloutCardinal. Counts, match numbers and
     * durations are therefore read as Chinese number words, not as digits.
     */
    private val rbnf: RBNFZh = language.rbnf

    /**
     * With no argument, the instance is built for Language.zh.
     */
    constructor() : this(Language.zh)

    /**
     * Counts characters that are not whitespace and divides by five. For example, "后续起航推迟" has 6
     * characters and gives 1.2. Spaces added by the sentence builders do not lengthen the
     * estimate.
     */
    override fun getDefaultTimeToSpeak(text: String): Double =
        text.filterNot { it.isWhitespace() }.length.toDouble() / 5.0

    /**
     * This is an exhaustive when over InternationalFlag. Every entry already contains 旗 and uses
     * FlagNamePosition.None, which tells joined that no 旗 suffix is needed. A new enum constant
     * will not compile until it gets a row here.
     */
    private fun chinesePronunciation(flag: InternationalFlag) = when (flag) {
        InternationalFlag.a -> FlagName("A旗", FlagNamePosition.None)
        InternationalFlag.b -> FlagName("B旗", FlagNamePosition.None)
        InternationalFlag.c -> FlagName("C旗", FlagNamePosition.None)
        InternationalFlag.d -> FlagName("D旗", FlagNamePosition.None)
        InternationalFlag.e -> FlagName("E旗", FlagNamePosition.None)
        InternationalFlag.f -> FlagName("F旗", FlagNamePosition.None)
        InternationalFlag.g -> FlagName("G旗", FlagNamePosition.None)
        InternationalFlag.h -> FlagName("H旗", FlagNamePosition.None)
        InternationalFlag.i -> FlagName("I旗", FlagNamePosition.None)
        InternationalFlag.j -> FlagName("J旗", FlagNamePosition.None)
        InternationalFlag.k -> FlagName("K旗", FlagNamePosition.None)
        InternationalFlag.l -> FlagName("L旗", FlagNamePosition.None)
        InternationalFlag.m -> FlagName("M旗", FlagNamePosition.None)
        InternationalFlag.n -> FlagName("N旗", FlagNamePosition.None)
        InternationalFlag.o -> FlagName("O旗", FlagNamePosition.None)
        InternationalFlag.p -> FlagName("P旗", FlagNamePosition.None)
        InternationalFlag.q -> FlagName("Q旗", FlagNamePosition.None)
        InternationalFlag.r -> FlagName("R旗", FlagNamePosition.None)
        InternationalFlag.s -> FlagName("S旗", FlagNamePosition.None)
        InternationalFlag.t -> FlagName("T旗", FlagNamePosition.None)
        InternationalFlag.u -> FlagName("U旗", FlagNamePosition.None)
        InternationalFlag.v -> FlagName("V旗", FlagNamePosition.None)
        InternationalFlag.w -> FlagName("W旗", FlagNamePosition.None)
        InternationalFlag.x -> FlagName("X旗", FlagNamePosition.None)
        InternationalFlag.y -> FlagName("Y旗", FlagNamePosition.None)
        InternationalFlag.z -> FlagName("Z旗", FlagNamePosition.None)
        InternationalFlag.pennant0 -> FlagName("数字0三角旗", FlagNamePosition.None)
        InternationalFlag.pennant1 -> FlagName("数字1三角旗", FlagNamePosition.None)
        InternationalFlag.pennant2 -> FlagName("数字2三角旗", FlagNamePosition.None)
        InternationalFlag.pennant3 -> FlagName("数字3三角旗", FlagNamePosition.None)
        InternationalFlag.pennant4 -> FlagName("数字4三角旗", FlagNamePosition.None)
        InternationalFlag.pennant5 -> FlagName("数字5三角旗", FlagNamePosition.None)
        InternationalFlag.pennant6 -> FlagName("数字6三角旗", FlagNamePosition.None)
        InternationalFlag.pennant7 -> FlagName("数字7三角旗", FlagNamePosition.None)
        InternationalFlag.pennant8 -> FlagName("数字8三角旗", FlagNamePosition.None)
        InternationalFlag.pennant9 -> FlagName("数字9三角旗", FlagNamePosition.None)
        InternationalFlag.ap -> FlagName("A P旗", FlagNamePosition.None)
        InternationalFlag.substitute1 -> FlagName("代一旗", FlagNamePosition.None)
        InternationalFlag.substitute2 -> FlagName("代二旗", FlagNamePosition.None)
        InternationalFlag.substitute3 -> FlagName("代三旗", FlagNamePosition.None)
        InternationalFlag.substitute4 -> FlagName("代四旗", FlagNamePosition.None)
        InternationalFlag.nato0 -> FlagName("数字0旗", FlagNamePosition.None)
        InternationalFlag.nato1 -> FlagName("数字1旗", FlagNamePosition.None)
        InternationalFlag.nato2 -> FlagName("数字2旗", FlagNamePosition.None)
        InternationalFlag.nato3 -> FlagName("数字3旗", FlagNamePosition.None)
        InternationalFlag.nato4 -> FlagName("数字4旗", FlagNamePosition.None)
        InternationalFlag.nato5 -> FlagName("数字5旗", FlagNamePosition.None)
        InternationalFlag.nato6 -> FlagName("数字6旗", FlagNamePosition.None)
        InternationalFlag.nato7 -> FlagName("数字7旗", FlagNamePosition.None)
        InternationalFlag.nato8 -> FlagName("数字8旗", FlagNamePosition.None)
        InternationalFlag.nato9 -> FlagName("数字9旗", FlagNamePosition.None)
    }

    /**
     * This overload does the same for RaceFlag. Every entry also embeds 旗 and uses
     * FlagNamePosition.None.
     */
    private fun chinesePronunciation(flag: RaceFlag) = when (flag) {
        RaceFlag.minus -> FlagName("减号旗", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("加号旗", FlagNamePosition.None)
        RaceFlag.to_port -> FlagName("红方块旗", FlagNamePosition.None)
        RaceFlag.to_starboard -> FlagName("绿三角旗", FlagNamePosition.None)
        RaceFlag.orange -> FlagName("橙色旗", FlagNamePosition.None)
        RaceFlag.black -> FlagName("黑旗", FlagNamePosition.None)
        RaceFlag.blue -> FlagName("蓝色旗", FlagNamePosition.None)
        RaceFlag.red -> FlagName("红色旗", FlagNamePosition.None)
        RaceFlag.green -> FlagName("绿色旗", FlagNamePosition.None)
        RaceFlag.yellow -> FlagName("黄色旗", FlagNamePosition.None)
        RaceFlag.white5 -> FlagName("白色5旗", FlagNamePosition.None)
        RaceFlag.blue4 -> FlagName("蓝色4旗", FlagNamePosition.None)
        RaceFlag.pink3 -> FlagName("粉色3旗", FlagNamePosition.None)
        RaceFlag.red2 -> FlagName("红色2旗", FlagNamePosition.None)
        RaceFlag.yellow1 -> FlagName("黄色1旗", FlagNamePosition.None)
    }

    /**
     * Lookup order matters. A name that InternationalFlag.from resolves gets that table's spelling
     * before RaceFlag is tried, and only then are the colour keywords checked. Any other flag is
     * spoken by its raw name with FlagNamePosition.Last. For example, a flag named "Foo" gives
     * FlagName("Foo", Last), which makes joined add 旗.
     */
    override fun flagName(flag: Flag): FlagName {
        InternationalFlag.from(flag.name)?.let { return chinesePronunciation(it) }
        RaceFlag.from(flag.name)?.let { return chinesePronunciation(it) }
        // The keyword match is on the lowercased name, so "Purple" and "purple" give the same
        // text.
        return when (flag.name.lowercase()) {
            "orange" -> FlagName("橙子旗", FlagNamePosition.None)
            "purple" -> FlagName("紫色的旗", FlagNamePosition.None)
            "yellow" -> FlagName("黄色的旗", FlagNamePosition.None)
            "red" -> FlagName("红色的旗", FlagNamePosition.None)
            "blue" -> FlagName("蓝色的旗", FlagNamePosition.None)
            "cyan" -> FlagName("青色旗", FlagNamePosition.None)
            "black" -> FlagName("黑色的旗", FlagNamePosition.None)
            "class" -> FlagName("级别旗", FlagNamePosition.None)
            "green" -> FlagName("绿色的旗", FlagNamePosition.None)
            "white" -> FlagName("白色的旗", FlagNamePosition.None)
            "magenta" -> FlagName("品红旗", FlagNamePosition.None)
            else -> FlagName(flag.name, FlagNamePosition.Last)
        }
    }

    /**
     * An exhaustive mapping from SignalMeaning to text. SignalMeaning.none returns the literal
     * brace placeholder, not Chinese words.
     */
    private fun chinesePronunciation(meaning: SignalMeaning) = when (meaning) {
        SignalMeaning.none -> "{signalMeanings}"
        SignalMeaning.start_closed -> "起航线封闭"
        SignalMeaning.start_removed -> "降橙色旗"
        SignalMeaning.start_ready -> "升起橙色旗"
        SignalMeaning.attention -> "F旗升起"
        SignalMeaning.warning -> "预告信号"
        SignalMeaning.preparatory -> "准备信号"
        SignalMeaning.preparatory_removed -> "准备信号移除"
        SignalMeaning.time_left -> "Some Time Left"
        SignalMeaning.start -> "打开起航线"
        SignalMeaning.postponement -> "推迟"
        SignalMeaning.postponement_end -> "降 A P"
        SignalMeaning.general_recall -> "全招"
        SignalMeaning.general_recall_end -> "降代一旗"
        SignalMeaning.individual_recall -> "单招"
        SignalMeaning.individual_recall_end -> "降单招旗"
        SignalMeaning.individual_recall_blue -> "单招蓝船"
        SignalMeaning.individual_recall_yellow -> "单招黄船"
        SignalMeaning.individual_recall_both -> "单招两船"
        SignalMeaning.individual_recall_end_blue -> "降单招蓝色旗"
        SignalMeaning.individual_recall_end_yellow -> "降单招黄色旗"
        SignalMeaning.abandonment -> "放弃"
        SignalMeaning.abandonment_end -> "降N旗"
        SignalMeaning.rule42_disabled -> "停用规则42"
        SignalMeaning.rule42_enabled -> "起用规则42"
        SignalMeaning.cancel -> "取消"
        SignalMeaning.all_clear -> "干净"
        SignalMeaning.end_of_prestart_entry -> "预起航阶段结束"
        SignalMeaning.blue_entered -> "蓝队进入起航区域"
        SignalMeaning.yellow_entered -> "黄队进入起航区域"
        SignalMeaning.attention_removed -> "F旗移除"
        SignalMeaning.time_to_start -> "Time Left"
        SignalMeaning.stopped -> "停止竞赛"
    }

    /**
     * ActionCondition.none likewise returns a literal brace placeholder. The other conditions map
     * to fixed sentences.
     */
    private fun chinesePronunciation(condition: ActionCondition) =
        when (condition) {
            ActionCondition.none -> "{conditions}"
            ActionCondition.rule42_override -> "O旗升起"
            ActionCondition.blue_not_entered -> "蓝船未进入起航区"
            ActionCondition.yellow_not_entered -> "黄船未进入起航区"
            ActionCondition.someone_not_entered -> "船只是否正确进入起航区"
        }

    /**
     * Both numbers are spelled through RBNF. When a flight is given, it comes first and the match
     * second; with no flight, only the match number is spoken. For example, match 3 in flight 2
     * gives 第, the spelled 2, 场第, the spelled 3, then 组.
     */
    override fun match(match: Int, flight: Int?): String {
        return if (flight != null) {
            "第 ${rbnf.spelloutCardinal.format(flight)} 场第 ${rbnf.spelloutCardinal.format(match)} 组"
        } else {
            "第 ${rbnf.spelloutCardinal.format(match)}组"
        }
    }

    /**
     * Class names have no Chinese spelling other than the table below.
     */
    override fun simpleClassName(cls: ClassFlag) = classNamePronunciation(cls)

    /**
     * The match is exact on the class name, so case and spacing count. That is why "ILCA 4" and
     * "ILCA4" both have rows. Any other name, such as "Optimist", is returned unchanged.
     */
    private fun classNamePronunciation(cls: ClassFlag) = when (val name = cls.name) {
        "ILCA 4" -> "爱尔卡四"
        "ILCA 6" -> "爱尔卡六"
        "ILCA 7" -> "爱尔卡七"
        "420" -> "四二零"
        "470" -> "四七零"
        "29er" -> "二九人"
        "49er" -> "四九人"
        "ILCA" -> "爱尔卡"
        "ILCA4" -> "爱尔卡四"
        "ILCA6" -> "爱尔卡六"
        "ILCA7" -> "爱尔卡七"
        else -> cls.name
    }

    /**
     * Only the main flag is taken in the requested case c. The flags in over are joined through
     * joinedFlagNames, with " 加 " between the two parts.
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, c: Case): String =
        flag[c] + " 加 " + joinedFlagNames(over)

    /**
     * Wraps the single Chinese string from the table, so all cases carry the same text.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> =
        Cases(Phrase(chinesePronunciation(meaning)))

    override fun flagCondition(condition: ActionCondition): String =
        chinesePronunciation(condition)

    /**
     * The count is widened to Long before formatting, and the whole number is spelled as one
     * cardinal.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase {
        return Phrase(
            rbnf.spelloutCardinal.format(leftTillEvent.toLong())
        )
    }

    /**
     * Int.MAX_VALUE is treated as "no time" and gives the literal "{time}" placeholder. Any other
     * value is split by Second(t).split() and joined with short localized unit labels. Each amount
     * in that join is spelled through RBNF, not printed as digits.
     */
    override fun time(t: Int): String = when (t) {
        Int.MAX_VALUE -> {
            "{time}"
        }

        else -> {
            Second(t).split().joinToStringLocalized(
                language, formatLength = FormatLength.Short,
            ) { _, _, d -> rbnf.spelloutCardinal.format(d.toLong()) }
        }
    }

    /**
     * The base class builds the joined flag text first. This override only decides whether one 旗
     * goes at the end of the whole list.
     */
    override fun joined(collection: Collection<Collection<Flag>>, c: Case): String {
        val base: String = super.joined(collection, c)
        // The "旗" suffix is only needed when some flag name does not already carry it
        if (collection.flatten().none { flagName(it).position != FlagNamePosition.None }) {
            // Every flag named from the lookup tables reaches this branch, because those names
            // already end in 旗.
            return "$base"
        }
        // The suffix is added once, even if several flags lack it. For example, A plus an unknown
        // flag "Foo" gives the base text followed by a single 旗.
        return "$base" + "旗"
    }

    /**
     * The actions are joined in the nominative case and placed after 准备.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase {
        return Phrase("准备" + joinedPhraseCases(actions, Case.Nominative))
    }

    override fun timeToAction(
        toNext: Int,
        actions: Collection<Cases<Phrase>>,
    ): Phrase {
        // The spelled time comes first, then 后, then the actions. For toNext = Int.MAX_VALUE, the
        // "{time}" placeholder is spoken in its place.
        return Phrase(
            "${time(toNext)} 后 " + joinedPhraseCases(actions, Case.Nominative)
        )
    }

    /**
     * The classes are named first, then each condition is turned into text through flagCondition
     * and joined.
     */
    override fun decisionRequest(
        questions: Collection<ActionCondition>,
        classes: Collection<ClassRace>,
    ): Phrase = Phrase(
        "需要确认 ${forClasses(classes)} " +
                joined(questions){ flagCondition(it)}
    )

    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase {
        // Uses an empty prefix and a space postfix for the class list, so the 级别 text follows a
        // space. The spelled race time comes after it.
        return Phrase("${joinedClassRaces(classes, prefix = "", postfix = " ")}级别竞赛时间为${time(raceTime)}")
    }

    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        // The flag groups are passed through sorted() before joining, so the spoken order follows
        // that sorting and not the caller's order. displayFlags below does the same with 升 in
        // place of 降.
        return Cases(Phrase("降" + joined(flags.sorted())))
    }

    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases(Phrase("升" + joined(flags.sorted())))
    }

    override fun soundAction(
        action: SoundAction.Simple
    ): Cases<Phrase> = Cases(
        Phrase(
            if (action.repeating) {
                when (action.length) {
                    SoundAction.Length.short -> "发连续音响"
                    SoundAction.Length.long -> "发连续长音响"
                }
            } else {
                "发" + rbnf.spelloutCardinal.format(action.count) + when (action.length) {
                    SoundAction.Length.short -> "声短音响"
                    SoundAction.Length.long -> "声长音响"
                }
            }
        )
    )

    /**
     * Only the prefix is overridden to be empty; the postfix stays at the base default. Most
     * sentences below then add 级别 right after the list.
     */
    private fun forClasses(classes: Collection<ClassRace>) =
        joinedClassRaces(classes, prefix = "")

    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> {
        // The time is spelled through time(), so Int.MAX_VALUE gives the placeholder here as well.
        return Cases(Phrase("${time(time)} 后" + forClasses(classes) + "级别发信号"))
    }

    /**
     * The rule flags are raised for the listed classes. They are joined without the 旗 logic of
     * joined, since joinedFlags is a separate base helper.
     */
    override fun ruleSignalInternal(
        ruleFlags: Collection<Flag>,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        return Cases(
            Phrase(
                forClasses(classes) + "级别升" +
                        joinedFlags(ruleFlags)
            )
        )
    }

    /**
     * Mirrors ruleSignalInternal with 降, meaning lowered, in place of 升.
     */
    override fun ruleRemovedSignalInternal(
        ruleFlags: Collection<Flag>,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        return Cases(
            Phrase(
                forClasses(classes) + "级别降" +
                        joinedFlags(ruleFlags)
            )
        )
    }

    override fun otherSignalInternal(
        signal: SignalMeaning,
        classes: Collection<ClassRace>
    ): Cases<Phrase> {
        // format rewrites the text of each case. The lambda receives the case's value v and puts
        // the class list and 级别 in front of it.
        return signalMeaning(signal).format {
                v, _ ->
            "${forClasses(classes)}级别$v"
        }
    }

    override fun start(classes: Collection<ClassRace>) = Cases(
        Phrase(joinedClassRaces(classes, prefix = "", postfix = " ") + "级别起航")
    )

    /**
     * The wording announces that the finish line is about to close.
     */
    override fun finishCloses(classes: Collection<ClassRace>) =
        Phrase("${forClasses(classes)}级别终点线即将封闭")

    /**
     * Unlike its neighbours, this sentence uses joinedClassRaces with its default prefix and
     * postfix, not forClasses.
     */
    override fun finishClosed(classes: Collection<ClassRace>) =
        Phrase("${joinedClassRaces(classes)} 终点线封闭")

    override fun raceTimeLimit(classes: Collection<ClassRace>) =
        Phrase("${forClasses(classes)} 级别即将到达时限")

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
        Phrase("${forClasses(classes)} 级别即将到达一标时限")

    /**
     * Same pattern as start. The empty prefix and space postfix are followed directly by the limit
     * wording.
     */
    override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase(joinedClassRaces(classes, prefix = "", postfix = " ") + "级别到达时限")

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
        Phrase(joinedClassRaces(classes, prefix = "", postfix = " ") + "级别到达一标时限")

    /**
     * The time is spoken first. For example, 60 seconds gives the spelled time, 后, the classes,
     * then the closing text.
     */
    override fun leftBeforeFinishIsClosed(
        timeLeft: Int,
        classes: Collection<ClassRace>
    ): Phrase = Phrase(
        "${time(timeLeft)} 后${forClasses(classes)}级别封闭终点线"
    )

    override fun leftForTheFirstBoatToFinish(
        timeLeft: Int,
        classes: Collection<ClassRace>
    ): Phrase =
        Phrase(
            "${time(timeLeft)} 后${forClasses(classes)}级别将到达时限"
        )

    override fun leftForTheFirstBoatToPassFirstMark(
        timeLeft: Int,
        classes: Collection<ClassRace>
    ): Phrase = Phrase(
        "${time(timeLeft)} 后${forClasses(classes)}级别将到达一标时限"
    )

    /**
     * A null status means the horn is disconnected, whatever the name is. A non-null name is
     * spoken before each fault; when the name is null, fixed fallback text takes its place.
     */
    override fun hornStatus(name: String?, status: HornStatus?) = when (status) {
        null -> Phrase("汽笛已断开")

        HornStatus.NoHorn -> Phrase((name ?: "未接好") + " 未接好")
        // Unknown, Busy and Idle all produce an empty phrase, so these states give no words.
        HornStatus.Unknown,
        HornStatus.Busy,
        HornStatus.Idle -> Phrase("")

        HornStatus.ShortToBattery -> Phrase((name ?: "未接好") + " 正极短路")
        HornStatus.ShortToGround -> Phrase((name ?: "未接好") + " 负极短路")
    }

    override fun startDelayed(classes: Collection<ClassRace>) =
        Phrase(forClasses(classes) + "级别起航推迟")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
        Phrase(forClasses(classes) + "级别规则已更改为" + joinedFlags(to))

    /**
     * Also used inside matchWinner. The two team names here must match the wording the signal
     * tables use for the blue and yellow sides.
     */
    override fun matchSide(side: MatchSide): String = when (side) {
        MatchSide.Blue -> "蓝队"
        MatchSide.Yellow -> "黄队"
    }

    /**
     * The winning side is named first, then the class and race from className.
     */
    override fun matchWinner(winner: MatchSide, race: ClassRace): Phrase =
        Phrase("${matchSide(winner)} 船获胜 ${className(race)}")

    override fun firstFinished(race: ClassRace): Phrase =
        Phrase("${className(race)}级别首条船到达终点")

    /**
     * The voice name is spoken as given, followed by the test wording.
     */
    override fun testPhrase(voice: String): Phrase =
        Phrase("$voice 语音测试")

    /**
     * Registers this language under the code "zh".
     */
    object Provider :
        StarterPhrasesLanguage.StarterPhrasesProvider("zh") {
        // The locale is resolved through Language.byCode. If the result is not a LanguageZh, the
        // instance falls back to Language.zh_CN_HANS and no error is raised.
        override fun create(locale: String): StarterPhrasesLanguage =
            Language.byCode(locale).let {
                Chinese(it as? LanguageZh ?: Language.zh_CN_HANS)
            }

        // Reports FULL support through a getter.
        override val supportLevel: StarterPhrases.SupportLevel
            get() = StarterPhrases.SupportLevel.FULL
    }
}
