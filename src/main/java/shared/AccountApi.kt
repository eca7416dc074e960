package shared

import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import io.reactivex.Single
import o.NetworkConfig
import retrofit2.http.Body
import retrofit2.http.POST

/** The profiles service's user lookup (by id or by username), on the app's client. */
interface AccountApi {
    @POST("api/v3/profiles/GetUser")
    fun validate(@Body body: ValidateUserData): Single<Result>

    class Result(val data: ValidateUserResponse? = null)

    companion object {
        fun create(): AccountApi = NetworkConfig.retrofit("https://profiles.app.example/").create(AccountApi::class.java)
    }
}
