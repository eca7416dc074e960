/*
 * Carries a nullable timestamp, status code and message, each defaulting to null when absent.
 */
package com.belsarel.android.wallet.repository.network.response

data class BuyGemInquireAndUpdateMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
