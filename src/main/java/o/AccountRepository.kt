/*
 * Wraps account, follow, group, profile and badge requests from a remote source into RxJava
 * streams that emit Resource values, and passes local list queries straight through from a local
 * source. Remote results are mapped into Resource one by one. Nothing runs until a caller
 * subscribes. Two calls, getAllGroups and getOtherFollowers, also write to the local database
 * after a successful response, on a background thread via doAsync. A single shared instance is
 * built lazily by getInstance.
 */
package o

import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.repository.network.response.AccountRes
import com.belsarel.core_lib.service.repository.account.AccountLocalDataSource
import com.belsarel.core_lib.service.repository.account.AllUserGroupResponse
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse
import com.belsarel.core_lib.service.repository.account.EditMerchantAddressData
import com.belsarel.core_lib.service.repository.account.EditMerchantProfileData
import com.belsarel.core_lib.service.repository.account.EditProfileResponse
import com.belsarel.core_lib.service.repository.account.EditUserProfileData
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.core_lib.service.repository.account.FollowUserResponse
import com.belsarel.core_lib.service.repository.account.FollowingUserResponse
import com.belsarel.core_lib.service.repository.account.GetProfileIsBlockedResponse
import com.belsarel.core_lib.service.repository.account.PostRatersResponse
import com.belsarel.core_lib.service.repository.account.UserBadgeReq
import com.belsarel.core_lib.service.repository.account.UserBadgeRes
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.core_lib.service.repository.post.UserMomentResponse

import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

import app.AccountRepository as AccountRemoteDataSource
import o.ApiResult as Resource
import okhttp3.MultipartBody.Part
import org.jetbrains.anko.doAsync

/**
 * Each remote method maps the remote stream into Resource. The local methods return the local
 * source's lists unchanged.
 */
class AccountRepository(private val remote: AccountRemoteDataSource, private val local: AccountLocalDataSource) {
    fun getUserMoments(userId: Long): Observable<Resource<UserMomentResponse>> {
        return remote.userMoments(userId).map { Resource(it) }
    }

    fun getAllGroups(hashMap: HashMap<String, Any>): Single<Resource<AllUserGroupResponse>> {
        // doAfterSuccess runs only after the subscriber has received the success value, so the
        // cache write never delays or alters what the caller sees.
        return remote.allUserGroups(hashMap).map { Resource(it) }.doAfterSuccess {
            // Cache the groups locally when they belong to the signed-in user
            doAsync {
                // The id in the request map is compared by its text form, so it matches the
                // session's userId whether it was passed as a number or a string. An empty or
                // missing list leaves the existing cache untouched rather than wiping it.
                if (hashMap["id"]?.toString() == UserSession.getUserId().toString() && it.data?.data?.isNotEmpty() == true) {
                    // Clearing first means the table ends holding exactly the groups from this
                    // response, so groups no longer returned do not linger.
                    DatabaseHolder.database.groupDao().deleteAll()
                    DatabaseHolder.database.groupDao().insertAll(it.data?.data?.toList() ?: ArrayList())
                }
            }
        }
    }

    fun getHashTags(data: HashMap<String, Any>): Observable<Resource<HashTagsResponse>> {
        return remote.hashTags(data).map { Resource(it) }
    }

    fun followingGroups(): Single<List<Group>> {
        // Reads only the local source and makes no network call.
        return local.getFollowingGroupFromDB()
    }

    fun followUser(followUserData: FollowUserData): Single<FollowUserResponse> {
        return remote.followUser(followUserData)
    }

    /**
     * Same stream as followUser, kept as a second name for callers.
     */
    fun getFollowUser(followUserData: FollowUserData): Single<FollowUserResponse> = followUser(followUserData)

    fun getLocalFollowGroups(): Single<List<Group>> = followingGroups()

    /** The signed-in user's groups, by a request map of strings. */
    fun getAllUserGroups(map: HashMap<String, String>): Single<Resource<AllUserGroupResponse>> = getAllGroups(HashMap<String, Any>(map))

    /** Moves a followed user to another group. */
    fun reAssignToGroup(followUserData: FollowUserData): Single<Resource<FollowUserResponse>> = followUserResource(followUserData)

    /**
     * Uses the followUserResult endpoint and wraps the result in Resource, unlike followUser,
     * which returns the raw response.
     */
    fun followUserResource(followUserData: FollowUserData): Single<Resource<FollowUserResponse>> {
        return remote.followUserResult(followUserData).map { Resource(it) }
    }

    fun followUserObservable(followUserData: FollowUserData): Observable<Resource<FollowUserResponse>> {
        return remote.followUserObservable(followUserData).map { Resource(it) }
    }

    fun getAccount(): Single<Resource<AccountRes>> {
        return remote.account().map { Resource(it) }
    }

    fun getPostRaters(data: HashMap<String, Any>):
            Single<Resource<PostRatersResponse>> {
        return remote.postRaters(data).map { Resource(it) }
    }

    fun getOtherFollowing(data: HashMap<String, Any>):
            Single<Resource<FollowingUserResponse>> {
        // The second map changes the wrapped response in place and returns that same object.
        return remote.followingUsers(data).map { Resource(it) }.map { followingUserData ->
            val followingUsers = followingUserData.data?.data

            // If data is null, Kotlin skips this safe-call assignment and does not evaluate the
            // right side, so dedupe is not called.
            followingUserData.data?.data = UserListUtil.dedupe(followingUsers)

            followingUserData
        }
    }

    fun getOtherFollowers(data: HashMap<String, Any>):
            Single<Resource<FollowingUserResponse>> {
        // Same in-place replacement as getOtherFollowing, but it calls the followingUsersByMap
        // endpoint.
        return remote.followingUsersByMap(data).map { Resource(it) }.map { followingUserData ->
            val followers = followingUserData.data?.data

            followingUserData.data?.data = UserListUtil.dedupe(followers)

            followingUserData
        }.doAfterSuccess {
            // Mark the signed-in user's followers in the local database
            doAsync {
                // Unlike getAllGroups, this compares the raw map value with equals, not by text. A
                // Long 42 matches a Long 42 from the session, but the string "42" does not, and
                // then nothing is written.
                if (data["id"] == UserSession.getUserId()) {
                    it.data?.data?.forEach { user ->
                        AppLogger.instance.debug("getOtherFollowers", "isUserExist: ${DatabaseHolder.database.userDao().exists(user.id)}")
                        if (DatabaseHolder.database.userDao().exists(user.id)) {
                            // Known users only get their following-me flag set, so their other
                            // stored fields stay as they were.
                            DatabaseHolder.database.userDao().updateFollowingMe(user.id, true)
                        } else {
                            // New users get the flag set on the object before insert, so the
                            // stored row records that they follow the signed-in user.
                            user.isFollowingMe = true
                            DatabaseHolder.database.userDao().insert(user)
                        }
                    }
                }
            }
        }
    }

    fun getProfileIsBlocked(): Observable<Resource<GetProfileIsBlockedResponse>> {
        return remote.profileIsBlocked().map { Resource(it) }
    }

    fun validateUser(body: ValidateUserData):
            Single<Resource<ValidateUserResponse>> {
        return remote.validateUser(body).map { Resource(it) }
    }

    fun uploadAvatar(part: List<Part>):
            Single<Resource<ChangeAvatarResponse>> {
        // Calls the changeAvatar endpoint. uploadAvatarRaw below calls uploadAvatar instead, with
        // the same argument and result types.
        return remote.changeAvatar(part).map { Resource(it) }
    }

    fun editMerchantProfile(editMerchantProfileData: EditMerchantProfileData):
            Single<Resource<EditProfileResponse>> {
        return remote.editMerchantProfile(editMerchantProfileData).map { Resource(it) }
    }

    fun editMerchantAddress(body: EditMerchantAddressData):
            Single<Resource<GeneralResponse>> {
        return remote.editMerchantAddress(body).map { Resource(it) }
    }

    fun editUserProfile(body: EditUserProfileData):
            Single<Resource<EditProfileResponse>> {
        return remote.editUserProfile(body).map { Resource(it) }
    }

    fun uploadAvatarRaw(part: List<Part>):
            Single<Resource<ChangeAvatarResponse>> {
        return remote.uploadAvatar(part).map { Resource(it) }
    }

    fun validateUserRequest(body: ValidateUserData):
            Single<Resource<ValidateUserResponse>> {
        // Calls validateUserRaw, while validateUser above calls validateUser, with the same body
        // and result types.
        return remote.validateUserRaw(body).map { Resource(it) }
    }

    fun getUserBadge(userId: Long): Single<Resource<UserBadgeRes>> {
        return remote.userBadge(userId).map { Resource(it) }
    }

    fun postUserBadge(body: UserBadgeReq): Observable<Resource<GeneralResponse>> {
        // Returns an Observable, unlike getUserBadge, which returns a Single.
        return remote.userBadgeUpdate(body).map { Resource(it) }
    }

    /**
     * Reads only the local source.
     */
    fun getLocalUserFollowing(): Single<List<User>> = local.getLocalUserFollowing()

    fun localFollowers(): Single<List<User>> {
        return local.getLocalUserFollowers()
    }

    fun localAllUsers(): Single<List<User>> {
        return local.getLocalAllUser()
    }

    companion object {
        private const val TAG = "AccountRepository"
        @Volatile
        private var instance: AccountRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: AccountRepository(
                AccountRemoteDataSource(),
                AccountLocalDataSource()
            ).also { instance = it }
        }
    }
}
