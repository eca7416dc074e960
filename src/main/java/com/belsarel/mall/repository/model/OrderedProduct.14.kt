package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Order line item as returned for an order. Every field is nullable, so an instance built by the
 * no-arg constructor has every field null until filled.
 */
class OrderedProduct() : Serializable, Parcelable {
    private var id: String? = null

    private var orderId: String? = null

    private var productId: String? = null

    private var coverImageUrl: String? = null

    private var productCode: String? = null

    private var productName: String? = null

    private var productBrand: String? = null

    private var productLength: String? = null

    private var productHeight: String? = null

    private var productWidth: String? = null

    private var productWeight: String? = null

    private var skuId: String? = null

    private var skuCode: String? = null

    private var quantity: Int? = null

    private var skuDistributorPrice: String? = null

    private var skuSrp: String? = null

    private var skuMarkupPrice: String? = null

    private var skuLykaPrice: Double? = null

    private var skuImageUrl: String? = null

    private var sellerId: String? = null

    private var sellerPickupAddressSnapshotId: String? = null

    private var sellerReturnAddressSnapshotId: String? = null

    private var deliveredDate: String? = null

    private var status: String? = null

    private var shipmentId: String? = null

    private var createdAt: String? = null

    private var updatedAt: String? = null

    private var variationOptions: List<VariationOptions>? = null

    private var skuVariationOptions: List<VariationOptions>? = null

    private var reviewGemRate: Double? = null

    private var maxEstimatedDeliveryDays: Int? = null

    private var currentStatus: OrderStatus? = null

    private var variationOptionImageUrl: String? = null

    private var orderedProductIds: List<String>? = null

    private var orderedProductId: String? = null

    private var variationImageUrl: String? = null

    private var shippingFee: String? = null

    private var orderedProductStatusHistory: List<OrderStatus>? = null

    private var recipientAddress: Address? = null

    /**
     * Two items are equal only when every declared field matches. A single changed value, such as
     * the status, makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference is equal without comparing any fields.
        if (this === other) return true
        // Rejects null and any other type. A subclass instance passes this check and is then
        // compared field by field.
        if (other !is OrderedProduct) return false

        // Kotlin's != on nullable fields is null-safe. Two nulls count as equal, while null
        // against any value counts as different.
        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (productId != other.productId) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        if (productBrand != other.productBrand) return false
        if (productLength != other.productLength) return false
        if (productHeight != other.productHeight) return false
        if (productWidth != other.productWidth) return false
        if (productWeight != other.productWeight) return false
        if (skuId != other.skuId) return false
        if (skuCode != other.skuCode) return false
        // Quantity is compared as boxed Int?, so null and 0 differ.
        if (quantity != other.quantity) return false
        if (skuDistributorPrice != other.skuDistributorPrice) return false
        if (skuSrp != other.skuSrp) return false
        if (skuMarkupPrice != other.skuMarkupPrice) return false
        // Prices here are compared as text, except this one, which is a Double?. Text prices
        // "10.0" and "10.00" therefore differ.
        if (skuLykaPrice != other.skuLykaPrice) return false
        if (skuImageUrl != other.skuImageUrl) return false
        if (sellerId != other.sellerId) return false
        if (sellerPickupAddressSnapshotId != other.sellerPickupAddressSnapshotId) return false
        if (sellerReturnAddressSnapshotId != other.sellerReturnAddressSnapshotId) return false
        if (deliveredDate != other.deliveredDate) return false
        if (status != other.status) return false
        if (shipmentId != other.shipmentId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        // Lists are compared element by element in order, so the same options in another order
        // make the items unequal. The element types' own equals decides each match.
        if (variationOptions != other.variationOptions) return false
        if (skuVariationOptions != other.skuVariationOptions) return false
        if (shippingFee != other.shippingFee) return false
        if (orderedProductStatusHistory != other.orderedProductStatusHistory) return false
        // Depends on Address's equals. If Address does not override equals, only the same instance
        // matches.
        if (recipientAddress != other.recipientAddress) return false
        if (reviewGemRate != other.reviewGemRate) return false
        if (orderedProductIds != other.orderedProductIds) return false
        if (orderedProductId != other.orderedProductId) return false
        if (variationImageUrl != other.variationImageUrl) return false
        if (variationOptionImageUrl != other.variationOptionImageUrl) return false
        if (maxEstimatedDeliveryDays != other.maxEstimatedDeliveryDays) return false
        if (currentStatus != other.currentStatus) return false

        return true
    }
}
