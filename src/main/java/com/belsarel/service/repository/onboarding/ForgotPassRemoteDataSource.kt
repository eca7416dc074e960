/*
 * Forwards forgot-password and change-password requests, by phone number or by email address, to a
 * Retrofit-created LykaService and returns each Single unchanged. The base class receives a
 * decoded string, two false flags and an isDev flag from comparing a second decoded string with
 * "dev". decode applies the same mix, rotate, reverse and shift passes as the moments data source
 * under the shared StringCipherState lock. Each endpoint rewrites companion counters that every
 * instance shares, and changePasswordEmailAddress is the only method that changes flowCounter,
 * which the others read.
 */
package com.belsarel.service.repository.onboarding

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.onboarding.model.ForgotPassData
import com.belsarel.service.repository.otp.OTPResponse

import io.reactivex.Single

import common.BaseRemoteDataSource
import common.Resource
import common.StringCipherState

/**
 * The first decode passes null bits, so it skips the mix pass and applies only rotation, reversal
 * and shift; the second passes a bits array with reverse off.
 */
class ForgotPassRemoteDataSource : BaseRemoteDataSource(
    decode(intArrayOf(), null, true).intern(),
    false,
    decode(intArrayOf(), byteArrayOf(), false).intern() == "dev",
    false
) {

    private val restService = retrofit.create(LykaService::class.java)

    private companion object Holder {
        // Shared counters stepped on every call; some parities end in an exception.
        private var flowCounter = 1
        private var flowParity = 0
        // Source pool for decode; offset plus length from spec must stay inside it.
        private var encodedChars: CharArray = charArrayOf()

        // Decodes an encoded string constant from encodedChars.
        private fun decode(spec: IntArray, bits: ByteArray?, reverse: Boolean): String {
            return synchronized(StringCipherState.lock) {
                val offset = spec[0]
                val length = spec[1]
                val shift = spec[2]
                val rotation = spec[3]
                val source = encodedChars
                var chars = CharArray(length)
                System.arraycopy(source, offset, chars, 0, length)
                // A null bits array leaves the copied chars untouched here; a non-null one must be
                // at least length long.
                if (bits != null) {
                    val mixed = CharArray(length)
                    StringCipherState.index = 0
                    var previous = '\u0000'
                    while (StringCipherState.index < length) {
                        if (bits[StringCipherState.index].toInt() == 1) {
                            mixed[StringCipherState.index] =
                                ((chars[StringCipherState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[StringCipherState.index] =
                                ((chars[StringCipherState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[StringCipherState.index]
                        StringCipherState.index++
                    }
                    chars = mixed
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // split is the count of chars after the rotated prefix, so a rotation above
                    // length makes it negative and arraycopy throws.
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    StringCipherState.index = 0
                    while (StringCipherState.index < length) {
                        reversed[StringCipherState.index] = chars[length - StringCipherState.index - 1]
                        StringCipherState.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    StringCipherState.index = 0
                    while (StringCipherState.index < length) {
                        chars[StringCipherState.index] = (chars[StringCipherState.index].code - spec[2]).toChar()
                        StringCipherState.index++
                    }
                }
                String(chars)
            }
        }
    }

    fun forgotPasswordPhoneNumber(forgotPassData: ForgotPassData): Single<Resource<OTPResponse>> {
        // With flowCounter at its start value 1, flowParity becomes 36 and then 122; flowCounter
        // is not touched.
        flowParity = (flowCounter + 35) % 128
        val single = restService.forgotPasswordPhoneNumber(body = forgotPassData)
        flowParity = (flowCounter + 121) % 128
        return single
    }

    fun changePasswordPhoneNumber(forgotPassData: ForgotPassData): Single<Resource<GeneralResponse>> {
        flowParity = (flowCounter + 45) % 128
        return restService.changePasswordPhoneNumber(body = forgotPassData)
    }

    fun forgotPasswordEmailAddress(forgotPassData: ForgotPassData): Single<Resource<OTPResponse>> {
        flowParity = (flowCounter + 25) % 128
        val single = restService.forgotPasswordEmailAddress(body = forgotPassData)
        // flowCounter stays 1 until changePasswordEmailAddress runs, giving step 28, which is
        // even, so the early return is taken.
        val step = flowCounter + 27
        flowParity = step % 128
        if (step % 2 == 0) {
            return single
        }
        // Odd counter values end in a NullPointerException.
        (null as ForgotPassRemoteDataSource?)!!.hashCode()
        return single
    }

    fun changePasswordEmailAddress(forgotPassData: ForgotPassData): Single<Resource<GeneralResponse>> {
        // Reads the flowParity left by whichever method ran last; from the start value 0,
        // flowCounter becomes 47 and flowParity 114.
        flowCounter = (flowParity + 47) % 128
        val single = restService.changePasswordEmailAddress(body = forgotPassData)
        flowParity = (flowCounter + 67) % 128
        return single
    }
}
