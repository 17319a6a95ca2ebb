/*
 * Two notification modes; from needs the exact constant name, otherwise valueOf throws
 * IllegalArgumentException.
 */
package info.zenlezo.starterkit.settings

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationMode {
    race_management,
    racing;
    companion object {
        fun from(string: String): NotificationMode = NotificationMode.valueOf(string)
    }
}
