package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.request.EditPublicPhoneNumberRequest
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.ProfileResponse
import com.belsarel.profile.data.repository.model.response.PublicContactLabelResponse
import com.belsarel.profile.data.repository.model.response.PublicContactResponse
import io.reactivex.Single
import o.RoundedBitmapDrawableFactory
import o.`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`
import o.WrappedDrawable
import o.computeBitmapSize
import o.createWithResource
import o.getResultKey
import o.updateCircularCornerRadius
import o.updateLocalState

/**
 * Profile endpoints; lookups of other profiles return the bare body, while calls for the signed-in
 * user wrap the body in createWithResource.
 */
interface ProfileService {
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/getuserprofile")
    fun getUserProfile(@computeBitmapSize map: Map<String, Any>): Single<ProfileBaseResponse<ProfileResponse>>

    /**
     * Takes no arguments, so the profile returned is decided by the server from the session, not
     * by a parameter.
     */
    @updateCircularCornerRadius(TargetApi = "/api/v3/profiles/GetUserProfileForEditing")
    fun getUserProfileForEditing(): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/getmerchantprofile")
    fun getMerchantProfileSingle(@computeBitmapSize map: Map<String, Any>): Single<ProfileBaseResponse<ProfileResponse>>

    /**
     * Avatar and cover uploads send a single file part; the part is nullable, so a call may go out
     * without a file.
     */
    @WrappedDrawable
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/saveavatar")
    fun saveAvatar(@updateLocalState file: getResultKey.value?): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    @WrappedDrawable
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/savecoverphoto")
    fun saveCoverPhoto(@updateLocalState file: getResultKey.value?): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    /**
     * Edits and deletes share one annotation style, separate from the plain post calls, and send
     * the map as the body.
     */
    @`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`("/api/v3/profiles/EditUserProfile")
    fun saveUserProfile(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    @`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`("/api/v3/profiles/EditMerchantProfile")
    fun saveMerchantProfile(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    @`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`("/api/v3/profiles/EditMerchantAddress")
    fun saveMerchantAddress(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<ProfileResponse>>>

    @updateCircularCornerRadius(TargetApi = "/api/v3/profiles/GetContactNumberLabels")
    fun getContactNumberLabels(): Single<createWithResource<ProfileBaseResponse<List<PublicContactLabelResponse>>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/AddContactNumberLabel")
    fun addContactNumberLabel(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<PublicContactLabelResponse>>>

    @updateCircularCornerRadius(TargetApi = "/api/v3/profiles/GetContactNumbers")
    fun getContactNumbers(): Single<createWithResource<ProfileBaseResponse<List<PublicContactResponse>>>>

    /**
     * Sends the whole typed request rather than a map, so editing numbers posts one batch in a
     * single call.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/profiles/EditContactNumbers")
    fun editContactNumbers(@computeBitmapSize publicNumberRequest: EditPublicPhoneNumberRequest): Single<createWithResource<ProfileBaseResponse<Any>>>

    @`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`("/api/v3/profiles/DeleteContactNumberLabel")
    fun deleteContactNumberLabel(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>

    @`RoundedBitmapDrawableFactory$DefaultRoundedBitmapDrawable`("/api/v3/profiles/DeleteContactNumber")
    fun deleteContactNumber(@computeBitmapSize map: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>
}
