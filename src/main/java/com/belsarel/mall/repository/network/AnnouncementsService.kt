/*
 * Declares the Retrofit GET endpoints for announcements and system status. Both filter by a
 * screen_location query parameter and both send a Request-Origin-App header that defaults to
 * Store-Client.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.SystemStatusRes

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query


interface AnnouncementsService {
    @GET("v1/announcement")
    fun getAnnouncements(
        @Query("screen_location") screenLocation: String,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<AnnouncementsRes>

    /**
     * The parameter order differs from getAnnouncements, so callers must pass screenLoc by name.
     */
    @GET("v1/system/status")
    fun getSystemStatus(
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client",
        @Query("screen_location") screenLoc: String
    ): Single<SystemStatusRes>
}
