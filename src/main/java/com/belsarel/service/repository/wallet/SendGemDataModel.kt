package com.belsarel.service.repository.wallet

/** The sent gems' transaction. */
data class SendGemDataModel(var transactionNumber: String? = null, var amount: Double? = null, var referenceId: String? = null)
