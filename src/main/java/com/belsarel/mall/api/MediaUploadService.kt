/*
 * Declares two RxJava upload calls, each taking its full target URL per call. uploadMedia posts a
 * request with an Authorization header and emits one parsed reply through a Single. uploadFile
 * PUTs a raw body and signals only completion or error through a Completable.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.req.MediaUploadUrlReq
import com.belsarel.mall.repository.network.model.res.MediaUploadUrlBase

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface MediaUploadService {

    @POST
    fun uploadMedia(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body mediaUploadUrlReq: MediaUploadUrlReq
    ): Single<MediaUploadUrlBase>

    /**
     * The value passed as fileLength is sent as the Content-Disposition header.
     */
    @PUT
    fun uploadFile(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Content-Disposition") fileLength: String,
        @Body body: RequestBody
    ): Completable
}
