/*
 * Holds one purchase history record and its metadata, both defaulting to null.
 */
package com.belsarel.android.wallet.repository.network.response

import com.belsarel.android.wallet.model.BuyGemsHistory

data class BuyGemsHistoryDetailRes(
    val meta: BuyGemsHistoryMeta? = null,
    val data: BuyGemsHistory? = null
)
