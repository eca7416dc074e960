/*
 * Holds one order line (product, SKU and seller ids plus a quantity) whose Moshi names are set per
 * field by @Json. Equality and hashing use all four fields. toString labels each field with text
 * that decode produces from char arrays under a lock shared through StringCipher.
 */
package com.belsarel.mall.repository.model

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.squareup.moshi.Json
import runtime.StringCipher

data class ProductOrder(
    @Json(name = "productId") var productId: String?,
    @Json(name = "") var productSkuId: String?,
    @Json(name = "sellerId") var sellerId: String?,
    @Json(name = "quantity") var quantity: Int? = 0
) {
    /**
     * Orders are equal only when all four fields match, where two nulls in the same field count as
     * a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductOrder) return false

        if (productId != other.productId) return false
        if (productSkuId != other.productSkuId) return false
        if (sellerId != other.sellerId) return false
        if (quantity != other.quantity) return false

        return true
    }

    /**
     * Each null field contributes 0 and every step multiplies by 31, so an order with all fields
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (productSkuId?.hashCode() ?: 0)
        result = 31 * result + (sellerId?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        return result
    }


    /**
     * Each field value follows a label from decode, and intern() makes repeated calls reuse one
     * String instance per label.
     */
    override fun toString(): String {
        return decode(charArrayOf(), (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1).intern() + productId +
            decode(charArrayOf(), 1 - KeyEvent.keyCodeFromString("")).intern() + productSkuId +
            decode(charArrayOf(), -TextUtils.lastIndexOf("", '0', 0)).intern() + sellerId +
            decode(charArrayOf(), 1 - Color.red(0)).intern() + quantity + ")"
    }

    companion object {
        private const val KEY = -3021326112273142903L

        // Decodes an encoded string literal; the first four chars of the prepared buffer are the XOR seed.
        private fun decode(chars: CharArray, shift: Int): String {
            // The lock is needed because the loop counters live in the shared StringCipher.value
            // and offset, so concurrent calls would overwrite each other's position.
            return synchronized(StringCipher.lock) {
                val result = StringCipher.transform(KEY, chars, shift)
                StringCipher.value = 4
                while (StringCipher.value < result.size) {
                    StringCipher.offset = StringCipher.value - 4
                    // At position 5, for example, the char is XORed with result[1] and with 1
                    // times KEY, and the result is truncated back to a char.
                    result[StringCipher.value] = (result[StringCipher.value].code.toLong()
                        xor result[StringCipher.value % 4].code.toLong()
                        xor (StringCipher.offset * KEY)).toInt().toChar()
                    StringCipher.value++
                }
                String(result, 4, result.size - 4)
            }
        }
    }
}
