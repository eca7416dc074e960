package com.belsarel.android.wallet.repository.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** The state of a buy-gem transaction as the payment provider last reported it. */
data class BuyGemTransactionSnapshotRes(
    val meta: BuyGemsHistoryMeta? = null,
    val data: BuyGemTransactionSnapshotData? = null
)

/**
 * [paymentType] is a BuyGemPaymentType value: a DIGITAL payment is finished on
 * [digitalPaymentUrl]. The processing times are in minutes.
 */
@Parcelize
data class BuyGemTransactionSnapshotData(
    val buyGemTransactionId: String? = null,
    val paymentType: String? = null,
    val digitalPaymentUrl: String? = null,
    val paymentOptionLogoUrl: String? = null,
    val minProcessingTime: Int? = null,
    val maxProcessingTime: Int? = null
) : Parcelable
