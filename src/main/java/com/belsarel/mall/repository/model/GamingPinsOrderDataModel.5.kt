/*
 * Holds one gaming-pin digital order so it can be passed between Android components as a
 * Parcelable. The only mutable field is isFavorite; the other fields are fixed at construction.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every primary-constructor property in order, so adding or reordering
 * a field changes the parcel layout. GamingPinsInstructions and DigitalOrderStatus must themselves
 * be parcelable types for this to compile.
 */
@Parcelize
data class GamingPinsOrderDataModel(
    val id: String,

    val orderReferenceNumber: String,

    var isFavorite: Boolean = false,

    val userId: String,

    val username: String,

    val createdAt: String,

    val updatedAt: String,

    val gemTransactionNumber: String?,

    val recipientAccountNumber: String,

    val transactionType: String,

    val productCode: String,

    val productDescription: String,

    val productVendor: String,

    val imageUrl: String?,

    val productName: String,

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

): Parcelable {

    /**
     * This empty companion holds no members; it only lets extension functions be declared on
     * GamingPinsOrderDataModel.Companion.
     */
    companion object

}
