/*
 * Decrypts a stream of 16-byte blocks with the reversed key schedule from AesTables. A
 * caller-supplied table chooses which state word feeds each byte of each output column. Every read
 * path goes through fillBuffer, which keeps one byte of lookahead in header to tell whether the
 * current block is the last one. fillBuffer decrypts into decrypted and resets position and limit.
 * The final block is trimmed by the count held in its last byte. The state, block and decrypted
 * buffers are reused for each block, so one instance handles a single block at a time.
 */
package o

import java.io.FilterInputStream
import java.io.InputStream

class BlockDecryptInputStream(
    stream: InputStream,
    private val rounds: Int,
    key: ByteArray,
    shifts: Array<ByteArray>
) : FilterInputStream(stream) {

    private val state = IntArray(4)
    private val block = ByteArray(16)
    private val decrypted = ByteArray(16)

    private val roundKeys: IntArray
    private val inverseShifts: Array<ByteArray>

    /**
     * Holds -1 once the source is exhausted.
     */
    private var header = Int.MAX_VALUE // not started
    /**
     * The value 16 means a new block is needed, so the first read forces a load.
     */
    private var position = 16
    /**
     * End of valid bytes in decrypted: 16 for full blocks, less for a trimmed last block.
     */
    private var limit = 16

    override fun read(): Int {
        fillBuffer()
        if (position >= limit) {
            return -1
        }
        return decrypted[position++].toInt() and 0xFF
    }

    override fun read(b: ByteArray): Int {
        return read(b, 0, b.size)
    }

    /**
     * Copies one byte at a time, calling fillBuffer before each; stopping early at index i returns
     * i - off, -1 only if nothing was copied, and len 0 returns 0.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val end = off + len
        for (i in off until end) {
            fillBuffer()
            if (position >= limit) {
                return if (i == off) -1 else len - (end - i)
            }
            b[i] = decrypted[position++]
        }
        return len
    }

    override fun skip(n: Long): Long {
        var pos = 0L
        // Skips by reading single bytes, so every skipped block is still read and decrypted.
        while (pos < n && read() != -1) {
            pos++
        }
        return pos
    }

    override fun available(): Int {
        // Can block while loading the next block, and throws in the same cases as fillBuffer.
        fillBuffer()
        return limit - position
    }

    override fun close() {
        super.close()
    }

    override fun markSupported(): Boolean {
        return false
    }

    @Synchronized
    override fun mark(readlimit: Int) {
        // No-ops
    }

    @Synchronized
    override fun reset() {
        // No-ops
    }

    init {

        // Throws IllegalArgumentException unless key is 16 bytes; rounds also sets how many table
        // rounds decryptBlock runs.
        roundKeys = AesTables.buildDecryptKeys(key, rounds)
        inverseShifts = invert(shifts)

    }

    private fun invert(shifts: kotlin.Array<ByteArray>): kotlin.Array<ByteArray> {
        val t = kotlin.Array(shifts.size) { ByteArray(0) }
        for (i in t.indices) {
            t[i] = ByteArray(shifts[i].size)
            for (j in shifts[i].indices) {
                // Each row must be a permutation of its indices, or out-of-range values throw; [1,
                // 2, 3, 0] inverts to [3, 0, 1, 2].
                t[i][shifts[i][j].toInt()] = j.toByte()
            }
        }
        return t
    }

    private fun fillBuffer(): Int {
        // The lookahead byte is fetched only on the first call.
        val current = header; if (current == Int.MAX_VALUE) {
            header = `in`.read()
        }

        // A new block is loaded only after a full block is consumed; a trimmed last block leaves
        // position at its limit, below 16, so later reads return -1.
        if (position == 16) {
            block[0] = header.toByte()
            if (header >= 0) {

                var read = 1
                // Fills the other 15 bytes and loops over short reads, stopping when the source
                // returns 0 or -1.
                do {
                    val n = `in`.read(block, read, block.size - read)
                    if (n > 0) {
                        read += n
                    }
                } while (n > 0 && read < block.size)

                // A source that ends mid-block is an error, not a short final block.
                if (read < block.size) {
                    throw IllegalStateException("unexpected block size")
                }

                decryptBlock(block, 0, decrypted, 0)
                // Reading the next byte now is what shows whether this block is the last.
                header = `in`.read()
                position = 0
                limit = if (header < 0) {
                    // The last block's final byte holds the padding length: 0x04 gives limit 12,
                    // 0x10 gives 0, and anything above 16 throws.
                    val padding = decrypted[decrypted.size - 1].toInt() and 0xFF
                    if (padding > block.size) {
                        throw IllegalStateException("unexpected block size")
                    }
                    block.size - padding
                } else {
                    decrypted.size
                }
            } else {
                // Reached when a block is needed but the lookahead is -1, as with an empty source
                // or a fully read last block whose padding byte was 0.
                throw IllegalStateException("unexpected block size")
            }
        }
        return limit
    }

    /**
     * The state words are the input read big-endian and xored with key words 0..3; rounds - 1
     * table rounds follow, then a final round through inverseSbox.
     */
    private fun decryptBlock(input: ByteArray, inOff: Int, out: ByteArray, outOff: Int) {
        val s = state
        val k = roundKeys
        val shifts = inverseShifts

        s[0] = ((input[inOff].toInt() shl 24) or
                ((input[inOff + 1].toInt() and 0xFF) shl 16) or
                ((input[inOff + 2].toInt() and 0xFF) shl 8) or
                (input[inOff + 3].toInt() and 0xFF)) xor k[0]
        s[1] = ((input[inOff + 4].toInt() shl 24) or
                ((input[inOff + 5].toInt() and 0xFF) shl 16) or
                ((input[inOff + 6].toInt() and 0xFF) shl 8) or
                (input[inOff + 7].toInt() and 0xFF)) xor k[1]
        s[2] = ((input[inOff + 8].toInt() shl 24) or
                ((input[inOff + 9].toInt() and 0xFF) shl 16) or
                ((input[inOff + 10].toInt() and 0xFF) shl 8) or
                (input[inOff + 11].toInt() and 0xFF)) xor k[2]
        s[3] = ((input[inOff + 12].toInt() shl 24) or
                ((input[inOff + 13].toInt() and 0xFF) shl 16) or
                ((input[inOff + 14].toInt() and 0xFF) shl 8) or
                (input[inOff + 15].toInt() and 0xFF)) xor k[3]

        var round = 1
        var keyOff = 4
        // Output word j takes byte k (te0 for the top byte through te3 for the low byte) from
        // state word shifts[k][j].
        while (round < rounds) {
            // ushr 24 already leaves 0..255, so only the lower bytes are masked.
            val t0 = (te0[s[shifts[0][0].toInt()].ushr(24)] xor
                    te1[s[shifts[1][0].toInt()].ushr(16) and 0xff] xor
                    te2[s[shifts[2][0].toInt()].ushr(8) and 0xff] xor
                    te3[s[shifts[3][0].toInt()] and 0xff] xor
                    k[keyOff])
            val t1 = (te0[s[shifts[0][1].toInt()].ushr(24)] xor
                    te1[s[shifts[1][1].toInt()].ushr(16) and 0xff] xor
                    te2[s[shifts[2][1].toInt()].ushr(8) and 0xff] xor
                    te3[s[shifts[3][1].toInt()] and 0xff] xor
                    k[keyOff + 1])
            val t2 = (te0[s[shifts[0][2].toInt()].ushr(24)] xor
                    te1[s[shifts[1][2].toInt()].ushr(16) and 0xff] xor
                    te2[s[shifts[2][2].toInt()].ushr(8) and 0xff] xor
                    te3[s[shifts[3][2].toInt()] and 0xff] xor
                    k[keyOff + 2])
            val t3 = (te0[s[shifts[0][3].toInt()].ushr(24)] xor
                    te1[s[shifts[1][3].toInt()].ushr(16) and 0xff] xor
                    te2[s[shifts[2][3].toInt()].ushr(8) and 0xff] xor
                    te3[s[shifts[3][3].toInt()] and 0xff] xor
                    k[keyOff + 3])
            // The new words are stored only after all four are computed, because each one reads
            // several old words.
            s[0] = t0
            s[1] = t1
            s[2] = t2
            s[3] = t3
            round++
            keyOff += 4
        }

        // After the loop keyOff is rounds * 4, the slot invertKeySchedule filled with the original
        // first round key.
        val o0 = k[keyOff]
        val o1 = k[keyOff + 1]
        val o2 = k[keyOff + 2]
        val o3 = k[keyOff + 3]

        // The final round has no column mix: each byte is inverseSbox of the selected state byte
        // xor the matching key byte, and toByte drops the higher key bits.
        out[outOff] = ((inverseSbox[s[shifts[0][0].toInt()] ushr 24].toInt()) xor (o0 ushr 24)).toByte()
        out[outOff + 1] = ((inverseSbox[s[shifts[1][0].toInt()].ushr(16).and(0xff)].toInt()) xor (o0 ushr 16)).toByte()
        out[outOff + 2] = ((inverseSbox[s[shifts[2][0].toInt()].ushr(8).and(0xff)].toInt()) xor (o0 ushr 8)).toByte()
        out[outOff + 3] = (inverseSbox[s[shifts[3][0].toInt()] and 0xff].toInt() xor o0).toByte()

        out[outOff + 4] = ((inverseSbox[s[shifts[0][1].toInt()] ushr 24].toInt()) xor (o1 ushr 24)).toByte()
        out[outOff + 5] = ((inverseSbox[s[shifts[1][1].toInt()].ushr(16).and(0xff)].toInt()) xor (o1 ushr 16)).toByte()
        out[outOff + 6] = ((inverseSbox[s[shifts[2][1].toInt()].ushr(8).and(0xff)].toInt()) xor (o1 ushr 8)).toByte()
        out[outOff + 7] = (inverseSbox[s[shifts[3][1].toInt()] and 0xff].toInt() xor o1).toByte()

        out[outOff + 8] = ((inverseSbox[s[shifts[0][2].toInt()] ushr 24].toInt()) xor (o2 ushr 24)).toByte()
        out[outOff + 9] = ((inverseSbox[s[shifts[1][2].toInt()].ushr(16).and(0xff)].toInt()) xor (o2 ushr 16)).toByte()
        out[outOff + 10] = ((inverseSbox[s[shifts[2][2].toInt()].ushr(8).and(0xff)].toInt()) xor (o2 ushr 8)).toByte()
        out[outOff + 11] = (inverseSbox[s[shifts[3][2].toInt()] and 0xff].toInt() xor o2).toByte()

        out[outOff + 12] = ((inverseSbox[s[shifts[0][3].toInt()] ushr 24].toInt()) xor (o3 ushr 24)).toByte()
        out[outOff + 13] = ((inverseSbox[s[shifts[1][3].toInt()].ushr(16).and(0xff)].toInt()) xor (o3 ushr 16)).toByte()
        out[outOff + 14] = ((inverseSbox[s[shifts[2][3].toInt()].ushr(8).and(0xff)].toInt()) xor (o3 ushr 8)).toByte()
        out[outOff + 15] = (inverseSbox[s[shifts[3][3].toInt()] and 0xff].toInt() xor o3).toByte()
    }

    /**
     * Reading these fields runs the AesTables initializer, so the tables are built before any
     * block is decrypted.
     */
    companion object {
        private val inverseSbox = AesTables.inverseSbox
        private val te0 = AesTables.te0
        private val te1 = AesTables.te1
        private val te2 = AesTables.te2
        private val te3 = AesTables.te3
    }
}
