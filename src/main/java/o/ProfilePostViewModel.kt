/*
 * Backs a profile's post list: setProfileData stores the user, category, starting page and
 * preloaded posts, and the lazily built data source factory reads them once to feed a 12-item
 * paged list of PostListItem. Page number and loading state come from whichever data source the
 * factory currently exposes. Rate, report, block and highlight requests publish an ActionResult
 * carrying the post id into their own LiveData. Delete and follow are handed to the post actions
 * manager along with their result LiveData. Rx subscriptions go into one CompositeDisposable that
 * is cleared when the ViewModel is cleared.
 */
package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.ActionResult
import app.AppSettingsCache
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.PostRepository
import com.belsarel.service.repository.post.PostHighlightsData
import com.belsarel.service.repository.post.RateData
import com.belsarel.service.repository.post.RateResponse
import com.belsarel.service.repository.profile.PostDataSourceFactory
import com.belsarel.service.repository.profile.ProfileRepository
import com.belsarel.ultrarate.network.model.PostCountResData
import common.Resource
import common.applySchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ProfilePostViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each action has its own private mutable result with a read-only public view, so an outcome
     * of one action never reaches an observer of another.
     */
    private val _rateResult = MutableLiveData<ActionResult<Long>>()
    val rateResult: LiveData<ActionResult<Long>> get() = _rateResult

    private val _reportResult = MutableLiveData<ActionResult<Long>>()
    val reportResult: LiveData<ActionResult<Long>> get() = _reportResult

    private val _blockResult = MutableLiveData<ActionResult<Long>>()
    val blockResult: LiveData<ActionResult<Long>> get() = _blockResult

    private val _deleteResult = MutableLiveData<ActionResult<Long>>()
    val deleteResult: LiveData<ActionResult<Long>> get() = _deleteResult

    private val _followResult = MutableLiveData<ActionResult<Long>>()
    val followResult: LiveData<ActionResult<Long>> get() = _followResult

    private val _unfollowResult = MutableLiveData<ActionResult<Long>>()
    val unfollowResult: LiveData<ActionResult<Long>> get() = _unfollowResult

    private val _highlightAddResult = MutableLiveData<ActionResult<Long>>()
    val highlightAddResult: LiveData<ActionResult<Long>> get() = _highlightAddResult

    private val _highlightRemoveResult = MutableLiveData<ActionResult<Long>>()
    val highlightRemoveResult: LiveData<ActionResult<Long>> get() = _highlightRemoveResult


    companion object {
        val TAG: String = ProfilePostViewModel::class.java.simpleName
    }

    private val sortActivities by lazy {
        GoldenGemRepository()
    }

    private val postRepository: PostRepository by lazy {
        PostRepository.newInstance()
    }

    private val disposables = CompositeDisposable()

    private val blockListRepository by lazy {
        BlockListRepository.getInstance()
    }

    /**
     * Written only by fetchPostCount, and only when the fetch yields non-null data.
     */
    val postCount = MutableLiveData<PostCountResData>()

    private var userLiveData = MutableLiveData<User>()
    /**
     * Falls back to an empty User when setProfileData has not run yet.
     */
    fun currentUser() =
        userLiveData.value ?: User()

    private val _category = MutableLiveData<Category>()

    private val _pageNumber = MutableLiveData<Long>()
    /**
     * Is 1 until setProfileData sets a page; pagedPosts later overwrites it with the data source's
     * last known page.
     */
    private fun currentPage(): Long = _pageNumber.value ?: 1L
    private val _initialPosts = MutableLiveData<List<Post>>()

    fun setProfileData(
        user: User,
        category: Category,
        pageNumber: Long,
        initialPost: List<Post>
    ) {
        // These values must be set before the first call to pagedPosts, loadingState, refresh or
        // updatePreLoadedPost, because the lazy factory reads them only once; calling this again
        // later does not rebuild the factory.
        userLiveData.value = user
        _category.value = category
        _pageNumber.value = pageNumber
        _initialPosts.value = initialPost
    }

    private val _postListResult = MutableLiveData<ActionResult<List<Post>>>()
    private val profileRepository by lazy {
        ProfileRepository()
    }

    /**
     * Built on first access from the current page, user, category and preloaded posts, with an
     * empty list when no posts were given.
     */
    private val postDataSourceFactory: PostDataSourceFactory by lazy {
        profileRepository.getPostDataSourceFactory(
            startingPage = currentPage(),
            user = currentUser(),
            category = _category.value,
            preloadedPost = _initialPosts.value ?: emptyList()
        )
    }

    /**
     * With placeholders off, the list holds only items that have loaded; the first load and each
     * later page ask for 12 items.
     */
    private val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(12)
        .setPageSize(12)
        .build()

    /**
     * Each call creates a new mediator. While it is observed, it copies the data source's last
     * known page into _pageNumber and forwards every new PagedList. Items are converted with
     * PostListItem.from before they are paged.
     */
    fun pagedPosts(): LiveData<PagedList<PostListItem>> {
        val result = MediatorLiveData<PagedList<PostListItem>>()
        result.addSource(pageNumberSource()) { _pageNumber.value = it }
        result.addSource(postDataSourceFactory.map(PostListItem::from).toLiveData(pagedListConfig)) {
            result.value = it
        }
        return result
    }

    /**
     * switchMap re-subscribes whenever sourceLiveData emits, so after a refresh the page number
     * follows the new data source and not the old one.
     */
    private fun pageNumberSource(): LiveData<Long> =
        Transformations.switchMap(postDataSourceFactory.sourceLiveData()) {
            it.lastKnownPageLiveData()
        }

    /**
     * Uses the same switchMap pattern as pageNumberSource, so loading state always tracks the
     * latest data source.
     */
    fun loadingState(): LiveData<LoadingState> =
        Transformations.switchMap(postDataSourceFactory.sourceLiveData()) {
            it.loadingStateLiveData()
        }

    fun refresh() {
        postDataSourceFactory.refresh()
    }

    /**
     * The page comes from currentPage: the last page reported while pagedPosts is observed,
     * otherwise the page given to setProfileData, otherwise 1.
     */
    fun updatePreLoadedPost(preloadedPost: List<Post>) {
        postDataSourceFactory.updatePreLoadedPost(currentPage(), preloadedPost)
    }

    fun getString(resId: Int): String {
        return getApplication<Application>().resources.getString(resId)
    }

    fun ratePost(
        postId: Long,
        rating: Long,
        rate: Int,
        feedback: String?,
        review: String?,
        onSuccess: () -> Unit
    ) {
        // rating is sent as reviewRating and rate as rate, so callers must keep the two in that
        // order.
        val requestData = RateData(
            postId = postId,
            rate = rate,
            reviewRating = rating,
            feedback = feedback,
            reviews = review,
            device = DeviceInfo.getDevice()
        )

        // The work runs on the io scheduler and results are delivered on the main thread, where
        // the LiveData values are set directly.
        postRepository
            .ratePost(requestData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    _rateResult.value = ActionResult(
                        data = postId,
                        success = false,
                        message = LykaBaseApplication.application
                            .resources.getString(R.string.error_something_went_wrong)
                    )
                },
                onNext = { resource: Resource<RateResponse> ->
                    val data = resource.data
                    val success = resource.isSuccessful() && data?.status == true
                    onSuccess()
                    _rateResult.value = ActionResult(
                        data = postId,
                        success = success,
                        message = data?.message
                    )
                }
            )
            .addTo(disposables)
    }


    /**
     * A null sort is sent as an empty string, and the ids are sent as strings, with browseId
     * passed as postId. The outcome is only logged and no LiveData is updated.
     */
    fun sortPosts(sort: String?, browseId: Long, categoryId: Long, isMatrixBrowse: Int) {
        sortActivities.claimReward(
            sort ?: "",
            categoryId.toString(),
            postId = browseId.toString()
        )
            .applySchedulers()
            .subscribeBy(
                onError = { error ->
                    AppLogger.e(TAG, "claimRewardFromCampaignPost onError: ${error.localizedMessage}", error)
                },
                onSuccess = { response ->
                    AppLogger.d(TAG, "claimRewardFromCampaignPost Success: ${response.data}")
                }
            )
    }

    fun reportPost(postId: Long) {
        // The request carries the reported post id and the device info.
        val reportPostData = ReportPostData().apply {
            reportedpostId = postId
            device = DeviceInfo.getDevice()
        }
        blockListRepository
            .reportPost(reportPostData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    _reportResult.value = ActionResult(
                        data = postId,
                        success = false,
                        message = getString(R.string.error_something_went_wrong)
                    )
                },
                onSuccess = { resource: Resource<BlockPostResponse> ->
                    _reportResult.value = ActionResult(
                        data = postId,
                        success = resource.isSuccessful(),
                        message = resource.data?.message
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Uses the same flow as reportPost: a network error gives a generic failure message, and
     * otherwise success comes from the resource alone.
     */
    fun blockPost(postId: Long) {
        blockListRepository.blockPost(BlockPostData(postId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    _blockResult.value = ActionResult(
                        data = postId,
                        success = false,
                        message = getString(R.string.error_something_went_wrong)
                    )
                },
                onSuccess = { resource: Resource<BlockPostResponse> ->
                    _blockResult.value = ActionResult(
                        data = postId,
                        success = resource.isSuccessful(),
                        message = resource.data?.message
                    )
                }
            )
            .addTo(disposables)
    }

    /** Adds the post to the owner's highlights, or removes it; the answer goes to the add or the remove result. */
    fun toggleHighlight(postId: Long, add: Boolean) {
        // Both the request and the target LiveData are chosen from the same flag, so one handler
        // serves add and remove; as in ratePost, success also requires a true status.
        val result = if (add) _highlightAddResult else _highlightRemoveResult
        val request = PostHighlightsData(postId)
        (if (add) postRepository.getPostHighlights(request) else postRepository.getPostUnhighlights(request))
            .applySchedulers()
            .subscribeBy(
                onError = {
                    result.value = ActionResult(postId, false, getString(R.string.error_something_went_wrong))
                },
                onSuccess = { resource ->
                    result.value = ActionResult(postId, resource.isSuccessful() && resource.data?.status == true, resource.data?.message)
                }
            )
            .addTo(disposables)
    }

    /**
     * When postActionsManager() returns null, nothing runs and _deleteResult is never set.
     */
    fun deletePost(postId: Long) {
        ManagerProvider.postActionsManager()?.deletePost(
            postId,
            _deleteResult,
            disposables
        )
    }

    private val timeoutMillis = 3000
    private var initialPage = 1
    private var maxRetries = 10
    private val pageLimit = 2

    fun followProfile(userId: Long, follow: Boolean) {
        // Follow and unfollow outcomes go to separate LiveData. As with deletePost, a null manager
        // makes the call do nothing.
        val onSuccess = if (follow) _followResult else _unfollowResult // Use the appropriate LiveData
        ManagerProvider.postActionsManager()?.followProfile(
            userId,
            follow,
            onSuccess,
            disposables
        ) // Pass the appropriate LiveData
    }

    /**
     * Returns false when no settings are cached; a null highlightsVisibility is looked up with the
     * key "HIDDEN".
     */
    fun highlightsAllowed(): Boolean =
        AppSettingsCache.load()
            ?.let {
                !VisibilityRules.isHidden(it.getSettings(it.highlightsVisibility ?: "HIDDEN"))
            } ?: false

    /**
     * clear() disposes the current subscriptions but leaves the container open, so actions started
     * later are still tracked.
     */
    fun clearNetworkCalls() {
        DebugLogger.log(TAG, "clearNetworkCall")
        disposables.clear()
    }

    fun fetchPostCount(postId: Long) {
        // A null result leaves the previous postCount value in place.
        PostCountRepository.fetchPostCount(postId) { data ->
            if (data != null) {
                postCount.value = data
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels outstanding requests so their callbacks no longer write to this ViewModel's
        // LiveData once it is cleared.
        clearNetworkCalls()
    }
}
