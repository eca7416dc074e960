/*
 * Holds a wallet send-gem reply (message, status flags, payload and count) as a mutable data class
 * whose toString joins each field value after a label rebuilt at call time. The companion decoder
 * copies a slice of a shared character table and reshapes it in fixed stages (bit mixing,
 * rotation, reversal, shift) while holding DecoderState.lock. It uses DecoderState.index as its
 * loop counter.
 */
package com.belsarel.service.repository.wallet

import codec.DecoderState

data class SendGemResponse(

    var message: String? = null,
    var status: Boolean = false,
    var statusCode: String? = null,
    var hasMorePage: Boolean = false,
    var data: SendGemDataModel? = SendGemDataModel(),
    var count: Int = 0

) {
    /**
     * Each label gets its own flags. The data label passes null bits, so that slice skips the
     * bit-mixing stage.
     */
    override fun toString(): String {
        return "${decode(intArrayOf(), byteArrayOf(), true).intern()}${message}" +
                "${decode(intArrayOf(), byteArrayOf(), false).intern()}${status}" +
                "${decode(intArrayOf(), byteArrayOf(), true).intern()}${statusCode}" +
                "${decode(intArrayOf(), byteArrayOf(), true).intern()}${hasMorePage}" +
                "${decode(intArrayOf(), null, true).intern()}${data}" +
                "${decode(intArrayOf(), byteArrayOf(), true).intern()}${count}" +
                ")"
    }

    companion object {

        // Rebuilds a string from a slice of the shared character table.
        private fun decode(params: IntArray, bits: ByteArray?, reverse: Boolean): String {
            // DecoderState.index is shared state, so every stage runs under the lock to keep
            // concurrent calls from moving the same counter.
            synchronized(DecoderState.lock) {
                // params is read positionally: start, length, shift and rotation at indexes 0 to
                // 3.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, start, chars, 0, length)
                if (bits != null) {
                    val decoded = CharArray(length)
                    DecoderState.index = 0
                    var previous = '\u0000'
                    while (DecoderState.index < length) {
                        // Each output char is the input code doubled, plus its bit, minus the
                        // previous output char. For example, input 50, bit 1 and previous 'a' (97)
                        // give 100+1-97=4.
                        if (bits[DecoderState.index] == 1.toByte()) {
                            decoded[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[DecoderState.index]
                        DecoderState.index++
                    }
                    chars = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // The first rotation chars move to the end. With length 5 and rotation 2,
                    // "abcde" becomes "cdeab".
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                // Reversal runs after rotation, so swapping these stages changes the result.
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        // The shift value is subtracted from every char code.
                        chars[DecoderState.index] = (chars[DecoderState.index].code - params[2]).toChar()
                        DecoderState.index++
                    }
                }
                return String(chars)
            }
        }

        /**
         * This is the source table that every decode slices by start and length.
         */
        private var encodedChars: CharArray = charArrayOf()
    }
}
