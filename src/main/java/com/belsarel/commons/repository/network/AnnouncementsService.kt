/*
 * Declares RxJava Retrofit endpoints that fetch announcements and maintenance notices for a
 * feature tag. Because the results are wrapped in Response, HTTP error statuses arrive as emitted
 * values instead of errors, so callers must check isSuccessful. Kotlin callers may omit the
 * defaulted header and os arguments.
 */
package com.belsarel.commons.repository.network

import com.belsarel.commons.repository.network.response.AnnouncementsResponse
import com.belsarel.commons.repository.network.response.MaintenanceResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AnnouncementsService {

    @GET("api/v1/{featureTag}")
    fun getAnnouncements(
            @Header("Request-Origin-App") reqOrigin: String = "Demo-Client",
            @Path("featureTag") featureTag: String,
            @Query("screen_location") screen_location: String
    ): Single<Response<AnnouncementsResponse>>


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any base-URL
     * path, unlike the relative v1 path above.
     */
    @GET("/api/v2/maintenance/{featureTag}")
    fun getMaintenanceAnnouncements(
            @Header("Request-Origin-App") reqOrigin: String = "Demo-Client",
            @Path("featureTag") featureTag: String,
            @Query("os") os: String = "android",
            @Query("buildNumber") buildNumber: String
    ): Single<Response<MaintenanceResponse>>
}
