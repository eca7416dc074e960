/*
 * Exposes the registration calls as Rx Singles wrapped in Resource: username, email, phone and
 * password checks, account creation and Facebook login. Each call goes unchanged to the remote
 * data source the repository holds. The companion keeps one shared instance, created lazily.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.onboarding.RegistrationRemoteDataSource
import com.belsarel.service.repository.onboarding.model.RegistrationData
import com.belsarel.service.repository.onboarding.model.RegistrationResponse

import io.reactivex.Single

import common.Resource

/**
 * NOTE: Repositories are responsible for communicating with remote data source.
 */
class RegistrationRepository(val remote: RegistrationRemoteDataSource) {

    /**
     * The whole RegistrationData object is handed on, and the remote Single is returned as is, so
     * scheduling and error mapping depend on the remote source.
     */
    fun validateUsername(registrationData: RegistrationData): Single<Resource<GeneralResponse>> {
        return remote.validateUsername(registrationData)
    }

    fun validateEmailAddress(registrationData: RegistrationData): Single<Resource<GeneralResponse>> {
        return remote.validateEmailAddress(registrationData)
    }

    fun validatePhoneNumber(registrationData: RegistrationData): Single<Resource<GeneralResponse>> {
        return remote.validatePhoneNumber(registrationData)
    }

    fun validatePassword(registrationData: RegistrationData): Single<Resource<GeneralResponse>> {
        return remote.validatePassword(registrationData)
    }

    fun registerAccount(registrationData: RegistrationData): Single<Resource<RegistrationResponse>> {
        return remote.registerAccount(registrationData)
    }

    fun loginFaceBookAccount(body: FacebookLoginReq): Single<Resource<FaceBookLoginResponse>> {
        return remote.loginFaceBookAccount(body)
    }

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: RegistrationRepository? = null

        fun newInstance() = instance ?: synchronized(this) {
            // A RegistrationRemoteDataSource is created only on the first call, and every later
            // call returns that cached repository.
            instance ?: RegistrationRepository(RegistrationRemoteDataSource())
                .also { instance = it }
        }
    }
}
