package o

import java.io.IOException
import okhttp3.Call as NetworkCall
import okhttp3.Response

/**
 * Exactly one of these is expected per call. Exceptions thrown from onResponse propagate as
 * IOException.
 */
interface NetworkCallback {
    fun onFailure(call: NetworkCall, e: IOException)
    @Throws(IOException::class)
    fun onResponse(call: NetworkCall, response: Response)
}
