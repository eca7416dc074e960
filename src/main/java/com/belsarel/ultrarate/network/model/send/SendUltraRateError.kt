/*
 * Wraps an optional error message and renders it in toString, whose fixed prefix decode rebuilds
 * at call time from a character table. decode copies a slice of the table, then applies in order a
 * bit-driven recurrence, a left rotation, an optional reversal and a subtracted shift, all under
 * StringDecoder.lock.
 */
package com.belsarel.ultrarate.network.model.send

import common.StringDecoder

data class SendUltraRateError(
    val message: String? = null
) {
    override fun toString(): String {
        // The decoded prefix is interned so repeated calls share one instance; a null message is
        // appended as the text null, and the closing parenthesis is literal.
        return decode(intArrayOf(0, 27, 129, 0), byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0), true).intern() + message + ")"
    }

    private companion object {
        private val value: CharArray = charArrayOf(
            '_', '\u00d2', '\u00e7', '\u00e5', '\u00eb', '\u00f4', '\u00ed', '\u00ea', '\u00cb',
            '\u00ce', '\u00f1', '\u00f1', '\u00f3', '\u00dc', '\u00d6', '\u00ed', '\u00eb', '\u00da', '\u00da',
            '\u00ea', '\u00f4', '\u00f1', '\u00e1', '\u00dd', '\u00ea', '\u00ea', '\u00dd'
        )

        // Decodes a string from the character table: offset, length, subtracted shift and rotation
        // come from the int array, the byte array holds per-character bits, the flag reverses the result.
        @JvmStatic
        private fun decode(
            success: IntArray,
            tintSet: ByteArray?,
            power: Boolean
        ): String {
            val rampDownDuration: String
            // The lock is needed because every loop below uses the shared static
            // StringDecoder.index as its counter, so concurrent decodes would corrupt each other's
            // positions.
            synchronized(StringDecoder.lock) {
                val read = success[0]
                val skipped = success[1]
                val commands = success[2]
                val rotation = success[3]
                val `export` = value
                var since = CharArray(skipped)
                System.arraycopy(`export`, read, since, 0, skipped)

                if (tintSet != null) {
                    val timing = CharArray(skipped)
                    StringDecoder.index = 0
                    var previous = 0.toChar()
                    while (StringDecoder.index < skipped) {
                        if (tintSet[StringDecoder.index].toInt() == 1) {
                            // Each output code is twice the input code plus the bit, minus the
                            // previous output code, so results chain left to right: input 60, bit
                            // 1, previous 20 gives 101.
                            timing[StringDecoder.index] = (since[StringDecoder.index].code * 2 + 1 - previous.code).toChar()
                        } else {
                            timing[StringDecoder.index] = (since[StringDecoder.index].code * 2 - previous.code).toChar()
                        }

                        previous = timing[StringDecoder.index]
                        StringDecoder.index++
                    }
                    since = timing
                }

                if (rotation > 0) {
                    val reverse = CharArray(skipped)
                    System.arraycopy(since, 0, reverse, 0, skipped)
                    // This rotates left by rotation places, so length 5 with rotation 2 turns
                    // abcde into cdeab; a rotation above the length makes arraycopy throw.
                    System.arraycopy(reverse, 0, since, skipped - rotation, rotation)
                    System.arraycopy(reverse, rotation, since, 0, skipped - rotation)
                }

                if (power) {
                    val newIO = CharArray(skipped)
                    StringDecoder.index = 0
                    while (StringDecoder.index < skipped) {
                        newIO[StringDecoder.index] = since[skipped - StringDecoder.index - 1]
                        StringDecoder.index++
                    }
                    since = newIO
                }

                if (commands > 0) {
                    StringDecoder.index = 0
                    while (StringDecoder.index < skipped) {
                        // Codes smaller than the shift wrap around through toChar instead of
                        // failing.
                        since[StringDecoder.index] = (since[StringDecoder.index].code - success[2]).toChar()
                        StringDecoder.index++
                    }
                }

                rampDownDuration = String(since)
            }
            return rampDownDuration
        }
    }
}
