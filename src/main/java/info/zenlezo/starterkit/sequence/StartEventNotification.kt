package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.Notifications
import kotlinx.serialization.Serializable

/**
 * One announcement ahead of an event, `time` seconds before it. A `time` notification with an
 * interval repeats every interval seconds above `time` (60 every 60 is every whole minute). A
 * countdown says interval seconds down to `time` (1 every 10: ten ... one), led by the actions
 * five seconds before it when spoken in full. The settings decide per time how (or whether) it is given. Ordered from the
 * latest-announced (largest time) to the earliest.
 */
@Serializable
data class StartEventNotification(
    val type: Type,
    val time: Int,
    val interval: Int = 0,
) : Comparable<StartEventNotification> {
    @Serializable
    enum class Type { none, time, countdown, now }

    override fun compareTo(other: StartEventNotification): Int = other.time.compareTo(time)

    /** The first second a countdown says. */
    private val top get() = time + interval - 1

    /**
     * The setting that governs this notification when left seconds remain.
     */
    fun notification(settings: Notifications, left: Int): EventNotification = when (type) {
        Type.none -> EventNotification.disabled
        Type.time -> settings.notificationAt(if (interval > 0) left else time)
        Type.countdown -> settings.notificationAt(top)
        Type.now -> settings.notificationAt(time)
    } ?: EventNotification.disabled

    /**
     * True when this notification is given with left seconds remaining.
     */
    fun isOn(left: Int, alert: EventNotification): Boolean = when (type) {
        Type.none -> false
        Type.time -> if (interval > 0) left >= time && (left - time) % interval == 0 else left == time
        Type.countdown -> left in time..top || (alert == EventNotification.voice_full && left == top + 5)
        Type.now -> left == 0
    }

    /**
     * Gives the notification through executor as the settings say; when it is disabled (always for
     * None), otherwise runs instead.
     */
    fun execute(settings: Notifications, executor: NotificationExecutor, left: Int, otherwise: () -> Unit) {
        val alert = notification(settings, left)
        when {
            alert == EventNotification.disabled -> otherwise()
            alert == EventNotification.beep -> executor.beep()
            type == Type.time -> if (alert == EventNotification.voice_full) executor.sayTimeToActions() else executor.sayTimeTo()
            type == Type.now -> executor.sayNow()
            left > top -> if (alert == EventNotification.voice_full) executor.sayActionsIn((left - top).toDouble())
            else -> executor.saySeconds()
        }
    }

    companion object {
        val None = StartEventNotification(Type.none, 0)

        private fun at(time: Int, interval: Int = 0) = StartEventNotification(Type.time, time, interval)
        private val everyMinute = at(60, 60)
        private val countdown = StartEventNotification(Type.countdown, 1, 10)
        private val now = StartEventNotification(Type.now, 0)

        val defaultManagement = listOf(everyMinute, at(30), at(20), countdown, now)
        val defaultRace = listOf(everyMinute, at(40, 10), at(30), at(20), countdown, now)
        val defaultOtherRace = listOf(everyMinute)
        val nonImportant = listOf(at(60), now)
        val radioAdaptive = listOf(at(15, 15), countdown, now)
        val radioBeforeLastMinuteWithCountdown = listOf(everyMinute, countdown, now)
        val radioBeforeFirst = listOf(everyMinute, at(30), at(20), countdown, now)
        val onTime = listOf(now)
        val short = listOf(StartEventNotification(Type.countdown, 1, 5), now)
    }
}
