/*
 * Retrofit interface for live-stream posts: creating, leaving, listing viewers, fetching details,
 * ending, and checking live status. createLivePost alone takes its URL through @Url. That URL
 * defaults to a path chosen by defaultUrl, which compares two decoded strings with "dev" and
 * "standalone" and picks a /dev prefix on a match. The companion's counters and XOR decoder keep
 * mutable static state, and decoding writes into the shared XorDecoderState under its lock.
 */
package com.belsarel.live.repository

import android.graphics.Color
import android.os.Process
import com.belsarel.live.datamodel.LiveAddPostRequest
import com.belsarel.live.datamodel.LiveAddPostRes
import com.belsarel.live.datamodel.LiveDetailsResponse
import com.belsarel.live.datamodel.LiveStatusResponse
import com.belsarel.live.datamodel.LiveViewersResponse
import io.reactivex.Single
import retrofit2.Response
import shared.XorDecoderState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LivePostService {

    @POST
    suspend fun createLivePost(
        @Url url: String = defaultUrl(),
        @Body body: LiveAddPostRequest?,
    ): Response<LiveAddPostRes>

    /**
     * Leave the live stream
     */
    @POST("api/v1/live-stream/leave/{liveStreamId}")
    fun leave(@Path("liveStreamId") liveStreamId: String?): Single<Response<Any>>

    /**
     * Fetch viewers which are on the live stream
     */
    @GET("api/v1/live-stream/{liveStreamId}/viewers")
    fun getViewers(
        @Path("liveStreamId") liveStreamId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<Response<LiveViewersResponse>>

    /**
     * Fetch broadcaster details
     */
    @GET("api/v1/live-stream/{userId}")
    suspend fun getLivePostDetails(
        @Path("userId") liveStreamId: String,
    ): Response<LiveDetailsResponse>

    /**
     * Mark the live stream as ended
     */
    @PUT("api/v1/live-stream/{liveStreamId}")
    fun updateStream(@Path("liveStreamId") liveStreamId: String?): Single<Response<Any>>

    /**
     * Get whether a user is streaming or not
     */
    @GET("api/v1/live-stream/is-live")
    fun getIsStreaming(@Query("userId") userId: Long): Single<Response<LiveStatusResponse>>

    companion object {
        private var seed = 0
        private var xorKey = 5466873919575376575L
        private var state = 1

        internal fun defaultUrl(): String {
            // seed and state form a modulo-128 counter: from seed 0, state becomes 47 and next 54,
            // so seed becomes 54 and the even branch runs.
            state = (seed + 47) % 128
            val next = state + 7
            seed = next % 128
            // Thread priority lies in -20..19, so (priority + 20) shr 6 is 0 and the even branch
            // yields 64793, the same key as the second decode below.
            val flavorKey = if (next % 2 != 0) {
                (Process.getThreadPriority(0) * 41 ushr 69) * 64793
            } else {
                ((Process.getThreadPriority(0) + 20) shr 6) + 64793
            }
            // A leading slash on either path makes it replace any path on the base URL.
            return if (decode(charArrayOf(), flavorKey).intern() == "dev"
                || decode(charArrayOf(), Color.argb(0, 0, 0, 0) + 64793).intern() == "standalone") {
                "/dev/api/v1/live-stream"
            } else {
                "/api/v1/live-stream"
            }
        }

        /**
         * XORs every char with its index times [key] and with [xorKey].
         */
        private fun decode(chars: CharArray, key: Int): String {
            // The shared key and index fields are written here, so the lock keeps concurrent
            // decodes from mixing them.
            synchronized(XorDecoderState.lock) {
                XorDecoderState.key = key
                val result = CharArray(chars.size)
                XorDecoderState.index = 0
                while (XorDecoderState.index < chars.size) {
                    // Each char is XORed with index times key and then with the 64-bit xorKey,
                    // then cut to 16 bits, so only the low 16 bits of xorKey matter.
                    result[XorDecoderState.index] = ((chars[XorDecoderState.index].code xor XorDecoderState.index * XorDecoderState.key).toLong() xor xorKey).toInt().toChar()
                    XorDecoderState.index++
                }
                return String(result)
            }
        }
    }
}
