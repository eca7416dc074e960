/*
 * Holds one bills-payment transaction record as a mutable data class, pairing user, account and
 * timestamp strings with the network layer's transaction data and order status.
 */
package com.belsarel.mall.repository.model

import com.belsarel.mall.repository.network.model.res.BillsPaymentOrderStatus
import com.belsarel.mall.repository.network.model.res.BillsPaymentTransactionData

/**
 * Every property has a default, so the no-argument constructor works; only billsTransaction starts
 * null, while orderStatus gets a fresh BillsPaymentOrderStatus per instance.
 */
data class BillsTransactionDataModel (
    var orderReferenceNumber: String? = "",
    var isFavorite: Boolean? = false,
    var userId: String? = "",
    var username: String? = "",
    var gemTransactionNumber: String? = "",
    var accountNumber: String? = "",
    var createdAt: String? = "",
    var updatedAt: String? = "",
    var totalAmount: Double? = 0.0,
    var billsTransaction: BillsPaymentTransactionData? = null,
    var orderStatus: BillsPaymentOrderStatus? = BillsPaymentOrderStatus()
)
