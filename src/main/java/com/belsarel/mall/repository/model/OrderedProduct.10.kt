package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Every property is nullable with no default, so callers must pass each one explicitly and readers
 * must handle null for any field. Prices mix String and Double types, so arithmetic needs parsing
 * first. The class implements both Serializable and Parcelable, letting it travel through Intent
 * extras or Bundles either way; nested types must support the chosen path.
 */
@Parcelize
data class OrderedProduct(
    val id: String?,
    val orderId: String?,
    val productId: String?,
    val coverImageUrl: String?,
    val productCode: String?,
    val productName: String?,
    val productBrand: String?,
    val productLength: String?,
    val productHeight: String?,
    val productWidth: String?,
    val productWeight: String?,
    val skuId: String?,
    val skuCode: String?,
    val quantity: Int?,
    val skuDistributorPrice: String?,
    val skuSrp: String?,
    val skuMarkupPrice: String?,
    val skuLykaPrice: Double?,
    val skuImageUrl: String?,
    val sellerId: String?,
    val sellerPickupAddressSnapshotId: String?,
    val sellerReturnAddressSnapshotId: String?,
    val deliveredDate: String?,
    val status: String?,
    val shipmentId: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val variationOptions: List<VariationOptions>?,
    val skuVariationOptions: List<VariationOptions>?,
    val shippingFee: String?,
    val orderedProductStatusHistory: List<OrderStatus>?,
    val recipientAddress: Address?,
    val reviewGemRate: Double?,
    val orderedProductIds: List<String>?,
    val orderedProductId: String?,
    val variationImageUrl: String?,
    val variationOptionImageUrl: String?,
    val maxEstimatedDeliveryDays: Int?,
    val currentStatus: OrderStatus?
) : Serializable, Parcelable
