package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Every property starts as null, so the no-argument constructor gives an object with nothing set,
 * and readers must handle null for any field. With no serialVersionUID declared, adding, removing
 * or retyping a field changes the computed serial version, and instances serialized before the
 * change then fail to deserialize.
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
    /**
     * Prices are held as strings, except skuLykaPrice, which is a Double. Callers must parse these
     * strings before doing arithmetic, and a parse can fail on null or malformed text.
     */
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
    /**
     * Both the list and its elements may be null, so iterating code must skip null entries as well
     * as handle a missing list.
     */
    private var variationOptions: List<VariationOptions?>? = null
    private var skuVariationOptions: List<VariationOptions?>? = null
    private var shippingFee: String? = null
    private var orderedProductStatusHistory: List<OrderStatus?>? = null
    private var recipientAddress: Address? = null
    private var reviewGemRate: Double? = null
    private var orderedProductIds: List<String?>? = null
    private var orderedProductId: String? = null
    private var variationImageUrl: String? = null
    private var variationOptionImageUrl: String? = null
    private var maxEstimatedDeliveryDays: Int? = null
    private var currentStatus: OrderStatus? = null

    /**
     * Lists every field in declaration order. String concatenation prints a null field as "null",
     * so this never throws on a partially filled object. A new property is not picked up
     * automatically and has to be added here by hand.
     */
    override fun toString(): String = "OrderedProduct(" +
            "id=" + id + ", " +
            "orderId=" + orderId + ", " +
            "productId=" + productId + ", " +
            "coverImageUrl=" + coverImageUrl + ", " +
            "productCode=" + productCode + ", " +
            "productName=" + productName + ", " +
            "productBrand=" + productBrand + ", " +
            "productLength=" + productLength + ", " +
            "productHeight=" + productHeight + ", " +
            "productWidth=" + productWidth + ", " +
            "productWeight=" + productWeight + ", " +
            "skuId=" + skuId + ", " +
            "skuCode=" + skuCode + ", " +
            "quantity=" + quantity + ", " +
            "skuDistributorPrice=" + skuDistributorPrice + ", " +
            "skuSrp=" + skuSrp + ", " +
            "skuMarkupPrice=" + skuMarkupPrice + ", " +
            "skuLykaPrice=" + skuLykaPrice + ", " +
            "skuImageUrl=" + skuImageUrl + ", " +
            "sellerId=" + sellerId + ", " +
            "sellerPickupAddressSnapshotId=" + sellerPickupAddressSnapshotId + ", " +
            "sellerReturnAddressSnapshotId=" + sellerReturnAddressSnapshotId + ", " +
            "deliveredDate=" + deliveredDate + ", " +
            "status=" + status + ", " +
            "shipmentId=" + shipmentId + ", " +
            "createdAt=" + createdAt + ", " +
            "updatedAt=" + updatedAt + ", " +
            "variationOptions=" + variationOptions + ", " +
            "skuVariationOptions=" + skuVariationOptions + ", " +
            "shippingFee=" + shippingFee + ", " +
            "orderedProductStatusHistory=" + orderedProductStatusHistory + ", " +
            "recipientAddress=" + recipientAddress + ", " +
            "reviewGemRate=" + reviewGemRate + ", " +
            "orderedProductIds=" + orderedProductIds + ", " +
            "orderedProductId=" + orderedProductId + ", " +
            "variationImageUrl=" + variationImageUrl + ", " +
            "variationOptionImageUrl=" + variationOptionImageUrl + ", " +
            "maxEstimatedDeliveryDays=" + maxEstimatedDeliveryDays + ", " +
            "currentStatus=" + currentStatus +
            ")"

}
