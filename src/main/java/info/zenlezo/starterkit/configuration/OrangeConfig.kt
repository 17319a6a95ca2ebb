/*
 * Holds the serializable settings for an orange flag and builds the two start-event templates that
 * use it. The start template displays the flag with a short sound, and the end template removes it
 * with a non-important notification. isTheSame ignores both times when the flag is disabled, and
 * isCompatible builds on that check. Each companion preset is a getter, so every read returns a
 * new instance.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.by

import kotlinx.serialization.Serializable

@Serializable
data class OrangeConfig(
    var enabled: Boolean = true,
    val displayedFor: Double,
    val removedAfter: Double
) : Sameable<OrangeConfig> {

    /**
     * Two disabled configs match whatever their times, so disabled (removedAfter 240) and
     * defaultTeam (removedAfter 120) count as the same.
     */
    override fun isTheSame(other: OrangeConfig) =
        enabled == other.enabled && ((enabled && displayedFor == other.displayedFor && removedAfter == other.removedAfter) || !enabled)

    /**
     * An enabled config accepts a disabled one. Otherwise the rule falls back to isTheSame, so a
     * disabled config compared with an enabled one is not compatible.
     */
    fun isCompatible(with: OrangeConfig) =
        if (enabled && !with.enabled) true else isTheSame(with)

    fun startTemplate(): StartEventTemplate = by(SignalMeaning.start_ready) {
        display(RaceFlag.orange)
        shortSound()
    }

    fun endTemplate(): StartEventTemplate = by(SignalMeaning.start_removed) {
        notify(StartEventNotifications.nonImportant)
        remove(RaceFlag.orange)
    }

    override fun toString() =
        if (enabled) "Before: ${displayedFor}s After: ${removedAfter}s" else "Disabled"

    companion object {
        /**
         * A new object is built on each access, so setting enabled on one returned value leaves
         * later reads unchanged.
         */
        val default get() = OrangeConfig(
            enabled = true,
            displayedFor = 300.0,
            removedAfter = 240.0
        )

        val disabled get() = OrangeConfig(
            enabled = false,
            displayedFor = 300.0,
            removedAfter = 240.0
        )

        val defaultTeam get() = OrangeConfig(
            enabled = false,
            displayedFor = 300.0,
            removedAfter = 120.0
        )
    }
}
