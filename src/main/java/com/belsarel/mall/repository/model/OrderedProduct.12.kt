/*
 * Holds one product within an order as an immutable record: the SKU and quantity, prices kept as
 * strings, seller and recipient identities with public addresses and gem limits, shipment dates,
 * status history, the recipient's address, and amounts in jpyc, gem and point with transaction and
 * activity ids. It has no behavior of its own, and equality, copy and toString come from the data
 * class.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class OrderedProduct(

    val skuId: String?,
    val quantity: Int?,
    val productId: String?,

    val name: String?,
    val price: String?,
    val originalPrice: String?,
    val variationValues: List<String>?,
    val shipmentDepartureDate: String?,
    val shipmentDeliveryDate: String?,
    val shipmentDeadlineDate: String?,


    val sellerId: String,
    val sellerName: String,
    val sellerPublicAddress: String,

    val sellerPublicGemLimit: Double,


    val recipientId: String,
    val recipientName: String,
    val recipientPublicAddress: String,

    val recipientPublicGemLimit: Double,


    val from: String?,
    val to: String?,

    val sellerPickupAddressSnapshotId: String,
    val sellerReturnAddressSnapshotId: String,
    val deliveredDate: String?,
    val status: String?,
    val shipmentId: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val variationOptions: List<VariationOptions?>?,
    val skuVariationOptions: List<VariationOptions?>?,
    val shippingFee: String?,
    val orderedProductStatusHistory: List<OrderStatus?>?,
    val recipientAddress: Address,
    val reviewGemRate: Double?,

    val by: String?,
    val jpyc: Double?,
    val jpycTransferredId: String,
    val jpycTransferredDateTime: Int,

    val gem: Double?,
    val point: Double?,

    val transactionId: String,
    val activityId: String,

    ): Serializable, Parcelable {
}
