/*
 * An OkHttp interceptor that rebuilds each outgoing request with fixed Accept, OS, client-id and
 * user-agent headers and logs a running interception count before passing the request down the
 * chain.
 */
package o

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AccessTokenInterceptor(
    private val deviceId: String = CommonsLib.deviceId,
    private val userAgent: String = CommonsLib.userAgent,
    private val commonLogger: CommonLogger = CommonLogger.getInstance()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptCount = next()
        commonLogger.log(TAG, "Start of Interception $interceptCount")
        val original = chain.request()
        val request = buildRequest(original)
        return chain.proceed(request)
    }

    /**
     * addHeader appends rather than replaces, so a request that already carries one of these
     * headers ends up sending both values.
     */
    private fun buildRequest(original: Request): Request =
        original.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("DeviceOs", "android")
            .addHeader("X-ClientId", deviceId)
            .addHeader("User-Agent", userAgent)
            .build()

    companion object {
        private const val TAG = "AccessTokenInterceptor"
        var counter = 0

        // The counter lives in the companion object, so it keeps rising across all instances for
        // the life of the process.
        fun next(): Int {
            counter++
            return counter
        }
    }
}
