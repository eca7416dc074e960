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

// Every call goes through CoreLykaService's default-argument helpers; the mask argument picks
// which leading arguments fall back to their defaults.
class AccountRepository : BaseRepository(decode(byteArrayOf(), null, null, 127 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern(), false, decode(byteArrayOf(), null, null, 127 - KeyEvent.keyCodeFromString("")).intern() == "dev", false, 10, null) {
    private val api: CoreLykaService = retrofit.create(CoreLykaService::class.java)

    
    fun validateUser(js: ValidateUserData): Single<ApiResponse<ValidateUserResponse>> {
        val i = messageChannelState + 109
        navigationState = i % 128
        return if (i % 2 != 0) {
            CoreLykaService.Defaults.validateUser(api, null, js, 1, null)
        } else {
            CoreLykaService.Defaults.validateUser(api, null, js, 0, null)
        }
    }

    fun account(): Single<ApiResponse<AccountRes>> {
        val i = messageChannelState + 35
        navigationState = i % 128
        return when (if (i % 2 == 0) 9 else 20) {
            20 -> CoreLykaService.Defaults.getAccount(api, null, null, 3, null)
            else -> CoreLykaService.Defaults.getAccount(api, null, null, 4, null)
        }
    }

    
    fun userMoments(userId: Long): Observable<ApiResponse<UserMomentResponse>> {
        navigationState = (messageChannelState + 15) % 128
        return CoreLykaService.Defaults.getUserMoments(api, null, userId, 1, null)
    }

    
    fun followUser(account: FollowUserData): Single<FollowUserResponse> {
        navigationState = (messageChannelState + 15) % 128
        val result = CoreLykaService.Defaults.followUser(api, null, account, 1, null)
        navigationState = (messageChannelState + 61) % 128
        return result
    }

    
    fun followUserResult(account: FollowUserData): Single<ApiResponse<FollowUserResponse>> {
        messageChannelState = (navigationState + 109) % 128
        return CoreLykaService.Defaults.followUserResult(api, null, account, 1, null)
    }

    
    fun followUserObservable(account: FollowUserData): Observable<ApiResponse<FollowUserResponse>> {
        val i = navigationState + 87
        messageChannelState = i % 128
        return when (if (i % 2 != 0) 74 else 20) {
            74 -> CoreLykaService.Defaults.observeFollowUser(api, null, account, 0, null)
            else -> CoreLykaService.Defaults.observeFollowUser(api, null, account, 1, null)
        }
    }

    
    fun allUserGroups(map: HashMap<String, Any>): Single<ApiResponse<AllUserGroupResponse>> {
        navigationState = (messageChannelState + 55) % 128
        return CoreLykaService.Defaults.getAllUserGroups(api, null, map, 1, null)
    }

    
    fun hashTags(map: HashMap<String, Any>): Observable<ApiResponse<HashTagsResponse>> {
        val i = navigationState + 55
        messageChannelState = i % 128
        return if (i % 2 != 0) {
            CoreLykaService.Defaults.getHashTags(api, null, map, 0, null)
        } else {
            CoreLykaService.Defaults.getHashTags(api, null, map, 1, null)
        }
    }

    
    fun postRaters(map: HashMap<String, Any>): Single<ApiResponse<PostRatersResponse>> {
        val i = navigationState + 43
        messageChannelState = i % 128
        val result = if (i % 2 != 0) {
            CoreLykaService.Defaults.getPostRaters(api, null, map, 0, null)
        } else {
            CoreLykaService.Defaults.getPostRaters(api, null, map, 1, null)
        }
        val j = messageChannelState + 117
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun profileIsBlocked(): Observable<ApiResponse<GetProfileIsBlockedResponse>> {
        messageChannelState = (navigationState + 1) % 128
        val result = CoreLykaService.Defaults.getProfileIsBlocked(api, null, 1, null)
        messageChannelState = (navigationState + 63) % 128
        return result
    }

    
    fun editMerchantProfile(data: EditMerchantProfileData): Single<ApiResponse<EditProfileResponse>> {
        messageChannelState = (navigationState + 55) % 128
        val result = CoreLykaService.Defaults.editMerchantProfile(api, null, data, 1, null)
        navigationState = (messageChannelState + 125) % 128
        return result
    }

    
    fun editMerchantAddress(data: EditMerchantAddressData): Single<ApiResponse<GeneralResponse>> {
        val i = navigationState + 63
        messageChannelState = i % 128
        return when (if (i % 2 == 0) 69 else 63) {
            69 -> CoreLykaService.Defaults.editMerchantAddress(api, null, data, 1, null)
            else -> CoreLykaService.Defaults.editMerchantAddress(api, null, data, 0, null)
        }
    }

    
    fun changeAvatar(js: List<Multipart.Part>): Single<ApiResponse<ChangeAvatarResponse>> {
        val i = navigationState + 57
        messageChannelState = i % 128
        val result = if (i % 2 != 0) {
            CoreLykaService.Defaults.changeAvatar(api, null, js, 0, null)
        } else {
            CoreLykaService.Defaults.changeAvatar(api, null, js, 1, null)
        }
        val j = messageChannelState + 109
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    
    fun editUserProfile(data: EditUserProfileData): Single<ApiResponse<EditProfileResponse>> {
        navigationState = (messageChannelState + 53) % 128
        val result = CoreLykaService.Defaults.editUserProfile(api, null, data, 1, null)
        val j = messageChannelState + 11
        navigationState = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    
    fun uploadAvatar(js: List<Multipart.Part>): Single<ApiResponse<ChangeAvatarResponse>> {
        messageChannelState = (navigationState + 121) % 128
        val result = CoreLykaService.Defaults.uploadAvatar(api, null, js, 1, null)
        navigationState = (messageChannelState + 123) % 128
        return result
    }

    
    fun followingUsers(map: HashMap<String, Any>): Single<ApiResponse<FollowingUserResponse>> {
        navigationState = (messageChannelState + 103) % 128
        val result = CoreLykaService.Defaults.getFollowingUsers(api, null, map, 1, null)
        messageChannelState = (navigationState + 41) % 128
        return result
    }

    
    fun followingUsersByMap(map: HashMap<String, Any>): Single<ApiResponse<FollowingUserResponse>> {
        messageChannelState = (navigationState + 99) % 128
        val result = CoreLykaService.Defaults.getFollowingUsersByMap(api, null, map, 1, null)
        val j = navigationState + 17
        messageChannelState = j % 128
        if (j % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    
    fun validateUserRaw(js: ValidateUserData): Single<ApiResponse<ValidateUserResponse>> {
        messageChannelState = (navigationState + 81) % 128
        val result = CoreLykaService.Defaults.validateUser(api, null, js, 1, null)
        messageChannelState = (navigationState + 43) % 128
        return result
    }

    
    fun userBadge(userId: Long): Single<ApiResponse<UserBadgeRes>> {
        val i = messageChannelState + 91
        navigationState = i % 128
        return if (i % 2 == 0) {
            CoreLykaService.Defaults.getUserBadge(api, null, userId, 0, null)
        } else {
            CoreLykaService.Defaults.getUserBadge(api, null, userId, 1, null)
        }
    }

    
    fun userBadgeUpdate(req: UserBadgeReq): Observable<ApiResponse<GeneralResponse>> {
        navigationState = (messageChannelState + 85) % 128
        val result = CoreLykaService.Defaults.updateUserBadge(api, null, req, 1, null)
        val j = navigationState + 25
        messageChannelState = j % 128
        if (j % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    companion object {
        private var useBytes = true

        private var useChars = true

        // Rolling counters that decide between equivalent call paths.
        private var messageChannelState = 0
        private var navigationState = 1

        private var key = 138

        private var table: CharArray = charArrayOf()

        // Rebuilds a string from the lookup table, reading the indices in reverse order.
        private fun decode(`this`: ByteArray?, that: CharArray?, other: IntArray?, offset: Int): String {
            synchronized(DecoderState.lock) {
                val t2 = table

                val s2 =
                    key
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
