package com.belsarel.service.repository.profile

import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.account.VisitingProfileData
import com.belsarel.core_lib.service.repository.account.VisitingProfileResponse

import io.reactivex.Single

import java.util.HashMap

import o.RequestBody
import o.RequestGet
import o.RequestMap
import o.RequestPost
import o.Resource

interface ProfileService{
    @RequestPost(value = "/api/v3/profiles/getuserprofile")
    fun getUserProfileSingle(
        @RequestBody
        visitingProfileData: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>

    @RequestPost(value = "/api/v3/profiles/getmerchantprofile")
    fun getMerchantProfileSingle(
        @RequestBody
        visitingProfileData: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>

    @RequestGet(value = "/api/v3/Profiles/GetTaggedUserPosts")
    fun getTaggedUserPostsSingle(
        @RequestMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @RequestGet(value = "/api/v3/profiles/GetHighlights")
    fun getHighlightsSingle(
        @RequestMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @RequestGet(value = "/api/v3/profiles/GetProfilePhotos")
    fun getProfilePhotosSingle(
        @RequestMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @RequestGet(value = "/api/v3/profiles/GetProfileVideos")
    fun getProfileVideosSingle(
        @RequestMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @RequestGet(value = "/api/v3/profiles/GetProfilePosts")
    fun getProfilePostsSingle(
        @RequestMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>
}
