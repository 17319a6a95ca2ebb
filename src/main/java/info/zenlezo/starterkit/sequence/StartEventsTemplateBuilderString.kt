/*
 * Renders a StartEventsTemplate as Kotlin builder-style source text. The public entry point wraps
 * one block per event template. Each block is a "meaning at time by { ... }" header followed by
 * body lines. Private extension helpers turn durations, time intervals, flags and enum names into
 * DSL tokens. Flag entries are sorted into display/remove lines by whether they are unconditional,
 * conditional or compound, and the event's sounds follow them.
 */
package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Values within 0.001 of a whole number print as minutes when divisible by 60 and as seconds
 * otherwise. For example, 120.0 gives "2.minutes" and 90.0 gives "90.seconds", while 2.5 keeps its
 * raw form "2.5.seconds".
 */
private fun Double.toBuilderString(): String {
    return if (abs(this - round(this)) < 0.001) {
        val roundedValue = roundToInt()
        if (roundedValue % 60 == 0) {
            "${roundedValue / 60}.minutes"
        } else {
            "${roundedValue}.seconds"
        }
    } else {
        "${this}.seconds"
    }
}

/**
 * Constant intervals print as a literal duration, or as "startTime" when isStart is set.
 * Non-constant ones wrap the default in v(...), with the sign moved outside, so -60.0 yields
 * "-v(1.minutes)".
 */
private fun TimeIntervalTemplate.toBuilderString(): String {
    return if (isConstant) {
        if (this.isStart) "startTime" else defaultValue().toBuilderString()
    } else {
        if (defaultValue() < 0) {
            "-v(${abs(defaultValue()).toBuilderString()})"
        } else {
            "v(${defaultValue().toBuilderString()})"
        }
    }
}

private fun SoundAction.toBuilderString(): String {
    if (condition == ActionCondition.none) {
        return ""
    }
    return " once ActionCondition.${condition.name}"
}

/**
 * InternationalFlag.from is tried first by name, then a RaceFlag matching either its name or its
 * pronunciation. If neither matches, the result falls back to a Flag.custom expression built from
 * the flag's toString.
 */
private fun Flag.toBuilderString(): String {
    InternationalFlag.from(this.name)?.let {
        return "InternationalFlag.${it.name}"
    }
    RaceFlag.entries.find { this.name == it.name || this.name == it.pronunciation }?.let {
        return "RaceFlag.${it.name}"
    }

    return "Flag.custom(${this} /* TODO */)"
}

/**
 * Splits on underscores and uppercases each word's first character, then lowercases the very first
 * one. "warning_signal" becomes "warningSignal", and the rest of each word keeps its case.
 */
private fun String.toCamelCase(): String {
    return this
        .split("_")
        .joinToString("") { word ->
            word.replaceFirstChar { first -> first.titlecase() }
        }
        .replaceFirstChar { first -> first.lowercase() }
}

/**
 * Only entries with no condition, no extend and exactly one flag fit the plain display/remove
 * argument lists.
 */
private fun StartEventTemplate.ConditionalFlag.isSimpleUnconditional(): Boolean {
    return this.condition == ActionCondition.none && this.extend == null && this.flags.size == 1
}

/**
 * When their action is Display, the bare names classFlag and ruleFlag come first, followed by the
 * simple unconditional display entries in list order.
 */
private fun StartEventTemplate.getUnconditionalDisplayFlags(): List<String> {
    val result = mutableListOf<String>()
    if (classFlags == FlagsAction.Action.Display) {
        result.add("classFlag")
    }
    if (ruleFlags == FlagsAction.Action.Display) {
        result.add("ruleFlag")
    }
    display.forEach { flag ->
        if (flag.isSimpleUnconditional()) result.add(flag.flags.first().toBuilderString())
    }
    return result
}

/**
 * Mirrors the display collector, but selects the Remove action and the remove list.
 */
private fun StartEventTemplate.getUnconditionalRemoveFlags(): List<String> {
    val result = mutableListOf<String>()
    if (classFlags == FlagsAction.Action.Remove) {
        result.add("classFlag")
    }
    if (ruleFlags == FlagsAction.Action.Remove) {
        result.add("ruleFlag")
    }
    remove.forEach { flag ->
        if (flag.isSimpleUnconditional()) result.add(flag.flags.first().toBuilderString())
    }
    return result
}

/**
 * Body lines follow a fixed order: unconditional display, unconditional remove, conditional
 * display, conditional remove, compound entries, then sounds. Each group is skipped when it is
 * empty.
 */
private fun StartEventTemplate.toBuilderString(): String {
    val stringBuilder =
        StringBuilder("${meaning.name.toCamelCase()} at ${this.timeFromStart.toBuilderString()} by {\n")


    getUnconditionalDisplayFlags().let { flags ->
        if (flags.isNotEmpty()) {
            stringBuilder.append("display(${flags.joinToString(", ")})\n")
        }
    }

    getUnconditionalRemoveFlags().let { flags ->
        if (flags.isNotEmpty()) {
            stringBuilder.append("remove(${flags.joinToString(", ")})\n")
        }
    }


    // Single-flag conditional entries share one display(...) call, each flag suffixed with "once
    // ActionCondition.<name>".
    display.filter {
        it.condition != ActionCondition.none && it.extend == null && it.flags.size == 1
    }.let { filtered ->
        if (filtered.isNotEmpty()) {
            stringBuilder.append("display(${filtered.map { "${it.flags.first().toBuilderString()} once ActionCondition.${it.condition.name}" }.joinToString(", ")})\n")
        }
    }
    remove.filter {
        it.condition != ActionCondition.none && it.extend == null && it.flags.size == 1
    }.let { filtered ->
        if (filtered.isNotEmpty()) {
            stringBuilder.append("remove(${filtered.map { "${it.flags.first().toBuilderString()} once ActionCondition.${it.condition.name}" }.joinToString(", ")})\n")
        }
    }

    // Entries with an extend or several flags land here. An entry with an empty flag list and no
    // extend matches none of the filters and is omitted.
    display.filter {
        it.extend != null || it.flags.size > 1
    }.let { filtered ->
        if (filtered.isNotEmpty()) {
            stringBuilder.append("display(${filtered.map { "${it} /* TODO fix */" }.joinToString(", ")})\n")
        }
    }

    remove.filter {
        it.extend != null || it.flags.size > 1
    }.let { filtered ->
        if (filtered.isNotEmpty()) {
            stringBuilder.append("remove(${filtered.map { "${it} /* TODO fix */" }.joinToString(", ")})\n")
        }
    }

    // Repeating or conditional sounds are written only as a comment line. Otherwise, when simple()
    // gives one part, a count of 1 prints empty parentheses and a count of 3 prints "(3)".
    sound?.let {
        if (it.repeating || it.condition != ActionCondition.none) {
            stringBuilder.append("// TODO SoundAction(${it.pattern.map { "SoundAction.Length.${it.name}" }.joinToString(", ")}) \n")
        } else {
            val simpleSound = it.simple()
            if (simpleSound.size == 1) {
                val sound = simpleSound.first()
                stringBuilder.append("${sound.length.name}Sound(${if (sound.count == 1) "" else sound.count})\n")
            } else {
                stringBuilder.append("sound(${it.pattern.map { "${it.name}" }.joinToString(", ")})\n")
            }
        }
    }

    // Each extra sound becomes a comment line that includes its condition name.
    otherSounds?.forEach {
        stringBuilder.append("// TODO Other SoundAction(${it.pattern.map { "SoundAction.Length.${it.name}" }.joinToString(", ")}, condition=ActionCondition.${it.condition.name}) \n")
    }
    return stringBuilder.append("}").toString()
}

/**
 * An empty eventsTemplates list yields "StartEventsTemplate {\n}", and each event block is
 * followed by a newline.
 */
fun StartEventsTemplate.toBuilderString(): String {
    val stringBuilder = StringBuilder("StartEventsTemplate {\n")
    eventsTemplates.forEach {
        stringBuilder.append(it.toBuilderString())
        stringBuilder.append("\n")
    }
    return stringBuilder.append("}").toString()
}
