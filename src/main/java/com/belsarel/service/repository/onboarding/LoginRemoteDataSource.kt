/*
 * Sends account login and Facebook login requests through a Retrofit-created LykaService and
 * returns each Single unchanged. The two constructor strings come from a companion decoder that
 * runs a 16-round Feistel network over pairs of Ints, using a copy of keySchedule and the shared
 * BlockCipherState, and trims the result to a length computed from ViewConfiguration values. Each
 * endpoint also updates companion counters shared by every instance.
 */
package com.belsarel.service.repository.onboarding

import android.view.ViewConfiguration

import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.request.LoginReq
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse
import com.belsarel.core_lib.repository.network.response.LoginRes
import com.belsarel.service.LykaService

import io.reactivex.Single

import common.BaseRemoteDataSource
import common.BlockCipherState
import common.Resource

/**
 * decode cuts its output to this length, so it must not exceed twice the size of the block array.
 */
class LoginRemoteDataSource : BaseRemoteDataSource(
    decode(intArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 31).intern(),
    false,
    decode(intArrayOf(), (ViewConfiguration.getScrollBarSize() shr 8) + 4).intern() == "dev",
    false
) {

    private val restService = retrofit.create(LykaService::class.java)

    private companion object Holder {
        // Shared counters stepped on every call; some parities end in an exception.
        private var flowCounter: Int = 1
        private var flowParity: Int = 0
        // Round keys for decode; at least 18 entries are read, 0 to 15 in the rounds and 16 and 17
        // in the closing XORs.
        private var keySchedule: IntArray = intArrayOf()

        // Decodes an encoded string constant, two 32-bit words per 4-char block.
        private fun decode(blocks: IntArray, length: Int): String {
            return synchronized(BlockCipherState.lock) {
                val block = CharArray(4)
                val output = CharArray(blocks.size shl 1)
                // Cloned so prepareKeys works on a private copy and the companion's schedule is
                // the same for every call.
                val keys = keySchedule.clone()
                BlockCipherState.index = 0
                // blocks must have an even size, since each step reads index and index + 1 and
                // advances by 2.
                while (BlockCipherState.index < blocks.size) {
                    block[0] = (blocks[BlockCipherState.index] shr 16).toChar()
                    block[1] = blocks[BlockCipherState.index].toChar()
                    block[2] = (blocks[BlockCipherState.index + 1] shr 16).toChar()
                    block[3] = blocks[BlockCipherState.index + 1].toChar()
                    BlockCipherState.left = (block[0].code shl 16) + block[1].code
                    BlockCipherState.right = (block[2].code shl 16) + block[3].code
                    BlockCipherState.prepareKeys(keys)
                    for (round in 0 until 16) {
                        BlockCipherState.left = BlockCipherState.left xor keys[round]
                        BlockCipherState.right =
                            BlockCipherState.roundFunction(BlockCipherState.left) xor BlockCipherState.right
                        val swap = BlockCipherState.left
                        BlockCipherState.left = BlockCipherState.right
                        BlockCipherState.right = swap
                    }
                    // Undoes the swap made by the last round before the closing key XORs.
                    val swap = BlockCipherState.left
                    BlockCipherState.left = BlockCipherState.right
                    BlockCipherState.right = swap
                    BlockCipherState.right = swap xor keys[16]
                    BlockCipherState.left = BlockCipherState.left xor keys[17]
                    // ushr keeps the high half unsigned, and toChar keeps the low 16 bits, so each
                    // 32-bit half splits back into two chars.
                    block[0] = (BlockCipherState.left ushr 16).toChar()
                    block[1] = BlockCipherState.left.toChar()
                    block[2] = (BlockCipherState.right ushr 16).toChar()
                    block[3] = BlockCipherState.right.toChar()
                    BlockCipherState.prepareKeys(keys)
                    // Each Int yields two chars, so the pair at index i writes output positions 2i
                    // to 2i+3; with four Ints the second pair fills 4 to 7.
                    output[BlockCipherState.index shl 1] = block[0]
                    output[(BlockCipherState.index shl 1) + 1] = block[1]
                    output[(BlockCipherState.index shl 1) + 2] = block[2]
                    output[(BlockCipherState.index shl 1) + 3] = block[3]
                    BlockCipherState.index += 2
                }
                String(output, 0, length)
            }
        }
    }

    fun doLoginAccount(loginReq: LoginReq): Single<Resource<LoginRes>> {
        // From the start values, flowParity becomes 84 and then flowCounter 117.
        flowParity = (flowCounter + 83) % 128
        val single = restService.logInAccount(body = loginReq)
        flowCounter = (flowParity + 33) % 128
        return single
    }

    fun loginFaceBookAccount(body: FacebookLoginReq): Single<Resource<FaceBookLoginResponse>> {
        flowCounter = (flowParity + 125) % 128
        val single = restService.loginFaceBookAccount(body = body)
        // step stays unreduced: with flowParity 0 it is 73, which is odd, so the early return is
        // taken.
        val step = flowParity + 73
        flowCounter = step % 128
        if (step % 2 != 0) {
            return single
        }
        // Even counter values end in a NullPointerException.
        (null as Array<Any>?)!!.size
        return single
    }
}
