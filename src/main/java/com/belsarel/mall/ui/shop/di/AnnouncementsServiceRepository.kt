/*
 * Gives a RetrofitRepository a base URL that the companion object's decode routine rebuilds and
 * interns each time an instance is constructed. The routine first copies a slice of charTable.
 * Then, in this order, it may unpack that slice against a bit array, rotate it left, reverse it,
 * and lower every character code by a shift. It holds StringDecoderState.lock for the whole run
 * because every loop counts with the shared StringDecoderState.index.
 */
package com.belsarel.mall.ui.shop.di

import common.RetrofitRepository
import common.StringDecoderState

class AnnouncementsServiceRepository : RetrofitRepository(
    decode(intArrayOf(), byteArrayOf(), true).intern()
) {
    companion object {
        private val charTable = charArrayOf()

        // Rebuilds a string from a slice of the character table
        private fun decode(params: IntArray, bits: ByteArray?, reverse: Boolean): String {
            // Without the lock, two callers would overwrite each other's position in the shared
            // index.
            return synchronized(StringDecoderState.lock) {
                // params needs at least four entries, read in order as offset, length, shift and
                // rotation.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(charTable, offset, chars, 0, length)
                if (bits != null) {
                    val unpacked = CharArray(length)
                    StringDecoderState.index = 0
                    var previous = '\u0000'
                    while (StringDecoderState.index < length) {
                        // Each char becomes twice its stored code, plus one when its bit is 1,
                        // minus the previous output char; for example, stored 40, bit 1 and
                        // previous 30 give 81 - 30 = 51.
                        if (bits[StringDecoderState.index].toInt() == 1) {
                            unpacked[StringDecoderState.index] =
                                ((chars[StringDecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            unpacked[StringDecoderState.index] =
                                ((chars[StringDecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = unpacked[StringDecoderState.index]
                        StringDecoderState.index++
                    }
                    chars = unpacked
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Left rotation: with length 5 and rotation 2, split is 3, so abcde becomes
                    // cdeab; rotation must not exceed length.
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < length) {
                        reversed[StringDecoderState.index] = chars[length - StringDecoderState.index - 1]
                        StringDecoderState.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < length) {
                        chars[StringDecoderState.index] = (chars[StringDecoderState.index].code - params[2]).toChar()
                        StringDecoderState.index++
                    }
                }
                String(chars)
            }
        }
    }
}
