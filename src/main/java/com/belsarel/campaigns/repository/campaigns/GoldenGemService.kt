/*
 * Declares the RxJava Retrofit calls for golden-gem ad campaigns: reading a campaign, its target
 * audiences and performance, estimating engagement, creating or editing as a draft or for review,
 * pausing, resuming and stopping, adding budget, listing, and handling follow rewards. Each call
 * returns a Single that sends nothing until it is subscribed, and a non-2xx status arrives as
 * onError. Most paths start with a slash and resolve from the host root. getCampaign and
 * isUserRewarded have no leading slash, so they resolve against the base URL's path.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.EditGoldenGemRequest
import com.belsarel.campaigns.networkmodels.GetGoldenGemResponse
import com.belsarel.campaigns.networkmodels.GoldenGemAddBudgetRequest
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetResponse
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalHistoryResponse
import com.belsarel.campaigns.networkmodels.GoldenGemCampaignsListResponse
import com.belsarel.campaigns.networkmodels.GoldenGemCreateRequest
import com.belsarel.campaigns.networkmodels.GoldenGemCreateResponse
import com.belsarel.campaigns.networkmodels.GoldenGemEstimatedReachRequest
import com.belsarel.campaigns.networkmodels.GoldenGemEstimatedReachResponse
import com.belsarel.campaigns.networkmodels.GoldenGemFollowRewardResponse
import com.belsarel.campaigns.networkmodels.GoldenGemPauseStopResumeResponse
import com.belsarel.campaigns.networkmodels.GoldenGemPerformanceResponse
import com.belsarel.campaigns.networkmodels.GoldenGemRewardRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudienceResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GoldenGemService {

    @GET("api/v1/golden-gems/{goldenGemAdsId}")
    fun getCampaign(@Path("goldenGemAdsId") campaignId: String): Single<GetGoldenGemResponse>

    @GET("/api/v1/golden-gems/target-audiences")
    fun getTargetAudience(): Single<TargetAudienceResponse>

    /**
     * Creates a campaign and submits it for review in one POST; saveDraft posts the same request
     * type to save-draft.
     */
    @POST("/api/v1/golden-gems/submit-for-review")
    fun launch(@Body body: GoldenGemCreateRequest): Single<GoldenGemCreateResponse>

    /**
     * Submits a saved draft, identified only by its id, with no body.
     */
    @PUT("/api/v1/golden-gems/submit-for-review/{goldenGemAdsId}")
    fun launchCampaignDraft(@Path("goldenGemAdsId") campaignId: String): Single<UpdateCampaignResponse>

    /**
     * Sends the edited fields for review; saveAsDraftFromEdit sends the same body to edit-draft
     * instead.
     */
    @PUT("/api/v1/golden-gems/edit/{goldenGemAdsId}")
    fun submitForReviewFromEdit(
        @Body body: EditGoldenGemRequest,
        @Path("goldenGemAdsId") campaignId: String
    ): Single<UpdateCampaignResponse>

    @PUT("/api/v1/golden-gems/edit-draft/{goldenGemAdsId}")
    fun saveAsDraftFromEdit(
        @Body body: EditGoldenGemRequest,
        @Path("goldenGemAdsId") campaignId: String
    ): Single<UpdateCampaignResponse>

    @POST("/api/v1/golden-gems/save-draft")
    fun saveDraft(@Body body: GoldenGemCreateRequest): Single<GoldenGemCreateResponse>

    /**
     * Both estimate calls post the same request type and decode the same response; they differ
     * only in path.
     */
    @POST("/api/v1/golden-gems/compute-estimated-engagements")
    fun getEstimatedReach(@Body body: GoldenGemEstimatedReachRequest): Single<GoldenGemEstimatedReachResponse>

    @POST("/api/v1/golden-gems/compute-estimated-engagements/add-budget")
    fun getAddBudgetEstimatedReach(@Body body: GoldenGemEstimatedReachRequest): Single<GoldenGemEstimatedReachResponse>

    /**
     * Pause, resume and stop are bodiless PUTs that differ only in path and share one response
     * type.
     */
    @PUT("/api/v1/golden-gems/pause/{goldenGemAdsId}")
    fun pauseCampaignAd(@Path("goldenGemAdsId") campaignId: String): Single<GoldenGemPauseStopResumeResponse>

    @PUT("/api/v1/golden-gems/resume/{goldenGemAdsId}")
    fun resumeCampaignAd(@Path("goldenGemAdsId") campaignId: String): Single<GoldenGemPauseStopResumeResponse>

    @PUT("/api/v1/golden-gems/stop/{goldenGemAdsId}")
    fun stopCampaignAd(@Path("goldenGemAdsId") campaignId: String): Single<GoldenGemPauseStopResumeResponse>

    /**
     * This hits the same endpoint as GoldenGemListService.getUserCampaigns, but status and type
     * are non-null here, so both are always sent.
     */
    @GET("/api/v1/golden-gems")
    fun getActiveFollowCampaign(
        @Query("status") status: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("type") type: String
    ): Single<GoldenGemCampaignsListResponse>

    /**
     * claimReward and isUserRewarded post the same request type and decode the same response type.
     */
    @POST("/api/v1/golden-gems/claim-reward")
    fun claimReward(@Body request: GoldenGemRewardRequest): Single<GoldenGemFollowRewardResponse>

    @POST("api/v1/golden-gems/is-rewarded")
    fun isUserRewarded(@Body request: GoldenGemRewardRequest): Single<GoldenGemFollowRewardResponse>

    /**
     * Here pageIndex comes before pageSize, the reverse of the list calls, so callers passing
     * arguments by position must follow this order.
     */
    @GET("/api/v1/golden-gems/additional-budget/{goldenGemAdsId}")
    fun getAdditionalBudgetHistory(
        @Path("goldenGemAdsId") campaignId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<GoldenGemAdditionalHistoryResponse>

    /**
     * POSTs to the same path that getAdditionalBudgetHistory reads with GET.
     */
    @POST("/api/v1/golden-gems/additional-budget/{goldenGemAdsId}")
    fun addAdditionalBudget(
        @Path("goldenGemAdsId") campaignId: String,
        @Body request: GoldenGemAddBudgetRequest
    ): Single<GoldenGemAdditionalBudgetResponse>

    @GET("/api/v1/golden-gems/{goldenGemAdsId}/performance")
    fun getPerformanceDetail(
        @Path("goldenGemAdsId") goldenGemAdsId: String,
        @Query("type") type: String
    ): Single<GoldenGemPerformanceResponse>



}
