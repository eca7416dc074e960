package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * An ordered line item. Every field is a private val that starts as null, and no constructor or
 * setter here assigns any of them. Every getter returns null unless the backing fields are written
 * some other way than ordinary Kotlin assignment.
 */
class OrderedProduct : Serializable, Parcelable {

    private val id: String? = null
    fun getId(): String? = id

    private val orderId: String? = null
    fun getOrderId(): String? = orderId

    private val productId: String? = null
    fun getProductId(): String? = productId

    private val coverImageUrl: String? = null
    fun getCoverImageUrl(): String? = coverImageUrl

    private val productCode: String? = null
    fun getProductCode(): String? = productCode

    private val productName: String? = null
    fun getProductName(): String? = productName

    private val productBrand: String? = null
    fun getProductBrand(): String? = productBrand

    private val productLength: String? = null
    fun getProductLength(): String? = productLength

    private val productHeight: String? = null
    fun getProductHeight(): String? = productHeight

    private val productWidth: String? = null
    fun getProductWidth(): String? = productWidth

    private val productWeight: String? = null
    fun getProductWeight(): String? = productWeight

    private val skuId: String? = null
    fun getSkuId(): String? = skuId

    private val skuCode: String? = null
    fun getSkuCode(): String? = skuCode

    /**
     * Nullable, so an absent quantity can be told apart from 0 everywhere except in hashCode,
     * where both add 0.
     */
    private val quantity: Int? = null
    fun getQuantity(): Int? = quantity

    /**
     * The distributor, SRP and markup prices are strings, while skuLykaPrice below is a Double.
     * Comparing or adding them needs parsing first.
     */
    private val skuDistributorPrice: String? = null
    fun getSkuDistributorPrice(): String? = skuDistributorPrice

    private val skuSrp: String? = null
    fun getSkuSrp(): String? = skuSrp

    private val skuMarkupPrice: String? = null
    fun getSkuMarkupPrice(): String? = skuMarkupPrice

    private val skuLykaPrice: Double? = null
    fun getSkuLykaPrice(): Double? = skuLykaPrice

    private val skuImageUrl: String? = null
    fun getSkuImageUrl(): String? = skuImageUrl

    private val sellerId: String? = null
    fun getSellerId(): String? = sellerId

    private val sellerPickupAddressSnapshotId: String? = null
    fun getSellerPickupAddressSnapshotId(): String? = sellerPickupAddressSnapshotId

    private val sellerReturnAddressSnapshotId: String? = null
    fun getSellerReturnAddressSnapshotId(): String? = sellerReturnAddressSnapshotId

    private val deliveredDate: String? = null
    fun getDeliveredDate(): String? = deliveredDate

    private val status: String? = null
    fun getStatus(): String? = status

    private val shipmentId: String? = null
    fun getShipmentId(): String? = shipmentId

    private val createdAt: String? = null
    fun getCreatedAt(): String? = createdAt

    private val updatedAt: String? = null
    fun getUpdatedAt(): String? = updatedAt

    /**
     * variationOptions and skuVariationOptions share an element type. Both are hashed as separate
     * list fields.
     */
    private val variationOptions: List<VariationOptions>? = null
    fun getVariationOptions(): List<VariationOptions>? = variationOptions

    private val skuVariationOptions: List<VariationOptions>? = null
    fun getSkuVariationOptions(): List<VariationOptions>? = skuVariationOptions

    private val shippingFee: String? = null
    fun getShippingFee(): String? = shippingFee

    private val orderedProductStatusHistory: List<OrderStatus>? = null
    fun getOrderedProductStatusHistory(): List<OrderStatus>? = orderedProductStatusHistory

    private val recipientAddress: Address? = null
    fun getRecipientAddress(): Address? = recipientAddress

    private val reviewGemRate: Double? = null
    fun getReviewGemRate(): Double? = reviewGemRate

    /**
     * Holds several ids, while orderedProductId below holds a single one. Both take part in the
     * hash.
     */
    private val orderedProductIds: List<String>? = null
    fun getOrderedProductIds(): List<String>? = orderedProductIds

    private val orderedProductId: String? = null
    fun getOrderedProductId(): String? = orderedProductId

    private val variationImageUrl: String? = null
    fun getVariationImageUrl(): String? = variationImageUrl

    private val variationOptionImageUrl: String? = null
    fun getVariationOptionImageUrl(): String? = variationOptionImageUrl

    private val maxEstimatedDeliveryDays: Int? = null
    fun getMaxEstimatedDeliveryDays(): Int? = maxEstimatedDeliveryDays

    private val currentStatus: OrderStatus? = null
    fun getCurrentStatus(): OrderStatus? = currentStatus

    /**
     * Folds all 38 fields in declaration order, each step being result = 31 * result + fieldHash.
     * Int arithmetic wraps silently on overflow. Reordering, adding or removing a field changes
     * every hash value, so stored or compared hashes from older layouts stop matching.
     */
    override fun hashCode(): Int {
        // A null field adds 0, so an instance whose fields are all null hashes to 0. Swapping
        // which fields are null can still give the same hash, for example when id and orderId are
        // both null.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (productBrand?.hashCode() ?: 0)
        result = 31 * result + (productLength?.hashCode() ?: 0)
        result = 31 * result + (productHeight?.hashCode() ?: 0)
        result = 31 * result + (productWidth?.hashCode() ?: 0)
        result = 31 * result + (productWeight?.hashCode() ?: 0)
        result = 31 * result + (skuId?.hashCode() ?: 0)
        result = 31 * result + (skuCode?.hashCode() ?: 0)
        // An Int's hash is its own value, so it is added directly. Here a null quantity and a
        // quantity of 0 give the same contribution.
        result = 31 * result + (quantity ?: 0)
        result = 31 * result + (skuDistributorPrice?.hashCode() ?: 0)
        result = 31 * result + (skuSrp?.hashCode() ?: 0)
        result = 31 * result + (skuMarkupPrice?.hashCode() ?: 0)
        // Double.hashCode mixes the two halves of the bit pattern. So 0.0 and -0.0 hash
        // differently even though they compare equal numerically.
        result = 31 * result + (skuLykaPrice?.hashCode() ?: 0)
        result = 31 * result + (skuImageUrl?.hashCode() ?: 0)
        result = 31 * result + (sellerId?.hashCode() ?: 0)
        result = 31 * result + (sellerPickupAddressSnapshotId?.hashCode() ?: 0)
        result = 31 * result + (sellerReturnAddressSnapshotId?.hashCode() ?: 0)
        result = 31 * result + (deliveredDate?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (shipmentId?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        // A list hash depends on its elements and their order. The same options in a different
        // order give a different result.
        result = 31 * result + (variationOptions?.hashCode() ?: 0)
        result = 31 * result + (skuVariationOptions?.hashCode() ?: 0)
        result = 31 * result + (shippingFee?.hashCode() ?: 0)
        result = 31 * result + (orderedProductStatusHistory?.hashCode() ?: 0)
        result = 31 * result + (recipientAddress?.hashCode() ?: 0)
        result = 31 * result + (reviewGemRate?.hashCode() ?: 0)
        result = 31 * result + (orderedProductIds?.hashCode() ?: 0)
        result = 31 * result + (orderedProductId?.hashCode() ?: 0)
        result = 31 * result + (variationImageUrl?.hashCode() ?: 0)
        result = 31 * result + (variationOptionImageUrl?.hashCode() ?: 0)
        // Same direct addition as quantity. A null value and 0 estimated days contribute
        // identically.
        result = 31 * result + (maxEstimatedDeliveryDays ?: 0)
        result = 31 * result + (currentStatus?.hashCode() ?: 0)
        return result
    }
}
