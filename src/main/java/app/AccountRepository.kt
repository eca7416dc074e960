/*
 * Wraps a Retrofit-created CoreLykaService and exposes account operations (profile, follows,
 * groups, hashtags, raters, merchant edits, avatar and cover uploads, badges), each returning the
 * service's Single or Observable unchanged. Before or after each forward, a method rewrites one or
 * both of two companion counters, messageChannelState and navigationState, modulo 128, and some
 * branch on the parity of the sum even though both branches make the same call. The base URL and
 * dev flag passed to BaseRepository come from the companion's decode. The counters are static, so
 * all instances and threads share them with no locking.
 */
package app

import android.view.KeyEvent
import android.view.ViewConfiguration

import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.repository.network.response.AccountRes
import com.belsarel.core_lib.service.CoreLykaService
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
import okhttp3.MultipartBody
import retrofit2.Response

// Every call uses CoreLykaService's default URLs; the rolling counters pick between
// equivalent call paths.
class AccountRepository : BaseRepository(decode(byteArrayOf(), null, null, 127 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern(), isDev = decode(byteArrayOf(), null, null, 127 - KeyEvent.keyCodeFromString("")).intern() == "dev") {
    /**
     * Built once per instance from the retrofit inherited from BaseRepository, and every method
     * below forwards to it.
     */
    private val api: CoreLykaService = retrofit.create(CoreLykaService::class.java)

    
    /**
     * Both branches call validateUsersInWallet, so parity only picks the path. Example:
     * messageChannelState 0 gives i = 109, navigationState = 109, and the odd branch runs.
     */
    fun validateUser(js: ValidateUserData): Single<Response<ValidateUserResponse>> {
        val i = messageChannelState + 109
        navigationState = i % 128
        return if (i % 2 != 0) {
            api.validateUsersInWallet(data = js)
        } else {
            api.validateUsersInWallet(data = js)
        }
    }

    /**
     * An even i maps to 9 and falls to else, an odd i maps to 20. Both fetch getUserProfile, e.g.
     * messageChannelState 0 gives i = 35, so 20 is chosen.
     */
    fun account(): Single<Response<AccountRes>> {
        val i = messageChannelState + 35
        navigationState = i % 128
        return when (if (i % 2 == 0) 9 else 20) {
            20 -> api.getUserProfile()
            else -> api.getUserProfile()
        }
    }

    
    fun userMoments(userId: Long): Observable<Response<UserMomentResponse>> {
        navigationState = (messageChannelState + 15) % 128
        return api.getUserMoments(userid = userId)
    }

    
    /**
     * Unlike its neighbours, it returns the bare body type rather than Response, so with
     * Retrofit's RxJava adapter a non-2xx reply arrives as an error instead of a Response.
     */
    fun followUser(account: FollowUserData): Single<FollowUserResponse> {
        navigationState = (messageChannelState + 15) % 128
        val result = api.getFollowUser(body = account)
        navigationState = (messageChannelState + 61) % 128
        return result
    }

    
    /**
     * Forwards the same FollowUserData to reAssignToGroup, not to getFollowUser.
     */
    fun followUserResult(account: FollowUserData): Single<Response<FollowUserResponse>> {
        messageChannelState = (navigationState + 109) % 128
        return api.reAssignToGroup(body = account)
    }

    
    /**
     * Forwards to getUnFollowUser on either branch.
     */
    fun followUserObservable(account: FollowUserData): Observable<Response<FollowUserResponse>> {
        val i = navigationState + 87
        messageChannelState = i % 128
        return when (if (i % 2 != 0) 74 else 20) {
            74 -> api.getUnFollowUser(body = account)
            else -> api.getUnFollowUser(body = account)
        }
    }

    
    /**
     * The map is passed through unchanged as the request params.
     */
    fun allUserGroups(map: HashMap<String, Any>): Single<Response<AllUserGroupResponse>> {
        navigationState = (messageChannelState + 55) % 128
        return api.getAllGroup(params = map)
    }

    
    fun hashTags(map: HashMap<String, Any>): Observable<Response<HashTagsResponse>> {
        val i = navigationState + 55
        messageChannelState = i % 128
        return if (i % 2 != 0) {
            api.getCustomHashTags(params = map)
        } else {
            api.getCustomHashTags(params = map)
        }
    }

    
    /**
     * The second update reads the messageChannelState just written. Example: navigationState 1
     * gives i = 44 and messageChannelState 44, then j = 161 and navigationState 33.
     */
    fun postRaters(map: HashMap<String, Any>): Single<Response<PostRatersResponse>> {
        val i = navigationState + 43
        messageChannelState = i % 128
        val result = if (i % 2 != 0) {
            api.getPostRaters(params = map)
        } else {
            api.getPostRaters(params = map)
        }
        val j = messageChannelState + 117
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Both writes derive from navigationState, so only the second survives: messageChannelState
     * ends as (navigationState + 63) % 128.
     */
    fun profileIsBlocked(): Observable<Response<GetProfileIsBlockedResponse>> {
        messageChannelState = (navigationState + 1) % 128
        val result = api.getUserIsBlocked()
        messageChannelState = (navigationState + 63) % 128
        return result
    }

    
    /**
     * Order matters: navigationState is derived from the freshly written messageChannelState.
     * Example: navigationState 1 gives messageChannelState 56, then navigationState (56 + 125) %
     * 128 = 53.
     */
    fun editMerchantProfile(data: EditMerchantProfileData): Single<Response<EditProfileResponse>> {
        messageChannelState = (navigationState + 55) % 128
        val result = api.editMerchantProfile(merchantProfileData = data)
        navigationState = (messageChannelState + 125) % 128
        return result
    }

    
    /**
     * An even i selects 69 and an odd i falls to else, and both send the same address data.
     */
    fun editMerchantAddress(data: EditMerchantAddressData): Single<Response<GeneralResponse>> {
        val i = navigationState + 63
        messageChannelState = i % 128
        return when (if (i % 2 == 0) 69 else 63) {
            69 -> api.editMerchantAddress(merchantAddressData = data)
            else -> api.editMerchantAddress(merchantAddressData = data)
        }
    }

    
    /**
     * The multipart parts are forwarded as the avatar field.
     */
    fun changeAvatar(js: List<MultipartBody.Part>): Single<Response<ChangeAvatarResponse>> {
        val i = navigationState + 57
        messageChannelState = i % 128
        val result = if (i % 2 != 0) {
            api.changeUserAvatar(avatar = js)
        } else {
            api.changeUserAvatar(avatar = js)
        }
        val j = messageChannelState + 109
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    
    fun editUserProfile(data: EditUserProfileData): Single<Response<EditProfileResponse>> {
        navigationState = (messageChannelState + 53) % 128
        val result = api.editUserProfile(editProfileData = data)
        val j = messageChannelState + 11
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    
    /**
     * Despite its name, it sends the parts to changeCoverPhoto as coverPhoto.
     */
    fun uploadAvatar(js: List<MultipartBody.Part>): Single<Response<ChangeAvatarResponse>> {
        messageChannelState = (navigationState + 121) % 128
        val result = api.changeCoverPhoto(coverPhoto = js)
        navigationState = (messageChannelState + 123) % 128
        return result
    }

    
    /**
     * Reads getOtherFollowing, while followingUsersByMap below reads getOtherFollowers with the
     * same kind of map.
     */
    fun followingUsers(map: HashMap<String, Any>): Single<Response<FollowingUserResponse>> {
        navigationState = (messageChannelState + 103) % 128
        val result = api.getOtherFollowing(params = map)
        messageChannelState = (navigationState + 41) % 128
        return result
    }

    
    fun followingUsersByMap(map: HashMap<String, Any>): Single<Response<FollowingUserResponse>> {
        messageChannelState = (navigationState + 99) % 128
        val result = api.getOtherFollowers(params = map)
        val j = navigationState + 17
        messageChannelState = j % 128
        if (j % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    
    /**
     * Same endpoint as validateUser without the branch. Both writes read navigationState, so the
     * first is overwritten.
     */
    fun validateUserRaw(js: ValidateUserData): Single<Response<ValidateUserResponse>> {
        messageChannelState = (navigationState + 81) % 128
        val result = api.validateUsersInWallet(data = js)
        messageChannelState = (navigationState + 43) % 128
        return result
    }

    
    /**
     * The userId is sent as userid on either branch.
     */
    fun userBadge(userId: Long): Single<Response<UserBadgeRes>> {
        val i = messageChannelState + 91
        navigationState = i % 128
        return if (i % 2 == 0) {
            api.getUserBadge(userid = userId)
        } else {
            api.getUserBadge(userid = userId)
        }
    }

    
    /**
     * Sends the badge request to setBadgeVisibility.
     */
    fun userBadgeUpdate(req: UserBadgeReq): Observable<Response<GeneralResponse>> {
        navigationState = (messageChannelState + 85) % 128
        val result = api.setBadgeVisibility(body = req)
        val j = navigationState + 25
        messageChannelState = j % 128
        if (j % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * State here is class-wide, and decode runs while the constructor arguments are evaluated, so
     * the companion is initialised before any instance.
     */
    companion object {
        /**
         * Together with useChars, this picks which input array decode reads. Both are private and
         * set only here, so the ByteArray path is the one taken.
         */
        private var useBytes = true

        private var useChars = true

        // Rolling counters that decide between equivalent call paths.
        private var messageChannelState = 0
        /**
         * Each update adds a positive constant and reduces modulo 128, so from these starting
         * values both counters stay within 0..127.
         */
        private var navigationState = 1

        /**
         * Subtracted from every looked-up table character in decode.
         */
        private var key = 138

        private var table: CharArray = charArrayOf()

        // Rebuilds a string from the lookup table, reading the indices in reverse order.
        private fun decode(`this`: ByteArray?, that: CharArray?, other: IntArray?, offset: Int): String {
            // Loop length and index live in DecoderState fields rather than locals, so holding
            // this lock keeps concurrent decodes from overwriting each other's position.
            synchronized(DecoderState.lock) {
                val t2 = table

                val s2 =
                    key
                // Output position k reads input element length-1-k, so the result is the input
                // reversed. The byte, which is signed, plus offset indexes table, and key is
                // subtracted. Example: for length 3, position 0 reads element 2.
                if (useBytes) {
                    DecoderState.length = `this`!!.size
                    val data = CharArray(DecoderState.length)
                    DecoderState.index = 0
                    while (DecoderState.index < DecoderState.length) {
                        data[DecoderState.index] =
                            t2[`this`[DecoderState.length - 1 - DecoderState.index] + offset] - s2
                        ++DecoderState.index
                    }
                    return String(data)
                }
                // Same reversed walk over chars, but offset is subtracted from the char code
                // before indexing.
                if (useChars) {
                    DecoderState.length = that!!.size
                    val data = CharArray(DecoderState.length)
                    DecoderState.index = 0
                    while (DecoderState.index < DecoderState.length) {
                        data[DecoderState.index] =
                            t2[that[DecoderState.length - 1 - DecoderState.index].code - offset] - s2
                        ++DecoderState.index
                    }
                    return String(data)
                }
                // Reached only when both flags are false. Int inputs are indexed with offset
                // subtracted, like the char path.
                DecoderState.length = other!!.size
                val data = CharArray(DecoderState.length)
                DecoderState.index = 0
                while (DecoderState.index < DecoderState.length) {
                    data[DecoderState.index] =
                        t2[other[DecoderState.length - 1 - DecoderState.index] - offset] - s2
                    ++DecoderState.index
                }
                return String(data)
            }
        }
    }
}
