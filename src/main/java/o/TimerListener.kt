package o

/** What the recording timer reports: each tick with the time left, the end, and a reset. */
interface TimerListener {
    fun onFinish()
    fun onTick(timeInMillis: Long)
    fun onReset()
}
