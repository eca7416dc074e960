package o

import android.os.CountDownTimer
import io.github.krtkush.lineartimer.LinearTimerView

/**
 * A count-down over a duration that fills a LinearTimerView as it runs and reports every interval
 * to its listener; it can be paused (stop), resumed and reset. The video picker names it
 * CountdownTimer.
 */
class LinearTimer private constructor(
    private val timerView: LinearTimerView?,
    private val duration: Long,
    private val interval: Long,
    private val listener: TimerListener?
) {

    private var state = TimerState.INITIALIZED
    private var remaining = duration
    private var countDown: CountDownTimer? = null

    fun getState(): TimerState = state

    fun start() {
        remaining = duration
        run()
    }

    fun stop() {
        countDown?.cancel()
        state = TimerState.PAUSED
    }

    fun resume() {
        if (state == TimerState.PAUSED) run()
    }

    /** As LinearTimer's resetTimer: only a paused or finished timer resets (and says so); otherwise IllegalStateException. */
    fun reset() {
        check(state == TimerState.PAUSED || state == TimerState.FINISHED) { "Cannot reset when LinearTimer is in ACTIVE or INITIALIZED state." }
        countDown?.cancel()
        remaining = duration
        state = TimerState.INITIALIZED
        fill()
        listener?.onReset()
    }

    private fun run() {
        state = TimerState.ACTIVE
        countDown = object : CountDownTimer(remaining, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                fill()
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remaining = 0
                state = TimerState.FINISHED
                fill()
                listener?.onFinish()
            }
        }.start()
    }

    private fun fill() {
        timerView?.let { it.TargetApi(it.width * (duration - remaining) / duration.toFloat()) }
    }

    class Builder {
        private var timerView: LinearTimerView? = null
        private var duration = 0L
        private var interval = 1000L
        private var listener: TimerListener? = null

        fun timerView(view: LinearTimerView) = apply { timerView = view }

        fun duration(millis: Long) = apply { duration = millis }

        fun listener(timerListener: TimerListener) = apply { listener = timerListener }

        /** The count type (LinearTimer's 3 is a count-down report) and the report interval. */
        fun interval(countType: Int, millis: Long) = apply { interval = millis }

        fun build() = LinearTimer(timerView, duration, interval, listener)
    }
}
