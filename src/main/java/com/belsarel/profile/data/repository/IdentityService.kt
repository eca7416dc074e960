package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import io.reactivex.Single
import o.RoundedBitmapDrawableFactory
import o.computeBitmapSize
import o.createWithResource

/**
 * Checks whether a phone number or email address is acceptable; each body map is sent as the
 * request body.
 */
interface IdentityService {
    @RoundedBitmapDrawableFactory(ClientTransaction = "/useraccounts/validatephonenumber")
    fun validatePhoneNumber(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/useraccounts/validateemailaddress")
    fun validateEmailAddress(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<Any>>>
}
