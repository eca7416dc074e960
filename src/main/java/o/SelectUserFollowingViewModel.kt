/*
 * Serves the signed-in user's following list and follow groups, one page at a time, to a
 * user-selection screen. Each load builds its request map from a provider resolved by reflection
 * and adds the user id, paging and search keys. It then subscribes on the io scheduler and sets
 * the LiveData on the main thread. On page 1, a group load also reads locally stored groups
 * alongside the network request. shouldLoadGroups stops group paging once a short page arrives.
 * Errors publish an empty list.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers

class SelectUserFollowingViewModel : ViewModel() {
    private var disposables = CompositeDisposable()
    private val repository by lazy { AccountRepository.getInstance() }
    private var followingUsers = MutableLiveData<List<User>>()
    private var page = 1
    private var pageSize = 16
    private var groups = MutableLiveData<List<Group>>()
    private var shouldLoadGroups = true
    private var groupPage = 1
    private var groupPageSize = 6

    val followings: LiveData<List<User>>
        get() = followingUsers

    val isFirstPage: Boolean
        get() = page == 1

    val groupList: LiveData<List<Group>>
        get() = groups

    val isFirstGroupPage: Boolean
        get() = groupPage == 1

    /**
     * newLoad restarts at page 1; otherwise the next page is requested, so the pages go 1, 2, 3
     * and so on.
     */
    fun loadFollowings(group: String?, keyword: String, newLoad: Boolean) {
        page = if (newLoad) {
            1
        } else {
            page + 1
        }
        // The request map is obtained from a provider resolved by reflection
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The provider is read from a static field, so get(null) needs no instance.
        val mapProvider = (ClassResolver.resolve(
            (packedPositionForChild.compareTo(0L) + 6360).toChar(),
            28 - (ViewConfiguration.getScrollBarSize() shr 8),
            (ViewConfiguration.getLongPressTimeout() shr 16) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // Invoking value on the provider returns the map that is filled in below. If the call
        // throws, the cause of the wrapped exception is rethrown.
        val map = try {
            (ClassResolver.resolve(
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6359).toChar(),
                ((Process.getThreadPriority(0) + 20) shr 6) + 28,
                (Process.myTid() shr 22) + 17
            ) as Class<*>).getMethod("value").invoke(mapProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The id is always the signed-in user's, and pageindex and pagesize are sent as Int
        // values.
        with(map) {
            put("id", UserSession.getUserId())
            put("pageindex", page)
            put("pagesize", pageSize)
            put("searchText", keyword)
        }
        // Any group other than null or All narrows the list.
        if (group != null && group != "All") {
            map["group"] = group
        }
        requestFollowings(map)
    }

    /**
     * Each page replaces followings. An error or an unsuccessful response publishes an empty list.
     */
    private fun requestFollowings(map: HashMap<String, Any>) {
        repository.getOtherFollowing(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                followingUsers.value = listOf()
            }, onSuccess = { resource ->
                if (resource.isSuccess && resource.data != null) {
                    followingUsers.value = resource.data?.data ?: listOf()
                } else {
                    followingUsers.value = listOf()
                }
            })
            .addTo(disposables)
    }

    /**
     * Load follow group in current user
     * */
    fun loadGroups(isNewLoad: Boolean = true) {
        // A new load re-enables group paging and restarts at page 1.
        groupPage = if (isNewLoad) {
            shouldLoadGroups = true
            1
        } else {
            groupPage + 1
        }
        // After a short page, further calls publish an empty list without sending a request,
        // although the page counter has still advanced.
        if (!shouldLoadGroups) {
            groups.value = listOf()
            return
        }
        // The request map is obtained from a provider resolved by reflection
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val mapProvider = (ClassResolver.resolve(
            (View.MeasureSpec.getSize(0) + 6359).toChar(),
            28 - packedPositionForGroup.compareTo(0L),
            Process.getGidForName("") + 18
        ) as Class<*>).getField("getActivityToken").get(null)
        val map = try {
            (ClassResolver.resolve(
                (6359 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 28,
                17 - TextUtils.getTrimmedLength("")
            ) as Class<*>).getMethod("value").invoke(mapProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        with(map) {
            put("id", UserSession.getUserId())
            // Group paging values are sent as strings.
            put("pageIndex", groupPage.toString())
            put("pageSize", groupPageSize.toString())
        }
        // On page 1 the local and remote loads run together and both write groups, so the value
        // that remains is whichever arrives last. An empty local list writes nothing.
        loadLocalGroups()
        requestGroups(map)
    }

    private fun loadLocalGroups() {
        if (groupPage == 1) {
            repository.getLocalFollowGroups().applySchedulers()
                .subscribe({
                    onLocalGroups(it)
                }, {
                    onLocalGroupsError(it)
                })
                .addTo(disposables)
        }
    }

    private fun onLocalGroups(list: List<Group>) {
        if (list.isNotEmpty()) {
            groups.value = list
        }
    }

    /**
     * Publishes an empty list whatever the error is.
     */
    private fun onLocalGroupsError(error: Throwable) {
        groups.value = listOf()
    }

    /**
     * shouldLoadGroups becomes true only when the page holds exactly 6 groups. For example, 3
     * groups give 3 and missing data gives 0, and either ends paging. An error leaves it
     * unchanged.
     */
    private fun requestGroups(map: HashMap<String, Any>) {
        repository.getAllGroups(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                groups.value = listOf()
            }, onSuccess = { resource ->
                if (resource.isSuccess && resource.data != null) {
                    groups.value = resource.data?.data ?: listOf()
                } else {
                    groups.value = listOf()
                }
                shouldLoadGroups = (resource.data?.data?.size ?: 0) == groupPageSize
            })
            .addTo(disposables)
    }


    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
