package o

import java.io.IOException

// The source o.StreamObserver (okhttp's HTTP/2 PushObserver under other names) skips a pushed stream's payload on.

interface ByteSource {
    @Throws(IOException::class)
    fun skip(byteCount: Int)
}
