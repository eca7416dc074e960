/*
 * Carries an encashment record of currency, gem count, settlement and encashment ids and a device
 * model. Default strings and the toString labels are produced at runtime by decode, which runs
 * StringCipher under its shared lock.
 */
package com.belsarel.service.repository.bank

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.belsarel.core_lib.model.DeviceModel

import cipher.StringCipher

data class EncashmentData(
    var currency: String? = decode(charArrayOf(), 1 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).intern(),
    var gemCount: String? = decode(charArrayOf(), 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).intern(),
    var settlementId: Long? = null,
    var encashmentId: Long? = null,
    var device: DeviceModel? = DeviceModel()
) {

    /**
     * Null fields are concatenated as the text "null".
     */
    override fun toString(): String =
        decode(charArrayOf(), 1 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern() + currency +
            decode(charArrayOf(), 1 - (ViewConfiguration.getPressedStateDuration() shr 16)).intern() + gemCount +
            decode(charArrayOf(), 1 - Color.red(0)).intern() + settlementId +
            decode(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 1).intern() + encashmentId +
            decode(charArrayOf(), 1 - View.resolveSize(0, 0)).intern() + device + ")"

    companion object {
        private const val DECODE_KEY = -750017859234257439L

        // Decrypts an encoded string; the first four chars of the decrypted buffer are the XOR seed.
        private fun decode(chars: CharArray, length: Int): String {
            // StringCipher.index and offset are shared mutable fields, so concurrent decodes
            // without this lock would overwrite each other's loop state.
            synchronized(StringCipher.lock) {
                val result = StringCipher.decrypt(DECODE_KEY, chars, length)
                StringCipher.index = 4
                while (StringCipher.index < result.size) {
                    StringCipher.offset = StringCipher.index - 4
                    // Each char is XORed with seed char index % 4, then with offset × DECODE_KEY
                    // truncated to a char; for example, index 5 uses seed char 1 and offset 1.
                    result[StringCipher.index] =
                        ((result[StringCipher.index].code xor result[StringCipher.index % 4].code).toLong() xor
                            (StringCipher.offset.toLong() * DECODE_KEY)).toInt().toChar()
                    StringCipher.index++
                }
                // The decrypted buffer needs at least four chars for this range to be valid.
                return String(result, 4, result.size - 4)
            }
        }
    }
}
