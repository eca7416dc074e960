package com.belsarel.android.wallet.model

import android.os.Parcelable

import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

import kotlinx.parcelize.Parcelize

/**
 * One buy-gem order as the history endpoints return it: the amounts, its status (a
 * [BuyGemHistoryStatus] value), the payment option used and the order's status logs.
 */
@Parcelize
data class BuyGemsHistory(
    val id: String? = null,
    val ticketId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val amountToPay: Double? = null,
    val amountToReceive: Double? = null,
    val paymentOption: BuyGemsPaymentOptions? = null,
    val eplaymentReferenceNo: String? = null,
    val eplaymentTransactionSnapshot: BuyGemTransactionSnapshotData? = null,
    val transactionLogs: List<BuyGemsHistoryLogs>? = null,
    val createdAt: String? = null
) : Parcelable

/** One status change of an order. */
@Parcelize
data class BuyGemsHistoryLogs(
    val status: String? = null,
    val description: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
) : Parcelable

/**
 * Keeps the text before the first dash: "AB12-99-x" gives "AB12". A null id gives "".
 */
@JvmName("referenceNumberOf")
fun getReferenceNumber(history: BuyGemsHistory): String = history.getReferenceNumber()

fun BuyGemsHistory.getReferenceNumber(): String = if (id?.contains("-") == true) {
    id?.split("-")?.get(0)
        .orEmpty()
} else {
    id.orEmpty()
}
