/*
 * Retrofit call fetching one buy-gems history detail.
 */
package com.belsarel.android.wallet.datasource

import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletServiceApi {
    @GET
    suspend fun buyGemHistoryDetail(
        @Url urlEndPoint: String
    ): Result<BuyGemsHistoryDetailRes>
}
