package com.belsarel.android.appsettings.repository

import com.belsarel.android.appsettings.model.AppMaintenanceV2Base
import com.belsarel.android.appsettings.model.MomentTokenSettingsBase
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Base
import io.reactivex.Single
import o.WrappedDrawableApi21
import o.createWithResource
import o.updateCircularCornerRadius

/**
 * Each call returns a single-shot Rx result that emits once or errors; the annotation strings give
 * the endpoint paths.
 */
interface AppSettingsService {

    /**
     * The os and buildNumber parameters are sent under those exact names.
     */
    @updateCircularCornerRadius(TargetApi = "/api/v2/app-settings")
    fun getAppSettings(
        @WrappedDrawableApi21(SuppressLint = "os") os: String,
        @WrappedDrawableApi21(SuppressLint = "buildNumber") buildNumber: Int
    ): Single<AppSettingsV2Base>

    @updateCircularCornerRadius(TargetApi = "/api/v2/maintenance")
    fun getAppMaintenance(
        @WrappedDrawableApi21(SuppressLint = "os") os: String,
        @WrappedDrawableApi21(SuppressLint = "buildNumber") buildNumber: Int
    ): Single<createWithResource<AppMaintenanceV2Base>>

    /**
     * Unlike the other two calls, this one sends only os, no build number.
     */
    @updateCircularCornerRadius(TargetApi = "/api/v2/app-settings/moments")
    fun getMomentTokenSettings(
        @WrappedDrawableApi21(SuppressLint = "os") os: String
    ):Single<createWithResource<MomentTokenSettingsBase>>
}
