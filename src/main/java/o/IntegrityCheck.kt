package o

import android.content.Context

/**
 * Checks that the app runs under the package it was built for, so a copy repackaged under another
 * name fails.
 */
object IntegrityCheck {

    @JvmField
    var checkedAt: Long = -1L

    lateinit var lastResult: IntegrityCheckResult

    fun run(context: Context, seed: Int, flags: Int, caller: `MediaSessionCompat$ResultReceiverWrapper`): IntegrityCheckResult {
        val builtFor = com.belsarel.R::class.java.name.substringBeforeLast('.')
        val running = context.packageName
        val code = if (running == builtFor) 0 else 1
        return IntegrityCheckResult(code, 0, "package $running, built for $builtFor (caller ${caller.id})")
    }
}

class IntegrityCheckResult(private val code: Int, private val expectedCode: Int, private val description: String) {
    fun code() = code
    fun expectedCode() = expectedCode
    fun description() = description
}
