/*
 * Declares the settings for a race mode: the active start events generator, the selected sequence
 * id and the notification choices.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartEventsGenerator
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import java.util.UUID

interface RaceModeSettings {

    val active: PersistentStartEventsGenerator

    var activeSequenceId: UUID

    val notificationMode: NotificationMode

    val notifications: Notifications

    /**
     * Each overload tells whether the given start sequence or class flag is in use.
     */
    fun isUsed(startSequence: PersistentStartSequenceConfiguration): Boolean

    fun isUsed(classFlag: PersistentClassFlag): Boolean

    fun reload()

}
