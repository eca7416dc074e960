package com.belsarel.service.repository.bank

import com.belsarel.service.storage.model.BankDataModel

/** A page of the user's cash-out bank accounts. */
data class SettlementBankAccountResponse(
    var message: String? = null,
    var status: Boolean? = false,
    var hasMorePages: Boolean? = false,
    var data: MutableList<BankDataModel>? = null
)
