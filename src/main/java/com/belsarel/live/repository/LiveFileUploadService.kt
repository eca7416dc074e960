package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveMediaIdentityPoolRes
import com.belsarel.live.datamodel.LiveMediaTokenRes
import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadRes
import shared.ApiCall
import shared.ApiResponse
import shared.AppSession
import shared.BodyParam
import shared.HttpGet
import shared.HttpPost
import shared.PathParam

interface LiveFileUploadService {
    @HttpPost(path = "api/v1/media/social/multi-upload-url")
    suspend fun getMultiUpload(@BodyParam body : LiveMediaUploadReq) : ApiResponse<LiveMediaUploadRes>

    /**
     * API for fetching **media-identity-pool**
     */
    @HttpGet(path = "api/v1/access/aws/media-identity-pool")
    fun getMediaIdentityPoolId(): ApiResponse<LiveMediaIdentityPoolRes>

    /**
     * API for fetching **media-token**, by default for the current user
     */
    @HttpGet(path = "api/v1/access/aws/media-token/{userId}")
    fun getMediaToken(@PathParam(name = "userId") userId: String? = AppSession.Holder.instance.session()?.userInfo()?.id.toString(),
                      ): ApiCall<LiveMediaTokenRes>
}
