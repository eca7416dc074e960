package com.belsarel.android.profile.repository

import io.reactivex.Single

import common.ApiEndpoint
import common.ApiResponse
import common.PathParam

interface ProfileBannerService {
    @ApiEndpoint(value = "api/v1/{featureName}")
    fun getBannerImagesOwner(@PathParam(value = "featureName") featureName: String): Single<ApiResponse<ProfileBannerResponse>>

    @ApiEndpoint(value = "api/v1/{featureName}/{username}")
    fun getBannerImagesVisiting(@PathParam(value = "username") username: String, @PathParam(value = "featureName") featureName: String): Single<ApiResponse<ProfileBannerResponse>>
}
