package com.belsarel.mall.repository

import com.belsarel.mall.BuildConfig
import com.belsarel.mall.api.MediaUploadService
import com.belsarel.mall.repository.network.model.req.MediaUploadUrlReq
import com.belsarel.mall.repository.network.model.res.MediaUploadUrlBase
import common.RetrofitRepository
import io.reactivex.Completable
import io.reactivex.Single
import o.AuthProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads a photo in two steps: doMediaUpload asks the media API for a signed URL (and the CDN URL
 * the photo will have), then uploadFile sends the bytes to the signed URL.
 */
object MediaFileUploadRepository : RetrofitRepository(BuildConfig.SHOP_MEDIA_BASE_URL) {

    private const val CLIENT_ID = "shop"
    private const val CONTENT_TYPE = "image/jpeg"

    private val service: MediaUploadService by lazy { retrofit.create(MediaUploadService::class.java) }

    fun doMediaUpload(url: String, filename: String, file: File, media: String, category: String): Single<MediaUploadUrlBase> =
        service.uploadMedia(
            url,
            "Bearer ${AuthProvider.session.accessToken()}",
            MediaUploadUrlReq(media = media, mediaType = CONTENT_TYPE, clientId = CLIENT_ID, category = category, filename = filename)
        )

    fun uploadFile(file: File, signedUrl: String): Completable =
        service.uploadFile(
            signedUrl,
            CONTENT_TYPE,
            "attachment; filename=${file.name}",
            file.asRequestBody(CONTENT_TYPE.toMediaTypeOrNull())
        )
}
