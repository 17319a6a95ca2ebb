/*
 * Notification styles that can be serialized, plus a lookup from a constant's name.
 */
package info.zenlezo.starterkit.settings

import kotlinx.serialization.Serializable

@Serializable
enum class EventNotification {
    disabled,
    beep,
    voice_short,
    voice_full;

    companion object {
        /**
         * Delegates to valueOf, so the name must match a constant exactly, including case;
         * anything else throws IllegalArgumentException.
         */
        fun from(string: String): EventNotification {
            return valueOf(string)
        }
    }
}
