/*
 * Runs a callback repeatedly on a java.util.Timer background thread at a fixed interval.
 * scheduleTask always replaces any earlier timer; cancel stops it and clears the reference.
 */
package com.ts.coresdk

import androidx.annotation.Keep
import java.util.Timer
import java.util.TimerTask

@Keep
class TSTimer {
    private var timer: Timer? = null

    interface ITSTimerTask {
        fun doTask()
    }

    fun isInitialized(): Boolean {
        return timer != null
    }

    /**
     * With interval 1000, the first run comes after 1000 ms and then every 1000 ms. With zero or a
     * negative value a timer is still created, so isInitialized returns true, but nothing is
     * scheduled.
     */
    fun scheduleTask(interval: Long, task: ITSTimerTask) {
        timer?.cancel()
        timer = null

        val myTimer = Timer()
        timer = myTimer

        if (interval > 0L) {
            val timerTask = TimerTaskWrapper(task)

            myTimer.schedule(timerTask, interval, interval)
        }
    }

    fun cancel() {
        // Any exception thrown while cancelling is swallowed.
        runCatching {
            timer?.let {
                it.cancel()
                timer = null
            }
        }.onFailure { }
    }

    private class TimerTaskWrapper(val cards: ITSTimerTask) : TimerTask() {
        override fun run() {
            cards.doTask()
        }
    }
}
