/*
 * Holds a response as an optional meta part and an optional BuyGemsHistory.
 */
package com.belsarel.android.wallet.repository.network.response

import com.belsarel.android.wallet.model.BuyGemsHistory

/**
 * Both fields default to null, so callers must null-check each one.
 */
data class BuyGemInquireAndUpdateRes(
        val meta: BuyGemInquireAndUpdateMeta? = null,
        val data: BuyGemsHistory? = null
)
