package o

import java.io.IOException

// What o.StreamObserver (okhttp's HTTP/2 PushObserver under other names) takes: okhttp's header and
// reset code, and the source it skips a pushed stream's payload on.

typealias HeaderField = okhttp3.internal.http2.Header

typealias StreamErrorCode = okhttp3.internal.http2.ErrorCode

interface ByteSource {
    @Throws(IOException::class)
    fun skip(byteCount: Int)
}
