/*
 * Retrofit interface for the media upload flow: requesting multi-upload URLs and fetching the
 * identity pool id and a per-user media token.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveMediaIdentityPoolRes
import com.belsarel.live.datamodel.LiveMediaTokenRes
import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadRes
import retrofit2.Call
import retrofit2.Response
import shared.AppSession
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * getMediaToken alone returns a Call rather than suspending. Its default userId comes from the
 * current session, and when the session or id is null, toString yields the text "null" instead of
 * a null path value.
 */
interface LiveFileUploadService {
    /**
     * Returns the raw Response, so callers must check the HTTP status themselves.
     */
    @POST("api/v1/media/social/multi-upload-url")
    suspend fun getMultiUpload(@Body body : LiveMediaUploadReq) : Response<LiveMediaUploadRes>

    /**
     * API for fetching **media-identity-pool**
     */
    @GET("api/v1/access/aws/media-identity-pool")
    suspend fun getMediaIdentityPoolId(): Response<LiveMediaIdentityPoolRes>

    /**
     * API for fetching **media-token**, by default for the current user
     */
    @GET("api/v1/access/aws/media-token/{userId}")
    fun getMediaToken(@Path("userId") userId: String? = AppSession.Holder.instance.session()?.userInfo()?.id.toString(),
                      ): Call<LiveMediaTokenRes>
}
