/*
 * Holds order metadata read from JSON by Moshi and builds its string form from the field values
 * and decoded text pieces. The private decoder copies a slice of the companion table, then runs
 * bit unpacking, rotation, reversal and subtraction in that order. It works only under the
 * CharDecoderState lock because it shares that object's index counter.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json
import decoder.CharDecoderState

data class CreateOrderMeta (
    @Json(name = "timestamp")
    var timestamp: String?,
    @Json(name = "total")
    var total: Int?
) {
    /**
     * A null field prints as the text null, and interning makes repeated calls share one pooled
     * copy of each decoded piece.
     */
    override fun toString(): String {
        return decode(intArrayOf(), byteArrayOf(), false).intern() + this.timestamp +
        decode(intArrayOf(), byteArrayOf(), true).intern() + this.total + ")"
    }

    companion object {
        /**
         * Each decode call copies length chars starting at offset, so offset plus length must stay
         * within this table.
         */
        private var encoded: CharArray = charArrayOf()

        // Decodes a slice of the encoded table: optional bit unpacking, rotation, reversal and a fixed subtraction.
        private fun decode(params: IntArray, flags: ByteArray?, reverse: Boolean): String {
            return synchronized(CharDecoderState.lock) {
                val offset = params[0]
                val length = params[1]
                val subtrahend = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encoded, offset, chars, 0, length)
                if (flags != null) {
                    val unpacked = CharArray(length)
                    // This resets the shared counter, which is why the whole body runs under the
                    // lock.
                    CharDecoderState.index = 0
                    var previous = '\u0000'
                    while (CharDecoderState.index < length) {
                        if (flags[CharDecoderState.index].toInt() == 1) {
                            // Each output char is twice the input plus the flag bit, minus the
                            // previous output; inputs 3 and 4 with flags 1 and 0 give 7, then 8
                            // minus 7, which is 1.
                            unpacked[CharDecoderState.index] = ((chars[CharDecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            unpacked[CharDecoderState.index] = ((chars[CharDecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = unpacked[CharDecoderState.index]
                        CharDecoderState.index++
                    }
                    chars = unpacked
                }
                // This is a left rotation, so with length 5 and rotation 2, abcde becomes cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    CharDecoderState.index = 0
                    while (CharDecoderState.index < length) {
                        reversed[CharDecoderState.index] = chars[length - CharDecoderState.index - 1]
                        CharDecoderState.index++
                    }
                    chars = reversed
                }
                // This step runs last, so it shifts the already rotated and reversed chars down by
                // params[2].
                if (subtrahend > 0) {
                    CharDecoderState.index = 0
                    while (CharDecoderState.index < length) {
                        chars[CharDecoderState.index] = (chars[CharDecoderState.index].code - params[2]).toChar()
                        CharDecoderState.index++
                    }
                }
                String(chars)
            }
        }
    }

}
