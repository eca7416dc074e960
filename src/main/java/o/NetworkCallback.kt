package o

import java.io.IOException

/**
 * Exactly one of these is expected per call. Exceptions thrown from onResponse propagate as
 * IOException.
 */
interface NetworkCallback {
    fun onFailure(call: NetworkCall, e: IOException)
    @Throws(IOException::class)
    fun onResponse(call: NetworkCall, response: NetworkResponse)
}
