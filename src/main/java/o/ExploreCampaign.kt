/*
 * Holds one explore campaign's settings as an ExploreItem, with every field defaulted so it can be
 * built empty, and checks case-insensitively whether its status is draft or rejected.
 */
package o

data class ExploreCampaign(var id: String = "", var type: String = "", var actionType: String = "", var rewardPerEngagement: Double = 0.0, var isRewarded: Boolean = false, var incentivizedFollow: Boolean = false, val expiryDays: Int = 0, val expiryMinutes: Int = 0, var status: String = "", var incentivizedFollowMessage: String = "", var isPostAlreadyRated: Boolean = false, var isPostAlreadyWatched: Boolean = false) : ExploreItem {

    val isDraftOrRejected: Boolean
        get() = this.status.equals("DRAFT", true) || this.status.equals(
            "REJECTED",
            true
        )

    companion object {
    }
}
