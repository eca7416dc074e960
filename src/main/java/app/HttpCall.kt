package app

import java.io.IOException
import o.HttpRequest
import o.HttpResponse
import okhttp3.Callback

/**
 * Cloneable lets callers copy a call; isExecuted tells whether this instance has already run.
 */
interface HttpCall : Cloneable {
    interface Factory {
        fun newCall(request: HttpRequest): HttpCall
    }

    fun isExecuted(): Boolean

    @Throws(IOException::class)
    fun execute(): HttpResponse
    fun enqueue(callback: Callback)
    fun cancel()

    fun request(): HttpRequest
}
