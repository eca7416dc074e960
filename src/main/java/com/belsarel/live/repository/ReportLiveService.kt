package com.belsarel.live.repository

import com.belsarel.live.datamodel.ReportStreamRequest
import com.belsarel.live.datamodel.ReportStreamResponse
import com.belsarel.live.datamodel.ReportUserRequest
import com.belsarel.live.datamodel.ReportUserResponse
import io.reactivex.Single
import shared.ApiResponse
import shared.BodyParam
import shared.HttpPost

interface ReportLiveService {
    @HttpPost(path = "api/v1/live-stream/report")
    fun reportStream(@BodyParam body: ReportStreamRequest?): Single<ApiResponse<ReportStreamResponse>>

    @HttpPost(path = "api/v1/live-stream/report/user")
    fun reportUser(@BodyParam body: ReportUserRequest?): Single<ApiResponse<ReportUserResponse>>
}
