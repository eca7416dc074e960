/*
 * Reads ad credit wallet data as RxJava Singles: the current balance, a history page filtered by
 * caller-supplied parameters, and the details of one transaction chosen by reference id and type.
 */
package com.belsarel.campaigns.repository.transactions

import com.belsarel.campaigns.networkmodels.transactions.GoldenGemAdCreditBalanceResponse
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistoryDetailsResponse
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistoryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps Java signatures free of wildcards such as Map<String, ? extends Object>, because Retrofit
 * cannot read wildcard parameter types.
 */
@JvmSuppressWildcards
interface GoldenGemTransactionsService {
    @GET("/api/v3/wallets/GetAdCreditBalance")
    fun getAdCreditBalance(): Single<GoldenGemAdCreditBalanceResponse>

    /**
     * Each map entry becomes one query parameter, so the caller decides the filter and paging
     * keys.
     */
    @GET("/api/v3/wallets/GetAdCreditHistory")
    fun getTransactionHistory(
        @QueryMap params: Map<String, Any>
    ): Single<GoldenGemTransactionHistoryResponse>

    @GET("/api/v3/wallets/GetAdCreditTransactionDetails")
    fun getTransactionHistoryDetails(
        @Query("referenceId") referenceId: String,
        @Query("type") type: String,
    ): Single<GoldenGemTransactionHistoryDetailsResponse>

}
