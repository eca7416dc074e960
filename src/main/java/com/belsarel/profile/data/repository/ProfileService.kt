/*
 * Retrofit declarations for loading other profiles, editing the signed-in user's or a merchant's
 * profile and address, uploading an avatar or cover photo, and managing contact-number labels and
 * public contact numbers. Each call is an RxJava Single, which sends its request only when
 * subscribed. Response here is the imported ApiResult type under an alias, not the Retrofit
 * Response class that IdentityService and SettingService use.
 */
package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.request.EditPublicPhoneNumberRequest
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.ProfileResponse
import com.belsarel.profile.data.repository.model.response.PublicContactLabelResponse
import com.belsarel.profile.data.repository.model.response.PublicContactResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import o.ApiResult as Response
import okhttp3.MultipartBody

/**
 * Profile endpoints; lookups of other profiles return the bare body, while calls for the signed-in
 * user wrap the body in Response.
 */
@JvmSuppressWildcards
interface ProfileService {
    @POST("/api/v3/profiles/getuserprofile")
    fun getUserProfile(@Body map: Map<String, Any>): Single<ProfileBaseResponse<ProfileResponse>>

    @GET("/api/v3/profiles/GetUserProfileForEditing")
    fun getUserProfileForEditing(): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    @POST("/api/v3/profiles/getmerchantprofile")
    fun getMerchantProfileSingle(@Body map: Map<String, Any>): Single<ProfileBaseResponse<ProfileResponse>>

    @Multipart
    @POST("/api/v3/profiles/saveavatar")
    fun saveAvatar(@Part file: MultipartBody.Part?): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    @Multipart
    @POST("/api/v3/profiles/savecoverphoto")
    fun saveCoverPhoto(@Part file: MultipartBody.Part?): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    /**
     * The map's value type is Any?, unlike the lookup calls, so callers may put null entries in an
     * edit body.
     */
    @PUT("/api/v3/profiles/EditUserProfile")
    fun saveUserProfile(@Body map: Map<String, Any?>): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    @PUT("/api/v3/profiles/EditMerchantProfile")
    fun saveMerchantProfile(@Body map: Map<String, Any?>): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    @PUT("/api/v3/profiles/EditMerchantAddress")
    fun saveMerchantAddress(@Body map: Map<String, Any?>): Single<Response<ProfileBaseResponse<ProfileResponse>>>

    /**
     * Contact numbers and their labels are separate resources: labels are listed, added and
     * deleted here, while numbers are listed, replaced through a typed request and deleted below.
     */
    @GET("/api/v3/profiles/GetContactNumberLabels")
    fun getContactNumberLabels(): Single<Response<ProfileBaseResponse<List<PublicContactLabelResponse>>>>

    @POST("/api/v3/profiles/AddContactNumberLabel")
    fun addContactNumberLabel(@Body map: Map<String, Any>): Single<Response<ProfileBaseResponse<PublicContactLabelResponse>>>

    @GET("/api/v3/profiles/GetContactNumbers")
    fun getContactNumbers(): Single<Response<ProfileBaseResponse<List<PublicContactResponse>>>>

    @POST("/api/v3/profiles/EditContactNumbers")
    fun editContactNumbers(@Body publicNumberRequest: EditPublicPhoneNumberRequest): Single<Response<ProfileBaseResponse<Any?>>>

    /**
     * A delete goes out as a PUT that carries the identifying fields in the map body, not in the
     * path or the query.
     */
    @PUT("/api/v3/profiles/DeleteContactNumberLabel")
    fun deleteContactNumberLabel(@Body map: Map<String, Any>): Single<Response<ProfileBaseResponse<Any?>>>

    @PUT("/api/v3/profiles/DeleteContactNumber")
    fun deleteContactNumber(@Body map: Map<String, Any>): Single<Response<ProfileBaseResponse<Any?>>>
}
