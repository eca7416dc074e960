/*
 * Carries a stream's running counts, state code and duration as parsed by Gson, with status
 * holding one of the companion's codes.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class StreamStatisticModel(
    @SerializedName("viewCount") val viewCount: Int = 0,
    @SerializedName("giftCount") var giftCount: Int = 0,
    @SerializedName("likeCount") var likeCount: Int = 0,
    @SerializedName("followerCount") val followerCount: Int = 0,
    @SerializedName("totalGold") var totalGold: Int = 0,
    @SerializedName("status") var status: Int = STREAM_STATE_CREATED_HOLDER,
    @SerializedName("statusMessage") var statusMessage: String? = "",
    @SerializedName("duration") var duration: Long = 0,
    @SerializedName("afkStatus") var afkStatus: Int = 0
) {
    /**
     * Codes stored in status; a model built with defaults starts at 0.
     */
    companion object {
        const val STREAM_STATE_CREATED_HOLDER = 0
        const val STREAM_STATE_STREAMING = 1
        const val STREAM_STATE_ENDED = 2
        const val STREAM_STATE_ENDED_BY_ADMIN = 3
    }
}
