package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.TimeIntervalTemplate
import info.zenlezo.starterkit.sequence.by

import java.util.UUID

/**
 * Keys only in b are copied unchanged. Shared keys get a deduplicated union, keeping a's order
 * with b's new values appended.
 */
internal fun mergeMeanings(a: SignalMeanings, b: SignalMeanings): SignalMeanings {
    val k = a.toMutableMap()
    for (entry in b) {
        if (k.containsKey(entry.key)) {
            k[entry.key] = (k[entry.key]!!.toSet() union entry.value).toList()
        } else {
            k[entry.key] = entry.value
        }
    }
    return k
}

/**
 * Duplicates are dropped through a hash set, so the order of the non-sound actions is not kept.
 * Only the greatest SoundAction survives, and it is placed last.
 */
internal fun mergeActions(a: List<StartAction>, b: List<StartAction>): List<StartAction> {
    val all = (a + b).toHashSet().toList()
    val sound = all.filterIsInstance<SoundAction>().maxOrNull()
    val other = all.filter { it !is SoundAction }
    return other + listOfNotNull(sound)
}

/**
 * Generate new unique event identifier.
 */
fun newStartEventKey(): AStartEventKey = AStartEventKey(UUID.randomUUID().toString())

/**
 * The conditions of every display and remove action are passed as the active set. The `!!` throws
 * if generateEvent returns null.
 */
private fun StartEventTemplate.generateTestEvent(
    f: StartEvent.Factory,
    on: ADate,
    rule: StartRule = StartRule.p,
    cls: ClassFlag? = null,
    setOnPause: Boolean = false
): StartEvent {
    // A null cls becomes an empty class list rather than null.
    return generateEvent(
        f,
        cls?.let { listOf(it) } ?: listOf(),
        rule,
        on,
        null,
        (display.map { it.condition } + remove.map { it.condition }).toSet(),
        setOnPause,
    )!!
}

fun StartEvent.Factory.orangeUp(on: ADate): StartEvent {
    return OrangeConfig.default.startTemplate().generateTestEvent(this, on)
}

fun StartEvent.Factory.orangeDown(on: ADate, setOnPause: Boolean = false): StartEvent {
    return OrangeConfig.default.endTemplate().generateTestEvent(this, on, setOnPause = setOnPause)
}

fun StartEvent.Factory.attentionUp(on: ADate): StartEvent {
    return AttentionConfig.default.startTemplate().generateTestEvent(this, on)
}

fun StartEvent.Factory.attentionDown(on: ADate, setOnPause: Boolean = false): StartEvent {
    return AttentionConfig.default.endTemplate().generateTestEvent(this, on, setOnPause = setOnPause)
}

fun StartEvent.Factory.classUp(cls: ClassFlag, on: ADate): StartEvent {
    return by(SignalMeaning.warning) {
        display(classFlag)
        shortSound()
    }.generateTestEvent(this, on, cls = cls)
}

fun StartEvent.Factory.classDown(cls: ClassFlag, on: ADate, isStart: Boolean = true): StartEvent {
    return by(SignalMeaning.start) {
        shortSound()
        remove(classFlag)
    }.copy(
        on = if (isStart) TimeIntervalTemplate.start else TimeIntervalTemplate.zero
    ).generateTestEvent(this, on, cls = cls)
}

fun StartEvent.Factory.prepUp(rule: StartRule = StartRule.p, on: ADate): StartEvent {
    return by(SignalMeaning.preparatory) {
        display(ruleFlag)
        shortSound()
    }.generateTestEvent(this, on, rule = rule)
}

fun StartEvent.Factory.prepDown(rule: StartRule = StartRule.p, on: ADate): StartEvent {
    return by(SignalMeaning.preparatory_removed) {
        remove(ruleFlag)
        longSound()
    }.generateTestEvent(this, on, rule = rule)
}

fun StartEvent.Factory.oscarUp(
    on: ADate,
    cls: ClassFlag,
): StartEvent {
    return by(SignalMeaning.none) {
        // The flag is wrapped with rule42_override. generateTestEvent passes that condition in its
        // active set.
        display(once(InternationalFlag.o, ActionCondition.rule42_override))
    }.generateTestEvent(
        this,
        on,
        cls = cls,
    )
}

fun StartEvent.Factory.oscarDown(
    on: ADate,
    cls: ClassFlag,
): StartEvent {
    return by(SignalMeaning.none) {
        remove(once(InternationalFlag.o, ActionCondition.rule42_override))
    }.generateTestEvent(
        this,
        on,
        cls = cls,
    )
}
