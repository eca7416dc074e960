/*
 * Holds one stream publisher's profile and stream settings, filled from JSON by Gson using the key
 * named in each SerializedName, which can differ from the property name. Setters are private or
 * absent, so other code only reads these values after parsing.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

class StreamPublisherModel {
    @SerializedName("userImage")
    var avatarUrl: String? = null
        private set

    @SerializedName("followerCount")
    var followerCount: Int = 0
        private set

    @SerializedName("gender")
    var gender: String? = null
        private set

    @SerializedName("handle")
    var handle: String? = null
        private set

    /**
     * isFollow is read as an Int, not a Boolean, so callers test it as a number.
     */
    @SerializedName("isFollow")
    var isFollow: Int = 0
        private set

    @SerializedName("isSeller")
    var isSeller: Boolean = false
        private set

    @SerializedName("score")
    var score: Int = 0
        private set

    @SerializedName("totalGold")
    var totalGold: Long = 0
        private set

    @SerializedName("totalGoldFans")
    var totalGoldFans: Long = 0
        private set

    @SerializedName("userId")
    var userId: Int = 0
        private set

    @SerializedName("userName")
    val username: String = ""

    @SerializedName("displayName")
    val displayName: String = ""

    @SerializedName("votingScores")
    var votingScores: Int = 0
        private set

    @SerializedName("giftReceivable")
    val isGiftReceivable: Boolean = true

    /**
     * Gson builds this class through its no-argument constructor, so these initializers run first
     * and each of these flags stays true when its key is missing from the JSON.
     */
    @SerializedName("isHideViewerListStream")
    val isViewerListHidden: Boolean = true

    @SerializedName("isHideHeartStream")
    val isDisableSendHeart: Boolean = true

    @SerializedName("isHideTextJoinStream")
    val isJoinTextHidden: Boolean = true

    @SerializedName("isCheckTimeSendMessage")
    val isUnableToSendQuickMessage: Boolean = true

}
