package sg.galreno.lib.core.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * TextView que implementa um Chronometer
 */
class TimerView : CustomFontTextView {
    /**
     * quando necessário o chronometro dispara a interface onTick
     */
    interface OnTickListener {
        fun onTick()
    }

    var listener: OnTickListener? = null

    /**
     * tempo de execução do chronometro
     */
    var backupDuration: Long = 0
    private var startTime: Long = 0

    /**
     * tempo de execução total
     */
    var totalElapsedStreamingTime: Long = 0

    /**
     * definição do limite
     */
    var durationLimitation: Long = -1

    /**
     * pool de threads unicas para trabalhar o cronometro
     */
    private var executor: ScheduledExecutorService? = null

    /**
     * intervalo usado no último start e se o cronometro deve voltar ao reanexar a view
     */
    private var tickMillis: Long = 1000
    private var resumeOnAttach = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun isRunning(): Boolean {
        synchronized(this) { return executor != null }
    }

    @JvmOverloads
    fun start(millis: Long = 1000) {
        synchronized(this) {
            if (executor == null) {
                startTime = System.currentTimeMillis()
                tickMillis = millis
                updateText()
                // Each tick posts its work to the main looper, so the view's text, the limit check
                // and the listener run on the UI thread, never on the executor thread.
                executor = Executors.newSingleThreadScheduledExecutor()
                executor!!.scheduleWithFixedDelay(Runnable {
                    val uiHandler = Handler(Looper.getMainLooper())
                    uiHandler.post {
                        updateElapsed()
                        // A negative durationLimitation disables the limit; once the elapsed time
                        // reaches it the timer stops and the listener fires once, since stop()
                        // discards the executor.
                        if (durationLimitation >= 0 && totalElapsedStreamingTime >= durationLimitation) {
                            stop()
                            if (listener != null) {
                                listener!!.onTick()
                            }
                        }
                        updateText()
                    }
                }, millis, millis, TimeUnit.MILLISECONDS
                )
            }
        }
    }

    fun stop() {
        synchronized(this) {
            resumeOnAttach = false
            if (executor != null) {
                executor?.shutdown()
                executor = null
                updateText()
            }
        }
    }

    override fun onDetachedFromWindow() {
        synchronized(this) {
            val running = executor != null
            stop()
            resumeOnAttach = running
        }
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        synchronized(this) {
            if (resumeOnAttach && executor == null) {
                val savedStart = startTime
                start(tickMillis)
                startTime = savedStart
            }
            resumeOnAttach = false
        }
    }

    /**
     * interno: ler e atualizar o tempo decorrido
     */
    private fun updateElapsed(): Long {
        synchronized(this) {
            // Elapsed time is wall-clock time since start plus backupDuration, so restarting after
            // stop() continues from backupDuration rather than from the previous total.
            totalElapsedStreamingTime = System.currentTimeMillis() - startTime + backupDuration
            return totalElapsedStreamingTime
        }
    }

    /**
     * interno: ler e atualizar o valor da interface utilizado pelos clientes
     */
    private fun updateText() {
        // Shows the last computed total without recomputing it, so the text changes only when
        // updateElapsed() has run first.
        this.text = formatTime(totalElapsedStreamingTime)
    }

    /**
     * @return o tempo total decorrido em milisegundos
     */
    fun elapsed(): Long {
        // Reading the elapsed time also overwrites totalElapsedStreamingTime with the current
        // value.
        return updateElapsed()
    }

    /**
     * formata os milisegundos para o seguinte formato (hh:mm:ss)
     */
    private fun formatTime(millis: Long): String {
        // Example: 3,725,000 ms gives 3725 s, so 1 hour, 62 minutes shown as 62 % 60 = 2, and 5
        // seconds: "01:02:05". Hours are not wrapped, so 100 hours prints as "100".
        var seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = seconds / 60
        seconds %= 60
        return String.format("%02d:%02d:%02d", hours, minutes % 60, seconds)
    }

    companion object {
        private val TAG = "javaClass"
    }
}
