/*
 * Backs the home screen: it pages through a feed of posts, loads pages of moments, fetches moment
 * token settings and post counts, and sends rate, delete, block, report and reward-claim requests.
 * Most of its requests subscribe on the IO scheduler, deliver on the main thread and are kept in
 * one CompositeDisposable, which onCleared clears through cancelRequests. Results reach the UI by
 * two routes: LiveData fields for posts, counts, moments and token settings, and the shared
 * PostActionCallbacks handlers for post actions and feed fetches. Home post paging chains itself,
 * because each successful fetch starts the next one. The feed type and page number are therefore
 * shared state, changed both by callers and by that callback.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.appsettings.model.MomentTokenSettingsData
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.service.repository.PostRepository
import com.belsarel.service.repository.moments.MomentRemoteDataSource
import com.belsarel.service.repository.post.PostDeleteData
import com.belsarel.service.repository.post.PostRemoteDataSource
import com.belsarel.service.repository.post.RateData
import com.belsarel.ultrarate.network.model.PostCountResData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers
import o.VisibilityRules

class HomeViewModel : ViewModel() {

    /**
     * Collects the Rx subscriptions started here and backs the home posts LiveData; cancelRequests
     * clears it rather than disposing it, so requests made afterwards can still be added.
     */
    private val compositeDisposable = CompositeDisposable()
    private var postRepository: PostRepository = PostRepository.newInstance()
    private var postRemoteRepository: PostRepository = PostRepository.newInstance()
    private var postDataSource = PostRemoteDataSource()
    private var momentDataSource = MomentRemoteDataSource()
    private var blockListRepository = BlockListRepository.getInstance()
    private val appSettingsRepository = AppSettingsRepository()

    /**
     * Created on first use, so this repository is built only when a reward is claimed.
     */
    private val homeContentSource = lazy { o.GoldenGemRepository() }

    /**
     * Carries the moment token settings result; getMomentTokenSettings posts a DataState that
     * holds the settings only when the response succeeded with data, and null otherwise.
     */
    private val pageTypeLiveData = MutableLiveData<DataState<MomentTokenSettingsData>>()

    private val postCountLiveData = MutableLiveData<PostCountResData>()

    /**
     * Built on the first getHomePosts call from the repository's fetch outcome stream and bound to
     * compositeDisposable; every later call returns that same LiveData.
     */
    private val homePostsLiveData = lazy { postRepository.getPostFetchOutcome().toLiveData(compositeDisposable) }

    /**
     * Feed type and page for the next home request; both fetchHomePosts and its success handler
     * change them, moving RECENT to RANDOM_VERIFIED to RANDOM_UNVERIFIED.
     */
    private var pageType = PostFeedType.RECENT
    private var pageNumber = 1
    private val pageSizeDefault = 6

    /**
     * True when the last published moment list came from a first-page load (create = true), false
     * when it came from a later page.
     */
    private var momentsRefreshed = false
    private var momentPageNumber = 1
    private val momentPageSize = 6
    private val momentsLiveData = MutableLiveData<List<MomentDataModel>>()

    /**
     * Holds only the moments from the latest response that were not seen before; this same
     * instance is posted to momentsLiveData and is cleared on the next response.
     */
    private val momentList = mutableListOf<MomentDataModel>()

    /**
     * Ids of every moment published since the last first-page load, used to drop moments repeated
     * across pages.
     */
    private val momentIdList = mutableListOf<Long>()

    fun getPageTypeLiveData() = pageTypeLiveData

    fun getHomePosts() = homePostsLiveData.value

    fun getPostCounts() = postCountLiveData

    /**
     * False when no cached settings exist; otherwise true only when the home social buttons
     * setting resolves to ALLOW.
     */
    fun isHomeSocialButtonsAllowed(): Boolean {
        val data = AppSettingsCache.load()
        return data?.getSettings(data.homeSocialButtonsVisibility) == AppSettingsType.ALLOW
    }

    fun loadHomeLocalData() {
        postRepository.getHomeLocalData()
    }

    /**
     * refresh restarts the whole chain at RECENT page 1 and wins when both flags are true;
     * resetPage keeps the current type and restarts at page 1; with both flags false the current
     * page number is increased.
     */
    fun fetchHomePosts(refresh: Boolean = true, resetPage: Boolean = false) {
        if (refresh) {
            pageType = PostFeedType.RECENT
            pageNumber = 1
        } else if (resetPage) {
            pageNumber = 1
        } else {
            pageNumber++
        }
        // The base query map is supplied by a class that is resolved at runtime
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val paramsHolder = (ClassLookup.find(
            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 6358).toChar(),
            29 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
            TextUtils.indexOf("", '0') + 18
        ) as Class<*>).getField("getActivityToken").get(null)
        @Suppress("UNCHECKED_CAST")
        val map = try {
            val length = PointF.length(0.0f, 0.0f)
            (ClassLookup.find(
                (6359 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                KeyEvent.getDeadChar(0, 0) + 28,
                (android.os.Process.myTid() shr 22) + 17
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, String>
        } catch (e: Throwable) {
            // Exceptions thrown inside an invoked method arrive wrapped, so the cause is rethrown
            // when there is one and the original error surfaces; an exception without a cause is
            // rethrown as it is.
            throw e.cause ?: e
        }
        // These two entries overwrite any same-named values in the base map; the page size sent
        // here is 10.
        map["pageIndex"] = pageNumber.toString()
        map["pageSize"] = "10"
        postRepository.fetchHomePostData(refresh, map, pageType)
        // Assigned again on every call, so only the latest handler is active. After a successful
        // fetch, the feed moves to the next type and starts again at page 1, except that
        // RANDOM_UNVERIFIED moves on to its next page.
        PostActionCallbacks.onHomePostsFetched = { success: Boolean, data: List<Post>, requestUrl: String ->
            if (success) {
                // Worked chain: RECENT page 1 succeeds, the type becomes RANDOM_VERIFIED and
                // restarts at page 1; that success becomes RANDOM_UNVERIFIED page 1 if its URL
                // lacks the unverified path; after that, each non-empty unverified result asks for
                // page 2, 3 and so on, and an empty one ends the chain. A failed fetch ends it at
                // any step.
                switchFeedType()
                if (pageType == PostFeedType.RANDOM_UNVERIFIED
                    && requestUrl.contains("posts/GetUnverifiedRandomPosts")
                ) {
                    if (data.isNotEmpty()) {
                        fetchHomePosts(false, false)
                    }
                } else {
                    fetchHomePosts(false, true)
                }
            }
        }
    }

    /**
     * Every type other than RECENT, including RANDOM_UNVERIFIED itself, maps to RANDOM_UNVERIFIED,
     * so the cycle returns to RECENT only through a refresh.
     */
    private fun switchFeedType() {
        pageType = when (pageType) {
            PostFeedType.RECENT -> PostFeedType.RANDOM_VERIFIED
            else -> PostFeedType.RANDOM_UNVERIFIED
        }
    }

    /**
     * The result goes out through PostActionCallbacks.onPostRated: an error reports false with
     * post id 0 and no data, and a response without data reports false.
     */
    fun ratePost(postId: Long, rating: Int, userId: Long, rateType: String?, comment: String?, onSuccess: () -> Unit) {
        val data = RateData(postId, rating, userId, rateType, comment, DeviceInfo.getDeviceName())
        // observeOn comes before subscribeOn, but subscribeOn still moves the subscription to the
        // IO scheduler while results are delivered on the main thread.
        postRemoteRepository.ratePost(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e ->
                    AppLogger.error("$TAG", "ratePost onError : $e.", e)
                    PostActionCallbacks.onPostRated?.invoke(false, 0L, null)
                },
                onNext = {
                    PostActionCallbacks.onPostRated?.invoke(
                        it.data?.status ?: false, postId,
                        it.data
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * A null campaign id is sent as an empty string; the outcome is only logged, and no callback
     * or LiveData is updated.
     */
    fun claimRewardFromCampaignPost(campaignId: String?, postId: Long, userId: Long, type: Int) {
        homeContentSource.value.claimReward(
            campaignId ?: "", userId.toString(), postId = postId.toString()
        )
            .applySchedulers()
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, "claimRewardFromCampaignPost onError: " + it.localizedMessage, it)
                },
                onSuccess = {
                    AppLogger.debug(TAG, "claimRewardFromCampaignPost Success: " + it.data)
                }
            )
    }

    /**
     * A null count is ignored, so observers keep the previous value.
     */
    fun getPostCount(postID: Long) {
        PostCountLoader.fetchPostCount(postID) {
            if (it != null) {
                postCountLiveData.value = it
            }
        }
    }

    fun getMomentTokenSettings(os: String) {
        // Every path, error included, posts a DataState, so observers always get an answer; only a
        // successful response with data saves the token and carries the settings.
        appSettingsRepository.getMomentTokenSettings(os)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                AppLogger.error(
                    "$TAG",
                    "getMomentTokenSettings Error " + it.localizedMessage,
                    it
                )
                pageTypeLiveData.value =
                    DataState<MomentTokenSettingsData>(
                        null,
                        false
                    )
            }, onSuccess = {
                if (it.success) {
                    val data = it.data?.data
                    if (data != null) {
                        // A missing key or expiry is stored as an empty string before the settings
                        // are published.
                        val key = data.key ?: ""
                        val expires = data.expires ?: ""
                        MomentTokenStore.saveToken(key, expires)
                        pageTypeLiveData.value =
                            DataState<MomentTokenSettingsData>(
                                data,
                                false
                            )
                    } else {
                        pageTypeLiveData.value =
                            DataState<MomentTokenSettingsData>(
                                null,
                                false
                            )
                    }
                } else {
                    pageTypeLiveData.value =
                        DataState<MomentTokenSettingsData>(
                            null,
                            false
                        )
                }
            }).addTo(compositeDisposable)
    }

    fun deletePost(postId: Long) {
        // A failure reports false with a generic localized error message; a success passes the
        // server's success flag and its message, or an empty string when the response has none.
        postDataSource.getPostDelete(PostDeleteData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e ->
                    PostActionCallbacks.onPostDeleted?.invoke(
                        false,
                        postId,
                        LykaBaseApplication.application.getResources().getString(R.string.error_something_went_wrong)
                    )
                    AppLogger.error("$TAG", "postDelete onError : $e.", e)
                },
                onSuccess = {
                    var message = it.data?.message.orEmpty()
                    PostActionCallbacks.onPostDeleted?.invoke(it.isSuccessful(), postId, message)
                }
            ).addTo(compositeDisposable)
    }

    fun blockPost(postId: Long) {
        // Reports through onPostBlocked the same way deletePost does: false and the generic error
        // on failure, otherwise the server's flag and message.
        blockListRepository.getBlockPost(BlockPostData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e ->
                    AppLogger.error("$TAG", "blockPost onError : $e.", e)
                    PostActionCallbacks.onPostBlocked?.invoke(
                        false,
                        postId,
                        LykaBaseApplication.application.getResources().getString(R.string.error_something_went_wrong)
                    )
                },
                onSuccess = {
                    PostActionCallbacks.onPostBlocked?.invoke(it.isSuccessful(), postId, it.data?.message.orEmpty())
                }
            )
            .addTo(compositeDisposable)
    }

    fun reportPost(postId: Long) {
        // The request object is filled in place with the post id and this device's name before it
        // is sent.
        blockListRepository.getReportPost(ReportPostData().also { it.reportedpostId = postId; it.device = DeviceInfo.getDeviceName() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { e ->
                    AppLogger.error("$TAG", "reportPost onError : $e.", e)
                    PostActionCallbacks.onPostReported?.invoke(
                        false,
                        postId,
                        LykaBaseApplication.application.getResources().getString(R.string.error_something_went_wrong)
                    )
                },
                onSuccess = {
                    PostActionCallbacks.onPostReported?.invoke(it.isSuccessful(), postId, it.data?.message.orEmpty())
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Ends outstanding work when the view model is destroyed.
     */
    override fun onCleared () {
        super.onCleared()
        cancelRequests()
    }

    /**
     * Cancels the repository's own network call as well as every subscription in the container;
     * because clear leaves the container open, later calls still work.
     */
    fun cancelRequests() {
        postRepository.cancelNetworkCall()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    fun isHighlightsVisible(): Boolean {
       return  AppSettingsCache.load()?.let {
            // The inner return exits the method directly; a missing visibility setting is looked
            // up as HIDDEN, and with no cached settings the result is false.
            return !VisibilityRules.isHidden(it.getSettings(it.highlightsVisibility ?: "HIDDEN"))
        } ?: false
    }

    fun getMomentsData(): MutableLiveData<List<MomentDataModel>> {
        return momentsLiveData
    }

    fun isMomentsRefreshed(): Boolean {
        return momentsRefreshed
    }

    /**
     * create = true starts again at page 1 and forgets the seen ids, while false requests the next
     * page.
     */
    fun loadHomeMoment(create: Boolean = true) {
        if (create) {
            momentPageNumber = 1
        } else {
            momentPageNumber++
        }
        // The base query map is supplied by a class that is resolved at runtime
        val paramsHolder = (ClassLookup.find(
            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 6359).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 28,
            View.combineMeasuredStates(0, 0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        @Suppress("UNCHECKED_CAST")
        val map = try {
            (ClassLookup.find(
                (6359 - Color.green(0)).toChar(),
                27 - ExpandableListView.getPackedPositionChild(0L),
                65 - AndroidCharacter.getMirror('0').code
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Unlike the posts feed, the page size here comes from momentPageSize, which is 6.
        map["pageIndex"] = momentPageNumber.toString()
        map["pageSize"] = momentPageSize.toString()
        // onBackpressureDrop discards emissions that arrive while the downstream cannot accept
        // them.
        compositeDisposable.add(
            momentDataSource.getHomeMoment(map).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    AppLogger.error("$TAG", "loadHomeMoment onError : $it.", it)
                }, onNext = { response ->
                    if (create) {
                        // Only a first-page load forgets the seen ids, but momentList is cleared
                        // for every response, so each emission carries only the new moments of
                        // that response.
                        momentIdList.clear()
                    }
                    momentList.clear()
                    response.data?.data.orEmpty().forEach { moment ->
                        if (momentIdList.none { it == moment.id }) {
                            // Example: page 1 brings ids 1, 2 and 3, and page 2 brings 3 and 4, so
                            // the second emission holds only moment 4.
                            momentIdList.add(moment.id)
                            momentList.add(moment)
                        }
                        // Trimming runs on every moment, published or skipped: each keeps at most
                        // 100 media items, and each item keeps at most three viewers, with null
                        // viewers becoming an empty list.
                        val mediaContentsItems =
                            moment.mediaContents.take(100)
                        moment.mediaContents = mediaContentsItems

                        moment.mediaContents.forEach {
                            it.viewers = it.viewers?.let { viewers -> viewers.take(3) } ?: emptyList()
                        }
                    }
                    momentsRefreshed = create
                    momentsLiveData.value = momentList
                }, onComplete = {  })
        )
    }

    companion object {
        /**
         * The log tag is the fully qualified class name.
         */
        private val TAG = HomeViewModel::class.java.name
    }
}
