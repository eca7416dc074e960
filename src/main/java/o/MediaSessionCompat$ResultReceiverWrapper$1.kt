package o

import android.content.Context
import android.os.Looper

/**
 * The runtime and application checks of the splash. TargetApi(seed) checks that the caller runs on
 * the main thread; TargetApi(context, seed) checks that the running application is the class the
 * app declares. ClientTransaction/onNavigationEvent and TargetApi/getActivityToken keep the last
 * time and result of each.
 */
object `MediaSessionCompat$ResultReceiverWrapper$1` {

    @JvmField
    var ClientTransaction: Long = -1L

    lateinit var onNavigationEvent: TokenCheckResult

    @JvmField
    var TargetApi: Long = -1L

    lateinit var getActivityToken: TokenCheckResult

    fun TargetApi(seed: Int): TokenCheckResult {
        val main = Looper.myLooper() == Looper.getMainLooper()
        return TokenCheckResult(if (main) 0 else 1, 0, "thread ${Thread.currentThread().name}")
    }

    fun TargetApi(context: Context, seed: Int): TokenCheckResult {
        val declared = context.applicationInfo?.className
        val running = context.applicationContext?.javaClass?.name
        val code = if (declared == null || declared == running) 0 else 1
        return TokenCheckResult(code, 0, "application $running, declared $declared")
    }
}

class TokenCheckResult(private val code: Int, private val expectedCode: Int, private val description: String) {
    fun code() = code
    fun expectedCode() = expectedCode
    fun description() = description
}
