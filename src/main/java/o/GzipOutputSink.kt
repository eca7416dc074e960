/*
 * Writes gzip output to the wrapped sink: the constructor buffers the header, each write adds the
 * bytes to a CRC32 before a raw DeflaterSink compresses them, and close finishes compression,
 * appends the checksum and input length, then releases the deflater and the buffered sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import app.DeflaterSink
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater
import okio.Buffer
import okio.Sink
import okio.Timeout
import okio.buffer

class GzipOutputSink(sink: Sink) :
    Sink {

    private val bufferedSink = sink.buffer()

    /**
     * With nowrap set to true the deflater emits bare deflate data, so the gzip header and trailer
     * have to be written here.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private val deflaterSink = DeflaterSink(bufferedSink, deflater)

    private var closed = false

    private val crc = CRC32()



    init {
        // Push the GZIP header
        val buffer = bufferedSink.buffer
        buffer.writeShort(8075)
        buffer.writeByte(8)

        buffer.writeByte(0)
        buffer.writeInt(0)
        buffer.writeByte(0)
        buffer.writeByte(0)
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        // Returning on zero keeps updateCrc from dereferencing the head of a possibly empty
        // buffer.
        if (byteCount == 0L) return

        // The CRC has to be taken first, because the deflater sink consumes the bytes from source.
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): Timeout = bufferedSink.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Finish deflating and write the trailer; the first failure is rethrown after cleanup.
        var thrown: Throwable? = null
        try {
            deflaterSink.finish()
            writeFooter()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            // Runs even when finishing failed, so the deflater's resources are released in every
            // case.
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            bufferedSink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even after a failure, so a second close does nothing.
        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    private fun writeFooter() {
        bufferedSink.writeIntLe(crc.value.toInt()) // CRC of uncompressed data.
        // toInt keeps only the low 32 bits, so 5,000,000,000 input bytes are recorded as
        // 705,032,704.
        bufferedSink.writeIntLe(deflater.bytesRead.toInt()) // Total number of uncompressed bytes.
    }

    /** Updates the CRC with the given bytes. */
    private fun updateCrc(strategy: Buffer, byteCount: Long) {
        var remaining = byteCount
        var head = strategy.head!!
        // Reads segment by segment without consuming anything; with 10 bytes spread over segments
        // of 6 and 8, it hashes 6 and then 4.
        while (remaining > 0) {
            val segmentLength = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, segmentLength)
            remaining -= segmentLength
            head = head.next!!
        }
    }
}
