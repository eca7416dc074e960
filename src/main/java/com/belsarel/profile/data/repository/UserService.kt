package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.request.UserPhoneNumberRequest
import com.belsarel.profile.data.repository.model.response.GroupsResponse
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.UsersResponse
import io.reactivex.Single
import o.RoundedBitmapDrawableFactory
import o.computeBitmapSize
import o.createWithResource
import o.updateCircularCornerRadius
import o.updateTint
import java.util.HashMap

/**
 * User lists and account changes; list lookups take query parameters, while changes send a body.
 */
interface UserService {
    /**
     * The parameter map is nullable, so a call may go out with no query parameters; paging and
     * filter keys are supplied by the caller.
     */
    @updateCircularCornerRadius(TargetApi = "/api/v3/Users/searchsuggestedpeople")
    fun getSuggestedPeople(
        @updateTint params: HashMap<String, Any>?
    ): Single<createWithResource<UsersResponse>>

    /**
     * Followers and following share UsersResponse, so one parser handles both lists.
     */
    @updateCircularCornerRadius(TargetApi = "/api/v3/Users/GetProfileFollowers")
    fun getFollowers(
        @updateTint params: HashMap<String, Any>?
    ): Single<createWithResource<UsersResponse>>

    @updateCircularCornerRadius(TargetApi = "/api/v3/Users/GetProfileFollowing")
    fun getFollowing(
        @updateTint params: HashMap<String, Any>?
    ): Single<createWithResource<UsersResponse>>

    @updateCircularCornerRadius(TargetApi = "/api/v3/users/getfollowinggroups")
    fun getFollowingGroups(@updateTint params: HashMap<String, Any>?): Single<createWithResource<GroupsResponse>>

    /**
     * Commits a phone change requested through SettingService; the body is expected to carry the
     * validated OTP details.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/users/ChangePhoneNumberV3")
    fun changePhoneNumber(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/users/ChangeEmailAddressV3")
    fun changeEmailAddress(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>

    /**
     * Lookup by phone number is sent in a request body, not a query, so numbers stay out of the
     * URL.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/users/GetUsersByPhoneNumber")
    fun getUsersByPhoneNumber(@computeBitmapSize body: UserPhoneNumberRequest): Single<createWithResource<UsersResponse>>
}
