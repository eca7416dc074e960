/*
 * Holds four optional request values, each defaulting to null, so a caller may set any subset by
 * name.
 */
package com.belsarel.android.wallet.repository.network.request

import com.belsarel.core_lib.model.DeviceModel

data class BuyGemsUpdateTransactionReq(
    val device: DeviceModel? = null,
    val description: String? = null,
    val status: String? = null,
    val proofOfPaymentReferenceId: String? = null
)
