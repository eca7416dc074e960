/*
 * Builds a repository whose base argument is a string assembled when the class is set up, from a
 * fixed character table. A synchronized helper copies a slice of that table and then undoes up to
 * four steps in a fixed order: a pairwise undo guided by a flag array, a left rotation, an
 * optional reversal, and a code shift. The result is interned and handed to BaseRepository, whose
 * retrofit instance other code uses.
 */
package com.belsarel.mall.di.module

import common.BaseRepository
import common.DecoderState

/**
 * Params are start, length, shift and rotation. The flag array has one entry per character, so it
 * must be at least as long as length, and reverse is off here.
 */
class ProductsApiRepository : BaseRepository(decode(
        intArrayOf(0, 34, 190, 7),
        byteArrayOf(0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 0, 1, 1, 1, 0, 1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1,
            0, 1, 0,
            0, 1, 1),
        false
    ).intern()
) {
    companion object {
        /**
         * Restores an obfuscated string from a slice of [encodedChars]:
         * params holds start, length, shift and rotation.
         */
        private fun decode(
            params: IntArray,
            flags: ByteArray?,
            reverse: Boolean
        ): String {
            // DecoderState.index is a shared loop counter, so concurrent calls must hold the same
            // lock or they would advance each other's index.
            return synchronized(DecoderState.lock) {
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, start, chars, 0, length)
                if (flags != null) {
                    val decoded = CharArray(length)
                    DecoderState.index = 0
                    var previous = '\u0000'
                    while (DecoderState.index < length) {
                        if (flags[DecoderState.index] == 1.toByte()) {
                            // Each output code is twice the stored code plus the flag bit, minus
                            // the previous output code, so every character depends on the one
                            // before it and decoding must start at the beginning of the slice.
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
                    // Moves the first rotation characters to the end: length 5 with rotation 2
                    // turns abcde into cdeab.
                    val offset = length - rotation
                    System.arraycopy(copy, 0, chars, offset, rotation)
                    System.arraycopy(copy, rotation, chars, 0, offset)
                }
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
                        // Subtracts the shift from every code, after all the other steps.
                        chars[DecoderState.index] = (chars[DecoderState.index].code - params[2]).toChar()
                        DecoderState.index++
                    }
                }
                String(chars)
            }
        }

        private val encodedChars = charArrayOf(
            151.toChar(),
            302.toChar(),
            269.toChar(),
            262.toChar(),
            294.toChar(),
            298.toChar(),
            266.toChar(),
            265.toChar(),
            300.toChar(),
            306.toChar(),
            304.toChar(),
            303.toChar(),
            276.toChar(),
            242.toChar(),
            237.toChar(),
            269.toChar(),
            303.toChar(),
            302.toChar(),
            295.toChar(),
            298.toChar(),
            298.toChar(),
            297.toChar(),
            305.toChar(),
            270.toChar(),
            261.toChar(),
            294.toChar(),
            298.toChar(),
            265.toChar(),
            267.toChar(),
            304.toChar(),
            304.toChar(),
            292.toChar(),
            261.toChar(),
            261.toChar()
        )
    }
}
