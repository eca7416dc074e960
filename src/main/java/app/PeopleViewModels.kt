/*
 * Two ViewModels page through people and groups from remote calls and publish each result as a
 * LiveData list. Each public load call moves its page counter, gets a parameter map through
 * reflection, adds paging and search keys, then subscribes to an Rx request that runs on the io
 * scheduler and delivers its result on the main thread. On the first page a local source is also
 * queried, so its data can show before the remote answer arrives. All subscriptions go into one
 * CompositeDisposable per ViewModel, which is cleared in onCleared.
 */
package app

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.ExploreRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import common.applySchedulers

/**
 * Publishes suggested users by combining a local list with a remote search, and uses skipUpdates
 * so the remote answer takes priority.
 */
class SuggestedPeopleViewModel : ViewModel() {
    private val exploreRepository by lazy { ExploreRepository.newInstance() }
    private val remote by lazy { RemoteService.newInstance() }
    private val users = MutableLiveData<List<User>>()

    private var pageIndex = 1
    private var pageSize = 16

    private val disposables = CompositeDisposable()
    /**
     * Becomes true once the remote suggestion call succeeds, and is reset at each search; the
     * local callbacks check it so a late local result cannot overwrite the remote list.
     */
    private var skipUpdates = false

    fun usersLive(): LiveData<List<User>> = users

    fun isFirstPage() = pageIndex == 1

    fun search(keyword: String = "", refresh: Boolean = true) {
        // A refresh resets paging to 1; otherwise the page advances, so calling with refresh=false
        // from the start asks for page 2.
        if (refresh) pageIndex = 1 else pageIndex++

        skipUpdates = false
        // Builds the request parameter map reflectively
        val map = Reflect.classOf((Color.rgb(0, 0, 0) + 16783575).toChar(),
            28 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
            16 - TextUtils.lastIndexOf("", '0', 0, 0)).let {
            (it as Class<*>).getField("getActivityToken").
            get(null)
        }.let {
            // The static field value read above is the receiver of a no-argument value() call, and
            // the result is cast unchecked to HashMap; any other type throws ClassCastException
            // here.
            try {
                (Reflect.classOf((KeyEvent.getModifierMetaStateMask().toByte() + 6360).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 29,
                    17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>)
                    .getMethod("value").
                    invoke(it) as HashMap<String, Any>
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so rethrowing the cause surfaces the original error,
                // with e itself as the fallback when there is no cause.
                throw e.cause ?: e
            }
        }
        map.put("pageindex", pageIndex)
        map.put("pagesize", pageSize)
        map.put("searchText", keyword)
        // Local users are only fetched for an empty keyword, and loadLocalUsers narrows this
        // further to page 1; both requests then run at once.
        if(keyword.isEmpty()) {
            loadLocalUsers()
        }
        loadSuggestedPeople(map)
    }

    private fun loadLocalUsers() {

        if (pageIndex == 1) {
            remote
                .localUsers
                .applySchedulers()
                .subscribe(
                    {
                        // An empty local list is ignored rather than published; otherwise the list
                        // is sorted by fullName and capped at 20 entries.
                        if (it.isNotEmpty() && !skipUpdates) {
                            users.value = it.sortedBy { user -> user.fullName }.nullSafety().take(20)
                        }
                    },
                    {
                        // A local failure clears the list only if the remote result has not
                        // already been shown.
                        if (!skipUpdates) {
                            users.value = emptyList()
                        }
                    }
                ).addTo(disposables)
        }
    }

    private fun loadSuggestedPeople(map:HashMap<String, Any>) {
        exploreRepository
            .getSuggestedPeople(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    skipUpdates = true
                    if (it.status == true) {
                        // Reached only when status is exactly true, so a null status is treated
                        // like false and publishes an empty list.
                        users.value = it.data.nullSafety()
                    } else {
                        users.value = emptyList()
                    }
                },
                onError = {
                    users.value = emptyList()
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription, so no callback writes to LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }
}

/**
 * Keeps two independent paged streams: the users the session user follows, filtered by group and
 * keyword, and that user's groups.
 */
class FollowingViewModel : ViewModel() {

    private val remote by lazy { RemoteService.newInstance() }
    private val followingUsers = MutableLiveData<List<User>>()

    private var pageIndex = 1
    private var pageSize = 16

    // Stays true while the last group page came back full
    private var localGroupsLoaded = true
    private var groupPageIndex = 1
    private var groupPageSize = 6
    private val groups = MutableLiveData<List<Group>>()

    private val disposables = CompositeDisposable()

    fun followingUsersLive(): LiveData<List<User>> = followingUsers

    fun isFirstFollowingPage() = pageIndex == 1

    fun searchFollowing(
        group: String?,
        keyword: String,
        refresh: Boolean
    ) {
        if (refresh) pageIndex = 1 else pageIndex++

        // Builds the request parameter map reflectively
        val map = Reflect.classOf(((ViewConfiguration.getTouchSlop() shr 8) + 6359).toChar(),
            29 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
            TextUtils.getTrimmedLength("") + 17).let {
            (it as Class<*>).getField("getActivityToken").
            get(null)
        }.let {
            try {
                (Reflect.classOf(((ViewConfiguration.getFadingEdgeLength() shr 16) + 6359).toChar(),
                    TextUtils.indexOf("", "") + 28,
                    KeyEvent.getDeadChar(0, 0) + 17) as Class<*>)
                    .getMethod("value").
                    invoke(it) as HashMap<String, Any>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Requests are scoped to the user of the current session.
        map.put("id", UserSession.getUserId())
        map.put("pageindex", pageIndex)
        map.put("pagesize", pageSize)
        map.put("searchText", keyword)
        // "All" and null both mean no group filter, so the key is left out of the map.
        if (group != null && group != "All") {
            map.put("group", group)
        }
        requestFollowing(map)
    }

    private fun requestFollowing(
        map: HashMap<String, Any>
    ) {
        remote
            .getOtherFollowing(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    if (it.isSuccessful && it.body() != null) {
                        // Reached only with a successful, non-null body; a null data field still
                        // becomes an empty list.
                        followingUsers.value = it.body()?.data.orEmpty()
                    } else{
                        followingUsers.value = emptyList()
                    }
                },
                onError = {
                    followingUsers.value = emptyList()
                }
            ).addTo(disposables)
    }

    fun groupsLive(): LiveData<List<Group>> = groups

    fun isFirstGroupPage() = groupPageIndex == 1

    /**
     * A refresh restarts group paging at 1 and marks more pages as available again.
     */
    fun loadGroups(refresh: Boolean = true) {
        if (refresh) {
            localGroupsLoaded = true
            groupPageIndex = 1
        } else {
            groupPageIndex++
        }
        // Example: groupPageSize is 6 and page 1 returns 4 groups, so the flag is false;
        // loadGroups(false) then moves to page 2, publishes an empty list and sends no request.
        if(!localGroupsLoaded) {
            groups.value = emptyList()
            return
        }

        // Builds the request parameter map reflectively
        val map = Reflect.classOf((6359 - View.getDefaultSize(0, 0)).toChar(),
            TextUtils.lastIndexOf("", '0', 0, 0) + 29,
            17 - View.resolveSize(0, 0)).let {
            (it as Class<*>).getField("getActivityToken").
            get(null)
        }.let {
            try {
                (Reflect.classOf((ViewConfiguration.getScrollFriction().compareTo(0.0f) + 6358).toChar(),
                    KeyEvent.keyCodeFromString("") + 28,
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 17) as Class<*>)
                    .getMethod("value").
                    invoke(it) as HashMap<String, Any>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        map.put("id", UserSession.getUserId())
        // Group paging goes out as strings under camel-case keys, unlike the Int values used by
        // the user searches.
        map.put("pageIndex", groupPageIndex.toString())
        map.put("pageSize", groupPageSize.toString())

        // Local groups are subscribed before the remote request, but whichever result arrives last
        // is the one that stays in the LiveData.
        loadLocalGroups()
        requestGroups(map)
    }

    private fun loadLocalGroups() {
        if (groupPageIndex == 1) {
            remote
                .localFollowing
                .applySchedulers()
                .subscribe(
                    {
                        // An empty local result is skipped, while a local error clears the list.
                        if (it.isNotEmpty()) {
                            groups.value = it
                        }
                    },
                    {
                        groups.value = emptyList()
                    }
                ).addTo(disposables)
        }
    }

    private fun requestGroups(
        map: HashMap<String, Any>
    ) {
        // After either success branch, the flag becomes true only when the body held exactly
        // groupPageSize items; a missing body counts as 0, so paging stops. An error leaves the
        // flag unchanged.
        remote
            .getAllGroup(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    if (it.isSuccessful && it.body() != null) {
                        groups.value = it.body()?.data.orEmpty()
                    } else {
                        groups.value = emptyList()
                    }
                    localGroupsLoaded = (it.body()?.data?.size ?: 0) == groupPageSize
                },
                onError = {
                    groups.value = emptyList()
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing cancels both the user and group requests still in flight.
        disposables.clear()
    }
}
