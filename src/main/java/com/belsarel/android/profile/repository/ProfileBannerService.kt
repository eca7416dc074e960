/*
 * Declares Retrofit endpoints that return a Single wrapping Response, so the HTTP status stays
 * visible to callers. The visitor method lists username before featureName, but values bind by
 * @Path name, not by parameter order.
 */
package com.belsarel.android.profile.repository

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileBannerService {
    @GET("api/v1/{featureName}")
    fun getBannerImagesOwner(@Path("featureName") featureName: String): Single<Response<ProfileBannerResponse>>

    @GET("api/v1/{featureName}/{username}")
    fun getBannerImagesVisiting(@Path("username") username: String, @Path("featureName") featureName: String): Single<Response<ProfileBannerResponse>>
}
