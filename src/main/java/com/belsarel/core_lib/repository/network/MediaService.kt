/*
 * Declares two Retrofit calls for media upload: a POST that sends a MediaUploadUrlReq and emits a
 * MediaUploadUrlBase, and a PUT that sends a raw file body.
 */
package com.belsarel.core_lib.repository.network

import com.belsarel.core_lib.repository.network.request.MediaUploadUrlReq
import com.belsarel.core_lib.repository.network.response.MediaUploadUrlBase
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface MediaService {

    @POST
    fun uploadMedia(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body mediaUploadUrlReq: MediaUploadUrlReq
    ): Single<MediaUploadUrlBase>

    /**
     * The Completable signals only success or error, so no response body is parsed.
     */
    @PUT
    fun uploadFile(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Content-Disposition") contentDisposition: String,
        @Body media: RequestBody
    ): Completable
}
