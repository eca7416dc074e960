/*
 * Loads a user's following list and follow groups page by page, publishing each page through
 * LiveData, and also serves the picker's paged suggestions and following lists. Each load builds
 * its request map from a holder resolved by reflection, adds paging and filter keys, subscribes on
 * the io scheduler and posts results on the main thread. Page counters advance on every non-reset
 * call and return to 1 on reset. All subscriptions go into one CompositeDisposable that onCleared
 * clears. Failures are never raised to callers; they publish an empty list.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers

class FollowingViewModel : ViewModel() {

    private val repository by lazy { AccountRepository.getInstance() }
    private var disposables = CompositeDisposable()

    private var userList = MutableLiveData<List<User>>()

    private var loadingState = MutableLiveData<Boolean>()

    /**
     * A value of 1 means the latest request was for the first page, which is what isFirstPage
     * reports.
     */
    private var pageIndex = 1
    /**
     * Sent as pagesize on every following request and never changed.
     */
    private var pageSize = 16

    val users: LiveData<List<User>>
        get() {
            return userList
        }

    val loading: LiveData<Boolean>
        get() {
            return loadingState
        }

    val groups: LiveData<List<Group>>
        get() {
            return groupList
        }

    val isFirstPage: Boolean
        get() {
            return pageIndex == 1
        }

    val isFirstGroupPage: Boolean
        get() {
            return groupPageIndex == 1
        }

    /**
     * A reset starts again at page 1 and sets loading to true. A non-reset call moves to the next
     * page without touching loading; for example, two non-reset calls after a reset request pages
     * 2 and then 3.
     */
    fun loadFollowing(id: Long, group: String?, keyword: String, reset: Boolean) {
        if (reset) {
            loadingState.value = true
            pageIndex = 1
        } else {
            ++pageIndex
        }
        // The base request parameters come from a holder that is resolved by reflection
        val holderKey = ((Process.getThreadPriority(0) + 20 shr 6) + 6359).toChar()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The value is read from a static field, so get(null) needs no instance.
        val paramsHolder = (ClassLookup.find(holderKey,
                29 - elapsedRealtime.compareTo(0L),
                TextUtils.lastIndexOf("", '0', 0) + 18) as Class<*>).getField("getActivityToken").get(null)
        // Calling value on the holder returns the mutable map that this call fills in and sends.
        val paramsCounterclockwise = try {
            @Suppress("UNCHECKED_CAST")
            (ClassLookup.find((6359 - View.MeasureSpec.getSize(0)).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 28,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 17) as Class<*>)
                    .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // A reflective invoke wraps any thrown exception in InvocationTargetException, so its
            // cause is rethrown to expose the original error.
            throw e.cause ?: e
        }
        // Following requests use lowercase pageindex and pagesize with Int values, unlike the
        // group request, which sends pageIndex and pageSize as strings.
        paramsCounterclockwise["pageindex"] = pageIndex
        paramsCounterclockwise["pagesize"] = pageSize
        paramsCounterclockwise["searchText"] = keyword
        // An id of 0 leaves id out of the request.
        if (id != 0L) {
            paramsCounterclockwise["id"] = id
        }

        // A group filter applies only to the signed-in user's own list, and the name All means no
        // filter.
        if (group != null && id == UserSession.getUserId() && group != "All") {
            paramsCounterclockwise["group"] = group
        }

        loadFollowingRequest(paramsCounterclockwise)
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, which
     * setting LiveData.value requires. Each page replaces the previous list rather than being
     * appended to it.
     */
    private fun loadFollowingRequest(paramsCounterclockwise: HashMap<String, Any>) {
        repository.getOtherFollowing(paramsCounterclockwise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    userList.value = ListDefaults.empty()
                    loadingState.value = false
                }, onSuccess = {
                    if (it.isSuccess() && it.data != null) {
                        userList.value = it.data?.data ?: ListDefaults.empty()
                    } else {
                        userList.value = ListDefaults.empty()
                    }
                    loadingState.value = false
                }).addTo(disposables)
    }

    /**
     * Group paging state: groupsReady says whether another page may exist, and each page asks for
     * 6 groups.
     */
    private var groupList = MutableLiveData<List<Group>>()
    private var groupsReady = true
    private var groupPageIndex = 1
    private var groupPageSize = 6

    /**
     * A reset restores groupsReady and page 1. Otherwise the page counter advances, even when no
     * request is sent.
     */
    fun loadGroups(id: Long, reset: Boolean = true) {
        if (reset) {
            groupsReady = true
            groupPageIndex = 1
        } else {
            ++groupPageIndex
        }

        // After a short page, further non-reset calls publish an empty list and send no request.
        if (!groupsReady) {
            groupList.value = ListDefaults.empty()
            return
        }

        // The base request parameters come from a holder that is resolved by reflection
        val holderFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val paramsHolder = (ClassLookup.find(
                ((if (holderFraction > 0.0f) 1 else if (holderFraction == 0.0f) 0 else -1) + 6359).toChar(),
                28 - (ViewConfiguration.getTapTimeout() shr 16),
                TextUtils.getCapsMode("", 0, 0) + 17) as Class<*>).getField("getActivityToken").get(null)
        val paramsCounterclockwise = try {
            val maxVolume = AudioTrack.getMaxVolume()
            val lookupFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            @Suppress("UNCHECKED_CAST")
            (ClassLookup.find(
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 6358).toChar(),
                    28 - (if (lookupFraction > 0.0f) 1 else if (lookupFraction == 0.0f) 0 else -1),
                    17 - Color.alpha(0)) as Class<*>)
                    .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // Group paging values are sent as strings under pageIndex and pageSize.
        paramsCounterclockwise["pageIndex"] = groupPageIndex.toString()

        paramsCounterclockwise["pageSize"] = groupPageSize.toString()
        paramsCounterclockwise["id"] = id
        loadGroupRequest(paramsCounterclockwise, id)
    }

    /**
     * Only the signed-in user's first page falls back to locally stored groups. A non-empty stored
     * list replaces the empty list that was just published; an empty stored list leaves it in
     * place.
     */
    private fun loadLocalGroups(id: Long) {
        if (id == UserSession.getUserId() && groupPageIndex == 1) {
            repository.getLocalFollowGroups()
                    .applySchedulers()
                    .subscribe({ groups ->
                        if (groups.isNotEmpty()) {
                            groupList.value = groups
                        }
                    }, {
                        groupList.value = ListDefaults.empty()
                    }).addTo(disposables)
        }
    }

    /**
     * On an error or an unsuccessful response, the empty list is published first and the local
     * fallback may replace it later. After a response, groupsReady stays true only for a full page
     * of 6; for example, 4 groups or missing data set it to false and stop later pages. An error
     * leaves it unchanged.
     */
    private fun loadGroupRequest(paramsCounterclockwise: HashMap<String, Any>, id: Long) {
        repository.getAllGroups(paramsCounterclockwise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    groupList.value = ListDefaults.empty()
                    loadLocalGroups(id)
                }, onSuccess = {
                    if (it.isSuccess() && it.data != null) {
                        groupList.value = it.data?.data ?: ListDefaults.empty()
                    } else {
                        groupList.value = ListDefaults.empty()
                        loadLocalGroups(id)
                    }

                    groupsReady = it.data?.data?.size == groupPageSize
                }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * clear cancels pending requests but leaves the container usable for later loads, unlike
     * dispose.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    // The user picker's following tab (o.SelectionFollowingFragment): suggested people and the signed-in user's
    // following, a page at a time, narrowed by the search text and a group.
    private val pickerRepository by lazy { FollowerRepository() }
    private val suggestionFactory by lazy { pickerRepository.suggestionFactory() }
    private val followingFactory by lazy { pickerRepository.dataSourceFactory() }
    /**
     * Both picker lists load 16 items per page, including the first load.
     */
    private val pickerConfig = PagedList.Config.Builder().setPageSize(16).setInitialLoadSizeHint(16).build()
    private val emptyState = MutableLiveData<Boolean>()
    /**
     * Built lazily on the first call to suggestions. Its boundary callback receives emptyState,
     * the same LiveData that isEmpty returns.
     */
    private val suggestionPages by lazy { suggestionFactory.toLiveData(pickerConfig, boundaryCallback = EmptyStateCallback(emptyState)) }
    private val followingPages by lazy { followingFactory.toLiveData(pickerConfig) }
    /**
     * The last search text, reused when only the group changes.
     */
    private var keyword = ""

    fun suggestions(): LiveData<PagedList<UserInfo>> = suggestionPages

    fun following(): LiveData<PagedList<UserInfo>> = followingPages

    fun isEmpty(): LiveData<Boolean> = emptyState

    /**
     * Updates both factories: suggestions use only the keyword, while following also takes the
     * filter.
     */
    fun search(keyword: String, filter: String) {
        this.keyword = keyword
        suggestionFactory.updateKeyword(keyword)
        followingFactory.update(keyword, filter)
    }

    /**
     * Keeps the last keyword, which is empty before any search, and replaces the filter with the
     * group name.
     */
    fun setGroupName(name: String) = followingFactory.update(keyword, name)

}
