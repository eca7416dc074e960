/*
 * Compresses the bytes written through it with a Deflater and writes the output into a buffered
 * downstream sink. write hands each source segment to the deflater and consumes it, and deflate
 * drains compressed output into the sink buffer's segments until the deflater asks for more input.
 * flush uses SYNC_FLUSH so the bytes written so far can be decoded, and finish ends the stream.
 * close runs finish, then deflater.end, then sink.close, rethrowing the first failure. The
 * suppression lets the code reach okio's internal segment and pool members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app

import okio.Buffer
import okio.BufferedSink
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.buffer
import okio.checkOffsetAndCount
import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    private val sink: BufferedSink,
    private val deflater: Deflater
) : Sink {
    private var closed: Boolean = false

    constructor(sink: Sink, deflater: Deflater) : this(sink.buffer(), deflater)

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        var remaining = byteCount
        checkOffsetAndCount(source.size, 0, byteCount)
        while (remaining > 0) {
            // head is non-null here because checkOffsetAndCount guarantees source.size is at least
            // byteCount, and remaining is positive.
            val head = source.head!!

            // The input is fed one segment at a time. With 10000 bytes left and a head holding
            // 8192, the step deflates 8192 and the loop runs again.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            deflate(false)

            // deflate returns only once the deflater needs input, meaning it has taken all
            // toDeflate bytes, so the bytes can be marked consumed.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head=head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    // Deflates into the sink's buffer until the deflater needs more input
    @Throws(IOException::class)
    private fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            // 8192 is the segment size, so each call fills the free tail of the writable segment.
            val s = buffer.writableSegment(1)
            val deflated: Int
            if (syncFlush) {
                deflated = deflater.deflate(
                    s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH
                )
            } else {
                deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit)
            }

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // A segment obtained but left empty is unlinked and returned to the pool, so the
                // buffer does not hold an empty tail.
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        deflate(true)
        sink.flush()
    }

    @Throws(IOException::class)
    fun finish() {
        deflater.finish()
        deflate(false)
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing, so end is never called twice on the deflater.
        if (closed) return

        var thrown: Throwable? = null
        try {
            finish()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true

        // The sink is still closed and the flag set even when an earlier step failed.
        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
