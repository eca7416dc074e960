/*
 * Builds service options whose name is produced by the companion's decoder and interned, with
 * enabled taken from the constructor flag. The decoder shifts each input char, can rotate the
 * buffer left, and can reverse it before returning the string. Its loop index, current char and
 * shift are kept in the shared ShiftDecoderState rather than in locals, so every decode runs under
 * ShiftDecoderState.lock.
 */
package com.belsarel.live.di

import android.os.Process
import android.text.TextUtils
import shared.ServiceOptions
import shared.ShiftDecoderState

/**
 * The name expression is a superclass constructor argument, so it is evaluated again for every
 * instance constructed.
 */
class ServiceModuleNamedApi internal constructor(z: Boolean) : ServiceOptions(
    name = decode(
        (Process.myPid() shr 22) + 10,
        TextUtils.indexOf("", '0', 0) + 217,
        charArrayOf(),
        false,
        TextUtils.lastIndexOf("", '0', 0) + 30,
    ).intern(),
    enabled = z,
) {
    companion object {
        /**
         * Added back after offset is applied to every char, so the net per-char shift is offset
         * minus charOffset; char arithmetic wraps within 16 bits.
         */
        private var charOffset = 120

        /**
         * Shifts every char by [offset], rotates the result by [shift] and optionally reverses it.
         */
        private fun decode(shift: Int, offset: Int, chars: CharArray, reverse: Boolean, length: Int): String {
            // The lock keeps concurrent calls from interleaving writes to the shared index,
            // current and shift fields.
            synchronized(ShiftDecoderState.lock) {
                var result = CharArray(length)
                ShiftDecoderState.index = 0
                while (ShiftDecoderState.index < length) {
                    ShiftDecoderState.current = chars[ShiftDecoderState.index]
                    result[ShiftDecoderState.index] = ShiftDecoderState.current + offset
                    result[ShiftDecoderState.index] = result[ShiftDecoderState.index] - charOffset
                    ShiftDecoderState.index++
                }
                // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab". The
                // copy is needed because source and destination overlap, and a shift above length
                // makes a copy length negative and the call throws.
                if (shift > 0) {
                    ShiftDecoderState.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - ShiftDecoderState.shift, ShiftDecoderState.shift)
                    System.arraycopy(copy, ShiftDecoderState.shift, result, 0, length - ShiftDecoderState.shift)
                }
                // Reads result from its end into a new array, so "cdeab" becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    ShiftDecoderState.index = 0
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = result[length - ShiftDecoderState.index - 1]
                        ShiftDecoderState.index++
                    }
                    result = reversed
                }
                return String(result)
            }
        }
    }
}
