/*
 * Consumes written bytes by skipping them from the source buffer, so writes succeed while nothing
 * is kept; flushing and closing do nothing.
 */
package core

import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.EOFException

/** A sink that discards everything written to it. */
private class BlackholeSink : Sink {
    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Skipping drains byteCount bytes from the caller's buffer, and throws EOFException if the
        // buffer holds fewer.
        source.skip(byteCount)
    }

    override fun flush() {

    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }
}
