package o

import com.belsarel.android.settings.repository.req.ChangePasswordRequest
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single

/** Changes the password from the settings, for an account signed up by phone number or by email. */
object PasswordRepository : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun changePasswordByPhone(params: ChangePasswordRequest): Single<Resource<GeneralResponse>> =
        restService.changeSettingsPasswordPhoneNumber(body = params)

    fun changePasswordByEmail(params: ChangePasswordRequest): Single<Resource<GeneralResponse>> =
        restService.changeSettingsPasswordEmail(body = params)
}
