/*
 * Bundles a device and three string values into one data class; each field defaults to null when
 * omitted.
 */
package com.belsarel.android.wallet.repository.network.request

import com.belsarel.core_lib.model.DeviceModel

data class BuyGemInquireAndUpdateReq(
    val device: DeviceModel? = null,
    val transactionId: String? = null,
    val eplaymentReferenceNo: String? = null,
    val responseType: String? = null
)
