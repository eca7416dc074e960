/*
 * Offers the same three upload calls, but each takes its address as an @Url argument, so the
 * caller picks the target at call time instead of it being fixed in annotations.
 */
package com.belsarel.android.social.upload.repository

import com.belsarel.android.social.upload.repository.network.request.MediaMultiUploadReq
import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes
import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import com.belsarel.android.social.upload.repository.network.response.MediaTokenRes

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
Social platform's File Upload -> Retrofit Service
 */
interface SocialFileUploadService {
    @GET
    fun getMediaIdentityPoolId(@Url url: String): Single<Response<MediaIdentityPoolRes>>

    @GET
    fun getMediaToken(@Url url: String): Single<Response<MediaTokenRes>>

    /**
     * The url argument comes first and the body second.
     */
    @POST
    fun getMultiUpload(
        @Url url: String,
        @Body body: MediaMultiUploadReq
    ): Single<Response<MediaMultiUploadRes>>
}
