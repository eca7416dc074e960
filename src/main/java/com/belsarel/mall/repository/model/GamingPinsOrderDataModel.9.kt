package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

// Order data for a gaming pins purchase. Its Parcelable creator and writer are generated
// by @Parcelize and read or write the fields in declaration order.
@Parcelize
data class GamingPinsOrderDataModel(
    val availabilityId: String?,
    val basePrice: String?,
    val processing: Boolean = false,
    val cancelOrder: String?,
    val minPrice: String?,
    val maxPrice: String?,
    val quantity: String?,
    val amount: String?,
    val selectedQuantity: String?,
    val totalAmount: String?,
    val size: String?,
    val orderProductName: String?,
    val orderId: String?,
    val orderStatus: String?,
    val orderedAt: String?,
    val errorCode: Int?,
    val orderProductId: Int,
    val paymentMethod: String?,
    val text: String?,
    val transactionId: String?,
    val source: Int,
    val productCount: String?,
    val image: String?,
    val instructionLabel: String?,
    val instructionContent: String?,
    val instructions: GamingPinsInstructions?,
    val statuses: List<DigitalOrderStatus>?,

    ) : Parcelable
