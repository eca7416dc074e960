/*
 * Declares a cloneable OkHttp-style call contract with a factory, blocking execute, callback-based
 * enqueue, cancel and access to the request.
 */
package app

import java.io.IOException
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

interface HttpCall : Cloneable {
    interface Factory {
        fun newCall(request: Request): HttpCall
    }

    fun isExecuted(): Boolean

    @Throws(IOException::class)
    fun execute(): Response
    fun enqueue(callback: Callback)
    fun cancel()

    fun request(): Request
}
