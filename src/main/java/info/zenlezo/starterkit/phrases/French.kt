/*
 * Renders starting-sequence events as French text for speech, using gendered RBNF spell-out:
 * masculine for match numbers, seconds and sound counts, and feminine for flight numbers and the
 * parts of a time. Signal meanings carry their own singular and plural prepositions, and
 * otherSignalInternal passes them to forClasses. The preposition is singular only for exactly one
 * class. joined puts an article (du, de la or des) and "Pavillon" or "Pavillons" before the base
 * flag list. Flag names come from flagName, which checks InternationalFlag, then RaceFlag, then a
 * few raw names. Provider creates instances by locale code and falls back to fr_FR.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.joinToStringLocalized
import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.LanguageFr
import info.zenlezo.i18n.languages.fr
import info.zenlezo.i18n.languages.fr_FR
import info.zenlezo.i18n.units.duration.Second
import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.HornStatus
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.sorted
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.sequence.SignalMeaning

/**
 * These hold the same text as the default prepositions in forClasses and in most
 * FrenchPronunciation entries.
 */
private const val POUR_LES = "pour les"
private const val POUR_LE = "pour le"

class French(language: LanguageFr) : StarterPhrasesLanguage(language) {
    /**
     * The no-argument constructor uses Language.fr; Provider uses fr_FR as its fallback instead.
     */
    constructor() : this(Language.fr)

    /**
     * phrase is the spoken signal, and the two prepositions go before a single class and before
     * several classes, respectively. For example, start uses du and des, so with one class the
     * text reads "départ du" followed by the class.
     */
    data class FrenchPronunciation(val phrase: String, val forClassPreposition: String, val forClassesPreposition: String)

    private val rbnf = language.rbnf

    /**
     * Only the pennants pass a gender, Feminine, which makes joined use "de la". The other entries
     * rely on FlagName's default gender. The pennants also use position None, so joined adds no
     * "Pavillon" for them.
     */
    private fun frenchPronunciation(flag: InternationalFlag): FlagName {
        return when (flag) {
            InternationalFlag.a -> FlagName("Alpha", FlagNamePosition.Last)
            InternationalFlag.b -> FlagName("Bravo", FlagNamePosition.Last)
            InternationalFlag.c -> FlagName("Charlie", FlagNamePosition.Last)
            InternationalFlag.d -> FlagName("Delta", FlagNamePosition.Last)
            InternationalFlag.e -> FlagName("Echo", FlagNamePosition.Last)
            InternationalFlag.f -> FlagName("Foxtrote", FlagNamePosition.Last)
            InternationalFlag.g -> FlagName("Golf", FlagNamePosition.Last)
            InternationalFlag.h -> FlagName("Hotel", FlagNamePosition.Last)
            InternationalFlag.i -> FlagName("i", FlagNamePosition.Last)
            InternationalFlag.j -> FlagName("Juliette", FlagNamePosition.Last)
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
            InternationalFlag.pennant0 -> FlagName("Flamme 0", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant1 -> FlagName("Flamme 1", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant2 -> FlagName("Flamme 2", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant3 -> FlagName("Flamme 3", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant4 -> FlagName("Flamme 4", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant5 -> FlagName("Flamme 5", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant6 -> FlagName("Flamme 6", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant7 -> FlagName("Flamme 7", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant8 -> FlagName("Flamme 8", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.pennant9 -> FlagName("Flamme 9", FlagNamePosition.None, Gender.Feminine)
            InternationalFlag.ap -> FlagName("Aperçu", FlagNamePosition.Last)
            InternationalFlag.substitute1 -> FlagName("Premier Subsitut", FlagNamePosition.Last)
            InternationalFlag.substitute2 -> FlagName("Deuxième Substitut", FlagNamePosition.Last)
            InternationalFlag.substitute3 -> FlagName("Troisième Substitut", FlagNamePosition.Last)
            InternationalFlag.substitute4 -> FlagName("Quatrième Substitut", FlagNamePosition.Last)
            InternationalFlag.nato0 -> FlagName("OTAN 0", FlagNamePosition.Last)
            InternationalFlag.nato1 -> FlagName("OTAN 1", FlagNamePosition.Last)
            InternationalFlag.nato2 -> FlagName("OTAN 2", FlagNamePosition.Last)
            InternationalFlag.nato3 -> FlagName("OTAN 3", FlagNamePosition.Last)
            InternationalFlag.nato4 -> FlagName("OTAN 4", FlagNamePosition.Last)
            InternationalFlag.nato5 -> FlagName("OTAN 5", FlagNamePosition.Last)
            InternationalFlag.nato6 -> FlagName("OTAN 6", FlagNamePosition.Last)
            InternationalFlag.nato7 -> FlagName("OTAN 7", FlagNamePosition.Last)
            InternationalFlag.nato8 -> FlagName("OTAN 8", FlagNamePosition.Last)
            InternationalFlag.nato9 -> FlagName("OTAN 9", FlagNamePosition.Last)
        }
    }

    /**
     * minus, plus and the two direction flags use position None, so joined writes no "Pavillon"
     * before them.
     */
    private fun frenchPronunciation(flag: RaceFlag): FlagName {
        return when (flag) {
            RaceFlag.minus -> FlagName("moins", FlagNamePosition.None)
            RaceFlag.plus -> FlagName("plus", FlagNamePosition.None)
            RaceFlag.to_port -> FlagName("A Barbord", FlagNamePosition.None)
            RaceFlag.to_starboard -> FlagName("A Tribord", FlagNamePosition.None)
            RaceFlag.orange -> FlagName("Orange", FlagNamePosition.Last)
            RaceFlag.black -> FlagName("Noir", FlagNamePosition.Last)
            RaceFlag.blue -> FlagName("Bleu", FlagNamePosition.Last)
            RaceFlag.red -> FlagName("Rouge", FlagNamePosition.Last)
            RaceFlag.green -> FlagName("Vert", FlagNamePosition.Last)
            RaceFlag.yellow -> FlagName("Jaune", FlagNamePosition.Last)
            RaceFlag.white5 -> FlagName("Blanc 5", FlagNamePosition.Last)
            RaceFlag.blue4 -> FlagName("Bleu 4", FlagNamePosition.Last)
            RaceFlag.pink3 -> FlagName("Rose 3", FlagNamePosition.Last)
            RaceFlag.red2 -> FlagName("Rouge 2", FlagNamePosition.Last)
            RaceFlag.yellow1 -> FlagName("Jaune 1", FlagNamePosition.Last)
        }
    }

    /**
     * Every entry uses pour le and pour les except start, which uses du and des.
     */
    private fun frenchPronunciation(signal: SignalMeaning) = when (signal) {
        SignalMeaning.none -> FrenchPronunciation("{signalMeanings}", "pour le", "pour les")
        SignalMeaning.start_closed -> FrenchPronunciation("Ligne de Départ fermée", "pour le", "pour les")
        SignalMeaning.start_removed -> FrenchPronunciation("Affalé du Pavillon Orange", "pour le", "pour les")
        SignalMeaning.start_ready -> FrenchPronunciation("Envoi du Pavillon Orange", "pour le", "pour les")
        SignalMeaning.attention -> FrenchPronunciation("Attention", "pour le", "pour les")
        SignalMeaning.warning -> FrenchPronunciation("Avertissement", "pour le", "pour les")
        SignalMeaning.preparatory -> FrenchPronunciation("Préparatoire", "pour le", "pour les")
        SignalMeaning.preparatory_removed -> FrenchPronunciation("Affalé du Préparatoire", "pour le", "pour les")
        SignalMeaning.time_left -> FrenchPronunciation("FRENCH Some Time Left", "pour le", "pour les")
        SignalMeaning.start -> FrenchPronunciation("départ", "du", "des")
        SignalMeaning.postponement -> FrenchPronunciation("Retard", "pour le", "pour les")
        SignalMeaning.postponement_end -> FrenchPronunciation("Affalé de l'Aperçu", "pour le", "pour les")
        SignalMeaning.general_recall -> FrenchPronunciation("Rappel Général", "pour le", "pour les")
        SignalMeaning.general_recall_end -> FrenchPronunciation("Affalé du Premier Substitut", "pour le", "pour les")
        SignalMeaning.individual_recall -> FrenchPronunciation("Rappel Individuel", "pour le", "pour les")
        SignalMeaning.individual_recall_end -> FrenchPronunciation("Affalé du Rappel Individuel", "pour le", "pour les")
        SignalMeaning.individual_recall_blue -> FrenchPronunciation("Rappel Individuel Bleu", "pour le", "pour les")
        SignalMeaning.individual_recall_yellow -> FrenchPronunciation("Rappel Individuel Jaune", "pour le", "pour les")
        SignalMeaning.individual_recall_both -> FrenchPronunciation("Rappel Individuel des deux", "pour le", "pour les")
        SignalMeaning.individual_recall_end_blue -> FrenchPronunciation("Affalé du Rappel Individuel Bleu", "pour le", "pour les")
        SignalMeaning.individual_recall_end_yellow -> FrenchPronunciation("Affalé du Rappel Individuel Jaune", "pour le", "pour les")
        SignalMeaning.abandonment -> FrenchPronunciation("Annulation", "pour le", "pour les")
        SignalMeaning.abandonment_end -> FrenchPronunciation("Affalé du Pavillon n", "pour le", "pour les")
        SignalMeaning.rule42_disabled -> FrenchPronunciation("Règle 42 supprimée", "pour le", "pour les")
        SignalMeaning.rule42_enabled -> FrenchPronunciation("Règle 42 en vigueur", "pour le", "pour les")
        SignalMeaning.cancel -> FrenchPronunciation("Annuler", "pour le", "pour les")
        SignalMeaning.all_clear -> FrenchPronunciation("Bon Départ", "pour le", "pour les")
        SignalMeaning.end_of_prestart_entry -> FrenchPronunciation("Fin de la période d'entrée du pré-start", "pour le", "pour les")
        SignalMeaning.blue_entered -> FrenchPronunciation("Bleu rentré", "pour le", "pour les")
        SignalMeaning.yellow_entered -> FrenchPronunciation("Jaune rentré", "pour le", "pour les")
        SignalMeaning.attention_removed -> FrenchPronunciation("Affalé du Pavillon Foxtrote", "pour le", "pour les")
        SignalMeaning.time_to_start -> FrenchPronunciation("FRENCH Time Left", "pour le", "pour les")
        SignalMeaning.stopped -> FrenchPronunciation("Course arrêtée", "pour le", "pour les")
    }

    /**
     * ActionCondition.none returns the literal token {conditions}.
     */
    private fun frenchPronunciation(condition: ActionCondition) = when (condition) {
        ActionCondition.none -> "{conditions}"
        ActionCondition.rule42_override -> "Pavillon Oscar"
        ActionCondition.blue_not_entered -> "Entrée Bleu"
        ActionCondition.yellow_not_entered -> "Entrée Jaune"
        ActionCondition.someone_not_entered -> "Entrée des bateaux"
    }

    override fun flagName(flag: Flag): FlagName {
        InternationalFlag.from(flag.name)?.let { return frenchPronunciation(it) }
        RaceFlag.from(flag.name)?.let { return frenchPronunciation(it) }
        // After both enum lookups fail, the name is matched case-insensitively, so "Class" and
        // "CLASS" both become "Classe".
        return when (flag.name.lowercase()) {
            "class" -> FlagName("Classe", FlagNamePosition.Last)
            else -> FlagName(flag.name, FlagNamePosition.Last)
        }
    }

    /**
     * The two numbers are spelled with different genders: the match number as masculine and the
     * flight number as feminine. For example, match 2 with flight 1 gives "Match numéro " followed
     * by 2 in masculine, then " du flight numéro " followed by 1 in feminine.
     */
    override fun match(match: Int, flight: Int?) = if (flight != null) "Match numéro ${rbnf.spelloutCardinalFor(Gender.Masculine).format(match)} du flight numéro ${rbnf.spelloutCardinalFor(Gender.Feminine).format(flight)}"
    else "Match numéro ${rbnf.spelloutCardinalFor(Gender.Masculine).format(match)}"

    /**
     * The match uses the lowercased name, so the colour names are found in any capitalisation.
     * Unlisted names go to the base implementation rather than being returned as they are.
     */
    override fun simpleClassName(cls: ClassFlag) = when (cls.name.lowercase()) {
        "orange" -> "orange"
        "purple" -> "violet"
        "yellow" -> "jaune"
        "red" -> "rouge"
        "29er" -> "toènti naïneur"
        "49er" -> "forty naïneur"
        "blue" -> "bleu"
        "cyan" -> "cyan"
        "black" -> "le noir"
        "class" -> "classe"
        "green" -> "vert"
        "white" -> "blanche"
        "magenta" -> "magenta"
        else -> {
            super.simpleClassName(cls)
        }
    }

    /**
     * Only the top flag is rendered in the requested case; joinedFlagNames builds the lower part.
     */
    override fun flagOver(flag: FlagName, over: Collection<FlagName>, case: Case) = "${flag.get(case)} sur ${joinedFlagNames(over)}"

    /**
     * Only the nominative-style phrase text is kept. The prepositions in FrenchPronunciation are
     * used only by otherSignalInternal.
     */
    override fun signalMeaning(meaning: SignalMeaning): Cases<Phrase> = Cases(Phrase(frenchPronunciation(meaning).phrase))

    override fun flagCondition(condition: ActionCondition) = frenchPronunciation(condition)

    /**
     * Uses masculine agreement for the bare number.
     */
    override fun simpleSeconds(leftTillEvent: Int) = Phrase(rbnf.spelloutCardinalFor(Gender.Masculine).format(leftTillEvent.toLong()))

    /**
     * Int.MAX_VALUE gives the literal token {time}, and no Int can exceed it. Otherwise each part
     * of the split duration is spelled out in feminine form.
     */
    override fun time(t: Int) = if (t >= Int.MAX_VALUE) "{time}"
    else Second(t).split().joinToStringLocalized(language) { _, _, d -> rbnf.spelloutCardinalFor(Gender.Feminine).format(d.toLong()) }

    /**
     * The article depends on the number of groups. More than one group gives "des ". A single
     * group gives "de la " for a feminine first flag, "du " for any other non-null gender, and
     * nothing for a null gender or an empty list. For example, [[O]] gives "du Pavillon " plus the
     * base text, [[pennant1]] gives "de la " plus the base text, and [[A],[B]] gives "des
     * Pavillons " plus the base text.
     */
    override fun joined(collection: Collection<Collection<Flag>>, case: Case): String {
        val list = collection.flatten()

        return buildString {
            if (collection.size > 1) {
                append("des ")
            } else {
                list.firstOrNull()?.let { flagName(it) }?.gender?.let {
                    when (it) {
                        Gender.Feminine -> append("de la ")
                        else -> append("du ")
                    }
                }
            }

            // "Pavillon" is added only if at least one flag has a position other than None. Its
            // plural follows the number of groups, so [[A,B]] still reads "Pavillon".
            val name = list.firstOrNull { flagName(it).position != FlagNamePosition.None }
            if (name != null) {
                append(plural(collection, "Pavillon"))
                append(" ")
            }
            append(super.joined(collection, case))
        }
    }

    override val furtherStartsHaveBeenPaused = Phrase("Départs suivants retardés")
    /**
     * This is the word spoken at the moment of the event.
     */
    override val now: Phrase = Phrase("top")
    override fun actionIn(actions: Collection<Cases<Phrase>>) = Phrase(
            "${joinedPhraseCases(actions, Case.Nominative)} dans..."
        )

    /**
     * The word order is the reverse of the English version: the actions come first, then "dans"
     * and the time.
     */
    override fun timeToAction(toNext: Int, actions: Collection<Cases<Phrase>>) = Phrase(
            "${joinedPhraseCases(actions, Case.Nominative)} dans ${time(toNext)}"
    )

    /**
     * The article "les" is fixed, whatever the number of conditions.
     */
    override fun decisionRequest(questions: Collection<ActionCondition>, classes: Collection<ClassRace>) = Phrase(
        "Décision nécessaire concernant les ${joined(questions) { this.flagCondition(it) }}${forClasses(classes)}"
    )

    override fun racingFor(raceTime: Int, classes: Collection<ClassRace>) = Phrase("${joinedClassRaces(classes, "", " ")}course dans ${time(raceTime)}")

    /**
     * The verb comes first, so the result reads "affalé" followed by the article, "Pavillon" and
     * the sorted flags from joined.
     */
    override fun removeFlags(flags: Collection<Collection<Flag>>) = Cases(Phrase("affalé ${joined(flags.sorted())}"))

    /**
     * The verb comes first, so the result reads "envoi" followed by the article, "Pavillon" and
     * the sorted flags from joined.
     */
    override fun displayFlags(flags: Collection<Collection<Flag>>) = Cases(Phrase("envoi ${joined(flags.sorted())}"))

    /**
     * Traces: a repeating action ignores the count and picks a fixed text by length. A count of 3
     * gives the masculine spelling of 3 followed by " signaux sonores", with " longs" added for
     * long sounds. A count of 1 or 0 takes the singular branch.
     */
    override fun soundAction(action: SoundAction.Simple) = Cases(
            Phrase(
                if (action.repeating) {
                    when (action.length) {
                        SoundAction.Length.short -> "Signaux sonores répétitifs"
                        SoundAction.Length.long -> "Signaux sonores longs répétitifs"
                    }
                } else {
                    if (action.count > 1) {
                        StringBuilder()
                            .append(rbnf.spelloutCardinalFor(Gender.Masculine).format(action.count))
                            .apply {
                                when (action.length) {
                                    SoundAction.Length.short -> append(" signaux sonores")
                                    SoundAction.Length.long -> append(" signaux sonores longs")
                                }
                            }
                            .toString()
                    } else {
                        when (action.length) {
                            SoundAction.Length.short -> "Signal sonore"
                            SoundAction.Length.long -> "Signal sonore longs"
                        }
                    }
                }
            )
    )

    /**
     * plural chooses the singular prefix only for exactly one class, so empty and multiple
     * collections both get the plural prefix. The prefix is padded with spaces and passed to
     * joinedClassRaces, so callers append the result directly after a word.
     */
    private fun forClasses(
        classes: Collection<ClassRace>,
        singularPrefix: String = "pour le",
        pluralPrefix: String = "pour les"
    ) =
        joinedClassRaces(classes, " ${plural(classes, singularPrefix, pluralPrefix)} ")

    override fun timeSignalInternal(time: Int, classes: Collection<ClassRace>) = Cases(
        Phrase(
            "${time(time)} signal${forClasses(classes)}"
        )
    )

    /**
     * Any size other than 1, including 0, counts as plural. By default the plural form is the
     * singular with "s" appended.
     */
    private fun <T> plural(things: Collection<T>, one: String, many: String = one + "s"): String =
        if (things.size != 1) many else one

    /**
     * Picks the article by count only; unlike joined, gender plays no part.
     */
    private fun <T> du(things: Collection<T>): String =
        plural(things, "du", "des")

    /**
     * For example, one rule flag O with one class gives "envoi du Pavillon", then O's name, then "
     * pour le" and the class. Two flags give "des Pavillons".
     */
    override fun ruleSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) = Cases(
        Phrase(
            "envoi ${du(ruleFlags)} ${plural(ruleFlags, "Pavillon")} ${joinedFlags(ruleFlags)}${forClasses(classes)}"
        )
    )

    override fun ruleRemovedSignalInternal(ruleFlags: Collection<Flag>, classes: Collection<ClassRace>) = Cases(
            Phrase(
                "affalé ${du(ruleFlags)} ${plural(ruleFlags, "Pavillon")} ${joinedFlags(ruleFlags)}${forClasses(classes)}"
            )
        )

    /**
     * The signal's own prepositions replace the defaults of forClasses, which is why start reads
     * "du" or "des" before the classes.
     */
    override fun otherSignalInternal(signal: SignalMeaning, classes: Collection<ClassRace>) = Cases(
            frenchPronunciation(signal).let {
                Phrase(
                    "${it.phrase}${forClasses(classes, it.forClassPreposition, it.forClassesPreposition)}"
                )
            }
        )

    override fun start(classes: Collection<ClassRace>) = Cases(Phrase("Départ ${forClasses(classes)}"))

    override fun finishCloses(classes: Collection<ClassRace>) = Phrase(
        "La ligne d'arrivée ferme${forClasses(classes)} dans..."
    )

    override fun finishClosed(classes: Collection<ClassRace>) = Phrase(
        "LIgne d'arrivée fermée ${forClasses(classes)}"
    )

    override fun raceTimeLimit(classes: Collection<ClassRace>) = Phrase(
        "Temps limite${forClasses(classes)} dans..."
    )

    override fun firstMarkTimeLimit(classes: Collection<ClassRace>) = Phrase(
        "Première marque temps limite${forClasses(classes)} dans..."
    )

    override fun raceTimeLimitReached(classes: Collection<ClassRace>) = Phrase(
        "Temps limite atteint${forClasses(classes)}"
    )

    override fun firstMarkTimeLimitReached(classes: Collection<ClassRace>) = Phrase(
        "Première marque temps limite atteint${forClasses(classes)}"
    )

    override fun leftBeforeFinishIsClosed(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
            "${time(timeLeft)} restantes avant la fermeture de la ligne d'arrivée${forClasses(classes)}"
        )

    override fun leftForTheFirstBoatToFinish(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
            "${time(timeLeft)} restantes pour l'arrivée du premier${forClasses(classes)}"
        )

    override fun leftForTheFirstBoatToPassFirstMark(timeLeft: Int, classes: Collection<ClassRace>) = Phrase(
            "${time(timeLeft)} restantes pour l'arrivée du première marque${forClasses(classes)}"
        )

    /**
     * The name argument is not used here, so every text is fixed. Unknown, Idle and Busy give an
     * empty phrase.
     */
    override fun hornStatus(name: String?, status: HornStatus?) = Phrase(
            when (status) {
                null -> "Signal sonore déconnecté"
                HornStatus.Unknown -> ""
                HornStatus.Idle -> ""
                HornStatus.NoHorn -> "Pas de signal sonore"
                HornStatus.ShortToBattery -> "Signal sonore déchargé"
                HornStatus.ShortToGround -> "Signal sonore à la masse"
                HornStatus.Busy -> ""
            }
        )

    override fun startDelayed(classes: Collection<ClassRace>) = Phrase("Départ retardé${forClasses(classes)}")

    override fun ruleSignalChanged(to: Collection<Flag>, classes: Collection<ClassRace>) = Phrase(
            "Pavillon préparatoire${forClasses(classes)} remplacé par ${joinedFlags(to)}"
        )

    override fun matchSide(side: FlightStartEvents.MatchSide): String = when (side) {
        FlightStartEvents.MatchSide.Blue -> "Bleu"
        FlightStartEvents.MatchSide.Yellow -> "Jaune"
    }

    override fun matchWinner(winner: FlightStartEvents.MatchSide, race: ClassRace) = Phrase(
            "${matchSide(winner)} gagne ${className(race)}"
        )

    /**
     * className comes from the base class and renders the race.
     */
    override fun firstFinished(race: ClassRace) = Phrase("Premier ${className(race)} arrivé")

    override fun testPhrase(voice: String): Phrase = Phrase("$voice parle comme ça")

    /**
     * When the locale code does not resolve to a LanguageFr, the instance uses fr_FR.
     */
    object Provider : StarterPhrasesProvider("fr") {
        override val supportLevel = StarterPhrases.SupportLevel.FULL

        override fun create(locale: String): StarterPhrasesLanguage =
            French(Language.byCode(locale) as? LanguageFr ?: Language.fr_FR)
    }
}
