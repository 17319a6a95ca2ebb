/*
 * Describes the closed set of spoken items a starting-sequence action can produce, so a `when`
 * over ActionStarterPhrase can cover every variant without an else branch. Variants tied to
 * particular class races also implement ForClasses, which exposes their races through one shared
 * `classes` property.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.sequence.SignalMeaning

sealed class ActionStarterPhrase {


    object Placeholder : ActionStarterPhrase()

    data class OtherSignal(
        val signal: SignalMeaning,
        override val classes: Collection<ClassRace>
    ) : ActionStarterPhrase(), ForClasses

    object NOP : ActionStarterPhrase()

    // action
    data class DisplayFlags(
        val flags: Collection<List<Flag>>,
    ) : ActionStarterPhrase()

    data class RemoveFlags(
        val flags: Collection<List<Flag>>,
    ) : ActionStarterPhrase()

    data class SoundAction(
        val soundAction: info.zenlezo.starterkit.actions.SoundAction
    ) : ActionStarterPhrase()

    // rule signal
    data class RuleSignal(
        val rules: Collection<Flag>,
        override val classes: Collection<ClassRace>
    ) : ActionStarterPhrase(), ForClasses

    data class RuleSignalRemoved(
        val rules: Collection<Flag>,
        override val classes: Collection<ClassRace>
    ) : ActionStarterPhrase(), ForClasses

    data class Start(override val classes: Collection<ClassRace>): ActionStarterPhrase(), ForClasses
    data class TimeSignal(val time: Int, override val classes: Collection<ClassRace>) : ActionStarterPhrase(), ForClasses
}
