package com.belsarel.service.storage.model

/** One of the user's cash-out bank accounts. */
data class BankDataModel(
    var id: Long = 0,
    var bankName: String? = null,
    var bankAddress: String? = null,
    var bankSwiftcode: String? = null,
    var accountName: String? = null,
    var accountNumber: String? = null,
    var accountAddress: String? = null,
    var contactNumber: String? = null,
    var emailAddress: String? = null,
    var primary: Boolean = false
)
