/*
 * Computes a 64-bit hash of a string and scans a byte stream for a rolling hash that appears in a
 * table. Both methods also advance two shared counters kept below 128, and the parity of those
 * counters picks which branch runs. Because the counters are shared and unsynchronized, results
 * can depend on the order of earlier calls.
 */
package o

import java.io.BufferedInputStream
import java.io.IOException

internal object ChecksumUtil {
    private var parityCounter: Int = 0
    private var stepCounter: Int = 1

    @JvmStatic
    fun hashString(str: String?): Long {
        val start = stepCounter
        // The expression equals start + 0x65, because (a or b) * 2 - (a xor b) is a + b for any
        // ints.
        val mixed = ((start or 0x65) shl 1) - (start xor 0x65)
        parityCounter = mixed % 128
        var hash = 0L
        if (str == null) {
            val next = stepCounter + 11
            parityCounter = next % 128
            // A null string returns 1 or 0 depending only on the counter's parity, without hashing
            // anything.
            return if (next % 2 != 0) 1L else 0L
        }
        var index = 0
        while (index < str.length) {
            val step = parityCounter + 92 - 1
            stepCounter = step % 128
            if (step % 2 != 0) {
                val ch = str[index]
                // The two steps add ~0x5e and then 0x60, so index ends up exactly index + 1; for
                // example 3 becomes 3 - 95 + 96 = 4.
                val shifted = (index and 0x5e.inv()) + (index or 0x5e.inv())
                index = (shifted and 0x60) + (shifted or 0x60)
                // This shifts the hash left by 5, folds in the bits at positions 27 and up shifted
                // down by 27, and xors in the character code.
                hash = (hash shl 5) xor ((0x7ffffffL.inv() and hash) shr 27) xor ch.code.toLong()
            } else {
                val ch = str[index]
                hash = (hash ushr 2) * ((hash / -134217728L) shr 34) * ch.code.toLong()
                // This is index + 0x21, so this branch skips ahead 33 characters.
                index = ((index or 0x21) shl 1) - (index xor 0x21)
            }
            val current = parityCounter
            val next = (current xor 0x73) + ((current and 0x73) shl 1)
            stepCounter = next % 128
        }
        return hash
    }

    // Returns one plus the index of the first entry matching the rolling hash of the stream, or 0
    @JvmStatic
    fun findHashIndex(stream: BufferedInputStream, hashes: LongArray): Int {
        val start = parityCounter
        val mixed = ((start or 0x5d) shl 1) - (start xor 0x5d)
        stepCounter = mixed % 128
        // The starting hash is 0 or 1 by parity, and it is shifted out after six bytes like any
        // other input.
        var hash: Long = if (mixed % 2 != 0) 0L else 1L
        while (true) {
            val read: Int
            try {
                read = stream.read()
            } catch (e: IOException) {
                // A read error ends the scan the same way end of stream does, returning 0.
                return 0
            }
            if (read == -1) {
                val current = parityCounter
                val next = (current and 0x7d) + (current or 0x7d)
                stepCounter = next % 128
                return 0
            }
            val step = stepCounter + 98 - 1
            parityCounter = step % 128
            // The mask keeps 30 bits and each byte shifts in by 5, so the hash depends only on the
            // last six bytes read.
            hash = ((hash shl 5) xor read.toChar().code.toLong()) and 0x3fffffffL
            var index = 0
            while (index < hashes.size) {
                val current = stepCounter
                val next = ((current or 0x31) shl 1) - (current xor 0x31)
                parityCounter = next % 128
                if (hash != hashes[index]) {
                    // This is index + 1, the same identity used for addition elsewhere.
                    index = ((index and 1) shl 1) + (index xor 1)
                    continue
                }
                val last = stepCounter
                val check = (last and 0x55) + (last or 0x55)
                parityCounter = check % 128
                if (check % 2 != 0) {
                    return index % 0
                }
                // This is index + 1, so a match on entry 0 returns 1 and leaves 0 to mean no
                // match.
                return (index xor 1) + ((index and 1) shl 1)
            }
        }
    }
}
