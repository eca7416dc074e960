/*
 * Drives a people screen: paged user search or suggestions, a short list of recently viewed
 * people, recording profile views, and blocking or reporting a user. Each request is an Rx single
 * from a repository that runs off the main thread and posts its outcome on the main thread into a
 * private MutableLiveData, which is exposed read-only and wrapped in a ViewState that carries a
 * success flag. Every subscription goes into one CompositeDisposable, which is cleared when the
 * view model is cleared. searchPeople shares keyword and pageIndex with the refresh, load-more and
 * query helpers, and a keyword-less search that succeeds also triggers the recent-people request.
 */
package o

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.Event as ViewState
import com.belsarel.R
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.blocklist.request.BLockUserData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.SettingRepository
import com.belsarel.service.repository.settings.ReportUserData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/** 사람 화면 viewmodel  */
class PeopleViewModel : ViewModel() {
    /** 선택된 사람 */
    var selectedUser: User? = null

    /** 사람 검색어 */
    private var _keyword = ""
    /**
     * Only searchPeople writes this, so refreshSearch and loadMoreSearch repeat the last search
     * term.
     */
    val keyword: String
        get() = _keyword

    /** rxjava 구독저장  */
    private val disposables = CompositeDisposable()

    /** 목록 페이지 인덱스 */
    private var pageIndex = 1

    /** 검색 목록 item 갯수 */
    private var searchPageSize = 16

    /** 사람 목록 item 갯수 */
    private var peoplePageSize = 10

    /** 리포지토리  */
    private val exploreRepository by lazy { ExploreRepository.newInstance() }
    /**
     * Repositories are built lazily on first use, so one that is never called is never created.
     */
    private val blockListRepository by lazy { BlockListRepository.getInstance() }
    private val settingRepository by lazy { SettingRepository.newInstance() }

    /** liveData  */
    private val _searchResults = MutableLiveData<ViewState<List<User>>>()
    /**
     * Each result stream keeps the mutable holder private and exposes only LiveData, so observers
     * cannot post values.
     */
    val searchResults: LiveData<ViewState<List<User>>>
        get() = _searchResults
    private val _suggestedPeople = MutableLiveData<ViewState<List<User>>>()
    val suggestedPeople: LiveData<ViewState<List<User>>>
        get() = _suggestedPeople
    private val _recentPeople = MutableLiveData<ViewState<List<User>>>()
    val recentPeople: LiveData<ViewState<List<User>>>
        get() = _recentPeople
    private val _viewedProfile = MutableLiveData<ViewState<User>>()
    val viewedProfile: LiveData<ViewState<User>>
        get() = _viewedProfile
    private val _blockResult = MutableLiveData<ViewState<User>>()
    val blockResult: LiveData<ViewState<User>>
        get() = _blockResult
    private val _reportResult = MutableLiveData<ViewState<User>>()
    val reportResult: LiveData<ViewState<User>>
        get() = _reportResult

    /**
     * 사람 목록 검색
     *
     * @param keyword 검색어
     * @param reset true 인 경우 첫 페이지부터 다시 검색
     */
    fun searchPeople(keyword: String, reset: Boolean) {
        // The keyword is stored before the request is sent, so hasKeyword reflects the new term
        // even while the request is pending.
        _keyword = keyword
        val hasKeyword = keyword.isNotEmpty()
        // Example: with pageIndex 3, load-more makes it 4; if that request fails and no later call
        // has changed it, onError rolls it back to 3 so the next load-more asks for page 4 again.
        // A reset failure is not rolled back because it is already 1.
        if (reset) pageIndex = 1 else pageIndex++
        val requestedPage = pageIndex
        val params = HashMap<String, Any>()
        // An empty keyword sends no searchText and is treated as a suggestions request.
        if (hasKeyword) params["searchText"] = keyword
        params["pageIndex"] = pageIndex
        // A keyword search asks for 16 items per page; suggestions ask for 10.
        params["pageSize"] = if (hasKeyword) searchPageSize else peoplePageSize

        // 사람 목록 검색 API 호출
        exploreRepository.getSuggestedPeople(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e ->
                    val state = ViewState<List<User>>(emptyList(), false)
                    if (!reset && pageIndex == requestedPage) pageIndex--
                    // 에러 발생 시 처리
                    if (hasKeyword) _searchResults.value = state else _suggestedPeople.value = state
                    Logger.e(TAG, e.message, e)
                }, onSuccess = { response ->
                    val state = ViewState(UserMapper.toUsers(response.data), response.status == true)
                    // 키워드가 있는 경우 searchResults, 없는 경우 suggestedPeople 에 목록 추가
                    if (hasKeyword) _searchResults.value = state else {
                        // Recent people are reloaded only after a keyword-less request succeeds,
                        // and before the suggested list is published.
                        loadRecentPeople()
                        _suggestedPeople.value = state
                    }
                }).apply { disposables.add(this) }
    }

    /** 사람 목록 새로고침  */
    fun refreshSearch() = searchPeople(keyword, true)

    /** 사람 목록 추가 로딩  */
    fun loadMoreSearch() = searchPeople(keyword, false)

    /** 검색어 입력 여부  */
    fun hasKeyword(): Boolean = keyword.isNotEmpty()

    /** 첫 페이지 여부  */
    fun isFirstPage(): Boolean = pageIndex == 1

    /** 최근 본 사람 목록을 불러온다.  */
    private fun loadRecentPeople() {
        // 기본 요청 파라미터는 런타임에 찾은 클래스에서 리플렉션으로 얻는다
        val holder = (ClassLookup.load((6358 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                28 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), Color.blue(0) + 17) as Class<*>)
                .getField("getActivityToken").get(null)
        // The request map is obtained by invoking "value" on the holder through a class that is
        // resolved at runtime. Method.invoke wraps errors in an exception, so rethrowing its cause
        // lets the underlying error propagate unchanged.
        val params = try {
            val c = (6359 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
            val length = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 28
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The fraction is mapped to -1, 0 or 1, and that sign adjusts the last argument passed
            // to ClassLookup.load.
            val sign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
            @Suppress("UNCHECKED_CAST")
            (ClassLookup.load(c, length, 17 - sign) as Class<*>)
                    .getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The recent list always asks for the first page of 5, regardless of the search page
        // state.
        params["pageIndex"] = 1
        params["pageSize"] = 5

        // 최근 본 사람 목록 검색 API 호출
        exploreRepository.getRecentPeople(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e ->
                    // 에러 발생 시 처리
                    _recentPeople.value = ViewState(emptyList(), false)
                    Logger.e(TAG, e.message, e)
                }, onSuccess = { response ->
                    // 목록 추가
                    if (response.status == true) _recentPeople.value = ViewState(UserMapper.toUsers(response.data), true) else
                        _recentPeople.value = ViewState(emptyList(), false)
                }).apply { disposables.add(this) }
    }

    /**
     * 보여진 프로필을 저장한다.
     *
     * @param user 사람
     */
    fun viewProfile(user: User) {
        // The saved view record pairs the user's id with this device's id.
        val data = SearchViewData().apply { userId = user.id; device = DeviceInfo.getInstance().deviceId }
        // Both outcomes echo the same user back, so observers know which profile the flag refers
        // to; on error the flag is false.
        exploreRepository.saveViewedProfile(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e ->
                    _viewedProfile.value = ViewState(user, false)
                    Logger.e(TAG, e.message, e)
                }, onSuccess = {
                    _viewedProfile.value = ViewState(user, it.status)
                }).apply { disposables.add(this) }
    }

    /**
     * 선택 사람 blocklist API fetch
     *
     * @param user 선택 사람
     */
    fun blockUser(user: User) {
        // Only the blocked user's id is sent.
        val data = BLockUserData().apply { blockedUserId = user.id }
        // subscribeOn still moves the request to the io scheduler, even though it is written after
        // observeOn. Results arrive on the main thread.
        blockListRepository.blockUser(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { e ->
                    _blockResult.value = ViewState(user, false, getString(R.string.error_something_went_wrong))
                    Logger.e(TAG, e.message, e)
                }, onSuccess = { res ->
                    val message = res.data?.message ?: getString(R.string.error_something_went_wrong)
                    val success = res.data?.status ?: false
                    _blockResult.value = ViewState(user, success, message)
                }).apply { disposables.add(this) }
    }

    /**
     * 선택 사람을 신고한다.
     *
     * @param user 선택 사람
     */
    fun reportUser(user: User) {
        // On success, the message depends on whether the user is a merchant. On failure, it is the
        // server's message, or a generic error when the response has none.
        val data = ReportUserData().apply { reportedUserId = user.id; device = DeviceInfo.getInstance().deviceId }
        settingRepository.reportUser(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { e ->
                    _reportResult.value = ViewState(user, false, getString(R.string.error_something_went_wrong))
                    Logger.e(TAG, e.message, e)
                }, onSuccess = { res ->
                    val success = res.data?.status ?: false
                    val message = if (user.isMerchant) getString(R.string.explore_search_report_merchant) else getString(R.string.explore_search_report_user)
                    val resultMessage = if (!success) res.data?.message ?: getString(R.string.error_something_went_wrong) else message
                    _reportResult.value = ViewState(user, success, resultMessage)
                }).apply { disposables.add(this) }
    }

    /** 스트링 리소스 얻기  */
    private fun getString(resId: Int): String = LykaBaseApplication.getInstance().resources.getString(resId)

    /** rxjava 폐기  */
    fun clear() = disposables.clear()
    /**
     * clear() is public so a screen can drop pending requests early. CompositeDisposable.clear
     * leaves the container reusable, so later requests can still be added. onCleared calls it so
     * no callback writes to LiveData after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        clear()
    }

    /**
     * TAG is the class's simple name and is used by every Logger call here; tag() exposes it to
     * other callers.
     */
    companion object {
        private val TAG = PeopleViewModel::class.java.simpleName
        fun tag(): String = TAG
    }
}
