/*
 * Publishes a time source's rounded time as LiveData, refreshed by a timer that fires once a
 * second. start() aligns the first tick with the source's rounded time, and each tick posts the
 * new value and warns about jumps. A tick that drifts too far restarts the timer to realign it.
 */
package info.zenlezo.starterkit.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.toDate

import java.util.Timer

import kotlin.math.abs

class LiveTimeSource<T : TimeSource>(val timeSource: T) : Logging {
    private var timer: Timer? = null

    private val _now = MutableLiveData(ADate(0.0))
    val now: LiveData<ADate> = _now

    private var minDt = Double.MAX_VALUE
    private var maxDt = Double.MIN_VALUE

    init {
        // LiveData's setValue works only on the main thread, so the instance must be built there;
        // ticks use postValue instead.
        _now.value = timeSource.now().rounded()
        start()
    }

    private fun start() {
        if (timer == null) {
            val systemDate = TimeSource.system.now()
            val sourceDate = timeSource.now()
            // Timer schedules against system time, so the source's gap to its rounded value plus
            // one second is added to the system clock.
            val accurateStartDate = systemDate.addingTimeInterval(sourceDate.rounded().timeIntervalSince(sourceDate) + 1.0)
            _now.postValue(sourceDate.rounded())

            log.info("$this Timer start $accurateStartDate [SYS $systemDate] [THIS $sourceDate]")
            // Ticks once a second; inside the block `this` is the TimerTask
            timer = kotlin.concurrent.timer("clock", false, accurateStartDate.toDate(), 1000) {
                val previousDate = _now.value
                val currentDate = timeSource.now()
                if (previousDate != null) {
                    if (currentDate.timeIntervalSince(previousDate) > 1.1) {
                        log.warning("Time Jump $previousDate -> $currentDate = ${currentDate.timeIntervalSince(previousDate)}")
                    }
                }
                val roundedDate = currentDate.rounded()
                val dt = currentDate.timeIntervalSince(roundedDate)
                minDt = minOf(minDt, dt)
                maxDt = maxOf(maxDt, dt)
                // A tick more than 0.03 s off its rounded value cancels this timer, and start()
                // schedules a fresh, realigned one.
                if (abs(dt) > 0.03) {
                    log.info("$this Timer Off by > 0.02s")
                    stop()
                    start()
                }
                _now.postValue(roundedDate.rounded())
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun stop() {
        timer?.cancel()
        timer = null
        log.info("$this Stop ticking")
    }
}
