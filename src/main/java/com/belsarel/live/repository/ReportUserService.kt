/*
 * Retrofit interface posting user abuse reports and block requests to v3 endpoints; both return a
 * Single of Response with BaseResponse.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.BaseResponse
import com.belsarel.live.datamodel.BlockRequest
import com.belsarel.live.datamodel.ReportRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportUserService {
    @POST("api/v3/abusereports/reportuser")
    fun reportUser(@Body body: ReportRequest): Single<Response<BaseResponse>>

    /**
     * Blocking goes to the blacklist endpoint, separate from reporting.
     */
    @POST("api/v3/blacklists/blockuser")
    fun blockUser(@Body body: BlockRequest): Single<Response<BaseResponse>>
}
