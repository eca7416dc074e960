package o

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * Exactly one of these is expected per call. Exceptions thrown from onResponse propagate as
 * IOException.
 */
interface NetworkCallback {
    fun onFailure(call: Call, e: IOException)
    @Throws(IOException::class)
    fun onResponse(call: Call, response: Response)
}
