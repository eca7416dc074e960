/*
 * Sends one server request per user action on a post (rate, highlight, unhighlight, report, block,
 * delete) and turns each reply into an ActionResult, keyed by the post id, on that action's own
 * LiveData. Requests subscribe on an io thread and deliver on the main thread, where
 * LiveData.setValue must run. A failed request yields a failed result with no message instead of
 * an exception. Visibility checks read app settings loaded once when the ViewModel is built. A
 * paged category search keeps its page and query between calls, and onCleared clears the
 * subscriptions added to the shared CompositeDisposable.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.PostRepository
import com.belsarel.service.repository.post.PostDeleteData
import com.belsarel.service.repository.post.PostHighlightsData
import com.belsarel.service.repository.post.RateData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PostViewModel : ViewModel() {

    /**
     * Each repository is built on first use, so a screen that never takes an action creates none.
     */
    private val postRepository by lazy { PostRepository.newInstance() }
    private val blockListRepository by lazy { BlockListRepository.getInstance() }
    private val exploreRepository by lazy { ExploreRepository() }
    private val disposables = CompositeDisposable()

    /**
     * Read only at construction; when it is null, every is*Visible check below returns false.
     */
    private val appSettings: AppSettingsV2Data? = AppSettingsCache.load()
    private val deviceProvider = DeviceIdProvider

    /**
     * Each action has its own LiveData, so a rate reply can never be mistaken for a delete reply;
     * the Long in each result is the post id the request was made for.
     */
    private val rateResult = MutableLiveData<ActionResult<Long>>()
    private val unhighlightResult = MutableLiveData<ActionResult<Long>>()
    private val highlightResult = MutableLiveData<ActionResult<Long>>()
    private val reportResult = MutableLiveData<ActionResult<Long>>()
    private val blockResult = MutableLiveData<ActionResult<Long>>()
    private val deleteResult = MutableLiveData<ActionResult<Long>>()

    fun getRateResult(): LiveData<ActionResult<Long>> = rateResult
    fun getUnhighlightResult(): LiveData<ActionResult<Long>> = unhighlightResult
    fun getHighlightResult(): LiveData<ActionResult<Long>> = highlightResult
    fun getReportResult(): LiveData<ActionResult<Long>> = reportResult
    fun getBlockResult(): LiveData<ActionResult<Long>> = blockResult
    fun getDeleteResult(): LiveData<ActionResult<Long>> = deleteResult

    /**
     * Null when there is no session. rate then treats every post as another user's, because
     * owner.id is a non-null String.
     */
    fun currentUserId(): String? = SessionManager.getSession()?.getUserInfo()?.id

    fun deviceId() = deviceProvider.getDeviceId()

    /**
     * The two ratePost overloads differ only in parameter order: String first picks the reward
     * flow, Long first the plain rate.
     */
    fun rate(explorePost: ExplorePost, rating: Int) {
        // Posts of other users that carry a campaign code are rated through the follow-reward flow
        val isRewardRate = explorePost.postData.owner.id != currentUserId()
            && explorePost.campaign?.campaignCode?.isNullOrEmpty() == false
        // Example: campaign null gives null == false, so false; campaignCode "" gives true ==
        // false, so false; only a non-empty code on another user's post gives true.
        if(isRewardRate) {
            // An owner id that does not parse as a Long, such as "abc", is sent as 0; the ?: ""
            // cannot be reached here because isRewardRate already ensured a code.
            ratePost(
                explorePost.campaign?.campaignCode ?: "",
                explorePost.postData.owner.id.toLongOrNull() ?: 0L,
                explorePost.id,
                rating
            )
        } else {
            // Campaign code and source are passed as-is and may be null when the post has no
            // campaign.
            ratePost(
                explorePost.id,
                explorePost.postData.owner.id.toLongOrNull() ?: 0L,
                rating,
                explorePost.campaign?.campaignCode,
                explorePost.campaign?.source
            )
        }
    }

    private fun ratePost(
        postId: Long,
        ownerId: Long,
        rating: Int,
        campaignCode: String?,
        source: String?
    ) {
        // Success needs both a successful response and data.status == true; a successful response
        // whose data is missing or whose status is false still reports false, carrying any server
        // message.
        postRepository.ratePost(
            RateData(
                postId,
                rating,
                ownerId,
                campaignCode,
                source,
                o.DeviceInfo.getDevice()
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { rateResult.setValue(ActionResult(postId, false)) },
                onNext = {
                    rateResult.setValue(
                        ActionResult(
                            postId,
                            it.isSuccessful() && it.data?.status == true,
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    private fun ratePost(
        campaignCode: String,
        ownerId: Long,
        postId: Long,
        rating: Int
    ) {
        // Ids go to the explore API as strings. Success is read from meta.status rather than from
        // data, and this chain takes its threading from withNetworkSchedulers.
        exploreRepository.followForReward(
            campaignCode,
            ownerId.toString(),
            postId = postId.toString(),
            rating = rating
        )
            .withNetworkSchedulers()
            .subscribeBy(
                onError = { rateResult.setValue(ActionResult(postId, false)) },
                onSuccess = {
                    rateResult.setValue(
                        ActionResult(
                            postId,
                            it.meta?.status == true,
                            it.meta?.message
                        )
                    )
                }
            )
    }

    /**
     * Success needs both a successful response and data.status == true, the same rule as
     * highlight.
     */
    fun unhighlight(postId: Long) {
        postRepository.getPostUnhighlights(PostHighlightsData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { unhighlightResult.setValue(ActionResult(postId, false)) },
                onSuccess = {
                    unhighlightResult.setValue(
                        ActionResult(
                            postId,
                            it.isSuccessful() && it.data?.status == true,
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    fun highlight(postId: Long) {
        postRepository.getPostHighlights(PostHighlightsData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { highlightResult.setValue(ActionResult(postId, false)) },
                onSuccess = {
                    highlightResult.setValue(
                        ActionResult(
                            postId,
                            it.isSuccessful() && it.data?.status == true,
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Success here depends on isSuccessful() alone; no status flag inside data is checked, unlike
     * rate and highlight.
     */
    fun report(reportedPostId: Long) {
        blockListRepository.getReportPost(
            ReportPostData().apply {
                reportedpostId = reportedPostId
                // The report carries the same device value that the plain rate sends.
                device = o.DeviceInfo.getDevice()
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { reportResult.setValue(ActionResult(reportedPostId, false)) },
                onSuccess = {
                    reportResult.setValue(
                        ActionResult(
                            reportedPostId,
                            it.isSuccessful(),
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * As with report and delete, success is isSuccessful() alone, and the message comes from data
     * when present.
     */
    fun block(postId: Long) {
        blockListRepository.getBlockPost(
            BlockPostData(
                postId
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { blockResult.setValue(ActionResult(postId, false)) },
                onSuccess = {
                    blockResult.setValue(
                        ActionResult(
                            postId,
                            it.isSuccessful(),
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    fun delete(postId: Long) {
        postRepository.getPostDelete(PostDeleteData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { deleteResult.setValue(ActionResult(postId, false)) },
                onSuccess = {
                    deleteResult.setValue(
                        ActionResult(
                            postId,
                            it.isSuccessful(),
                            it.data?.message
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    fun trackEvent() {
        o.EventTracker.trackEvent(this, "trackEvent")
    }

    /**
     * Unlike the is*Visible checks, this reads AppSettingsCache again on every call. A null
     * highlightsVisibility is looked up as "HIDDEN", and missing settings give false.
     */
    fun canShowHighlights(): Boolean {
        return AppSettingsCache.load()
            ?.run {
                !o.VisibilityRules.isHidden(
                    getSettings(highlightsVisibility ?: "HIDDEN")
                )
            }
            ?: false
    }

    /**
     * All three flags must be true; && stops at the first false one, so the private checks run
     * only when campaigns are visible.
     */
    fun isCampaignPostAdEnabled(): Boolean {
        return isCampaignsVisible() && isCampaignsGoldGiverVisible() && isCampaignsCreatePostAdVisible()
    }

    /**
     * return@run returns from the run lambda, not from the function. The ?: false covers a null
     * appSettings.
     */
    fun isBuyGemVisible() = appSettings?.run { return@run o.VisibilityRules.isShown(getSettings(buyGemVisibility)) }
        ?: false

    fun isUltraRateVisible() = appSettings?.run { return@run o.VisibilityRules.isShown(getSettings(ultraRateVisibility)) }
        ?: false

    fun isCampaignsVisible() = appSettings?.run { return@run o.VisibilityRules.isShown(getSettings(campaignsVisibility)) }
        ?: false

    private fun isCampaignsGoldGiverVisible() = appSettings?.run { return@run o.VisibilityRules.isShown(getSettings(campaignsGoldGiverVisibility)) }
        ?: false

    private fun isCampaignsCreatePostAdVisible() = appSettings?.run { return@run o.VisibilityRules.isShown(getSettings(campaignsCreatePostAdVisibility)) }
        ?: false

    /** The post category picker's pages (PostCategoryFragment). */
    private val categoryState = MutableLiveData<CategoryState>()
    /**
     * The page number of the last category request, starting at 1; loadCategories moves it forward
     * or sets it back.
     */
    private var categoryPage = 1
    private var categoryQuery: String? = null

    fun getCategoryState(): LiveData<CategoryState> = categoryState

    /** The next category load starts from the first page. */
    fun reset() {
        categoryPage = 1
    }

    /**
     * A page of the categories a post can take (explore's trending ones), searched by [query]: the first page, or with
     * _reset false the next.
     */
    fun loadCategories(query: String? = categoryQuery, _reset: Boolean = true) {
        // Because query defaults to categoryQuery, loadCategories(_reset = false) continues the
        // last search. Example: loadCategories("art") asks for page 1 with keyword art, and a
        // following loadCategories(_reset = false) asks for page 2 with keyword art.
        categoryQuery = query
        categoryPage = if (_reset) 1 else categoryPage + 1
        // pageIndex is 1-based here, and each page holds CATEGORY_PAGE_SIZE entries.
        val params = mutableMapOf<String, Any>("pageIndex" to categoryPage, "pageSize" to CATEGORY_PAGE_SIZE)
        // A null or blank query sends no keyword, so the request lists categories unfiltered.
        if (!query.isNullOrBlank()) params["keyword"] = query
        // Success passes _reset along, so each emitted state records whether it came from a
        // first-page request. Failure carries only the error's localized message.
        exploreRepository.getTrendingCategories(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { categoryState.value = CategoryState.Failed(it.localizedMessage) },
                onSuccess = {
                    categoryState.value = CategoryState.Success(CategoryList(it.isSuccessful(), it.body()?.getCategoryDataModel()), _reset)
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // clear() disposes the pending subscriptions so none can set a LiveData after the
        // ViewModel is gone, and it leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * The page size sent as pageSize with every category request.
         */
        private const val CATEGORY_PAGE_SIZE = 20
    }
}
