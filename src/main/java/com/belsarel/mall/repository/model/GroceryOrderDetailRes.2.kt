/*
 * Holds one grocery order's delivery window, timestamps, ordered products, recipient address and
 * review as mutable nullable properties. Each custom accessor first advances two counters kept in
 * the companion object, so every instance shares them, and reduces them modulo 128. Several
 * accessors then return, or throw, depending on whether an intermediate sum is odd or even. The
 * result of a read or write therefore depends on earlier accessor calls on any instance, not only
 * on the stored value. productReview has no custom setter, so assigning it leaves the counters
 * unchanged.
 */
package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

class GroceryOrderDetailRes(
    minEstimatedDeliveryDays: Int? = null,
    maxEstimatedDeliveryDays: Int? = null,
    createdAt: String?,
    updatedAt: String?,
    orderedProducts: List<GroceryOrderProduct>?,
    recipientAddress: Address?,
    productReview: ProductReview?
) {
    var minEstimatedDeliveryDays: Int? = minEstimatedDeliveryDays
        get() {
            // With the starting counters (secondary 0), the sum is 99, which is odd, so the first
            // read returns the field and sets primaryCounter to 99. An even sum throws instead.
            val i = secondaryCounter + 99
            primaryCounter = i % 128
            if (i % 2 != 0) {
                return field
            }
            throw NullPointerException()
        }
        set(minEstimatedDeliveryDays) {
            // This setter always stores the value and never throws. It only rewrites
            // primaryCounter.
            primaryCounter = (secondaryCounter + 97) % 128
            field = minEstimatedDeliveryDays
            primaryCounter = (secondaryCounter + 91) % 128
        }

    var maxEstimatedDeliveryDays: Int? = maxEstimatedDeliveryDays
        get() {
            val i = secondaryCounter + 105
            primaryCounter = i % 128
            if (i % 2 != 0) {
                return field
            }
            throw NullPointerException()
        }
        set(maxEstimatedDeliveryDays) {
            // Unlike the min setter, this one rewrites secondaryCounter and reads primaryCounter.
            secondaryCounter = (primaryCounter + 121) % 128
            field = maxEstimatedDeliveryDays
            secondaryCounter = (primaryCounter + 23) % 128
        }

    var createdAt: String? = createdAt
        get() {
            secondaryCounter = (primaryCounter + 107) % 128
            val createdAt = field
            primaryCounter = (secondaryCounter + 23) % 128
            return createdAt
        }
        set(createdAt) {
            val i = primaryCounter + 21
            secondaryCounter = i % 128
            // The field is assigned before the parity check, so an exception still leaves the new
            // value stored.
            field = createdAt
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

    var updatedAt: String? = updatedAt
        get() {
            secondaryCounter = (primaryCounter + 25) % 128
            val str = field
            val i = secondaryCounter + 63
            primaryCounter = i % 128
            if (i % 2 != 0) {
                return str
            }
            throw ArithmeticException("/ by zero")
        }
        set(updatedAt) {
            val i = secondaryCounter + 1
            primaryCounter = i % 128
            field = updatedAt
            // There are two separate parity checks. The value is already stored before either one,
            // so a throw from either keeps the assignment.
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val i2 = secondaryCounter + 85
            primaryCounter = i2 % 128
            if (i2 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

    var orderedProducts: List<GroceryOrderProduct>? = orderedProducts
        get() {
            primaryCounter = (secondaryCounter + 123) % 128
            val orderedProducts = field
            val i = primaryCounter + 95
            secondaryCounter = i % 128
            // Here an odd sum throws and an even sum returns, the reverse of the earlier getters.
            if (i % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return orderedProducts
        }
        set(orderedProducts) {
            primaryCounter = (secondaryCounter + 123) % 128
            field = orderedProducts
            secondaryCounter = (primaryCounter + 69) % 128
        }

    var recipientAddress: Address? = recipientAddress
        get() {
            secondaryCounter = (primaryCounter + 117) % 128
            val recipientAddress = field
            val i = secondaryCounter + 101
            primaryCounter = i % 128
            if (i % 2 != 0) {
                return recipientAddress
            }
            throw NullPointerException()
        }
        set(recipientAddress) {
            primaryCounter = (secondaryCounter + 27) % 128
            // As in the createdAt setter, the value is stored before the check that may throw.
            field = recipientAddress
            val i = primaryCounter + 119
            secondaryCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

    var productReview: ProductReview? = productReview
        get() {
            // Parity is checked both before and after the field is read. Starting from primary 1,
            // the first sum is 10 (even, no throw), and then 10 + 63 = 73 (odd), so the value is
            // returned.
            val i = primaryCounter + 9
            secondaryCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val productReview = field
            val i2 = secondaryCounter + 63
            primaryCounter = i2 % 128
            if (i2 % 2 != 0) {
                return productReview
            }
            throw NullPointerException()
        }

    companion object {
        // Parity counters advanced by the accessors; on some parities an accessor throws.
        private var primaryCounter = 1
        /**
         * These starting values fix the parities seen by the first accessor call after the class
         * is loaded.
         */
        private var secondaryCounter = 0
    }
}
