package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.response.OtpResponse
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

/**
 * Keeps the generated Java signatures free of the wildcard that Kotlin would otherwise put on
 * Map<String, Any>, because Retrofit builds request bodies from those reflected parameter types.
 */
@JvmSuppressWildcards
interface SettingService {
    /**
     * Every call posts a map body, and each of the four returns Retrofit's Response wrapping an
     * OtpResponse, so one-time-password generation, validation and change requests share the same
     * result shape.
     */
    @POST("/api/v3/otpservices/GenerateOTPV2")
    fun generateOtp(@Body body: Map<String,Any>): Single<Response<ProfileBaseResponse<OtpResponse>>>

    @POST("/api/v3/otpservices/ValidateOTPV2")
    fun validateOtp(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<OtpResponse>>>

    @POST("/api/v3/otpservices/RequestChangePhoneNumber")
    fun requestChangePhoneNumber(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<OtpResponse>>>

    @POST("/api/v3/otpservices/RequestChangeEmailAddress")
    fun requestChangeEmailAddress(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<OtpResponse>>>
}
