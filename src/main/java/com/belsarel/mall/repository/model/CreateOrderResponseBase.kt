/*
 * Holds the order metadata and result data parsed from JSON by Moshi, and builds its string form
 * around text produced by a private decoder. The decoder shifts each char by offset minus
 * decodeKey, then optionally rotates left and reverses. Its counters live in ShiftDecoderState, so
 * it runs under that object's lock.
 */
package com.belsarel.mall.repository.model

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.squareup.moshi.Json
import decoder.ShiftDecoderState

data class CreateOrderResponseBase (
    @Json(name = "meta")
    var orderMeta: CreateOrderMeta?,
    @Json(name = "results")
    var createOrderResponseData: CreateOrderResponseData?
) {
    /**
     * Each decode argument is computed from platform calls on empty strings or zero values. The
     * nested objects print through their own toString.
     */
    override fun toString(): String {
        return decode(-TextUtils.indexOf("", '0', 0), MotionEvent.axisFromString("") + 144,
            charArrayOf(), false, 34 - TextUtils.getOffsetBefore("", 0)).intern() + this.orderMeta +
        decode(View.resolveSizeAndState(0, 0, 0) + 5, TextUtils.lastIndexOf("", '0') + 142,
            charArrayOf(), true, (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 26).intern() + this.createOrderResponseData + ")"
    }

    companion object {
        /**
         * This mutable key is subtracted from every char after offset is added, so changing it
         * affects all later decodes.
         */
        private var decodeKey = 45

        // Decodes chars by a fixed offset and key, then optionally rotates and reverses them.
        private fun decode(rotation: Int, offset: Int, encoded: CharArray, reverse: Boolean, length: Int): String {
            return synchronized(ShiftDecoderState.lock) {
                var chars = CharArray(length)
                ShiftDecoderState.index = 0
                while (ShiftDecoderState.index < length) {
                    ShiftDecoderState.current = encoded[ShiftDecoderState.index]
                    // The net change is offset minus decodeKey, so with offset 50 and the key at
                    // 45, each char moves up by 5.
                    chars[ShiftDecoderState.index] = (ShiftDecoderState.current.code + offset).toChar()
                    chars[ShiftDecoderState.index] = (chars[ShiftDecoderState.index].code - decodeKey).toChar()
                    ShiftDecoderState.index++
                }
                if (rotation > 0) {
                    ShiftDecoderState.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // This is a left rotation by shift, so with length 4 and shift 1, abcd becomes
                    // bcda.
                    System.arraycopy(copy, 0, chars, length - ShiftDecoderState.shift, ShiftDecoderState.shift)
                    System.arraycopy(copy, ShiftDecoderState.shift, chars, 0, length - ShiftDecoderState.shift)
                }
                // Reversal follows rotation, so with both steps abcd and shift 1 end as adcb.
                if (reverse) {
                    val reversed = CharArray(length)
                    ShiftDecoderState.index = 0
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1]
                        ShiftDecoderState.index++
                    }
                    chars = reversed
                }
                String(chars)
            }
        }
    }

}
