/*
 * Retrofit interface for three GET endpoints that fetch app settings, maintenance state and
 * moment-token settings. Each call returns an RxJava Single that emits once or fails. The settings
 * and maintenance calls send the platform name and build number as query parameters. The
 * moment-token call sends only the platform name.
 */
package com.belsarel.android.appsettings.repository

import com.belsarel.android.appsettings.model.AppMaintenanceV2Base
import com.belsarel.android.appsettings.model.MomentTokenSettingsBase
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Base
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface AppSettingsService {

    /**
     * The bare body type makes a non-2xx reply fail the Single with an HttpException.
     */
    @GET("/api/v2/app-settings")
    fun getAppSettings(
        @Query("os") os: String,
        @Query("buildNumber") buildNumber: Int
    ): Single<AppSettingsV2Base>

    /**
     * Wrapping the body in Response delivers non-2xx replies as values, so callers can inspect the
     * status code.
     */
    @GET("/api/v2/maintenance")
    fun getAppMaintenance(
        @Query("os") os: String,
        @Query("buildNumber") buildNumber: Int
    ): Single<Response<AppMaintenanceV2Base>>

    @GET("/api/v2/app-settings/moments")
    fun getMomentTokenSettings(
        @Query("os") os: String
    ):Single<Response<MomentTokenSettingsBase>>
}
