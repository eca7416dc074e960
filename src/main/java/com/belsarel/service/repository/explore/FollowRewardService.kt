package com.belsarel.service.repository.explore

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The campaigns' rate of a post for its reward, as the explore repository sends it. */
interface FollowRewardService {
    @POST("/api/v3/campaigns/RateCampaignPost")
    fun followForReward(@Body body: FollowRewardData): Single<FollowRewardResponse>
}

data class FollowRewardData(val campaignId: String, val userid: String, val postId: String, val rate: Int)

/** The answer's meta says whether the rate counted, and why not. */
data class FollowRewardResponse(val meta: Meta?) {
    data class Meta(val status: Boolean?, val message: String?)
}
