/*
 * Holds one gaming-pin order as a mutable record that can travel between Android components as a
 * Parcelable. Every constructor parameter has a default, so @JvmOverloads lets Java callers build
 * partial orders.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties into the parcel, so an order restored from a
 * parcel keeps all of them but not backgroundColor.
 */
@Parcelize
class GamingPinsOrderDataModel @JvmOverloads constructor(
	var id: String? = null,
	var orderReferenceNumber: String? = null,
	var isFavorite: Boolean = false,
	var userId: String? = null,
	var username: String? = null,
	var createdAt: String? = null,
	var updatedAt: String? = null,
	var gemTransactionNumber: String? = null,
	var recipientAccountNumber: String? = null,
	var transactionType: String? = null,
	var productCode: String? = null,
	var productDescription: String? = null,
	var productVendor: String? = null,
	var imageUrl: String? = null,
	var productName: String? = null,
	var productPrice: Int? = null,
	var serviceFee: Int = 0,
	var status: String? = null,
	var statusChangedOn: String? = null,
	var statusRemark: String? = null,
	var statusCode: Int = 0,
	var topUpCode: String? = null,
	var providerPin: String? = null,
	var providerSerial: String? = null,
	var rawPinResponse: String? = null,
	var instructions: GamingPinsInstructions? = null,
	var orderStatusHistory: List<DigitalOrderStatus>? = null
) : Parcelable {
	/**
	 * Declared outside the constructor, so it starts at 0 on every new or unparcelled instance.
	 */
	var backgroundColor: Int = 0

	// Price as a number; 0.0 when no price is set.
	fun getProductPrice_2(): Double = productPrice?.toDouble() ?: 0.0

}
