package com.belsarel.core_lib.model

/**
 * The user's gem wallet: the balance, its rates and what the wallet allows.
 */
data class Gem(
    var totalGem: Double? = null,
    var gemDisplay: String? = null,
    var gemFragment: Double? = null,
    var maximumFragment: Double? = null,
    var bonusGemRate: Double? = null,
    var widthdrawalFeeRate: Double? = null,
    var allowEncashment: String? = null,
    var currencyCode: String? = null,
    var gemRate: Double? = null,
    var isWalletActivated: Boolean? = null,
    var countryCode: String? = null
)
