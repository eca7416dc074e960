package com.belsarel.live.repository

import com.belsarel.live.datamodel.BaseResponse
import com.belsarel.live.datamodel.BlockRequest
import com.belsarel.live.datamodel.ReportRequest
import io.reactivex.Single
import shared.ApiResponse
import shared.BodyParam
import shared.HttpPost

interface ReportUserService {
    @HttpPost(path = "api/v3/abusereports/reportuser")
    fun reportUser(@BodyParam body: ReportRequest): Single<ApiResponse<BaseResponse>>

    @HttpPost(path = "api/v3/blacklists/blockuser")
    fun blockUser(@BodyParam body: BlockRequest): Single<ApiResponse<BaseResponse>>
}
