/*
 * Declares Retrofit calls to absolute wallet and profile URLs that override the client's base URL,
 * returning RxJava Singles. Each url parameter carries a default, and because it sits first,
 * callers name the remaining arguments.
 */
package com.belsarel.mall.repository.network

import android.os.Build

import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.SendGemReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.SendGemRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes

import io.reactivex.Single

import o.AuthProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface WalletService {
    @POST
    fun buyShopWithGems(
        @Url url: String = "https://wallets.gemmall.example/api/v3/wallets/buyshopwithgem",
        @Body buyShopWithGemReq: BuyShopWithGemReq
    ): Single<BuyShopWithGemRes>

    @POST
    fun sendGems(
        @Url url: String = "https://wallets.gemmall.example/api/v3/wallets/SendGem",
        @Body sendGemReq: SendGemReq
    ): Single<SendGemRes>

    @GET
    fun validateUsersInWallet(
        @Url url: String = "https://profiles.gemmall.example/api/v3/profiles/GetUserProfileForEditing",
        @Header("Authorization") token: String = "Bearer ${AuthProvider.session.accessToken()}",
        @Header("deviceOs") deviceOs: String = "Android ${Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name}"
    ): Single<ValidateUserRes>

    @GET
    fun getGems(
        @Url url: String = "https://wallets.gemmall.example/api/v3/wallets/getgems",
    ): Single<GetGemsRes>
}
