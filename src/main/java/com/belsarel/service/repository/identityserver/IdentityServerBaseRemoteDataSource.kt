/*
 * Wraps the Retrofit-built LykaService for three account changes: phone number, email and
 * password. The superclass constructor gets two strings that the companion's decode routine builds
 * when the class is loaded, plus two false flags. Each public method passes its body straight to
 * the matching service call and returns that Single as is. The companion also keeps two small
 * counters that each method rewrites before and after its call.
 */
package com.belsarel.service.repository.identityserver

import android.os.Process
import android.text.TextUtils
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.account.ChangePasswordData
import com.belsarel.service.repository.account.ChangePhoneNumberDataModel
import io.reactivex.Single
import common.BaseRemoteDataSource
import common.DecodeState
import common.Resource

internal class IdentityServerBaseRemoteDataSource :
    BaseRemoteDataSource(decode(charArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 48).intern(), false, decode(charArrayOf(), (Process.myTid() shr 22) + 4).intern() + "dev", false) {
    companion object {
        /**
         * The four key chars are mixed into every round: D and A go into the update of the second
         * char, B and C into the update of the first.
         */
        private var cipherKeyA = '\u28be'
        private var cipherKeyB = '\u678f'
        private var cipherKeyC = '\ub6c9'
        private var cipherKeyD = '\u9de0'
        
        private var counter = 0
        private var stepSeed = 1

        /**
         * Decodes the given char pairs with a 16-round Feistel-style cipher keyed by the chars above
         * and returns the first [i] chars.
         */
        private fun decode(cs: CharArray, i: Int): String {
            // The read position lives in the shared DecodeState object, so the lock keeps
            // concurrent decodes from moving each other's position.
            return synchronized(DecodeState.lock) {
                val cs1 = CharArray(cs.size)
                DecodeState.position = 0
                val cs2 = CharArray(2)
                // Input is read two chars at a time, so the array length must be even; an odd
                // length would read past the end at position + 1.
                while (DecodeState.position < cs.size) {
                    cs2[0] = cs[DecodeState.position]
                    cs2[1] = cs[DecodeState.position + 1]
                    // The round constant starts at 58224 and drops by 40503 each round; the
                    // arithmetic runs on Int and toChar cuts each result back to 16 bits.
                    var i1 = 58224
                    for (i2 in 0 until 16) {
                        cs2[1] =
                            (cs2[1].toInt() - ((cs2[0].toInt() + i1) xor (cs2[0].toInt() shl 4) + cipherKeyD.toInt() xor (cs2[0].toInt() ushr 5) + cipherKeyA.toInt())).toChar()
                        cs2[0] = (cs2[0].toInt() - (
                                (cs2[1].toInt() + i1) xor ((cs2[1].toInt() shl 4) + cipherKeyB.toInt()) xor ((cs2[1].toInt() ushr 5) + cipherKeyC.toInt())
                                )).toChar()
                        i1 -= 40503

                    }
                    cs1[DecodeState.position] = cs2[0]
                    cs1[DecodeState.position + 1] = cs2[1]
                    DecodeState.position += 2
                }
                // Only the first i chars are kept, so i must not exceed the array length.
                String(cs1, 0, i)
            }
        }
    }

    /**
     * This is built once per instance from the inherited retrofit, and all three methods share it.
     */
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    /**
     * Change phone number
     */
    fun changePhoneNumber(data: ChangePhoneNumberDataModel): Single<Resource<GeneralResponse>> {
        // The counters stay within 0..127 because of % 128; for example, counter 0 gives stepSeed
        // 119, then counter becomes (119 + 37) % 128 = 28.
        stepSeed = (counter + 119) % 128
        val single = restService.changePhoneNumber(data = data)
        counter = (stepSeed + 37) % 128
        return single
    }

    /**
     * Changes account email
     */
    fun changeEmailAccount(body: EmailDataModel): Single<Resource<GeneralResponse>> {
        counter = (stepSeed + 45) % 128
        val single = restService.changeEmailAccount(body = body)
        stepSeed = (counter + 121) % 128
        return single
    }


    fun changePasswordInSettings(body: ChangePasswordData): Single<Resource<GeneralResponse>> {
        stepSeed = (counter + 57) % 128
        val single = restService.changePasswordInSettings(body = body)
        counter = (stepSeed + 5) % 128
        return single
    }
}
