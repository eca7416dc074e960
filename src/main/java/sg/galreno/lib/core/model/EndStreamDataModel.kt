/*
 * Gson model of end-of-stream totals; every field defaults to zero, and duration and totalGold are
 * held as Long rather than Int.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class EndStreamDataModel (
    @SerializedName("viewCount")
    var viewCount: Int = 0,

    @SerializedName("giftCount")
    var giftCount: Int = 0,

    @SerializedName("likeCount")
    var likeCount: Int = 0,

    @SerializedName("duration")
    var duration: Long = 0,

    @SerializedName("totalGold")
    var totalGold: Long = 0
)
