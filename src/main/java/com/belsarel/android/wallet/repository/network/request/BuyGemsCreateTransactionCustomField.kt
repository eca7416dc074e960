/*
 * Holds one custom field: an optional numeric id and an untyped optional value.
 */
package com.belsarel.android.wallet.repository.network.request

data class BuyGemsCreateTransactionCustomField(
        val id: Long? = null,
        val value: Any? = null
)
