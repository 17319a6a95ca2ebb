/*
 * Supplies time from a Kronos NTP clock, created once through initialize() and synced in the
 * background from construction on. now() converts the clock's milliseconds into the seconds ADate
 * takes, and the extra properties report the time since the last sync and how far the system clock
 * differs.
 */
package info.zenlezo.starterkit.time

import android.content.Context

import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.lyft.kronos.SyncListener

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging

class SynchronizedTimeSource private constructor(context: Context) : TimeSource() {
    companion object {
        var synchronized: SynchronizedTimeSource? = null
            private set

        /**
         * Later calls return the first instance and ignore their context.
         */
        fun initialize(context: Context): SynchronizedTimeSource {
            if (synchronized == null) {
                synchronized = SynchronizedTimeSource(context)
            }
            return synchronized!!
        }
    }

    /**
     * Kronos syncs against the public NTP pool unless the system property ntp.hosts lists others;
     * the listener only logs the results.
     */
    private val kronosClock: KronosClock = AndroidClockFactory.createKronosClock(
        context,
        syncListener = object : SyncListener, Logging {
            override fun onError(host: String, throwable: Throwable) {
                log.error(throwable, "NTP sync failed with $host")
            }

            override fun onStartSync(host: String) {
                log.debug("NTP sync started with $host")
            }

            override fun onSuccess(ticksDelta: Long, responseTimeMs: Long) {
                log.debug("NTP Sync completed in %.3fs: offset %.3fs".format(responseTimeMs / 1000.0, ticksDelta / 1000.0))
            }
        },
        ntpHosts = System.getProperty("ntp.hosts")?.split(",") ?: listOf(
            "0.pool.ntp.org",
            "1.pool.ntp.org",
            "2.pool.ntp.org",
            "3.pool.ntp.org"
        )

    )

    /**
     * Runs after kronosClock's initializer, which is declared above it, because Kotlin runs
     * initializers in order.
     */
    init {
        log.info("$this Start NTP sync")
        kronosClock.syncInBackground()
    }

    private var offset: Double? = null

    var smooth: Boolean = false
        set(value) {
            // Only a real change recaptures offset, so setting the same value again keeps the
            // earlier difference.
            if (field != value) {
                field = value
                offset = if (value) {
                    TimeSource.system.now().timeIntervalSince(now())
                } else null
            }
        }

    override fun now(): ADate = ADate(kronosClock.getCurrentTimeMs().toDouble() / 1000)

    val timeSinceLastSyncMs: Long? get() = kronosClock.getCurrentTime().timeSinceLastNtpSyncMs

    /**
     * Positive when the system clock is ahead: a system time of 100.5 s and a synced time of 100.0
     * s give 0.5.
     */
    val systemTimeOffset get() = TimeSource.system.now().timeIntervalSince(now())
}
