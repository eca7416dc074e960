/*
 * Network response pairing optional metadata with an optional list of gem payment options.
 */
package com.belsarel.android.wallet.repository.network.response

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions

/**
 * Both fields default to null, so readers must handle a missing meta or data.
 */
data class BuyGemsPaymentOptionsRes(val meta: BuyGemsPaymentOptionsMeta? = null,
                                    val data: List<BuyGemsPaymentOptions>? = null)
