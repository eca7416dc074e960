/*
 * Holds eight nullable order fields, seven strings and an Int price, behind accessors, and writes
 * them to an Android Parcel. Every accessor first recomputes the two companion counters from each
 * other, and each step reduces to adding a constant and taking the remainder mod 128. Several
 * accessors then throw, depending on the parity of a counter on entry. Because the counters live
 * in the companion object, calls on any instance change the outcome of later calls on every other
 * instance. writeToParcel emits the fields in a fixed order that any reader must mirror.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable

class GamingPinsOrderDataModel(): Parcelable
{
    // Two shared counters that every accessor advances; for some parities an
    // accessor throws after it has read or written its field.
    companion object {
        /**
         * Both counters start at 1 and 0 and stay in 0..127, since every update adds a nonnegative
         * constant to a nonnegative counter before taking the remainder mod 128.
         */
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0
    }

    private var recipientAccountNumber: String? = null
    private var transactionType: String?=null
    private var productCode: String?=null
    private var productDescription: String?=null
    private var productVendor: String?=null
    private var imageUrl: String?=null
    private var productName: String?=null
    private var productPrice: Int?=null

    fun setRecipientAccountNumber(recipientAccountNumber: String?) {
        val base = secondaryCounter
        // The bit expression equals base + 56 and next is sum - 1, so primaryCounter becomes
        // secondaryCounter + 55 mod 128; from the initial 0 that gives 55.
        val sum = ((base or 0x38) shl 1) - (base xor 0x38)
        val next = (sum and 0.inv()) + (sum or -1)
        primaryCounter = next % 128
        this.recipientAccountNumber = recipientAccountNumber
        val current = primaryCounter
        val low = current and 3
        // low + ((current xor 3) or low) equals current + 3, so from 55 secondaryCounter becomes
        // 58; this setter never throws.
        val mixed = low + ((current xor 3) or low)
        secondaryCounter = mixed % 128
    }

    fun getTransactionType(): String? {
        val base = primaryCounter
        // sum is primaryCounter + 61; with the initial 1, secondaryCounter becomes 62.
        val sum = (base xor 0x3d) + ((base and 0x3d) shl 1)
        secondaryCounter = sum % 128
        val result = this.transactionType
        val current = secondaryCounter
        val left = ((current xor 0x29) or (current and 0x29)) shl 1
        val right = -((current.inv() and 0x29) or (current and 0x29.inv()))
        // left + right reduces to current + 41, so from 62 next is 103, which is odd and lets the
        // getter return. Because 61 + 41 is even, the throw happens exactly when primaryCounter
        // was even on entry, after the field has been read.
        val next = (left and right) + (right or left)
        primaryCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun setTransactionType(transactionType: String?) {
        val base = secondaryCounter
        val sum = (base xor 0x23) + ((base and 0x23) shl 1)
        primaryCounter = sum % 128
        this.transactionType = transactionType
        // The second update replaces the first: primaryCounter ends as secondaryCounter + 69 mod
        // 128, and this setter never throws.
        val current = secondaryCounter
        val common = current and 0x45
        val merged = (current xor 0x45) or common
        val next = (common xor merged) + ((merged and common) shl 1)
        primaryCounter = next % 128
    }

    fun getProductCode(): String? {
        val base = primaryCounter
        val common = base and 0x59
        // sum is primaryCounter + 89. With the initial 1, sum is 90, so the first check passes,
        // secondaryCounter becomes 90, and the second step gives next = 1 + 41 = 42, also even.
        // Since 89 and 41 share parity, the getter throws exactly when primaryCounter is even on
        // entry.
        val sum = common + ((base xor 0x59) or common)
        secondaryCounter = sum % 128
        val result = this.productCode
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
        val current = primaryCounter
        val next = (current and 0x29) + (current or 0x29)
        secondaryCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun setProductCode(productCode: String?) {
        val base = secondaryCounter
        val diff = base xor 0x17
        val carry = -(-((base and 0x17) shl 1))
        val sum = (diff xor carry) + ((carry and diff) shl 1)
        primaryCounter = sum % 128
        this.productCode = productCode
        val current = secondaryCounter
        val common = current and 0x51
        val merged = -(-(current or 0x51))
        // next equals secondaryCounter + 81. The field is already stored when the throw for an odd
        // secondaryCounter happens, so a caller that catches it still sees the new value.
        val next = ((common or merged) shl 1) - (merged xor common)
        primaryCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun getProductDescription(): String? {
        val base = secondaryCounter
        val sum = (base xor 0x54) + ((base and 0x54) shl 1)
        // With sum or -1 being -1, next reduces to sum - 1, i.e. secondaryCounter + 83, so the
        // getter throws when secondaryCounter is odd.
        val next = ((sum or -1) shl 1) - sum.inv()
        primaryCounter = next % 128
        val result = this.productDescription
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun setProductDescription(productDescription: String?) {
        val base = secondaryCounter
        val common = base and 0x73
        val merged = (base xor 0x73) or common
        // sum is secondaryCounter + 115, and next below is that + 97; neither step throws.
        val sum = (common and merged) + (merged or common)
        primaryCounter = sum % 128
        this.productDescription = productDescription
        val current = primaryCounter
        val next = ((current or 0x61) shl 1) - (current xor 0x61)
        secondaryCounter = next % 128
    }

    fun getProductVendor(): String? {
        val base = secondaryCounter
        val common = base and 0x27
        val merged = -(-((base xor 0x27) or common))
        val sum = (common and merged) + (merged or common)
        primaryCounter = sum % 128
        val result = this.productVendor
        // sum is secondaryCounter + 39, so the ArithmeticException comes when secondaryCounter is
        // odd, after the field is read; otherwise primaryCounter ends as secondaryCounter + 95 mod
        // 128.
        if (sum % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        val current = secondaryCounter
        val next = ((current and 0x5f.inv()) or (current.inv() and 0x5f)) - ((current and 0x5f) shl 1).inv() - 1
        primaryCounter = next % 128
        return result
    }

    fun setProductVendor(productVendor: String?) {
        val sum = secondaryCounter + 58 - 1
        primaryCounter = sum % 128
        this.productVendor = productVendor
        // With secondaryCounter 0, sum is 57 (odd) and next below is 57 + 39 = 96 (even), so
        // neither check throws. An even secondaryCounter always passes both checks, while an odd
        // one throws NullPointerException after productVendor is already set.
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        val current = primaryCounter
        val next = (current and 0x28) + (current or 0x28) - 1
        secondaryCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    fun getImageUrl(): String? {
        val base = secondaryCounter
        // (base and c) + (base or c) is base + c, so primaryCounter becomes secondaryCounter +
        // 107, and then secondaryCounter becomes that + 117; the getter never throws.
        val sum = (base and 0x6b) + (base or 0x6b)
        primaryCounter = sum % 128
        val result = this.imageUrl
        val current = primaryCounter
        val next = (current xor 0x75) + ((current and 0x75) shl 1)
        secondaryCounter = next % 128
        return result
    }

    fun setImageUrl(imageUrl: String?) {
        val base = secondaryCounter
        val sum = (base and 0x57) - (base or 0x57).inv() - 1
        primaryCounter = sum % 128
        this.imageUrl = imageUrl
        if (sum % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        val shifted = secondaryCounter + 98
        // next reduces to shifted - 1, i.e. secondaryCounter + 97, which shares parity with sum
        // above, so this check fails only in cases where the first one already threw.
        val next = shifted.inv() + ((shifted and 0.inv()) shl 1)
        primaryCounter = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    fun getProductName(): String? {
        val base = secondaryCounter
        val common = base and 0x2b
        val merged = -(-((base xor 0x2b) or common))
        // sum is secondaryCounter + 43, so an odd secondaryCounter makes the getter throw after
        // reading the field.
        val sum = (common xor merged) + ((merged and common) shl 1)
        primaryCounter = sum % 128
        val result = this.productName
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun setProductName(productName: String?) {
        val base = secondaryCounter
        val sum = ((base or 0x4e) shl 1) - (base xor 0x4e) - 1
        primaryCounter = sum % 128
        this.productName = productName
        // This makes secondaryCounter equal to primaryCounter + 93 mod 128; the setter never
        // throws.
        val next = primaryCounter + 95 - 1 + 0 - 1
        secondaryCounter = next % 128
    }

    fun getProductPrice(): Int? {
        val base = secondaryCounter
        val sum = (base xor 0x36) + ((base and 0x36) shl 1) - 1
        primaryCounter = sum % 128
        val result = this.productPrice
        val current = secondaryCounter
        val common = current and 0x5d
        // The expression reduces to current + 93, replacing the earlier primaryCounter value; this
        // getter never throws.
        val next = (((current xor 0x5d) or common) shl 1) - (-((current or 0x5d) and common.inv())).inv() - 1
        primaryCounter = next % 128
        return result
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Seven strings go in field order, then the price via writeValue, which also tags its type
        // and accepts null; a reader has to consume them in exactly this order.
        dest.writeString(recipientAccountNumber)
        dest.writeString(transactionType)
        dest.writeString(productCode)
        dest.writeString(productDescription)
        dest.writeString(productVendor)
        dest.writeString(imageUrl)
        dest.writeString(productName)
        dest.writeValue(productPrice)
    }

}
