package o

import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.CoreLykaService
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.core_lib.service.repository.account.FollowUserResponse
import io.reactivex.Observable

/** The user calls of the follow screens (unfollowing), on the app's client to the configured server. */
class UserApi private constructor() : BaseRepository() {
    private val service: CoreLykaService = getRetrofit().create(CoreLykaService::class.java)

    fun unFollow(data: FollowUserData): Observable<ApiResource<FollowUserResponse>> =
        service.getUnFollowUser(body = data).map { ApiResource(it) }

    companion object {
        private val instance by lazy { UserApi() }

        fun get(): UserApi = instance
    }
}

/** A call's answer as the follow screens read it. */
typealias ApiResource<T> = ApiResult<T>

/** The device's push token, sent along when following or unfollowing. */
object FcmTokens {
    fun current(): String = PushTokenManager.getToken()
}
