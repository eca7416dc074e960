/*
 * Holds a gem-purchase history response: optional metadata and a nullable entry list.
 */
package com.belsarel.android.wallet.repository.network.response

import com.belsarel.android.wallet.model.BuyGemsHistory

/**
 * Both fields default to null, so callers must null-check each.
 */
data class BuyGemsHistoryRes(
        val meta: BuyGemsHistoryMeta? = null,
        val data: List<BuyGemsHistory>? = null
)
