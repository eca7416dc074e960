/*
 * Supplies the live-stream top-viewers gem reward as observable data, seeding it with the value
 * cached in PrefManager and then replacing it with the server's value. getLiveDataTopViewersReward
 * builds a MediatorLiveData, posts the cached reward and subscribes it to the adapted Retrofit
 * call. onRewardResponse checks the transport result and then the body's status code before
 * posting and caching a new reward. The companion's decode rebuilds the string constants passed to
 * the BaseRepository constructor.
 */
package com.belsarel.service.repository

import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belsarel.service.LykaService
import com.belsarel.service.live_rankings.LiveStreamRewardsResponse
import o.BaseRepository
import o.Logger
import o.LiveDataAdapter
import o.ApiResult as ApiResponse
import o.`MediaSessionCompat$MediaSessionImplApi21` as MediaSessionImplApi21
import o.PrefManager

@Suppress("UNCHECKED_CAST")
class LiveRankingsRepository(private val prefManager: PrefManager)
    : BaseRepository(decode(ViewConfiguration.getFadingEdgeLength() shr 16, charArrayOf(), charArrayOf(), charArrayOf(), Color.red(0).toChar()).intern(),
        isDev = decode(Color.red(0), charArrayOf(), charArrayOf(), charArrayOf(), (9270 - KeyEvent.keyCodeFromString("")).toChar()).intern() == "dev") {

    companion object {
        // Keys mixed into every decoded character
        private val keyChar = '\u1380'
        private val keyLong = 0L
        private val keyInt = 0

        private val logger = Logger.create()
        private val TAG = LiveRankingsRepository::class.simpleName!!

        // Decodes an encoded string constant
        private fun decode(offset: Int, seed: CharArray, encoded: CharArray, state: CharArray, key: Char): String {
            // The loop counter and scratch value live in shared fields of MediaSessionImplApi21,
            // so concurrent calls must hold the same lock.
            synchronized(MediaSessionImplApi21.ClientTransaction) {
                // Working copies keep the caller's arrays unchanged.
                val mixer = seed.clone()
                val carry = state.clone()
                mixer[0] = (key.code xor mixer[0].code).toChar()
                carry[2] = carry[2] + offset
                val length = encoded.size
                val result = CharArray(length)
                MediaSessionImplApi21.value = 0
                while (MediaSessionImplApi21.value < length) {
                    // Slots rotate through four positions: at index 0 the source is slot 2 and the
                    // target slot 3, and at index 1 they are slot 3 and slot 0.
                    val source = (MediaSessionImplApi21.value + 2) % 4
                    val target = (MediaSessionImplApi21.value + 3) % 4
                    MediaSessionImplApi21.getActivityToken =
                            ((mixer[MediaSessionImplApi21.value % 4].code * 32718 + carry[source].code) % 65535).toChar()
                    // The target slot's carry keeps the quotient by 65535, while the remainder
                    // computed above replaces that slot's mixer value.
                    carry[target] = ((mixer[target].code * 32718 + carry[source].code) / 65535).toChar()
                    mixer[target] = MediaSessionImplApi21.getActivityToken
                    val index = MediaSessionImplApi21.value
                    val encodedChar = encoded[MediaSessionImplApi21.value]
                    result[index] = ((mixer[target].code xor encodedChar.code).toLong() xor keyLong xor keyInt.toLong()
                            xor keyChar.code.toLong()).toInt().toChar()
                    MediaSessionImplApi21.value++
                }
                return String(result)
            }
        }
    }

    private val lykaService = retrofit.create(LykaService::class.java)

    fun getLiveDataTopViewersReward(countryCode: String): LiveData<Int> {
        val data = MediatorLiveData<Int>()
        // The cached reward is posted first so observers have a value before the network call
        // finishes.
        data.postValue(prefManager.loadReward())

        data.addSource(LiveDataAdapter.adapt(lykaService.getLiveStreamRewards(countryCode, 1, 1, LykaService.StreamerRanking.MostViewed.value))) {
            response -> onRewardResponse(data, response)
        }

        return data
    }

    private fun onRewardResponse(data: MediatorLiveData<Int>, response: ApiResponse<*>) {
        if (response.isSuccessful) {
            val liveStreamRewardResponse = response.body as LiveStreamRewardsResponse?

            if (liveStreamRewardResponse?.meta?.statusCode == 200) {
                val reward = (response.body as LiveStreamRewardsResponse)
                        .data
                        ?.firstOrNull()
                        ?.gemReward?.toInt()
                // A missing data list, an empty list or a null gemReward leaves the cached value
                // in place; otherwise the reward is both posted and saved for the next call.
                reward?.run {
                    data.postValue(this)
                    prefManager.save(this)
                }
            } else {
                logger.log(TAG,
                        "Failed to get reward value. Server returned error: ${liveStreamRewardResponse?.meta?.message}")
            }
        } else {
            // Nothing is posted on a network failure, so observers keep the cached reward.
            logger.log(TAG, "Failed to get reward value. Network error: ${response.errorMessage}")
        }
    }
}
