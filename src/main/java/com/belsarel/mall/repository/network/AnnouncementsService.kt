package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.SystemStatusRes

import io.reactivex.Single

import o.RoundedBitmapDrawable21
import o.WrappedDrawableApi21
import o.updateCircularCornerRadius

/**
 * Both calls take a "screen_location" value. In getSystemStatus reqOrigin comes first, so callers
 * must name screenLoc to keep the default origin.
 */
interface AnnouncementsService {
    /**
     * screenLocation has no default and must always be supplied.
     */
    @updateCircularCornerRadius(TargetApi = "v1/announcement")
    fun getAnnouncements(
        @WrappedDrawableApi21(SuppressLint = "screen_location") screenLocation: String,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<AnnouncementsRes>

    @updateCircularCornerRadius(TargetApi = "v1/system/status")
    fun getSystemStatus(
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client",
        @WrappedDrawableApi21(SuppressLint = "screen_location") screenLoc: String
    ): Single<SystemStatusRes>
}
