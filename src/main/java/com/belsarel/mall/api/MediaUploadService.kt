package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.req.MediaUploadUrlReq
import com.belsarel.mall.repository.network.model.res.MediaUploadUrlBase

import io.reactivex.Completable
import io.reactivex.Single

import o.setLabel

/**
 * These calls return RxJava `Single` and `Completable`, not suspend functions, so callers
 * subscribe instead of awaiting.
 */
interface MediaUploadService {

    /**
     * Both the target `url` and the `authorization` value are supplied by the caller for each
     * call.
     */
    @o.RoundedBitmapDrawableFactory
    fun uploadMedia(
        @o.getDirtyBounds url: String,
        @o.RoundedBitmapDrawable21(ClientTransaction = "Authorization") authorization: String,
        @o.computeBitmapSize mediaUploadUrlReq: MediaUploadUrlReq
    ): Single<MediaUploadUrlBase>

    /**
     * The value passed as `fileLength` is sent under the key "Content-Disposition", not a length
     * key.
     */
    @o.`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`
    fun uploadFile(
        @o.getDirtyBounds url: String,
        @o.RoundedBitmapDrawable21(ClientTransaction = "Content-Type") contentType: String,
        @o.RoundedBitmapDrawable21(ClientTransaction = "Content-Disposition") fileLength: String,
        @o.computeBitmapSize body: setLabel
    ): Completable
}
