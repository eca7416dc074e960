/*
 * Declares the callbacks that receive HTTP/2 stream events, each keyed by stream id: request
 * headers, response headers with an end-of-stream flag, a data payload read from a ByteSource, and
 * a stream reset with its ErrorCode. NO_OP is one shared instance that returns true for every
 * event and skips data.
 */
package o

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

interface StreamObserver {
    fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    fun headers(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    @Throws(IOException::class)
    fun data(streamId: Int, source: ByteSource, byteCount: Int, inFinished: Boolean): Boolean

    fun rstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NO_OP: StreamObserver = object : StreamObserver {

            @Throws(IOException::class)
            override fun data(streamId: Int, source: ByteSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Hands byteCount to source.skip instead of reading the payload.
                source.skip(byteCount)
                return true
            }

            override fun rstStream(streamId: Int, errorCode: ErrorCode) {}

            override fun headers(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true

            override fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true
        }
    }
}
