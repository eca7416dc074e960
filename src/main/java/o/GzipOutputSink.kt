package o

import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater
import o.`SharedPreferencesCompat$EditorCompat$Helper`
import o.checkCallingPermission
import o.edit
import o.getPathStrategy
import o.insert

/**
 * Writes a GZIP stream: a header at construction, raw deflate data, then a CRC and length trailer
 * on close.
 */
class GzipOutputSink(sink: `SharedPreferencesCompat$EditorCompat$Helper`) :
    `SharedPreferencesCompat$EditorCompat$Helper` {

    private val bufferedSink = checkCallingPermission(sink)

    /**
     * nowrap=true gives raw deflate without the zlib wrapper, since the GZIP framing is written
     * here.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private val deflaterSink = insert(bufferedSink, deflater)

    private var closed = false

    private val crc = CRC32()



    /**
     * Runs in the constructor so the header precedes any deflated bytes.
     */
    init {
        // Push the GZIP header
        val buffer = bufferedSink.getActivityToken
        buffer.extraCallback(8075)
        buffer.getActivityToken(8)

        buffer.getActivityToken(0)
        buffer.ClientTransaction(0)
        buffer.getActivityToken(0)
        buffer.getActivityToken(0)
    }

    @Throws(IOException::class)
    override fun write(source: getPathStrategy, byteCount: Long) {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        // Returning early also avoids the `!!` on the source head in updateCrc, which would fail
        // on an empty buffer.
        if (byteCount == 0L) return

        // The CRC pass only walks segments. It runs before the same bytes are handed to
        // deflaterSink.
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): edit = bufferedSink.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Finish deflating and write the trailer; the first failure is rethrown after cleanup.
        var thrown: Throwable? = null
        try {
            deflaterSink.SuppressLint()
            writeFooter()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            bufferedSink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even when a step failed, so a second close returns without repeating cleanup.
        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    private fun writeFooter() {
        bufferedSink.value(crc.value.toInt()) // CRC of uncompressed data.
        // toInt keeps only the low 32 bits, so the length wraps for inputs of 4 GiB or more.
        bufferedSink.value(deflater.bytesRead.toInt()) // Total number of uncompressed bytes.
    }

    /** Updates the CRC with the given bytes. */
    private fun updateCrc(strategy: getPathStrategy, byteCount: Long) {
        var remaining = byteCount
        var head = strategy.ClientTransaction!!
        while (remaining > 0) {
            // Each segment contributes at most `value - extraCallback` bytes. Reading stops once
            // byteCount bytes are covered.
            val segmentLength = minOf(remaining, (head.value - head.extraCallback).toLong()).toInt()
            crc.update(head.TargetApi, head.extraCallback, segmentLength)
            remaining -= segmentLength
            head = head.SuppressLint!!
        }
    }
}
