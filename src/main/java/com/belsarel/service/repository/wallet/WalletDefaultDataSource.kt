/*
 * Exposes two wallet API calls as RxJava Singles through a Retrofit-created LykaService that sits
 * on RemoteDataSourceImpl. The superclass receives a string produced by the companion's decode and
 * an isDebug flag that is true only when a second decoded string equals "dev". decode turns pairs
 * of ints back into text using the fixed CIPHER_KEY table and the shared CipherState fields, and
 * it holds CipherState.lock for the whole call.
 */
package com.belsarel.service.repository.wallet

import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.service.LykaService

import io.reactivex.Single

import common.ApiResult
import common.CipherState
import common.RemoteDataSourceImpl

/**
 * The first decode gets 24 ints, which is 48 chars, and a length of 47, because
 * getPackedPositionType(0L) returns the group type, 0.
 */
public class WalletDefaultDataSource : RemoteDataSourceImpl(decode(intArrayOf(588775880, 1716684527, -2015924528, -1234282230, 442595539, -24859472, -1942261127, 125987817, -1820106205, 848707930, 1763411814, 1951470671, -286726410, 140910487, -145552829, -1028788128, -2012852495, 1505587801, 985544417, -730738596, -790514083, 1114113961, -2101529142, 1082875489), ExpandableListView.getPackedPositionType(0L) + 47).intern(), isDebug = decode(intArrayOf(1831947667, -1534990274), (ViewConfiguration.getWindowTouchSlop() shr 8) + 4).intern() == "dev") {

    /**
     * The service is built once per instance from the superclass's retrofit, and both calls share
     * it.
     */
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    /**
     * The body is forwarded unchanged, and the Single comes straight from the service with no
     * mapping or retry.
     */
    public fun validateUsersInWallet(body: ValidateUserData): Single<ApiResult<ValidateUserResponse>> {
        return restService.validateUsersInWallet(body = body)
    }

    public fun walletSettings(): Single<ApiResult<WalletSettingResponse>> {
        return restService.walletSettings()
    }
    public companion object {
        /**
         * The table has 18 entries: indices 0 to 15 are used one per round, and 16 and 17 are
         * applied to the halves after the rounds.
         */
        private val CIPHER_KEY = intArrayOf(-955637109, 854754442, 1720768007, 1130496303, -1599820617, -1639612540, -536758930, 1935746569, 883951863, -964043603, 1110853377, 493836848, -1255095840, 521260061, -1984461040, 1315573066, 435913778, -1872414860)

        // Decodes an obfuscated string with a 16-round Feistel cipher over 32-bit halves.
        private fun decode(args: IntArray, length: Int): String {
            // index, left and right live in CipherState, so without the lock two concurrent
            // decodes would overwrite each other's state.
            synchronized(CipherState.lock) {
                val block = CharArray(4)
                val output = CharArray(args.size shl 1)
                // Each call works on its own copy, so CIPHER_KEY itself is never passed to
                // permuteKeys.
                val keys = CIPHER_KEY.clone()
                CipherState.index = 0
                // Each pass consumes two ints, so args.size must be even, or args[index + 1] goes
                // out of bounds.
                while (CipherState.index < args.size) {
                    // Splitting each int into its high and low 16-bit chars and rejoining them at
                    // 43 restores the same 32-bit value.
                    block[0] = (args[CipherState.index] shr 16).toChar()
                    block[1] = args[CipherState.index].toChar()
                    block[2] = (args[CipherState.index + 1] shr 16).toChar()
                    block[3] = args[CipherState.index + 1].toChar()
                    CipherState.left = (block[0].code shl 16) + block[1].code
                    CipherState.right = (block[2].code shl 16) + block[3].code
                    // permuteKeys runs before the rounds and again after each block, so a block's
                    // keys depend on every block decoded before it in this call.
                    CipherState.permuteKeys(keys)
                    var round = 0
                    while (round < 16) {
                        // Each round XORs a key into left, mixes round(left) into right, then
                        // swaps the halves.
                        CipherState.left = CipherState.left xor keys[round]
                        CipherState.right = CipherState.round(CipherState.left) xor CipherState.right
                        val swap = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = swap
                        round++
                    }
                    // The swap reverses the last round's swap before keys 16 and 17 are applied.
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                    CipherState.right = CipherState.right xor keys[16]
                    CipherState.left = CipherState.left xor keys[17]
                    block[0] = (CipherState.left ushr 16).toChar()
                    block[1] = CipherState.left.toChar()
                    block[2] = (CipherState.right ushr 16).toChar()
                    block[3] = CipherState.right.toChar()
                    CipherState.permuteKeys(keys)
                    // Block n lands at output positions 4n to 4n+3, because index advances by 2
                    // and is doubled.
                    output[CipherState.index shl 1] = block[0]
                    output[(CipherState.index shl 1) + 1] = block[1]
                    output[(CipherState.index shl 1) + 2] = block[2]
                    output[(CipherState.index shl 1) + 3] = block[3]
                    CipherState.index += 2
                }
                // Only the first length chars are kept, for example 47 of 48.
                return String(output, 0, length)
            }
        }

    }
}
