package com.belsarel.service.repository.wallet

import com.belsarel.core_lib.model.DeviceModel

/** Charges a saved card for gems; [amount] is in the currency's smallest unit. */
data class ChargeCustomerAccountData(
    var device: DeviceModel? = null,
    var amount: Int = 0,
    var gemCount: String? = null,
    var currency: String? = null,
    var description: String? = null,
    var paymentMethodId: String? = null
)
