package com.belsarel.service.repository.bank

import com.belsarel.core_lib.model.DeviceModel

/** A bank account to add or edit for cash-outs; [stringPasscode] is the wallet passcode that allows it. */
data class BankSettlementData(
    var id: Long? = null,
    var recipientId: Long? = null,
    var bankName: String? = null,
    var bankAddress: String? = null,
    var bankSwiftCode: String? = null,
    var accountName: String? = null,
    var accountNumber: String? = null,
    var accountAddress: String? = null,
    var contactNumber: String? = null,
    var emailAddress: String? = null,
    var primary: Boolean = false,
    var stringPasscode: String? = null,
    var device: DeviceModel? = null
)
