/*
 * Passes account and Facebook login requests straight to a LoginRemoteDataSource and returns its
 * Single of Resource unchanged, while the companion object keeps one lazily built repository for
 * shared use.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.request.LoginReq
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse
import com.belsarel.core_lib.repository.network.response.LoginRes
import com.belsarel.service.repository.onboarding.LoginRemoteDataSource
import io.reactivex.Single
import common.Resource

class LoginRepository(val remote: LoginRemoteDataSource) {
    fun doLoginAccount(loginReq: LoginReq): Single<Resource<LoginRes>> =
        remote.doLoginAccount(loginReq)

    fun loginFaceBookAccount(body: FacebookLoginReq): Single<Resource<FaceBookLoginResponse>> =
        remote.loginFaceBookAccount(body)

    companion object {

        @Volatile
        private var instance: LoginRepository? = null

        // Double-checked locking: the unlocked read serves later calls cheaply, and the recheck
        // inside synchronized stops two racing first calls from each building a repository.
        fun newInstance(): LoginRepository = instance ?: synchronized(this) {
            instance ?: LoginRepository(LoginRemoteDataSource()).also { instance = it }
        }
    }
}
