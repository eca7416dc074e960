/*
 * Declares Retrofit endpoints at fixed paths resolved against the client's base URL. Each call
 * returns an RxJava Single holding the whole HTTP Response, so callers can read status codes and
 * error bodies as well as the parsed result.
 */
package com.belsarel.android.social.upload.api

import com.belsarel.android.social.upload.repository.network.request.MediaMultiUploadReq
import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes
import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import com.belsarel.android.social.upload.repository.network.response.MediaTokenRes

import io.reactivex.Single

import auth.AuthorizedToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SocialFileUploadService {
    @GET("api/v1/access/aws/media-identity-pool")
    fun getMediaIdentityPoolId(): Single<Response<MediaIdentityPoolRes>>

    /**
     * When userId is omitted, the current authorized user's id is turned into text and placed in
     * the {userId} path segment.
     */
    @GET("api/v1/access/aws/media-token/{userId}")
    fun getMediaToken(@Path("userId") userId: String = AuthorizedToken.currentUserId().toString()): Single<Response<MediaTokenRes>>

    /**
     * The request object is converted by the client's configured converter and sent as the POST
     * body.
     */
    @POST("api/v1/media/social/multi-upload-url")
    fun getMultiUpload(@Body body: MediaMultiUploadReq): Single<Response<MediaMultiUploadRes>>
}
