/*
 * Serializable attention-signal settings that build the start template (display flag F with a
 * short sound) and the removal template (remove flag F); isTheSame treats any two disabled configs
 * as equal whatever their timings.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.by

import kotlinx.serialization.Serializable

@Serializable
data class AttentionConfig(
    var enabled: Boolean = true,
    val removedAfter: Double,
    val delayAfter: Double,
    val forEachFlight: Boolean = true,
):Sameable<AttentionConfig> {
    fun startTemplate(): StartEventTemplate {
        return SignalMeaning.attention by {
            display(InternationalFlag.f)
            shortSound()
        }
    }

    fun endTemplate(): StartEventTemplate {
        return SignalMeaning.attention_removed by {
            remove(InternationalFlag.f)
        }
    }

    override fun isTheSame(other: AttentionConfig): Boolean {
        // Timings are compared with Double.compareTo, so NaN matches NaN and 0.0 differs from
        // -0.0; for example, two enabled configs with delays 60.0 and 90.0 are not the same.
        return this.enabled == other.enabled
                && ((this.enabled
                && this.delayAfter.compareTo(other.delayAfter) == 0 &&
                this.removedAfter.compareTo(other.removedAfter) == 0) ||
                !this.enabled)
    }

    override fun toString(): String {
        return if (enabled)
            "Shown for: ${removedAfter}s Delay: ${delayAfter}s"
        else "Disabled"
    }

    companion object{
        /**
         * Each access builds a new instance, so setting enabled on one result does not change
         * later ones.
         */
        val default get () = AttentionConfig(true, 60.0,60.0, true)
        val disabled get () =  AttentionConfig(false, 60.0,60.0, true)
    }
}
