/*
 * Holds four nullable rating fields with value-based equality, hashing and a toString built from
 * label pieces returned by decode. decode keeps its step and loop index in a shared state object,
 * so every call runs under that object's lock.
 */
package com.belsarel.service.repository.post

import android.graphics.Color
import android.view.View
import o.StringCipherState

data class RateResponseData(var id: Long?,
                            var myRating: Int?,
                            var totalRating: Int?,
                            var isRaterEarned: Boolean?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check requires the exact same runtime class, so any other type or null is unequal.
        if (javaClass != other?.javaClass) return false
        other as RateResponseData
        // Fields compare with Kotlin ==, so null matches only null.
        if (id != other.id) return false
        if (myRating != other.myRating) return false
        if (totalRating != other.totalRating) return false
        if (isRaterEarned != other.isRaterEarned) return false
        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0 and each step multiplies by 31; e.g. only myRating 2 gives 0, 2, 62,
        // then 1922.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (myRating ?: 0)
        result = 31 * result + (totalRating ?: 0)
        result = 31 * result + (isRaterEarned?.hashCode()
                        ?: 0)
        return result
    }

    override fun toString(): String {
        // Each step adds a zero-valued platform call to a constant, e.g. Color.red(0) is 0, so the
        // step here is 59611.
        return decode(charArrayOf(), Color.red(0) + 59611).intern() + id +
                decode(charArrayOf(), View.MeasureSpec.getSize(0) + 26417).intern() + myRating +
                decode(charArrayOf(), 2179 - View.resolveSizeAndState(0, 0, 0)).intern() + totalRating +
                decode(charArrayOf(), 21751 - Color.argb(0, 0, 0, 0)).intern() + isRaterEarned + ")"
    }

    companion object {
        private const val CIPHER_KEY: Long = -2629427591168427664L

        // Decodes an obfuscated string; the shared state object holds the step and loop index under its lock.
        private fun decode(chars: CharArray, step: Int): String {
            // Without the lock, concurrent calls could reset or advance each other's shared index
            // mid-loop.
            synchronized(StringCipherState.lock) {
                StringCipherState.step = step
                val decoded = CharArray(chars.size)
                StringCipherState.index = 0
                while (StringCipherState.index < chars.size) {
                    // At index 0 the index*step term is 0, so only the key applies; toChar keeps
                    // just the low 16 bits.
                    decoded[StringCipherState.index] = ((chars[StringCipherState.index].code
                            xor (StringCipherState.index * StringCipherState.step)).toLong()
                            xor CIPHER_KEY).toInt().toChar()
                    StringCipherState.index++
                }
                return String(decoded)
            }
        }
    }
}
