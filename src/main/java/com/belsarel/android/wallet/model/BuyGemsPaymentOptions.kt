package com.belsarel.android.wallet.model

/**
 * Uses the first logo whose type matches, then the single logoUrl, then "/".
 */
fun BuyGemsPaymentOptions.logoByType(type: String) =
    logoUrls?.firstOrNull { it.type == type }?.url ?: (logoUrl ?: "/")
