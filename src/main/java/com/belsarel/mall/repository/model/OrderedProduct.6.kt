/*
 * Holds one ordered product's shipping fee, status history, recipient address, review rate,
 * product ids and variation image URL as nullable fields reached through getters and setters. Each
 * accessor also updates two counters that all instances share through the companion object, adding
 * a constant and reducing modulo 128. Since 128 is even, the reduction keeps parity, so from the
 * starting values every check finds the parity that lets it return. Only these shared counters
 * link calls together, across every instance.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * The counters are companion fields rather than instance fields, so Java serialization of an
 * instance does not carry them.
 */
class OrderedProduct : Serializable, Parcelable {

    private var shippingFee: String? = null

    private var orderedProductStatusHistory: List<OrderStatus>? = null

    private var recipientAddress: Address? = null

    private var reviewGemRate: Double? = null

    private var orderedProductIds: List<String>? = null

    private var orderedProductId: String? = null

    private var variationImageUrl: String? = null

    fun setShippingFee(shippingFee: String?) {
        // With counterA = 1, step is 30, counterB becomes 30, and the even step skips the throw.
        val step = counterA + 29
        counterB = step % 128
        this.shippingFee = shippingFee
        if (step % 2 != 0) throw ArithmeticException("/ by zero")
    }

    fun getOrderedProductStatusHistory(): List<OrderStatus>? {
        // counterB is even, so counterA becomes odd, which makes step = counterA + 103 even and
        // skips the throw.
        counterA = (counterB + 21) % 128
        val result = orderedProductStatusHistory
        val step = counterA + 103
        counterB = step % 128
        if (step % 2 != 0) throw NullPointerException()
        return result
    }

    fun setOrderedProductStatusHistory(orderedProductStatusHistory: List<OrderStatus>?) {
        counterA = (counterB + 77) % 128
        this.orderedProductStatusHistory = orderedProductStatusHistory
        val step = counterA + 9
        counterB = step % 128
        if (step % 2 != 0) throw NullPointerException()
    }

    fun getRecipientAddress(): Address? {
        counterA = (counterB + 17) % 128
        val result = recipientAddress
        // The check is inverted here: the even counterB plus 33 is odd, and only an odd step
        // returns.
        val step = counterB + 33
        counterA = step % 128
        if (step % 2 == 0) throw NullPointerException()
        return result
    }

    fun setRecipientAddress(recipientAddress: Address?) {
        val step = counterB + 53
        counterA = step % 128
        this.recipientAddress = recipientAddress
        if (step % 2 == 0) throw NullPointerException()
        counterA = (counterB + 57) % 128
    }

    fun getReviewGemRate(): Double? {
        val step = counterA + 109
        counterB = step % 128
        val result = reviewGemRate
        if (step % 2 != 0) throw NullPointerException()
        return result
    }

    fun setReviewGemRate(reviewGemRate: Double?) {
        val step = counterB + 9
        counterA = step % 128
        this.reviewGemRate = reviewGemRate
        if (step % 2 == 0) throw ArithmeticException("/ by zero")
    }

    fun getOrderedProductIds(): List<String>? {
        val step = counterB + 65
        counterA = step % 128
        val result = orderedProductIds
        if (step % 2 == 0) throw NullPointerException()
        // The second check adds 97 to the odd counterA, giving an even sum that keeps counterB
        // even and lets the method return.
        val next = counterA + 97
        counterB = next % 128
        if (next % 2 != 0) throw NullPointerException()
        return result
    }

    fun setOrderedProductIds(orderedProductIds: List<String>?) {
        // No check runs in this setter, and both writes leave counterB even because counterA is
        // odd.
        counterB = (counterA + 117) % 128
        this.orderedProductIds = orderedProductIds
        counterB = (counterA + 13) % 128
    }

    fun getOrderedProductId(): String? {
        counterB = (counterA + 125) % 128
        val result = orderedProductId
        val step = counterA + 57
        counterB = step % 128
        if (step % 2 != 0) throw NullPointerException()
        return result
    }

    fun setOrderedProductId(orderedProductId: String?) {
        val step = counterB + 1
        counterA = step % 128
        this.orderedProductId = orderedProductId
        if (step % 2 == 0) throw NullPointerException()
    }

    fun getVariationImageUrl(): String? {
        val step = counterB + 19
        counterA = step % 128
        val result = variationImageUrl
        if (step % 2 == 0) throw NullPointerException()
        counterB = (counterA + 51) % 128
        return result
    }

    fun setVariationImageUrl(variationImageUrl: String?) {
        val step = counterA + 11
        counterB = step % 128
        this.variationImageUrl = variationImageUrl
        if (step % 2 != 0) throw ArithmeticException("/ by zero")
        // Both checks in this setter need an even sum, and they get one because the odd counterA
        // is added to the odd constants 11 and 65.
        val next = counterA + 65
        counterB = next % 128
        if (next % 2 != 0) throw ArithmeticException("/ by zero")
    }

    companion object {
        // Shared integrity counters: counterA stays odd and counterB even,
        // so the throwing branches in the accessors only run if that breaks.
        private var counterA = 1
        private var counterB = 0
    }
}
