package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveChatModerationResponse
import io.reactivex.Single
import shared.ApiResponse
import shared.HttpGet
import shared.QueryParam

interface LiveModerationService {

    @HttpGet(path = "api/v1/text")
    fun moderateChat(@QueryParam(name = "text") text: String?): Single<ApiResponse<LiveChatModerationResponse>>

}
