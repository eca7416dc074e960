/*
 * Wraps the registration and Facebook login calls of LykaService, which is built from the base
 * data source's Retrofit instance, and returns each RxJava Single without subscribing to it. The
 * base constructor gets two of its arguments from decode, a block cipher run over packed int
 * arrays under a shared lock. Every public method also updates the two companion counters, and
 * their parity picks branches in validateUsername, registerAccount and loginFaceBookAccount.
 */
package com.belsarel.service.repository.onboarding

import android.view.ViewConfiguration

import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.onboarding.model.RegistrationData
import com.belsarel.service.repository.onboarding.model.RegistrationResponse

import io.reactivex.Single

import o.ApiResult as ApiResponse
import common.BaseRemoteDataSource
import common.CipherState

/**
 * Each int array is decoded and cut to its length argument. With a double-tap timeout under 65536
 * the shift gives 0, so 31 of the 32 decoded chars are kept. The second decoded string is compared
 * with "dev" to give the third base flag.
 */
class RegistrationRemoteDataSource : BaseRemoteDataSource(
    decode(
        intArrayOf(
            -917426412, -73549974, -1415446812, -23129145, 1617232982, -2053334598, 1189003974,
            -1941051276, -465603878, -1098906896, 756236648, -1095734566, -549274161, -347872932, 473718086,
            -151264060
        ),
        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 31
    ).intern(),
    false,
    decode(
        intArrayOf(-185226697, -1408945505),
        4 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
    ).intern() == "dev",
    false
) {

    /**
     * Created once per instance, after the base constructor has run, so getRetrofit sees the
     * arguments passed above.
     */
    private val restService: LykaService = getRetrofit().create(LykaService::class.java)

    companion object {
        // Key schedule for decoding the encrypted literals (placeholder values)
        private val keys = IntArray(18)

        // Call counters; their parity keeps the null dereferences below from running
        private var savedCounter: Int = 0

        private var counter: Int = 1

        // Decodes an encrypted string literal with a 16-round Feistel cipher
        private fun decode(x: IntArray, length: Int): String {
            // CipherState holds index, left and right as shared fields, so the whole loop must
            // hold its lock, or concurrent decodes would overwrite each other's blocks.
            synchronized(CipherState.lock) {
                val data = CharArray(4)
                // Two ints hold four 16-bit chars, so x must have an even size, and length may be
                // at most twice that size.
                val ns = CharArray(x.size * 2)
                // The schedule is permuted in place, so working on a copy keeps the companion keys
                // unchanged between calls.
                val keySet = keys.clone()
                CipherState.index = 0
                while (CipherState.index < x.size) {
                    data[0] = (x[CipherState.index] shr 16).toChar()
                    data[1] = x[CipherState.index].toChar()
                    data[2] = (x[CipherState.index + 1] shr 16).toChar()
                    data[3] = x[CipherState.index + 1].toChar()
                    CipherState.left =
                            ((data[0].code) shl 16) + (data[1]).code
                    CipherState.right =
                            ((data[2].code) shl 16) + (data[3]).code
                    CipherState.permuteKeys(keySet)
                    // Each round mixes the round key into left, feeds left through roundFunction
                    // into right, then swaps the halves.
                    for (i in 0..15) {
                        CipherState.left =
                                CipherState.left xor keySet[i]
                        CipherState.right =
                                (CipherState.roundFunction(CipherState.left)) xor CipherState.right
                        /* swap */
                        val temp: Int = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = temp
                    }
                    /* swap */
                    val temp: Int = CipherState.left
                    // Undoes the final round's swap before keys 16 and 17 are applied to the two
                    // halves.
                    CipherState.left = CipherState.right
                    CipherState.right = temp
                    CipherState.right =
                            CipherState.right xor keySet[16]
                    CipherState.left =
                            CipherState.left xor keySet[17]
                    val l: Int = CipherState.left
                    val r: Int = CipherState.right
                    // ushr keeps sign bits out of the high half, and the cast keeps only the low
                    // 16 bits.
                    data[0] = (l ushr 16).toChar()
                    data[1] = l.toChar()
                    data[2] = (r ushr 16).toChar()
                    data[3] = r.toChar()
                    CipherState.permuteKeys(keySet)
                    ns[CipherState.index * 2] = data[0]
                    ns[CipherState.index * 2 + 1] = data[1]
                    ns[CipherState.index * 2 + 2] = data[2]
                    ns[CipherState.index * 2 + 3] = data[3]
                    // The index moves by two, one block of two ints per pass.
                    CipherState.index++
                    CipherState.index++
                }
                // Chars past length are dropped, so padding in the last block never reaches the
                // result.
                return String(ns, 0, length)
            }
        }
    }

    /**
     * Like the other public methods, returns the service's Single unchanged and leaves subscribing
     * to the caller.
     */
    fun validateUsername(registrationData: RegistrationData): Single<ApiResponse<GeneralResponse>> {
        // Counters wrap at 128, and the modulo keeps parity, so an odd counter gives an even
        // savedCounter here.
        savedCounter = (counter + 89) % 128
        val validateUsername = restService.validateUsername(body = registrationData)
        val next = savedCounter + 63
        counter = next % 128
        // Starting from counter 1, savedCounter becomes 90 and next becomes 153, which is odd, so
        // this call returns normally.
        if (next % 2 == 0) {
            (null as RegistrationRemoteDataSource?)!!.hashCode()
        }
        return validateUsername
    }

    fun validateEmailAddress(registrationData: RegistrationData): Single<ApiResponse<GeneralResponse>> {
        savedCounter = (counter + 19) % 128
        val emailAddress: Single<ApiResponse<GeneralResponse>> =
            restService.validateEmailAddress(body = registrationData)
        savedCounter = (counter + 85) % 128
        return emailAddress
    }

    fun validatePhoneNumber(registrationData: RegistrationData): Single<ApiResponse<GeneralResponse>> {
        savedCounter = (counter + 103) % 128
        val validatePhoneNumber = restService.validatePhoneNumber(body = registrationData)

        savedCounter = (counter + 125) % 128
        return validatePhoneNumber
    }

    fun validatePassword(registrationData: RegistrationData): Single<ApiResponse<GeneralResponse>> {
        // Reads savedCounter and writes counter, the reverse of the validate methods above.
        counter = (savedCounter + 57) % 128
        val password = restService.validatePassword(registrationData)
        counter = (savedCounter + 125) % 128
        return password
    }

    fun registerAccount(registrationData: RegistrationData): Single<ApiResponse<RegistrationResponse>> {
        val next = counter + 5
        savedCounter = next % 128
        val restService = this.restService
        // An even next uses the body-only call, and an odd one passes null as the first argument.
        // With counter 1, next is 6, so the body-only call runs.
        val registerAccount = if (next % 2 == 0) {
            restService.registerAccount(body = registrationData)
        } else {
            restService.registerAccount(null, registrationData)
        }
        counter = (savedCounter + 67) % 128
        return registerAccount
    }

    fun loginFaceBookAccount(body: FacebookLoginReq): Single<ApiResponse<FaceBookLoginResponse>> {
        counter = (savedCounter + 107) % 128

        val restService = this.restService
        val loginFaceBookAccount = restService.loginFaceBookAccount(body = body)
        val next = savedCounter + 83
        counter = next % 128
        // Whether this branch runs depends on savedCounter as left by earlier calls on any
        // instance, because the counters are shared across instances.
        if (next % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return loginFaceBookAccount
    }

}
