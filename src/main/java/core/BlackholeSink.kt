package core

import okio.Buffer as DataBuffer
import okio.Sink as DataSink
import okio.Timeout as IoTimeout

import java.io.EOFException

/** A sink that discards everything written to it. */
private class BlackholeSink : DataSink {
    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        // Skipping consumes the bytes, so the caller sees the data as written; too few buffered
        // bytes throws EOFException.
        source.skip(byteCount)
    }

    override fun flush() {

    }

    override fun timeout(): IoTimeout {
        return IoTimeout.NONE
    }

    override fun close() {
    }
}
