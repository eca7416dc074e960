/*
 * Holds one gaming-pins order, with its product, price, fee, provider PIN data and status history,
 * as an immutable value that can be passed between Android components through a Parcel.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor parameters, so the
 * nested instruction and status types must be parcelable too.
 */
@Parcelize
data class GamingPinsOrderDataModel(
    val id: String?,
    val orderReferenceNumber: String?,
    val isFavorite: Boolean = false,
    val userId: String? = null,
    val username: String? = null,
    val createdAt : String?,
    val updatedAt : String?,
    val gemTransactionNumber: String?,
    val recipientAccountNumber: String? = null,
    val transactionType: String?,
    val productCode: String?,
    val productDescription: String?,
    val productVendor: String?,
    val imageUrl: String?,
    val productName: String?,
    val productPrice: Int?,
    val serviceFee: Int,
    val status: String?,
    val statusChangedOn: String?,
    val statusRemark: String?,
    val statusCode: Int,
    val topUpCode: String?,
    val providerPin: String?,
    val providerSerial: String?,
    val rawPinResponse: String?,
    val instructions: GamingPinsInstructions?,
    val orderStatusHistory: List<DigitalOrderStatus>?
) : Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
