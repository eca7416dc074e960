/*
 * Groups user, amount, country and email values in one data class; every field is nullable and
 * defaults to null.
 */
package com.belsarel.android.wallet.repository.network.request

data class BuyGemsGeneratePayWithCreditCardReq(
    val userId: String? = null,
    val username: String? = null,
    val amount: Int? = null,
    val countryCode: String? = null,
    val email: String? = null)
