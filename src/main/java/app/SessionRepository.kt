package app

import com.belsarel.core_lib.repository.network.response.AccountRes
import io.reactivex.Single
import o.ApiResult
import retrofit2.Response
import retrofit2.http.GET

/**
 * The signed-in account, fetched right after a log-in with its new token (the call
 * CoreLykaService.getUserProfile makes).
 */
class SessionRepository private constructor() : BaseRepository() {

    private interface Service {
        @GET("api/v3/profiles/GetUserProfileForEditing")
        fun getSession(): Single<Response<AccountRes>>
    }

    private val service: Service = retrofit.create(Service::class.java)

    fun getSession(): Single<ApiResult<AccountRes>> = service.getSession().map { ApiResult(it) }

    fun load(): Single<ApiResult<AccountRes>> = getSession()

    companion object {
        private val shared by lazy { SessionRepository() }

        fun instance(): SessionRepository = shared

        fun get(): SessionRepository = shared
    }
}
