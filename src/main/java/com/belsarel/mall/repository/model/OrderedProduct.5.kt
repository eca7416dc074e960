/*
 * Holds the prices, image URL and seller address references for one ordered product, with explicit
 * get and set methods for each value. Every accessor also steps two counters that all instances
 * share, and throws only if their parity differs from what the accessors themselves keep. Because
 * of that, the methods can be called in any order.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import java.io.Serializable

/**
 * As a data class, its equals, hashCode and toString are built from all seven constructor values,
 * which all default to null.
 */
data class OrderedProduct(
        private var skuSrp: String? = null,
        private var skuMarkupPrice: String? = null,
        private var skuLykaPrice: Double? = null,
        private var skuImageUrl: String? = null,
        private var sellerId: String? = null,
        private var sellerPickupAddressSnapshotId: String? = null,
        private var sellerReturnAddressSnapshotId: String? = null
) : Serializable, Parcelable {

    /**
     * The counters live in the companion, so every instance shares them and they are not part of
     * serialized instance state; the modulo 128 keeps them within 0 to 127.
     */
    companion object {
        // Guard counters stepped by every accessor below. These accessors keep guardCounterA odd
        // and guardCounterB even; the trap branches are only reached when that parity is broken.
        private var guardCounterA = 1
        private var guardCounterB = 0
    }

    /**
     * With A=1 and B=0, step is 63 and A becomes 63. Since 63 is odd, nothing is thrown, and B
     * becomes (63+107)%128 = 42, which is even again.
     */
    fun getSkuSrp(): String? {
        val step = guardCounterB + 63
        guardCounterA = step % 128
        val value = skuSrp
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        guardCounterB = (guardCounterA + 107) % 128
        return value
    }

    fun setSkuSrp(skuSrp: String?) {
        guardCounterB = (guardCounterA + 17) % 128
        this.skuSrp = skuSrp
        guardCounterB = (guardCounterA + 1) % 128
    }

    fun getSkuMarkupPrice(): String? {
        guardCounterB = (guardCounterA + 83) % 128
        val value = skuMarkupPrice
        // Odd A plus 15 gives an even step, so the trap below fires only if A has become even.
        val step = guardCounterA + 15
        guardCounterB = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    fun setSkuMarkupPrice(skuMarkupPrice: String?) {
        val step = guardCounterB + 51
        guardCounterA = step % 128
        // The field is assigned before the parity checks, so the new value is stored even when a
        // check throws.
        this.skuMarkupPrice = skuMarkupPrice
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val next = guardCounterA + 117
        guardCounterB = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    fun getSkuLykaPrice(): Double? {
        val step = guardCounterA + 51
        guardCounterB = step % 128
        val value = skuLykaPrice
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        guardCounterB = (guardCounterA + 87) % 128
        return value
    }

    fun setSkuLykaPrice(skuLykaPrice: Double?) {
        val step = guardCounterB + 43
        guardCounterA = step % 128
        this.skuLykaPrice = skuLykaPrice
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * This getter has no trap branch; both writes add an odd constant to odd A, so B stays even.
     */
    fun getSkuImageUrl(): String? {
        guardCounterB = (guardCounterA + 49) % 128
        val value = skuImageUrl
        guardCounterB = (guardCounterA + 57) % 128
        return value
    }

    /**
     * Adding an odd constant to even B keeps A odd on both writes.
     */
    fun setSkuImageUrl(skuImageUrl: String?) {
        guardCounterA = (guardCounterB + 103) % 128
        this.skuImageUrl = skuImageUrl
        guardCounterA = (guardCounterB + 1) % 128
    }

    fun getSellerId(): String? {
        val step = guardCounterB + 79
        guardCounterA = step % 128
        val value = sellerId
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        guardCounterA = (guardCounterB + 67) % 128
        return value
    }

    fun setSellerId(sellerId: String?) {
        guardCounterA = (guardCounterB + 83) % 128
        this.sellerId = sellerId
        val step = guardCounterA + 109
        guardCounterB = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    fun getSellerPickupAddressSnapshotId(): String? {
        guardCounterA = (guardCounterB + 95) % 128
        val value = sellerPickupAddressSnapshotId
        val step = guardCounterA + 85
        guardCounterB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Odd A plus 41 gives an even step, so B stays even and no exception is thrown.
     */
    fun setSellerPickupAddressSnapshotId(sellerPickupAddressSnapshotId: String?) {
        val step = guardCounterA + 41
        guardCounterB = step % 128
        this.sellerPickupAddressSnapshotId = sellerPickupAddressSnapshotId
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Even B plus 77 gives an odd step, so A stays odd and the value is returned without changing
     * B.
     */
    fun getSellerReturnAddressSnapshotId(): String? {
        val step = guardCounterB + 77
        guardCounterA = step % 128
        val value = sellerReturnAddressSnapshotId
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }
}
