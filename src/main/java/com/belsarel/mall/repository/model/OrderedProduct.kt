package com.belsarel.mall.repository.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.Json
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Order line of one product as returned by the API; every field is nullable, so a key missing from
 * the JSON leaves null rather than failing the parse. Prices arrive as strings except
 * skuLykaPrice, which is a Double.
 */
class OrderedProduct
    (
    @Json(name = "id") var id: String?,
    @Json(name = "orderId") var orderId: String?,
    @Json(name = "productId") var productId: String?,
    @Json(name = "coverImageUrl") var coverImageUrl: String?,
    @Json(name = "productCode") var productCode: String?,
    @Json(name = "productName") var productName: String?,
    @Json(name = "productBrand") var productBrand: String?,
    @Json(name = "productLength") var productLength: String?,
    @Json(name = "productHeight") var productHeight: String?,
    @Json(name = "productWidth") var productWidth: String?,
    @Json(name = "productWeight") var productWeight: String?,
    @Json(name = "skuId") var skuId: String?,
    @Json(name = "skuCode") var skuCode: String?,
    @Json(name = "quantity") var quantity: Int?,
    @Json(name = "skuDistributorPrice") var skuDistributorPrice: String?,
    @Json(name = "skuSrp") var skuSrp: String?,
    @Json(name = "skuMarkupPrice") var skuMarkupPrice: String?,
    @Json(name = "skuLykaPrice") var skuLykaPrice: Double?,
    @Json(name = "skuImageUrl") var skuImageUrl: String?,
    @Json(name = "sellerId") var sellerId: String?,
    @Json(name = "sellerPickupAddressSnapshotId") var sellerPickupAddressSnapshotId: String?,
    @Json(name = "sellerReturnAddressSnapshotId") var sellerReturnAddressSnapshotId: String?,
    @Json(name = "deliveredDate") var deliveredDate: String?,
    @Json(name = "status") var status: String?,
    @Json(name = "shipmentId") var shipmentId: String?,
    @Json(name = "createdAt") var createdAt: String?,
    @Json(name = "updatedAt") var updatedAt: String?,
    @Json(name = "variationOptions") var variationOptions: List<VariationOptions>?,
    @Json(name = "skuVariationOptions") var skuVariationOptions: List<VariationOptions>?,
    @Json(name = "shippingFee") var shippingFee: String?,
    @Json(name = "orderedProductStatusHistory") var orderedProductStatusHistory: List<OrderStatus>?,
    @Json(name = "recipientAddress") var recipientAddress: Address?,
    @Json(name = "reviewGemRate") var reviewGemRate: Double?,
    @Json(name = "orderedProductIds") var orderedProductIds: List<String>?,
    @Json(name = "orderedProductId") var orderedProductId: String?,
    @Json(name = "variationImageUrl") var variationImageUrl: String?,
    @Json(name = "variationOptionImageUrl") var variationOptionImageUrl: String?,
    @Json(name = "maxEstimatedDeliveryDays") var maxEstimatedDeliveryDays: Int?,
    @Json(name = "currentStatus") var currentStatus: OrderStatus?
) : Serializable, Parcelable {

    // @Transient keeps this UI selection flag out of Java serialization, so a deserialized copy
    // starts unselected again.
    @Transient
    var selected = false

    // Parcelable needs a static CREATOR field; @JvmField exposes it as a plain field so the
    // Android runtime can find it by reflection.
    companion object {
        /**
         * Lint cannot see that Creator() supplies the creator, so the ParcelCreator warning is
         * suppressed here.
         */
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedProduct> = Creator()
    }

}
