/*
 * Builds the Spanish wording for the starter's announcements by overriding the hooks of
 * StarterPhrasesLanguage, returning plain strings, Phrase objects or Cases wrappers. Flag names
 * come from fixed lookup tables whose FlagNamePosition decides whether "bandera" is appended when
 * flags are joined. Numbers and durations are spelled out through the language's rbnf rules,
 * masculine by default. Class lists are attached through joinedClassRaces, mostly via forClasses,
 * which adds the " para " prefix. The nested Provider builds an instance from a locale code and
 * falls back to es_ES when the code does not resolve to a Spanish language.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.languages.LanguageEs
import info.zenlezo.i18n.languages.es
import info.zenlezo.i18n.languages.es_ES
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
 * Every override either builds its text inline or delegates to joining helpers inherited from the
 * base class, so the shared joining rules live there and only the Spanish words and order live
 * here.
 */
internal class Spanish(language: LanguageEs) : StarterPhrasesLanguage(language) {
    /**
     * The number spell-out rules are read once from the constructor's language and are used by
     * match, simpleSeconds, time and soundAction.
     */
    private val rbnf = language.rbnf

    /**
     * Wraps a literal in a Phrase so that the many overrides returning Phrase can end with .p
     * instead of calling the constructor.
     */
    private val String.p get() = Phrase(this)

    override val furtherStartsHaveBeenPaused = "Largadas futuras pausadas".p
    override val now = "ahora".p

    /**
     * The no-argument form uses Language.es; the Provider passes the resolved locale instead.
     */
    constructor() : this(Language.es)

    /**
     * Maps each international flag to its spoken name; lettered, answering, substitute and numeral
     * flags use FlagNamePosition.Last, while the numbered pennants use None, so joined adds no
     * "bandera" word after a pennant.
     */
    private fun englishPronunciation(flag: InternationalFlag) = when (flag) {
        InternationalFlag.a -> FlagName("Alfa", FlagNamePosition.Last)
        InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
        InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
        InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
        InternationalFlag.e -> FlagName("Eco", FlagNamePosition.Last)
        InternationalFlag.f -> FlagName("Foxtrot", FlagNamePosition.Last)
        InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
        InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
        InternationalFlag.i -> FlagName("India", FlagNamePosition.Last)
        InternationalFlag.j -> FlagName("Juliet", FlagNamePosition.Last)
        InternationalFlag.k -> FlagName("Kilo", FlagNamePosition.Last)
        InternationalFlag.l -> FlagName("Lima", FlagNamePosition.Last)
        InternationalFlag.m -> FlagName("Maik", FlagNamePosition.Last)
        InternationalFlag.n -> FlagName("Noviembre", FlagNamePosition.Last)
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
        // Pennants already contain the word "Gallardete", which is why they use None and get no
        // extra flag word.
        InternationalFlag.pennant0 -> FlagName("Gallardete 0", FlagNamePosition.None)
        InternationalFlag.pennant1 -> FlagName("Gallardete 1", FlagNamePosition.None)
        InternationalFlag.pennant2 -> FlagName("Gallardete 2", FlagNamePosition.None)
        InternationalFlag.pennant3 -> FlagName("Gallardete 3", FlagNamePosition.None)
        InternationalFlag.pennant4 -> FlagName("Gallardete 4", FlagNamePosition.None)
        InternationalFlag.pennant5 -> FlagName("Gallardete 5", FlagNamePosition.None)
        InternationalFlag.pennant6 -> FlagName("Gallardete 6", FlagNamePosition.None)
        InternationalFlag.pennant7 -> FlagName("Gallardete 7", FlagNamePosition.None)
        InternationalFlag.pennant8 -> FlagName("Gallardete 8", FlagNamePosition.None)
        InternationalFlag.pennant9 -> FlagName("Gallardete 9", FlagNamePosition.None)
        InternationalFlag.ap -> FlagName("Aye Pee", FlagNamePosition.Last)
        InternationalFlag.substitute1 -> FlagName("Primer Repetidor", FlagNamePosition.Last)
        InternationalFlag.substitute2 -> FlagName("Segundo Repetidor", FlagNamePosition.Last)
        InternationalFlag.substitute3 -> FlagName("Tercer Repetidor", FlagNamePosition.Last)
        InternationalFlag.substitute4 -> FlagName("Cuarto Repetidor", FlagNamePosition.Last)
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
     * Only minus and plus get Spanish words with position None; every other race flag reuses its
     * own pronunciation property and counts as a positioned flag.
     */
    private fun englishPronunciation(flag: RaceFlag) = when (flag) {
        RaceFlag.minus -> FlagName("Menos", FlagNamePosition.None)
        RaceFlag.plus -> FlagName("Mas", FlagNamePosition.None)
        else -> FlagName(flag.pronunciation, FlagNamePosition.Last)
    }

    /**
     * The when has no else branch, so adding a SignalMeaning value requires a new branch here
     * before this compiles; the none case returns the braced text as is rather than a Spanish
     * word.
     */
    private fun englishPronunciation(meaning: SignalMeaning) = when (meaning) {
        SignalMeaning.none -> "{signalMeanings}"
        SignalMeaning.start_closed -> "Largada Cerrada"
        SignalMeaning.start_removed -> "Bandera Naranja Arriada"
        SignalMeaning.start_ready -> "Bandera Naranja Izada"
        SignalMeaning.attention -> "Atención"
        SignalMeaning.warning -> "Advertencia"
        SignalMeaning.preparatory -> "Preparatoria"
        SignalMeaning.preparatory_removed -> "Preparatoria Arriada"
        SignalMeaning.time_left -> "Algún tiempo más"
        SignalMeaning.start -> "Largada"
        SignalMeaning.postponement -> "Pospuesta"
        SignalMeaning.postponement_end -> "Aye Pee arriada"
        SignalMeaning.general_recall -> "Llamada General"
        SignalMeaning.general_recall_end -> "Llamada General Arriada"
        SignalMeaning.individual_recall -> "Llamada Individual"
        SignalMeaning.individual_recall_end -> "Bandera de Llamada Individual Arriada"
        SignalMeaning.individual_recall_blue -> "Llamada Individual Azul"
        SignalMeaning.individual_recall_yellow -> "Llamada Individual Amarillo"
        SignalMeaning.individual_recall_both -> "Llamada Individual Ambas"
        SignalMeaning.individual_recall_end_blue -> "Llamada Individual Azul Arriada"
        SignalMeaning.individual_recall_end_yellow -> "Llamada Individual Amarillo Arriada"
        SignalMeaning.abandonment -> "Anulación"
        SignalMeaning.abandonment_end -> "Bandera Anulación Arriada"
        SignalMeaning.rule42_disabled -> "Regla 42 No Aplica"
        SignalMeaning.rule42_enabled -> "Regla 42 Aplica"
        SignalMeaning.cancel -> "Cancelación"
        SignalMeaning.all_clear -> "Todo Limpio"
        SignalMeaning.end_of_prestart_entry -> "Fin de Regla Treinta Punto Uno"
        SignalMeaning.blue_entered -> "Equipo Azul Ingresó a Zona de Largada"
        SignalMeaning.yellow_entered -> "Equipo Amarillo Ingresó a Zona de Largada"
        SignalMeaning.attention_removed -> "Bandera Foxtrot Arriada"
        SignalMeaning.time_to_start -> "Tiempo Restante"
        SignalMeaning.stopped -> "Regata Detenida"
    }

    /**
     * As with signal meanings, the none condition yields braced text instead of a translation.
     */
    private fun englishPronunciation(condition: ActionCondition) = when (condition) {
        ActionCondition.none -> "{conditions}"
        ActionCondition.rule42_override -> "Bandera Oscar"
        ActionCondition.blue_not_entered -> "Entrada Azul"
        ActionCondition.yellow_not_entered -> "Entrada Amarillo"
        ActionCondition.someone_not_entered -> "Entrada Equipos"
    }

    /**
     * Resolves by the flag's name, first as an international flag, then as a race flag; a name
     * matching neither is spoken as is with position Last, so an unrecognised flag still gets the
     * "bandera" suffix in joined.
     */
    override fun flagName(flag: Flag): FlagName =
        InternationalFlag.from(flag.name)?.let { englishPronunciation(it) }
                ?: (RaceFlag.from(flag.name)?.let { englishPronunciation(it) }
                        ?: FlagName(flag.name, FlagNamePosition.Last))

    /**
     * Both numbers use the masculine cardinal spell-out; with flight = null only the match number
     * is spoken, otherwise the text reads "Match <match> del Flight <flight>".
     */
    override fun match(match: Int, flight: Int?): String {
        return if (flight != null)
            "Match ${rbnf.spelloutCardinalMasculine.format(match)} del Flight ${rbnf.spelloutCardinalMasculine.format(flight)}"
        else
            "Match ${rbnf.spelloutCardinalMasculine.format(match)}"
    }

    override fun simpleClassName(cls: ClassFlag): String {
        return super.simpleClassName(cls)
    }

    /**
     * The requested case applies only to the top flag; the flags underneath go through
     * joinedFlagNames with no case argument.
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case): String {
        return "${flag[case]} sobre ${joinedFlagNames(over)}"
    }

    /**
     * The single Spanish text is wrapped in Cases; no case-specific forms are produced here.
     */
    override fun signalMeaning(meaning: SignalMeaning) = Cases(englishPronunciation(meaning).p)

    override fun flagCondition(condition: ActionCondition) = englishPronunciation(condition)

    /**
     * The count is widened to Long and spelled out with the masculine cardinal rule.
     */
    override fun simpleSeconds(leftTillEvent: Int): Phrase {
        return rbnf.spelloutCardinalFor(Gender.Masculine).format(leftTillEvent.toLong()).p
    }

    /**
     * Int.MAX_VALUE is a sentinel that returns the braced time text; any other value is split into
     * duration units, each spelled out with that unit's gender (masculine when the unit has none),
     * and the parts are joined by the language's localized list rules.
     */
    override fun time(t: Int): String =
            if (t == Int.MAX_VALUE) "{time}" else Second(t).split().joinToStringLocalized(language) { gender, _, v ->
                rbnf.spelloutCardinalFor(gender ?: Gender.Masculine).format(v.toLong())
            }

    /**
     * Appends a flag word after the base join when at least one flag has a position other than
     * None, and the plural depends on the total flag count across all groups; for example
     * [[a],[b]] gives " banderas", [[a]] gives " bandera", and [[pennant3]] adds nothing.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        val elem = super.joined(collection, case)
        val hasPositionedFlag = collection.flatten().any { flagName(it).position != FlagNamePosition.None }
        val postfix = "s".takeIf { collection.flatten().size > 1 } ?: ""

        return "$elem${if (hasPositionedFlag) " bandera$postfix" else ""}"
    }

    /**
     * Actions are always joined in the nominative case and followed by "en..." as a lead-in to a
     * countdown.
     */
    override fun actionIn(actions: Collection<Cases<Phrase>>): Phrase {
        return "${joinedPhraseCases(actions, Case.Nominative)} en...".p
    }

    /**
     * The time comes first through time(), so Int.MAX_VALUE yields the braced time text here as
     * well.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>): Phrase {
        return "${time(toNext)} para ${joinedPhraseCases(actions, Case.Nominative)}".p
    }

    /**
     * Conditions are joined through flagCondition, and forClasses supplies its own leading " para
     * ", so an empty class list leaves the text ending at the conditions.
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>): Phrase {
        return "Decisión Necesaria Acerca De ${joined(questions) { flagCondition(it) }}${forClasses(classes)}".p
    }

    /**
     * The class list goes before the word "regatas", with a space passed as the separator after
     * it.
     */
    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>): Phrase {
        return "${joinedClassRaces(classes, "", " ")}regatas para ${time(raceTime)}".p
    }

    /**
     * Groups are sorted before joining, so the spoken order does not depend on the order the
     * caller supplies.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases("${joined(flags.sorted())} arriada".p)
    }

    override fun displayFlags(flags: Collection<Collection<Flag>>): Cases<Phrase> {
        return Cases("${joined(flags.sorted())} mostrada".p)
    }

    /**
     * Builds the count word, an optional "Largo ", then "sonido" with an optional plural;
     * repeating wins over the count, so a repeating action never speaks its number. Examples:
     * count 1 short gives "sonido", count 3 long gives the spelled three followed by "Largo
     * sonidos", count 0 gives "sonidos", and Int.MAX_VALUE gives "{N} " with "{s}".
     */
    override fun soundAction(action: SoundAction.Simple): Cases<Phrase> {
        return Cases(("${if (action.repeating) "Repetitivo "
        else if (action.count > 1) {
            if (action.count == Int.MAX_VALUE) "{N} "
            else "${rbnf.spelloutCardinalMasculine.format(action.count)} "
        } else ""}" +
                "${if (action.length == SoundAction.Length.long) "Largo " else ""}" +
                "sonido" + run {
            // The plural is chosen from count alone, even when the action is repeating;
            // Int.MAX_VALUE takes the braced plural text instead of "s".
            if (action.count > 1 || (action.count == 0)) {
                if (action.count == Int.MAX_VALUE) "{s}" else "s"
            } else ""
        }).p)
    }

    /**
     * The " para " prefix is passed to joinedClassRaces, so callers place forClasses directly
     * after their text without adding their own "para".
     */
    private fun forClasses(classes: Collection<ClassRace>) = joinedClassRaces(classes, " para ")
    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>): Cases<Phrase> {
        return Cases("${time(time)} señal ${forClasses(classes)}".p)
    }

    /**
     * Unlike joined, the plural here counts the flags in this single collection, so two rule flags
     * give "banderas".
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
            Cases("${joinedFlags(ruleFlags)} bandera${if (ruleFlags.size > 1) "s" else ""} izada${forClasses(classes)}".p)

    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) =
            Cases("${joinedFlags(ruleFlags)} bandera${if (ruleFlags.size > 1) "s" else ""} arriada${forClasses(classes)}".p)

    /**
     * Appends the class list to every case value of the signal's phrase instead of rebuilding the
     * Cases.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) =
            signalMeaning(signal).format { v, _ ->
                v + forClasses(classes)
            }

    /**
     * The class list goes before "largada", with a space passed as the separator after it.
     */
    override fun start(classes: Collection<ClassRace>) = Cases("${joinedClassRaces(classes, "", " ")}largada".p)

    /**
     * The text ends with "en..." so that a countdown can follow.
     */
    override fun finishCloses(classes: Collection<ClassRace>) =
            "Llegada cerrada ${forClasses(classes)} en...".p
    override fun finishClosed(classes: Collection<ClassRace>) =
            "${joinedClassRaces(classes, "", " ")}llegada cerrada".p
    override fun raceTimeLimit(classes: Collection<ClassRace>) = "Tiempo de Regata${forClasses(classes)} en...".p
    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) =
            "Tiempo de primera marca${forClasses(classes)} en...".p
    /**
     * Same ordering as start: the class list comes first, followed by the fixed text.
     */
    override fun raceTimeLimitReached(classes: Collection<ClassRace>) =
            "${joinedClassRaces(classes, "", " ")}Limite de Tiempo de Regata Alcanzado".p
    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) =
            "${joinedClassRaces(classes, "", " ")}Limite de Tiempo de primera marca Alcanzado".p
    /**
     * The remaining time is spelled out through time(), so an Int.MAX_VALUE input yields the
     * braced time text.
     */
    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) =
            "${time(timeLeft)} restan para cerrar la llegada${forClasses(classes)}".p

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
            "${time(timeLeft)} restan para la llegada de la primer embarcación${forClasses(classes)}".p

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>): Phrase =
            "${time(timeLeft)} restan para la llegada de la primer marca${forClasses(classes)}".p

    /**
     * Unknown, Idle and Busy produce an empty phrase, meaning nothing is said, while a null status
     * means disconnected; every other case uses "Bocina" when no name is given.
     */
    override fun hornStatus(name: String?, status: HornStatus?): Phrase {
        return when (status) {
            HornStatus.Unknown -> ""
            HornStatus.NoHorn -> "${name ?: "Bocina"} desenchufada"
            HornStatus.ShortToBattery -> "${name ?: "Bocina"} con poca batería"
            HornStatus.ShortToGround -> "${name ?: "Bocina"} en cortocircuito"
            HornStatus.Idle -> ""
            HornStatus.Busy -> ""

            null -> "${name ?: "Bocina"} desconectada"
        }.p
    }

    override fun startDelayed(classes: Collection<ClassRace>) =
            "Largada${forClasses(classes)} ha sido demorada".p

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) =
            "Reglas${forClasses(classes)} han cambiado a ${joinedFlags(to)}".p

    /**
     * Also used by matchWinner to name the winning side.
     */
    override fun matchSide(side: FlightStartEvents.MatchSide) = when (side) {
        FlightStartEvents.MatchSide.Blue -> "Azul"
        FlightStartEvents.MatchSide.Yellow -> "Amarillo"
    }

    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) =
            "${matchSide(winner)} ganó ${className(race)}".p

    override fun firstFinished(race: ClassRace) =
            "Primer ${className(race)} embarcación ha terminado".p
    override fun testPhrase(voice: String) = "$voice suena así".p

    /**
     * Registered under "es" with full support; create looks the code up, and a code that is
     * unknown or resolves to a language that is not LanguageEs falls back to es_ES.
     */
    object Provider : StarterPhrasesProvider("es") {
        override val supportLevel = StarterPhrases.SupportLevel.FULL

        override fun create(locale: String): StarterPhrasesLanguage {
            val l = Language.byCode(locale) as? LanguageEs ?: Language.es_ES
            return Spanish(l)
        }
    }
}
