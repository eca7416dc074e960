package com.belsarel.android.wallet.repository.network.request

import com.belsarel.core_lib.model.DeviceModel

/** Starts an e-payment buy-gem transaction for the chosen payment option. */
data class BuyGemsCreateTransactionEPlaymentReq(
    val device: DeviceModel? = null,
    val amount: Double? = null,
    val buyGemsPaymentOptionId: String? = null,
    val phoneNumber: String? = null,
    val username: String? = null
)
