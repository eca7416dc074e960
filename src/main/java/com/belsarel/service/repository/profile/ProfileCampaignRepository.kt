/*
 * Exposes two lookups of profile campaign details, by username or by post id, and returns the
 * service's Single from each unchanged. At construction the base repository gets an empty first
 * argument and a dev flag. The flag is set by running decodeString on values taken from the thread
 * priority and the scroll bar size, then comparing the interned result with "dev".
 */
package com.belsarel.service.repository.profile

import android.os.Process
import android.view.ViewConfiguration
import core.BaseRepository

class ProfileCampaignRepository : BaseRepository(
    "",
    isDev = decodeString(
        (Process.getThreadPriority(0) + 20) shr 6,
        charArrayOf(), charArrayOf(),
        charArrayOf(), ((ViewConfiguration.getScrollBarSize() shr 8) + 58977).toChar()
    ).intern() == "dev"
) {

    /**
     * Built once per instance from the inherited retrofit, so both lookups share one service
     * proxy.
     */
    private val profileCampaignService = retrofit.create(ProfileCampaignService::class.java)

    fun getAdDetailsViaUsername(username: String) =
        profileCampaignService.getAdDetailsViaUsername(username = username)

    fun getAdDetailsViaPostId(postId:String) =
        profileCampaignService.getAdDetailsViaPostId(postId = postId)

    companion object {
        private val keyLong: Long = 0
        private val keyChar: Char = '\u9103'
        private val keyInt: Int = 0

        // Restores a string that is stored in enciphered form
        private fun decodeString(shift: Int, seed: CharArray, data: CharArray, state: CharArray, key: Char): String {
            val seedCopy = seed.clone()
            val stateCopy = state.clone()
            seedCopy[0] = (key.code xor seedCopy[0].code).toChar()
            stateCopy[2] = (stateCopy[2].code + shift).toChar()
            val length = data.size
            val result = CharArray(length)
            var index = 0
            // Each pass mixes the seed and state slots picked modulo 4 into a new char, so the
            // result has exactly data.size chars.
            while (index < length) {
                val previous = (index + 2) % 4
                val current = (index + 3) % 4
                val next = ((seedCopy[index % 4].code * 32718 + stateCopy[previous].code) % 65535).toChar()
                stateCopy[current] = ((seedCopy[current].code * 32718 + stateCopy[previous].code) / 65535).toChar()
                seedCopy[current] = next
                // keyLong and keyInt are zero, so only keyChar adds to the XOR; toInt().toChar()
                // keeps the low 16 bits.
                result[index] = (seedCopy[current].code.toLong() xor data[index].code.toLong() xor keyLong
                        xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
                index++
            }
            return String(result)
        }
    }
}
