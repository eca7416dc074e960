/*
 * Declares Retrofit POST endpoints that request and validate one-time codes for two password
 * flows, forgot-password and change-password, each over phone number or email. Forgot-password
 * calls send only a JSON body. Change-password calls also send an Authorization header, so callers
 * must already hold a token. Every call returns an RxJava Single that emits one typed response or
 * an error. Within a flow, the phone and email variants share the same request and response types
 * and differ only by path.
 */
package com.belsarel.android.onboarding.otp.service

import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.RequestForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.res.RequestChangePasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.RequestForgotPasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordResponse

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST


/**
 * Retrofit builds the implementation at runtime. A returned Single is cold, so no HTTP request is
 * made until it is subscribed, and each new subscription sends the request again. The leading
 * slash in each path makes it resolve against the host root of the base URL, which drops any path
 * segment the base URL carries. The bearerToken string is written into the header exactly as
 * given, so the caller must pass the full header value the server expects.
 */
interface OtpService {

	// FORGOT PASSWORD REQUEST OTP PHONE NUMBER
	@POST("/api/v3/otpservices/RequestForgotPasswordPhoneNumber")
	fun requestForgotPasswordPhoneNumber(@Body request: RequestForgotPasswordRequest): Single<RequestForgotPasswordResponse>

	// FORGOT PASSWORD VALIDATE OTP PHONE NUMBER
	@POST("/api/v3/otpservices/ValidateForgotPasswordPhoneNumber")
	fun validateForgotPasswordPhoneNumber(@Body request: ValidateForgotPasswordRequest) : Single<ValidateForgotPasswordResponse>

	// FORGOT PASSWORD REQUEST OTP EMAIL ADDRESS
	@POST("/api/v3/otpservices/RequestForgotPasswordEmailAddress")
	fun requestForgotPasswordEmailAddress(@Body request: RequestForgotPasswordRequest): Single<RequestForgotPasswordResponse>

	// FORGOT PASSWORD VALIDATE OTP EMAIL ADDRESS
	@POST("/api/v3/otpservices/ValidateForgotPasswordEmailAddress")
	fun validateForgotPasswordEmailAddress(@Body request: ValidateForgotPasswordRequest) : Single<ValidateForgotPasswordResponse>

	// CHANGE PASSWORD REQUEST OTP PHONE NUMBER
	@POST("/api/v3/otpservices/RequestChangePasswordPhoneNumber")
	fun requestChangePasswordPhoneNumber(@Header("Authorization") bearerToken: String, @Body request: RequestChangePasswordRequest): Single<RequestChangePasswordResponse>

	// CHANGE PASSWORD VALIDATE OTP PHONE NUMBER
	@POST("/api/v3/otpservices/ValidateChangePasswordPhoneNumber")
	fun validateChangePasswordPhoneNumber(@Header("Authorization") bearerToken: String, @Body request: ValidateChangePasswordRequest) : Single<ValidateChangePasswordResponse>

	// CHANGE PASSWORD REQUEST OTP EMAIL ADDRESS
	@POST("/api/v3/otpservices/RequestChangePasswordEmailAddress")
	fun requestChangePasswordEmailAddress(@Header("Authorization") bearerToken: String, @Body request: RequestChangePasswordRequest): Single<RequestChangePasswordResponse>

	// CHANGE PASSWORD VALIDATE OTP EMAIL ADDRESS
	@POST("/api/v3/otpservices/ValidateChangePasswordEmailAddress")
	fun validateChangePasswordEmailAddress(@Header("Authorization") bearerToken: String, @Body request: ValidateChangePasswordRequest) : Single<ValidateChangePasswordResponse>
}
