/*
 * Stores a set of notification choices, one per timing event, in a key-value Settings store, each
 * under a key built from the constructor's prefix and saved as the enum constant's name. Every
 * property reads and writes through TransformedDelegate, so there is no in-memory copy in this
 * class. copy moves all twelve choices from another instance into this one's keys. notificationAt
 * maps a time value onto one of six of these choices.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.support.TransformedDelegate

@Suppress("UNCHECKED_CAST")
abstract class Notifications(settings: Settings, prefix: String) {
    /**
     * The prefix keeps instances apart in one shared store, so prefix "start" gives the key
     * "start_asap". Values are written as the constant's name and parsed back with valueOf, which
     * throws for a name that matches no constant.
     */
    var flagAsap: EventNotification by TransformedDelegate(
        settings = settings,
        key = "${prefix}_asap",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flagEveryMinute: EventNotification by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_every_minute",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flag1minute by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_1_minute",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flag30seconds by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_30_seconds",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    /**
     * This entry alone defaults to voice_short rather than voice_full.
     */
    var flag20seconds by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_20_seconds",
        default = EventNotification.voice_short,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flagCountdown by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_countdown",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flag0seconds by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_0_seconds",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    /**
     * This entry and race5minutes, heartbeat and flagLastMinute default to disabled, so nothing is
     * set for them until a value is stored.
     */
    var race1minute by TransformedDelegate(
        settings = settings,
        key = "${prefix}_race_1_minute",
        default = EventNotification.disabled,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var race5minutes by TransformedDelegate(
        settings = settings,
        key = "${prefix}_race_5_minutes",
        default = EventNotification.disabled,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var raceTimeLimit by TransformedDelegate(
        settings = settings,
        key = "${prefix}_race_time_limit",
        default = EventNotification.voice_full,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var heartbeat by TransformedDelegate(
        settings = settings,
        key = "${prefix}_heartbeat",
        default = EventNotification.disabled,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    var flagLastMinute by TransformedDelegate(
        settings = settings,
        key = "${prefix}_flag_last_minute",
        default = EventNotification.disabled,
        writer = { (it as Enum<*>).name },
        reader = { EventNotification.valueOf(it) },
    )

    /**
     * Each line reads from the source's keys and writes under this instance's prefix. A property
     * added to the class is not copied unless a line is added here.
     */
    open fun <T: Notifications> copy(from: T) {
        this.flagAsap = from.flagAsap
        this.flagEveryMinute = from.flagEveryMinute
        this.flag1minute = from.flag1minute
        this.flag30seconds = from.flag30seconds
        this.flag20seconds = from.flag20seconds
        this.flagCountdown = from.flagCountdown
        this.flag0seconds = from.flag0seconds
        this.race1minute = from.race1minute
        this.race5minutes = from.race5minutes
        this.raceTimeLimit = from.raceTimeLimit
        this.heartbeat = from.heartbeat
        this.flagLastMinute = from.flagLastMinute
    }

    /**
     * Checks run from the smallest bound up, so the first bound reached wins. For example, 0 gives
     * flag0seconds, 7 gives flagCountdown, 15 gives flag20seconds, 25 gives flag30seconds, 45
     * gives flag1minute, and 61 gives flagEveryMinute. A negative value also passes the 10 check
     * and gives flagCountdown. flagAsap, the race entries, heartbeat and flagLastMinute are never
     * chosen here.
     */
    open fun notificationAt(time: Int): EventNotification? {
        return if (time == 0) flag0seconds else
            if (time <= 10) flagCountdown else
                if (time <= 20) flag20seconds else
                    if (time <= 30) flag30seconds else
                        if (time <= 60) flag1minute else
                            flagEveryMinute
    }
}
