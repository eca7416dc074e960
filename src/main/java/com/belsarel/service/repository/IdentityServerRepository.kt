/*
 * Passes phone number, email and password change requests directly to one remote data source, and
 * hands out one shared repository through newInstance.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.account.ChangePasswordData
import com.belsarel.service.repository.account.ChangePhoneNumberDataModel
import com.belsarel.service.repository.identityserver.EmailDataModel
import com.belsarel.service.repository.identityserver.IdentityServerBaseRemoteDataSource

import io.reactivex.Single

import common.Resource

class IdentityServerRepository internal constructor(
    private val remote: IdentityServerBaseRemoteDataSource
) {

    val TAG = "IdentityServerRepository"

    /**
     * Each method returns the remote source's Single unchanged and adds no caching, retry or
     * threading of its own.
     */
    fun changePhoneNumber(data: ChangePhoneNumberDataModel): Single<Resource<GeneralResponse>> = remote.changePhoneNumber(data)
    fun changeEmailAccount(body: EmailDataModel): Single<Resource<GeneralResponse>> = remote.changeEmailAccount(body)
    fun changePasswordInSettings(body: ChangePasswordData): Single<Resource<GeneralResponse>> = remote.changePasswordInSettings(body)

    companion object {
        // Volatile lets threads doing the unlocked first check see an instance written by another
        // thread.
        @Volatile
        private var instance: IdentityServerRepository? = null

        // Lazily creates the shared repository, checked again under the lock
        fun newInstance() =
            instance ?: synchronized(this){
                // Two threads can both find null outside the lock, so this second read keeps the
                // later thread from building another repository.
                instance
                    ?: IdentityServerRepository(IdentityServerBaseRemoteDataSource())
                        .also { instance = it }
            }
    }

}
