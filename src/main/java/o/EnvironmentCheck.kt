package o

import android.os.Debug

/**
 * Checks that no debugger is attached to the process. A result is kept for a short while by the
 * callers through checkedAt and lastResult.
 */
object EnvironmentCheck {

    @JvmField
    var checkedAt: Long = -1L

    lateinit var lastResult: EnvironmentCheckResult

    fun run(seed: Int, flags: Int): EnvironmentCheckResult {
        val connected = Debug.isDebuggerConnected()
        val waiting = Debug.waitingForDebugger()
        val code = (if (connected) 1 else 0) or (if (waiting) 2 else 0)
        return EnvironmentCheckResult(
            code, 0, "debugger", "connected=$connected waiting=$waiting", "android.os.Debug",
            "process ${android.os.Process.myPid()}", if (code == 0) "" else "debugger attached", "seed=$seed flags=$flags"
        )
    }
}

class EnvironmentCheckResult(
    private val code: Int,
    private val expectedCode: Int,
    private val description: String,
    private val evidence: String,
    private val origin: String,
    private val target: String,
    private val reason: String,
    private val extra: String
) {
    fun code() = code
    fun expectedCode() = expectedCode
    fun description() = description
    fun evidence() = evidence
    fun origin() = origin
    fun target() = target
    fun reason() = reason
    fun extra() = extra
}
