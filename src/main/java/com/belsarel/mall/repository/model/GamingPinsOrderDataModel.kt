package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

@Parcelize
class GamingPinsOrderDataModel @JvmOverloads constructor(
	private var id: String? = null,
	private var orderReferenceNumber: String? = null,
	private var isFavorite: Boolean = false,
	private var userId: String? = null,
	private var username: String? = null,
	private var createdAt: String? = null,
	private var updatedAt: String? = null,
	private var gemTransactionNumber: String? = null,
	private var recipientAccountNumber: String? = null,
	private var transactionType: String? = null,
	private var productCode: String? = null,
	private var productDescription: String? = null,
	private var productVendor: String? = null,
	private var imageUrl: String? = null,
	private var productName: String? = null,
	private var productPrice: Int? = null,
	private var serviceFee: Int,
	private var status: String? = null,
	private var statusChangedOn: String? = null,
	private var statusRemark: String? = null,
	private var statusCode: Int,
	private var topUpCode: String? = null,
	private var providerPin: String? = null,
	private var providerSerial: String? = null,
	private var rawPinResponse: String? = null,
	private var instructions: GamingPinsInstructions? = null,
	private var orderStatusHistory: List<DigitalOrderStatus>? = null
) : Parcelable {
	private var backgroundColor: Int = 0

}
