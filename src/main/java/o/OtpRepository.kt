/*
 * Wraps OtpService calls for password recovery and password change, and each method returns the
 * service's Single unchanged. The base URL and the dev flag passed to BaseRepository come from the
 * companion's decode helper, which runs during construction before any call is made.
 * Forgot-password requests carry no token, while change-password requests add a bearer header
 * built from SessionStore's access token at call time. The decode helper keeps scratch state in
 * companion fields and serialises access with a lock.
 */
package o

import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.RequestForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.res.RequestChangePasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.RequestForgotPasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordResponse
import com.belsarel.android.onboarding.otp.service.OtpService

import io.reactivex.Single

/**
 * isDev is true only when the second decoded string equals "dev".
 */
class OtpRepository(
		var withInterceptor: Boolean = false
) : BaseRepository(
		baseUrl = decode(
				272, charArrayOf(), false, 0x001f, 0x0019
		),
		withInterceptor = withInterceptor,
		isDev = (decode(
				282, charArrayOf(), false, 0x0004, 0x0003
		) == "dev")
) {

	/**
	 * Built from the base class's retrofit instance, which is set up by BaseRepository before this
	 * initializer runs.
	 */
	private val otpService = retrofit.create(OtpService::class.java)
	
	fun requestForgotPasswordPhoneNumber(request: RequestForgotPasswordRequest): Single<RequestForgotPasswordResponse> {
		return otpService.requestForgotPasswordPhoneNumber(request)
	}
	
	fun validateForgotPasswordPhoneNumber(request: ValidateForgotPasswordRequest): Single<ValidateForgotPasswordResponse> {
		return otpService.validateForgotPasswordPhoneNumber(request)
	}
	
	fun requestForgotPasswordEmailAddress(request: RequestForgotPasswordRequest): Single<RequestForgotPasswordResponse> {
		return otpService.requestForgotPasswordEmailAddress(request)
	}
	
	fun validateForgotPasswordEmailAddress(request: ValidateForgotPasswordRequest): Single<ValidateForgotPasswordResponse> {
		return otpService.validateForgotPasswordEmailAddress(request)
	}
	
	fun requestChangePasswordPhoneNumber(body: RequestChangePasswordRequest): Single<RequestChangePasswordResponse> {
		// The token is read from a new SessionStore on each call, so a refreshed token is picked
		// up without rebuilding the repository.
		return otpService.requestChangePasswordPhoneNumber(bearerToken = "Bearer " + SessionStore().accessToken(), request = body)
	}
	
	fun validateChangePasswordPhoneNumber(body: ValidateChangePasswordRequest): Single<ValidateChangePasswordResponse> {
		return otpService.validateChangePasswordPhoneNumber(bearerToken = "Bearer " + SessionStore().accessToken(), request = body)
	}
	
	fun requestChangePasswordEmailAddress(body: RequestChangePasswordRequest): Single<RequestChangePasswordResponse> {
		return otpService.requestChangePasswordEmailAddress(bearerToken = "Bearer " + SessionStore().accessToken(), request = body)
	}
	
	fun validateChangePasswordEmailAddress(body: ValidateChangePasswordRequest): Single<ValidateChangePasswordResponse> {
		return otpService.validateChangePasswordEmailAddress(bearerToken = "Bearer " + SessionStore().accessToken(), request = body)
	}
	
	companion object {
private const val decodeKey = 0x00ad
/**
 * Shared scratch state for decode; it is reassigned on every call and only touched inside the
 * lock.
 */
private lateinit var keys: CharArray

private var current = 0x0000.toChar()
private var index = 0
private var shift = 0
private val lock = java.lang.Object()

/**
 * Takes the first key chars of data, shifts each by adding diff and subtracting decodeKey, then
 * optionally rotates left by target and optionally reverses the result.
 */
private fun decode(diff: Int, data: CharArray, degrade: Boolean, key: Int, target: Int): String {
	// The lock keeps concurrent decodes from overwriting each other's keys, index and shift.
	synchronized(lock) {
		keys = CharArray(key)
		index = 0
		while (index < key) {
			current = data[index]
			// Char plus Int and Char minus Int both yield a Char, so no explicit code conversion
			// is needed.
			keys[index] = (current + diff).toChar()
			keys[index] = (keys[index] - decodeKey).toChar()
			index++
		}
		// Rotates left by target, for example key 5, target 2 turns "abcde" into "cdeab"; target
		// must not exceed key.
		if (target > 0x0000) {
			shift = target
			val aux: CharArray = CharArray(key)
			System.arraycopy(keys, 0, aux, 0, key)
			System.arraycopy(aux, 0, keys, key - shift, shift)
			System.arraycopy(aux, shift, keys, 0, key - shift)
		}
		
		// When set, reverses the chars, so "cdeab" becomes "baedc".
		if (degrade) {
			val aux = CharArray(key)
			index = 0
			while (index < key) {
				aux[index] = keys[key - index - 0x0001]
				index++
			}
			keys = aux
		}
		return String(keys)
	}
}
	}

}
