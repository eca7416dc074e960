/*
 * Drives a merchant search screen. Each searchMerchants call stores the keyword and coordinates,
 * builds a paged request for the explore repository, and posts the result to a LiveData that the
 * screen observes through a read-only getter. With a keyword, results go to nearMerchants. Without
 * one, they go to moreNearMerchants, and a successful response also starts a recent-merchants
 * request. Viewing, blocking and reporting a user each send one request, and its outcome, paired
 * with that user, lands in its own LiveData. All subscriptions share one CompositeDisposable,
 * which is cleared when the view model is cleared.
 */
package app

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.blocklist.request.BLockUserData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.SettingRepository
import com.belsarel.service.repository.settings.ReportUserData
import common.ListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class MerchantViewModel : ViewModel() {
    companion object {
        val TAG: String = MerchantViewModel::class.java.simpleName
    }

    /**
     * Holds every request subscription so that clearDisposables can cancel pending callbacks.
     * Using clear rather than dispose leaves it able to accept later requests.
     */
    private val disposables = CompositeDisposable()

    private var user: User? = null
        set(value) {
            field = value
        }
        get() = field

    /**
     * Holds the 1-based page number sent as pageIndex. A first-page search resets it to 1, and
     * each further page raises it by one.
     */
    private var pageIndex = 1
    /**
     * Sets the page size used when a keyword is set; defaultPageSize applies otherwise.
     */
    private var searchPageSize = 16
    private var defaultPageSize = 10
    /**
     * Repositories are built lazily on first use, so a view model that never sends a request never
     * creates them.
     */
    private val exploreRepository: ExploreRepository by lazy {
        ExploreRepository.newInstance()
    }

    private val blockListRepository: BlockListRepository by lazy {
        BlockListRepository.newInstance()
    }

    private val settingRepository: SettingRepository by lazy {
        SettingRepository.newInstance()
    }

    /**
     * Receives results of keyword searches, and an empty failed state when such a search errors.
     */
    private val nearMerchants: MutableLiveData<UiState<List<User>>> =
        MutableLiveData()
    /**
     * Receives results of searches with no keyword. Each success here also triggers a
     * recentMerchants load.
     */
    private val moreNearMerchants: MutableLiveData<UiState<List<User>>> =
        MutableLiveData()

    private val recentMerchants: MutableLiveData<UiState<List<User>>> =
        MutableLiveData()
    private val viewedMerchant: MutableLiveData<UiState<User>> =
        MutableLiveData()
    private val blockResult: MutableLiveData<UiState<User>> =
        MutableLiveData()
    private val reportResult: MutableLiveData<UiState<User>> =
        MutableLiveData()

    fun getCurrentUser(): User? = user
    fun setCurrentUser(value: User?) {
        user = value
    }

    fun getNearMerchantsLiveData(): LiveData<UiState<List<User>>> {
        return nearMerchants
    }

    fun getMoreNearMerchantsLiveData(): LiveData<UiState<List<User>>> {
        return moreNearMerchants
    }

    fun getRecentMerchantsLiveData(): LiveData<UiState<List<User>>> {
        return recentMerchants
    }

    fun getViewedMerchantLiveData(): LiveData<UiState<User>> {
        return viewedMerchant
    }

    fun getBlockResultLiveData(): LiveData<UiState<User>> {
        return blockResult
    }

    fun getReportResultLiveData(): LiveData<UiState<User>> {
        return reportResult
    }

    private var searchKeyword: String = ""

    /** Whether the last page asked for said more follow; false while a page is on its way. */
    private var hasMorePage = false
    /**
     * Keeps the last coordinates passed to searchMerchants so that refresh and loadMore can reuse
     * them. A null coordinate is left out of the request.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    fun hasSearchKeyword() = searchKeyword.isNotEmpty()

    fun isFirstPage() = pageIndex == 1

    fun currentKeyword(): String {
        return searchKeyword
    }

    /**
     * Page numbers build on the stored pageIndex, so state carries over between calls. For
     * example, a first-page call sends 1, and two following calls with isFirstPage false send 2
     * and then 3.
     */
    fun searchMerchants(keyword: String, isFirstPage: Boolean, latitude: Double?, longitude: Double?) {
        this.searchKeyword = keyword
        this.latitude = latitude
        this.longitude = longitude
        val hasKeyword = keyword.isNotEmpty()
        if (isFirstPage) {
            this.pageIndex = 1
        } else {
            this.pageIndex++
        }
        // Coordinates are sent as strings, while pageIndex and pageSize stay integers. searchText
        // is omitted for an empty keyword. pageSize is 16 with a keyword and 10 without.
        val params = HashMap<String, Any>().apply {
            if (hasKeyword) {
                put("searchText", keyword)
            }
            latitude?.let {
                put("currentLatitude", it.toString())
            }
            longitude?.let {
                put("currentLongitude", it.toString())
            }
            put("pageIndex", pageIndex)
            put("pageSize", if (hasKeyword) searchPageSize else defaultPageSize)
        }
        // Cleared before the request so that canLoadMore reports false while this page is pending.
        // It stays false if the request fails.
        hasMorePage = false
        // Runs the request on a new thread and delivers results on the main thread, where setting
        // a LiveData value directly is allowed.
        val singleRequest = exploreRepository.getNearMerchants(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            singleRequest.subscribeBy(
                onError = {
                    if (hasKeyword) {
                        // An error posts an empty, failed state to the same holder a success would
                        // use, so the observer for that mode still gets an answer.
                        nearMerchants.value = UiState(emptyList(), false)
                    } else {
                        moreNearMerchants.value = UiState(emptyList(), false)
                    }
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    hasMorePage = it.hasMorePage == true
                    if (hasKeyword) {
                        // The status counts as success only when the response status is exactly
                        // true, so a null status is treated as failure.
                        nearMerchants.value = UiState(ListUtils.normalize(it.data), it.status == true)
                    } else {
                        // Recent merchants load only after a successful keyword-less search, and
                        // the request starts before that search's results are posted.
                        loadRecentMerchants()
                        moreNearMerchants.value = UiState(ListUtils.normalize(it.data), it.status == true)
                    }
                }
            )
        )
    }

    /**
     * Reflects the latest response only. Callers should check it before loadMore, because loadMore
     * raises the page number whether or not more pages exist.
     */
    fun canLoadMore(): Boolean = hasMorePage

    fun refresh() {
        searchMerchants(searchKeyword, true, latitude, longitude)
    }

    fun loadMore() {
        searchMerchants(searchKeyword, false, latitude, longitude)
    }

    /**
     * Loads recent merchant searches into recentMerchants. The base parameters come through
     * reflection. ClassDecoder.decode receives values computed from runtime calls, and its result
     * is cast to a Class whose static field getActivityToken is read. A second decoded class then
     * supplies a method, value, which is invoked on that field's value to produce the parameter
     * map.
     */
    private fun loadRecentMerchants() {
        // the base request parameters come from a class that is looked up at runtime
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val paramsSource = (ClassDecoder.decode(
            (6360 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
            (ViewConfiguration.getScrollBarSize() shr 8) + 28,
            17 - Drawable.resolveOpacity(0, 0)
        ) as Class<*>).getField("getActivityToken").get(null)
        // A method called by reflection that throws has its exception wrapped, so the cause is
        // rethrown to surface the original error. Failures in the getField lookup above sit
        // outside this try and are not unwrapped.
        @Suppress("UNCHECKED_CAST")
        val params = try {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val c = ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 6359).toChar()
            val i = 28 - (android.os.Process.myPid() shr 22)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassDecoder.decode(c, i, (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 16) as Class<*>)
                .getMethod("value")
                .invoke(paramsSource) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Fixed paging (first page, five items) replaces whatever pageIndex and pageSize the
        // returned map held.
        params.apply {
            put("pageIndex", 1)
            put("pageSize", 5)
        }
        // Uses the IO scheduler, unlike the search request, which runs on a new thread.
        val singleRequest = exploreRepository.getRecentMerchantSearch(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            singleRequest.subscribeBy(
                onError = {
                    recentMerchants.value = UiState(emptyList(), false)
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    recentMerchants.value = UiState(ListUtils.normalize(it.data), it.status == true)
                }
            )
        )
    }

    /**
     * Records a view of the given user and echoes that same user back through viewedMerchant with
     * the request status. An error posts the user with false.
     */
    fun viewMerchant(viewed: User) {
        val params = SearchViewData().apply {
            this.userId = viewed.id
            this.device = o.DeviceInfo.getDevice()
        }
        val singleRequest = exploreRepository.saveViewedMerchant(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            singleRequest.subscribeBy(
                onError = {
                    viewedMerchant.value = UiState(viewed, false)
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    viewedMerchant.value = UiState(viewed, it.status)
                }
            )
        )
    }

    /**
     * Posts the blocked user with the server's status and message. A missing data body counts as
     * failure with the generic error text, and a request error gives that same text.
     */
    fun blockUser(blocked: User) {
        val params = BLockUserData().apply {
            this.blockedUserId = blocked.id
        }

        // subscribeOn affects the upstream wherever it appears in the chain, so the request still
        // runs on IO even though observeOn comes first.
        val singleRequest = blockListRepository.blockUser(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(
            singleRequest.subscribeBy(
                onError = {
                    blockResult.value =
                        UiState(blocked, false, getStringRes(R.string.error_something_went_wrong))
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    val data = it.data
                    val message = data?.message ?: getStringRes(R.string.error_something_went_wrong)
                    val status = data?.status ?: false
                    blockResult.value = UiState(blocked, status, message)
                }
            )
        )
    }

    /**
     * Unlike blockUser, the message shown depends on the status. On success it is a fixed text
     * chosen by whether the reported user is a merchant. On failure it is the server message, or
     * the generic error when that message is null.
     */
    fun reportUser(reportedUser: User) {
        val params = ReportUserData().apply {
            this.reportedUserId = reportedUser.id
            this.device = o.DeviceInfo.getDevice()
        }

        val singleRequest = settingRepository.reportUser(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(
            singleRequest.subscribeBy(
                onError = {
                    reportResult.value =
                        UiState(reportedUser, false, getStringRes(R.string.error_something_went_wrong))
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    val data = it.data
                    val status = data?.status ?: false
                    val successMessage = if (reportedUser.isMerchant) {
                        getStringRes(R.string.explore_search_report_merchant)
                    } else {
                        getStringRes(R.string.explore_search_report_user)
                    }
                    val message = data?.message ?: getStringRes(R.string.error_something_went_wrong)
                    reportResult.value = UiState(reportedUser, status, if (status) successMessage else message)
                }
            )
        )
    }

    /**
     * Reads strings through the application's resources, so no Activity reference is needed.
     */
    private fun getStringRes(id: Int): String =
        LykaBaseApplication.application().resources.getString(id)

    /**
     * Cancels pending requests so their callbacks no longer update LiveData, while the view model
     * can still send new requests.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Clears subscriptions when the view model is cleared, so no pending request posts to LiveData
     * afterward.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
