package com.belsarel.service.storage.model

import com.squareup.moshi.Json

/** One of the user's cash-out bank accounts. */
data class BankDataModel(
    var id: Long = 0,
    var bankName: String? = null,
    var bankAddress: String? = null,
    // The account as it was sent (BankSettlementData.bankSwiftCode) comes back under the same key.
    @Json(name = "bankSwiftCode") var bankSwiftcode: String? = null,
    var accountName: String? = null,
    var accountNumber: String? = null,
    var accountAddress: String? = null,
    var contactNumber: String? = null,
    var emailAddress: String? = null,
    var primary: Boolean = false
)
