/*
 * Retrofit calls that post a free-form map to check a phone number or email address. Each returns
 * Retrofit's Response, so the caller sees the HTTP status as well as the ProfileBaseResponse body.
 */
package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

@JvmSuppressWildcards
interface IdentityService {
    @POST("/useraccounts/validatephonenumber")
    fun validatePhoneNumber(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<Any>>>

    @POST("/useraccounts/validateemailaddress")
    fun validateEmailAddress(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<Any>>>
}
