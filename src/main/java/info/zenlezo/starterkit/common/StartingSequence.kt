/*
 * Defines the catalogue of race starting sequences: built-in sequences, plus Custom ones that
 * carry their own events template. Each sequence supplies a flag set, a display name, a timed
 * events template, and signal templates for recalls, postponement and abandonment, which
 * startTemplate and endTemplate select by Interruption. The companion groups built-ins into fleet,
 * match, team and radio lists. The all list drives both name lookup and serialization: built-ins
 * travel as their name string, and every other sequence travels as a full Custom JSON object.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.StartEventsTemplate
import info.zenlezo.starterkit.sequence.by
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Every encode and decode of a StartingSequence goes through the nested Serializer, so the
 * name-or-object format applies wherever this type is serialized, including inside other
 * serializable classes.
 */
@Serializable(with = StartingSequence.Serializer::class)
sealed class StartingSequence {
    /**
     * Each group getter builds a new list on every access. A built-in may sit in several groups;
     * Rule26 and TeamNorthAmerica appear in both fleet and team.
     */
    companion object {
        val fleet: List<BuiltInStartingSequence>
            get() = listOf(
                Rule26,
                RuleB3_26_2,
                WorldSailing,
                WorldSailingMedal,
                TeamNorthAmerica,
            )

        val match: List<BuiltInStartingSequence>
            get() = listOf(
                RuleC3_1,
                RuleC3_1_3min,
            )

        /**
         * The order differs from fleet: TeamNorthAmerica comes first and Rule26 comes late.
         * Callers that show these lists keep this order.
         */
        val team: List<BuiltInStartingSequence>
            get() = listOf(
                TeamNorthAmerica,
                TeamNZTSA,
                TeamNZTSA2024,
                Rule26,
                TeamAustralia,
            )

        val radio: List<BuiltInStartingSequence>
            get() = listOf(
                RuleE3_4a.Standard,
                RuleE3_4a.Short,
            )

        /**
         * Holds all 12 built-ins. Serializer.toElement and BuiltInStartingSequence.from both
         * search this list, so a built-in left out here is written as a full Custom object and can
         * never be found by its name.
         */
        val all: List<BuiltInStartingSequence>
            get() = listOf(
                Rule26,
                RuleB3_26_2,
                WorldSailing,
                WorldSailingMedal,
                RuleC3_1,
                RuleC3_1_3min,
                TeamNorthAmerica,
                TeamNZTSA,
                TeamNZTSA2024,
                RuleE3_4a.Standard,
                RuleE3_4a.Short,
                TeamAustralia,
            )

        /**
         * Decodes with the class's registered Serializer, so the input may be either a bare JSON
         * string naming a built-in or a Custom object.
         */
        fun parse(string: String): StartingSequence {
            return JSONHelper().jsonSerializer().decodeFromString(serializer(), string)
        }
    }

    abstract val flagSet: RaceFlagSet
    abstract val name: String
    /**
     * Built-ins construct a new template in each call, and Custom returns a copy() of its stored
     * template.
     */
    abstract fun eventsTemplate(): StartEventsTemplate

    /**
     * otherNames are extra lookup keys for from(). Several built-ins register a snake_case key,
     * such as "rule26" next to the display name "Rule 26".
     */
    sealed class BuiltInStartingSequence(val otherNames: List<String>) : StartingSequence() {
        /**
         * from walks the all list in order and returns the first sequence whose name or otherNames
         * matches exactly; first throws NoSuchElementException when nothing matches, so an unknown
         * stored name makes decoding fail.
         */
        companion object {
            // Matches either the display name or one of the other names
            fun from(string: String) = all.first { it.name == string || it.otherNames.contains(string) }
        }

        /**
         * Lets built-ins pass their other names as plain string arguments; with no arguments the
         * list is empty, and only the display name matches.
         */
        constructor(vararg otherNames: String) : this(otherNames.toList())

        /**
         * Snapshots this built-in's name, flag set and current template into an editable Custom.
         * The result is a Custom, so Serializer writes it as a full object and not as a name.
         */
        fun toCustom() = StartingSequence.Custom(name, flagSet, eventsTemplate())
    }

    /**
     * A user-defined sequence that keeps its template in a private field and otherwise uses the
     * base class's interruption signals.
     */
    @Serializable
    class Custom(
        override val name: String,
        override val flagSet: RaceFlagSet,
        private val template: StartEventsTemplate,
    ) : StartingSequence() {
        /**
         * Hands out template.copy() rather than the field itself, so the stored template is not
         * returned directly to callers.
         */
        override fun eventsTemplate(): StartEventsTemplate {
            return template.copy()
        }

        /**
         * Equality is by value over name, flagSet and template. Serializer.toElement depends on
         * this when it calls all.contains.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes means a Custom never equals a built-in object, even when
            // they share a name, flag set and template.
            if (javaClass != other?.javaClass) return false

            other as Custom

            if (name != other.name) return false
            if (flagSet != other.flagSet) return false
            if (template != other.template) return false

            return true
        }

        /**
         * Combines the same three fields that equals compares, with the usual 31 multiplier, so
         * equal Customs always hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + flagSet.hashCode()
            result = 31 * result + template.hashCode()
            return result
        }
    }

    /**
     * Default individual recall: one short sound and the X flag raised. The matching end template
     * lowers X and sends only a nonImportant notification, without any sound.
     */
    open fun individualRecallStart() = SignalMeaning.individual_recall by {
        shortSound()
        display(InternationalFlag.x)
    }

    open fun individualRecallEnd() = SignalMeaning.individual_recall_end by {
        remove(InternationalFlag.x)
        notify(StartEventNotifications.nonImportant)
    }

    /**
     * General recall defaults to two short sounds with the first substitute raised, and its end
     * template gives one short sound when the flag is lowered.
     */
    open fun generalRecallStart() = SignalMeaning.general_recall by {
        shortSound(2)
        display(InternationalFlag.substitute1)
    }

    open fun generalRecallEnd() = SignalMeaning.general_recall_end by {
        shortSound()
        remove(InternationalFlag.substitute1)
    }

    /**
     * Postponement mirrors general recall with AP: two shorts when it starts and one short when it
     * ends.
     */
    open fun postponeStart() = SignalMeaning.postponement by {
        shortSound(2)
        display(InternationalFlag.ap)
    }

    open fun postponeEnd() = SignalMeaning.postponement_end by {
        shortSound()
        remove(InternationalFlag.ap)
    }

    /**
     * Abandonment uses three short sounds. N is paired with the Classes special flag, and
     * abandonEnd removes that same pairing, so the end removes exactly what the start displayed.
     */
    open fun abandonStart() = SignalMeaning.abandonment by {
        shortSound(3)
        display(InternationalFlag.n.flag with StartEventTemplate.SpecialFlag.Classes)
    }

    open fun abandonEnd() = SignalMeaning.abandonment_end by {
        shortSound()
        remove(InternationalFlag.n.flag with StartEventTemplate.SpecialFlag.Classes)
    }

    /**
     * Maps each Interruption to the overridable start template. The when has no else branch, so
     * every Interruption value needs an arm here and another in endTemplate.
     */
    fun startTemplate(interruption: Interruption) = when (interruption) {
        Interruption.postpone -> postponeStart()
        Interruption.abandon -> abandonStart()
        Interruption.general_recall -> generalRecallStart()
        Interruption.individual_recall -> individualRecallStart()
    }

    /**
     * Always returns the end counterpart of startTemplate for the same interruption; subclass
     * overrides of the individual methods are used automatically.
     */
    fun endTemplate(interruption: Interruption) = when (interruption) {
        Interruption.postpone -> postponeEnd()
        Interruption.abandon -> abandonEnd()
        Interruption.general_recall -> generalRecallEnd()
        Interruption.individual_recall -> individualRecallEnd()
    }

    // Built-in sequences are written as their name, any other sequence as a full Custom object
    class Serializer : JsonObjectSerializer<StartingSequence>(StartingSequence::class) {
        /**
         * Identity check by membership in all. Example: Rule26 becomes the string "Rule 26", while
         * Rule26.toCustom() is not in all (Custom equality needs the Custom class), so it is
         * written as a full object.
         */
        override fun toElement(value: StartingSequence): JsonElement {
            return if (StartingSequence.all.contains(value)) {
                JsonPrimitive(value.name)
            } else {
                // Rebuilds a Custom from the public members, because Custom's template is private
                // and the generated Custom serializer expects a Custom instance.
                return toJson(Custom.serializer(), Custom(value.name, value.flagSet, value.eventsTemplate()))
            }
        }

        /**
         * A string primitive is resolved through from(), so both "Rule 26" and "rule26" decode to
         * Rule26. Any other element, including non-string primitives, is handed to the Custom
         * serializer.
         */
        override fun fromElement(element: JsonElement): StartingSequence {
            return if (element is JsonPrimitive && element.isString) {
                BuiltInStartingSequence.from(element.content)
            } else {
                fromJson(Custom.serializer(), element)
            }
        }
    }

    /**
     * A three-minute sound-and-flag sequence in which three identical blue flags count down the
     * minutes: three flags and three long sounds at -3, two at -2, one at -1, and none left at the
     * start.
     */
    data object TeamAustralia : BuiltInStartingSequence() {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.piuszb

        override val name: String
            get() = "Team (AU)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                // New flag values are created on each eventsTemplate call; only their labels
                // differ, which keeps the three flags distinguishable so each remove takes away
                // one flag.
                val blue1 = Flag.custom_color("Blue 1", Flag.Background(Color.blue))
                val blue2 = Flag.custom_color("Blue 2", Flag.Background(Color.blue))
                val blue3 = Flag.custom_color("Blue 3", Flag.Background(Color.blue))

                // Flag count tracks minutes left: blue3 goes at -2 minutes, blue2 at -1 minute,
                // and blue1 at the start gun.
                warning at -3.minutes by {
                    display(blue1, blue2, blue3)
                    longSound(3)
                }
                timeLeft at -2.minutes by {
                    remove(blue3)
                    longSound(2)
                }
                preparatory at -1.minutes by {
                    remove(blue2)
                    longSound()
                }
                timeToStart at -30.seconds by {
                    shortSound(3)
                }

                // After the three shorts at -30 seconds come two shorts at -20 and one at -10,
                // then a single short every second from -5 to -1. The notification switches from
                // short to onTime for the last four seconds.
                none at -20.seconds by {
                    shortSound(2)
                    notify(StartEventNotifications.short)
                }
                none at -10.seconds by {
                    shortSound()
                    notify(StartEventNotifications.short)
                }
                none at -5.seconds by {
                    shortSound()
                    notify(StartEventNotifications.short)
                }
                none at -4.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -3.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -2.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -1.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }

                start at startTime by {
                    remove(blue1)
                    longSound()
                }
            }
        }
    }

    /**
     * A three-minute team sequence like TeamAustralia's sound pattern, but with the class flag
     * raised at -3 minutes and lowered at -1 minute instead of a blue countdown.
     */
    data object TeamNZTSA : BuiltInStartingSequence() {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.piuszb

        override val name: String
            get() = "Team (NZTSA)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -3.minutes by {
                    display(classFlag)
                    longSound(3)
                }
                // This second event tagged timeToStart, at -2 minutes, carries the two long
                // sounds; a second timeToStart follows at -30 seconds.
                timeToStart at -2.minutes by {
                    longSound(2)
                    notify(StartEventNotifications.onTime)
                }
                preparatory at -1.minutes by {
                    remove(classFlag)
                    longSound()
                }
                timeToStart at -30.seconds by {
                    shortSound(3)
                }

                none at -20.seconds by {
                    shortSound(2)
                }
                none at -10.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -5.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -4.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -3.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -2.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -1.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }

                start at startTime by {
                    longSound()
                }
            }
        }

        /**
         * Individual recall here reuses the class flag instead of X, and its end sends a none
         * notification instead of the default nonImportant.
         */
        override fun individualRecallStart() = SignalMeaning.individual_recall by {
            shortSound()
            display(classFlag)
        }

        override fun individualRecallEnd() = SignalMeaning.individual_recall_end by {
            remove(classFlag)
            notify(StartEventNotifications.none)
        }

        /**
         * General recall has no signals in this sequence; StartEventTemplate.none replaces both
         * start and end.
         */
        override fun generalRecallStart() = StartEventTemplate.none
        override fun generalRecallEnd() = StartEventTemplate.none

        /**
         * Postponement and abandonment, start and end alike, are five short sounds with no flag,
         * so only the SignalMeaning tells the four events apart.
         */
        override fun postponeStart() = SignalMeaning.postponement by {
            shortSound(5)
        }

        override fun postponeEnd() = SignalMeaning.postponement_end by {
            shortSound(5)
        }

        override fun abandonStart() = SignalMeaning.abandonment by {
            shortSound(5)
        }

        override fun abandonEnd() = SignalMeaning.abandonment_end by {
            shortSound(5)
        }
    }

    /**
     * Same signals as TeamNZTSA, but the template stops after -30 seconds: there are no -20 second
     * or per-second countdown events before the start gun.
     */
    data object TeamNZTSA2024 : BuiltInStartingSequence() {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.piuszb

        override val name: String
            get() = "Team (NZTSA 2024)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -3.minutes by {
                    display(classFlag)
                    longSound(3)
                }
                timeToStart at -2.minutes by {
                    longSound(2)
                    notify(StartEventNotifications.onTime)
                }
                preparatory at -1.minutes by {
                    remove(classFlag)
                    longSound()
                }
                // The last pre-start event sends a none notification, unlike the -30 second event
                // in TeamNZTSA, which sends no notification at all.
                timeToStart at -30.seconds by {
                    shortSound(3)
                    notify(StartEventNotifications.none)
                }

                start at startTime by {
                    longSound()
                }
            }
        }

        override fun individualRecallStart() = SignalMeaning.individual_recall by {
            shortSound()
            display(classFlag)
        }

        override fun individualRecallEnd() = SignalMeaning.individual_recall_end by {
            remove(classFlag)
            notify(StartEventNotifications.none)
        }

        override fun generalRecallStart() = StartEventTemplate.none
        override fun generalRecallEnd() = StartEventTemplate.none

        override fun postponeStart() = SignalMeaning.postponement by {
            shortSound(5)
        }

        override fun postponeEnd() = SignalMeaning.postponement_end by {
            shortSound(5)
        }

        override fun abandonStart() = SignalMeaning.abandonment by {
            shortSound(5)
        }

        override fun abandonEnd() = SignalMeaning.abandonment_end by {
            shortSound(5)
        }
    }

    /**
     * A sound-only sequence (flag set none): three long sounds at -3, two at -2, one long plus
     * three shorts at -1:30, one long at -1, then the same short-sound countdown as TeamAustralia.
     */
    data object TeamNorthAmerica : BuiltInStartingSequence() {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.none

        override val name: String
            get() = "Team (US/Canada)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -3.minutes by {
                    longSound(3)
                }
                preparatory at -2.minutes by {
                    longSound(2)
                }
                // Declared between the -2 and -1 minute events. The long-then-three-shorts pattern
                // marks ninety seconds, and its notification is short.
                timeToStart at -90.seconds by {
                    sound(long, short, short, short)
                    notify(StartEventNotifications.short)
                }
                timeToStart at -1.minutes by {
                    longSound()
                }
                timeToStart at -30.seconds by {
                    shortSound(3)
                }

                none at -20.seconds by {
                    shortSound(2)
                    notify(StartEventNotifications.short)
                }
                none at -10.seconds by {
                    shortSound()
                    notify(StartEventNotifications.short)
                }
                none at -5.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -4.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -3.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -2.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }
                none at -1.seconds by {
                    shortSound()
                    notify(StartEventNotifications.onTime)
                }

                start at startTime by {
                    longSound()
                }
            }
        }
    }

    /**
     * The classic five-minute sequence: class flag and one short at -5 minutes, rule flag and one
     * short at -4, rule flag lowered with a long sound at -1, class flag lowered with a short at
     * the start.
     */
    data object Rule26 : BuiltInStartingSequence("rule26") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.piuszb

        override val name: String
            get() = "Rule 26"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -v(5.minutes) by {
                    shortSound()
                    display(classFlag)
                    // The O flag is raised only when the rule42_override condition holds, and the
                    // start event removes it under the same condition, so the pair stays matched.
                    display(InternationalFlag.o once ActionCondition.rule42_override)
                }
                preparatory at -v(4.minutes) by {
                    shortSound()
                    display(ruleFlag)
                }
                preparatoryRemoved at -v(1.minutes) by {
                    longSound()
                    remove(ruleFlag)
                }
                start at startTime by {
                    shortSound()
                    remove(classFlag)
                    remove(InternationalFlag.o once ActionCondition.rule42_override)
                }
            }
        }
    }

    /**
     * Flags change each minute: class flag alone at -3 (silent), red replaces it with a short at
     * -2, yellow replaces red with a long at -1, and yellow drops at -30 seconds.
     */
    data object RuleB3_26_2 : BuiltInStartingSequence("ruleB3_26_2") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.piuszb

        override val name: String
            get() = "Rule B3.26.2"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                attention at -v(3.minutes) by {
                    display(classFlag)
                }
                warning at -v(2.minutes) by {
                    display(RaceFlag.red)
                    remove(classFlag)
                    shortSound()
                }
                preparatory at -v(1.minutes) by {
                    display(RaceFlag.yellow)
                    remove(RaceFlag.red)
                    longSound()
                }
                timeLeft at -v(30.seconds) by {
                    remove(RaceFlag.yellow)
                }
                // The start raises green with a short sound. The startClosed event at a positive
                // offset, one minute after the start, lowers it silently.
                start at startTime by {
                    display(RaceFlag.green)
                    shortSound()
                }
                startClosed at v(1.minutes) by {
                    remove(RaceFlag.green)
                }
            }
        }
    }

    /**
     * The match-racing sequence. It has the same warning and preparatory signals as Rule26, plus a
     * -2 minute check of each boat's prestart entry.
     */
    data object RuleC3_1 : BuiltInStartingSequence("ruleC3_1") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.match

        override val name: String
            get() = "Rule C3.1"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -v(5.minutes) by {
                    display(classFlag)
                    shortSound()
                }
                preparatory at -v(4.minutes) by {
                    display(ruleFlag)
                    shortSound()
                }
                // Blue and yellow are each raised only when that boat has not entered. Example: if
                // only yellow has not entered, only yellow goes up, with one short sound.
                endOfPrestartEntry at -v(2.minutes) by {
                    display(
                        RaceFlag.blue once ActionCondition.blue_not_entered,
                        RaceFlag.yellow once ActionCondition.yellow_not_entered,
                    )
                    short once ActionCondition.yellow_not_entered
                    short once ActionCondition.blue_not_entered
                }
                // Removes the rule flag and whichever entry flags were conditionally shown, using
                // the same conditions as at -2 minutes, with one long sound.
                preparatoryRemoved at -v(1.minutes) by {
                    remove(ruleFlag)
                    remove(
                        RaceFlag.blue once ActionCondition.blue_not_entered,
                        RaceFlag.yellow once ActionCondition.yellow_not_entered,
                    )
                    longSound()
                }
                start at startTime by {
                    remove(classFlag)
                    shortSound()
                }
            }
        }

        /**
         * General recall has no signals in match racing; both templates are
         * StartEventTemplate.none.
         */
        override fun generalRecallStart() = StartEventTemplate.none
        override fun generalRecallEnd() = StartEventTemplate.none
    }

    /**
     * A compressed match sequence: warning at -3 minutes and preparatory at -2. The entry check
     * moves to -1 minute, where it happens together with the rule flag coming down.
     */
    data object RuleC3_1_3min : BuiltInStartingSequence("ruleC3_1_3min") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.match

        override val name: String
            get() = "Rule C3.1 (3 min)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                warning at -3.minutes by {
                    display(classFlag)
                    shortSound()
                }
                preparatory at -2.minutes by {
                    display(ruleFlag)
                    shortSound()
                }
                // One unconditional long sound marks the minute, then each boat that has not
                // entered adds its own long-short pair. With both boats out, the sequence is long,
                // long-short, long-short.
                endOfPrestartEntry at -1.minutes by {
                    remove(ruleFlag)
                    display(
                        RaceFlag.blue once ActionCondition.blue_not_entered,
                        RaceFlag.yellow once ActionCondition.yellow_not_entered,
                    )
                    longSound()
                    listOf(SoundAction.Length.long, SoundAction.Length.short) once ActionCondition.yellow_not_entered
                    listOf(SoundAction.Length.long, SoundAction.Length.short) once ActionCondition.blue_not_entered
                }
                // Entry flags stay up until the start and are removed there under the same
                // conditions that showed them.
                start at startTime by {
                    remove(classFlag)
                    remove(
                        RaceFlag.blue once ActionCondition.blue_not_entered,
                        RaceFlag.yellow once ActionCondition.yellow_not_entered,
                    )
                    shortSound()
                }
            }
        }

        override fun generalRecallStart() = StartEventTemplate.none
        override fun generalRecallEnd() = StartEventTemplate.none
    }

    /**
     * A countdown by colored number flags: after class and rule flags at -6 minutes, each minute
     * shows the next flag and removes the previous one, from white5 down to yellow1, then green at
     * the start.
     */
    object WorldSailing : BuiltInStartingSequence("world_sailing") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.colors

        override val name: String
            get() = "World Sailing"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                attention at -6.minutes by {
                    display(classFlag, ruleFlag)
                    display(InternationalFlag.o once ActionCondition.rule42_override)
                }
                warning at -5.minutes by {
                    display(RaceFlag.white5)
                    shortSound()
                }
                preparatory at -4.minutes by {
                    display(RaceFlag.blue4)
                    remove(RaceFlag.white5)
                    shortSound()
                }
                timeLeft at -3.minutes by {
                    display(RaceFlag.pink3)
                    remove(RaceFlag.blue4)
                    shortSound()
                }
                timeLeft at -2.minutes by {
                    display(RaceFlag.red2)
                    remove(RaceFlag.pink3)
                    shortSound()
                }
                // The only long sound in this sequence marks one minute to go; every other minute,
                // and the start, get one short.
                timeLeft at -1.minutes by {
                    display(RaceFlag.yellow1)
                    remove(RaceFlag.red2)
                    longSound()
                }
                start at startTime by {
                    display(RaceFlag.green)
                    remove(RaceFlag.yellow1)
                    shortSound()
                }
                // One minute after the start, every flag still up is lowered, including O when the
                // rule42_override condition holds.
                startClosed at v(1.minutes) by {
                    remove(classFlag, ruleFlag, RaceFlag.green)
                    remove(InternationalFlag.o once ActionCondition.rule42_override)
                }
            }
        }
    }

    /**
     * The World Sailing scheme shortened to three minutes: attention at -4 minutes, then pink3,
     * red2 and yellow1 each minute, green at the start, and everything cleared one minute later.
     */
    data object WorldSailingMedal : BuiltInStartingSequence("world_sailing_medal") {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.colors

        override val name: String
            get() = "World Sailing (Medal)"

        override fun eventsTemplate(): StartEventsTemplate {
            return StartEventsTemplate {
                attention at -4.minutes by {
                    display(classFlag, ruleFlag)
                    display(InternationalFlag.o once ActionCondition.rule42_override)
                }
                warning at -3.minutes by {
                    display(RaceFlag.pink3)
                    shortSound()
                }
                preparatory at -2.minutes by {
                    display(RaceFlag.red2)
                    remove(RaceFlag.pink3)
                    shortSound()
                }
                timeLeft at -1.minutes by {
                    display(RaceFlag.yellow1)
                    remove(RaceFlag.red2)
                    longSound()
                }
                start at startTime by {
                    display(RaceFlag.green)
                    remove(RaceFlag.yellow1)
                    shortSound()
                }
                startClosed at v(1.minutes) by {
                    remove(classFlag, ruleFlag, RaceFlag.green)
                    remove(InternationalFlag.o once ActionCondition.rule42_override)
                }
            }
        }
    }

    /**
     * Radio sequences with no flags: every interruption is signalled by sound only, with two
     * shorts for general recall and postponement, three for abandonment, and one short for each
     * end.
     */
    sealed class RuleE3_4a(vararg otherNames: String) : BuiltInStartingSequence(otherNames.toList()) {
        override val flagSet: RaceFlagSet
            get() = RaceFlagSet.none

        override fun generalRecallStart() = SignalMeaning.general_recall by {
            shortSound(2)
        }

        override fun generalRecallEnd() = SignalMeaning.general_recall_end by {
            shortSound()
        }

        override fun postponeStart() = SignalMeaning.postponement by {
            shortSound(2)
        }

        override fun postponeEnd() = SignalMeaning.postponement_end by {
            shortSound(1)
        }

        override fun abandonStart() = SignalMeaning.abandonment by {
            shortSound(3)
        }

        override fun abandonEnd() = SignalMeaning.abandonment_end by {
            shortSound()
        }

        /**
         * Three notifications, one a minute from -3 minutes, lead to a single short sound with an
         * adaptive notification at the start. No otherNames are passed, so only "Rule E3.4(a)"
         * resolves in from().
         */
        data object Standard : RuleE3_4a() {
            override fun eventsTemplate(): StartEventsTemplate {
                return StartEventsTemplate {
                    warning at -v(3.minutes) by {
                        notify(StartEventNotifications.radioBeforeLastMinuteWithCountdown)
                    }
                    preparatory at -v(2.minutes) by {
                        notify(StartEventNotifications.radioBeforeLastMinuteWithCountdown)
                    }
                    timeLeft at -v(1.minutes) by {
                        notify(StartEventNotifications.radioBeforeLastMinuteWithCountdown)
                    }

                    start at startTime by {
                        shortSound()
                        notify(StartEventNotifications.radioAdaptive)
                    }
                }
            }

            override val name: String
                get() = "Rule E3.4(a)"

            override val flagSet: RaceFlagSet
                get() = RaceFlagSet.none
        }

        /**
         * Only a -1 minute notification and the start. The display name "Radio (short)" is its
         * only lookup key.
         */
        data object Short : RuleE3_4a() {
            override fun eventsTemplate(): StartEventsTemplate {
                return StartEventsTemplate {
                    timeLeft at -v(1.minutes) by {
                        notify(StartEventNotifications.radioBeforeFirst)
                    }

                    start at startTime by {
                        shortSound()
                        notify(StartEventNotifications.radioAdaptive)
                    }
                }
            }

            override val name: String
                get() = "Radio (short)"

            override val flagSet: RaceFlagSet
                get() = RaceFlagSet.none
        }
    }
}
