/*
 * Declares the Retrofit login and refresh-token endpoints. Each returns a Call, so nothing is sent
 * until the caller executes or enqueues it.
 */
package com.belsarel.commons.repository

import com.belsarel.commons.repository.network.request.AccessTokenReq
import com.belsarel.commons.repository.network.response.AccessTokenRes
import com.belsarel.commons.repository.network.response.RefreshTokenRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TokenService {
    @POST("/useraccounts/login")
    fun requestAuthToken(@Body request: AccessTokenReq) : Call<AccessTokenRes>

    /**
     * The refresh token travels in the query string rather than in a request body.
     */
    @GET("/useraccounts/RequestRefreshToken")
    fun requestRefreshToken(@Query("refreshToken") refreshToken: String) : Call<RefreshTokenRes>
}
