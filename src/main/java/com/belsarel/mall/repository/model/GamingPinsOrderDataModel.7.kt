/*
 * Holds one gaming-pin digital order as a parcelable value: identifiers, product and price
 * details, status fields, provider pin data, instructions and status history. Parcelize generates
 * the Parcel writing and reading, so an instance can travel between Android components in a Bundle
 * or Intent. Equality and hashing each cover all twenty-seven constructor properties in
 * declaration order. Every property is a var, so a change made after an instance is stored in a
 * hash-based collection changes its hash code.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties are written to the Parcel, and these are exactly the fields that
 * equals and hashCode read, so an unparcelled copy compares equal to its source.
 */
@Parcelize
data class GamingPinsOrderDataModel(
    var id: String?,
    var orderReferenceNumber: String?,
    var isFavorite: Boolean,
    var userId: String?,
    var username: String?,
    var createdAt: String?,
    var updatedAt: String?,
    var gemTransactionNumber: String?,
    var recipientAccountNumber: String?,
    var transactionType: String?,
    var productCode: String?,
    var productDescription: String?,
    var productVendor: String?,
    var imageUrl: String?,
    var productName: String?,
    var productPrice: Int?,
    var serviceFee: Int,
    var status: String?,
    var statusChangedOn: String?,
    var statusRemark: String?,
    var statusCode: Int,
    var topUpCode: String?,
    var providerPin: String?,
    var providerSerial: String?,
    var rawPinResponse: String?,
    var instructions: GamingPinsInstructions?,
    var orderStatusHistory: List<DigitalOrderStatus>?
) : Parcelable {
    /**
     * Writes the same backing field as the property setter; since isFavorite takes part in equals
     * and hashCode, toggling it makes the instance unequal to a copy taken before.
     */
    fun setIsFavorite(value: Boolean) {
        isFavorite = value
    }

    /**
     * Compares field by field and returns false at the first difference, so cheap String and Int
     * checks run before the list comparison at the end.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check rather than a class comparison, so an instance of any subtype passes this
        // test.
        if (other !is GamingPinsOrderDataModel) return false
        if (id != other.id) return false
        if (orderReferenceNumber != other.orderReferenceNumber) return false
        if (isFavorite != other.isFavorite) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (gemTransactionNumber != other.gemTransactionNumber) return false
        if (recipientAccountNumber != other.recipientAccountNumber) return false
        if (transactionType != other.transactionType) return false
        if (productCode != other.productCode) return false
        if (productDescription != other.productDescription) return false
        if (productVendor != other.productVendor) return false
        if (imageUrl != other.imageUrl) return false
        if (productName != other.productName) return false
        if (productPrice != other.productPrice) return false
        if (serviceFee != other.serviceFee) return false
        if (status != other.status) return false
        if (statusChangedOn != other.statusChangedOn) return false
        if (statusRemark != other.statusRemark) return false
        if (statusCode != other.statusCode) return false
        if (topUpCode != other.topUpCode) return false
        if (providerPin != other.providerPin) return false
        if (providerSerial != other.providerSerial) return false
        if (rawPinResponse != other.rawPinResponse) return false
        // Null on both sides counts as equal, while null against a non-null value does not.
        if (instructions != other.instructions) return false
        // List equality is order-sensitive, so the same statuses in another order are unequal.
        if (orderStatusHistory != other.orderStatusHistory) return false
        return true
    }

    /**
     * Folds each field into the running value as result = 31 * result + fieldHash, with a null
     * field adding 0; Int arithmetic wraps on overflow without error.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (orderReferenceNumber?.hashCode() ?: 0)
        // Boolean hashes to 1231 for true and 1237 for false, so with id and orderReferenceNumber
        // null the value here is 31 * 0 + 1231 = 1231 when isFavorite is true.
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (gemTransactionNumber?.hashCode() ?: 0)
        result = 31 * result + (recipientAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (transactionType?.hashCode() ?: 0)
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        result = 31 * result + (productVendor?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        // The Int value itself is the hash, and a null price adds the same 0 as a price of 0.
        result = 31 * result + (productPrice ?: 0)
        // serviceFee and statusCode are non-null, so their raw values are added directly.
        result = 31 * result + serviceFee
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusChangedOn?.hashCode() ?: 0)
        result = 31 * result + (statusRemark?.hashCode() ?: 0)
        result = 31 * result + statusCode
        result = 31 * result + (topUpCode?.hashCode() ?: 0)
        result = 31 * result + (providerPin?.hashCode() ?: 0)
        result = 31 * result + (providerSerial?.hashCode() ?: 0)
        result = 31 * result + (rawPinResponse?.hashCode() ?: 0)
        result = 31 * result + (instructions?.hashCode() ?: 0)
        // The List hash depends on element order, which matches the order-sensitive comparison in
        // equals.
        result = 31 * result + (orderStatusHistory?.hashCode() ?: 0)
        return result
    }

}
