/*
 * Backs a screen that pages through follow groups and lets the user follow another user, move them
 * to a different group or claim a reward for following. Group pages flow into groupsState: a
 * locally stored list is posted when it is non-empty, and the network page is posted when it
 * arrives. The size of each network page decides whether more pages exist. Follow and reward-claim
 * results share followState, while reassignment reports through a callback from the caller.
 * Subscriptions added to disposables are disposed in onCleared.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.core_lib.service.repository.account.FollowUserResponse
import com.belsarel.core_lib.model.Group
import com.belsarel.lib.base.LykaBaseApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers

class FollowUserViewModel : ViewModel() {
    private val accountRepository: AccountRepository by lazy {
        AccountRepository.getInstance()
    }
    private val groupRepository: GroupRepository by lazy {
        GroupRepository()
    }
    private val disposables = CompositeDisposable()
    private val groupsState = MutableLiveData<Resource<List<Group>>>()
    /**
     * Set from the size of the last network page; once false, a non-reset load posts an empty list
     * instead of requesting.
     */
    private var hasMore = true
    /**
     * One-based page counter; isFirstPage depends on the first page being 1.
     */
    private var pageIndex = 1
    private var pageSize = 6

    private val followState = MutableLiveData<Resource<FollowState>>()

    /**
     * Idle is posted with follow results, and FollowClaimRewardState carries the amount from a
     * reward claim.
     */
    sealed class FollowState {
        object Idle: FollowState()

        data class FollowClaimRewardState(val reward: Double): FollowState()
    }

    fun getGroups(): LiveData<Resource<List<Group>>> {
        return groupsState
    }

    fun getFollow(): LiveData<Resource<FollowState>> {
        return followState
    }

    fun isFirstPage(): Boolean {
        return pageIndex == 1
    }

    /**
     * A reset goes back to page 1 and re-enables paging, while a non-reset call advances the page
     * before checking hasMore.
     */
    fun loadGroups(reset: Boolean = true) {
        if (reset) {
            hasMore = true
            pageIndex = 1
        } else {
            pageIndex += 1
        }
        // With pageSize 6, a page of 4 items sets hasMore to false, so the next loadGroups(false)
        // moves to the next page but only posts an empty list.
        if (!hasMore) {
            groupsState.value = Resource(emptyList())
            return
        }
        loadLocalGroups()
        fetchGroupPage(pageIndex, pageSize)
    }

    /**
     *  Local function
     */
    private fun loadLocalGroups() {
        accountRepository.getLocalFollowGroups()
            .applySchedulers()
            .subscribe({
                // An empty local result is not posted, so it cannot overwrite groups that are
                // already shown.
                if (it.isNotEmpty()) {
                    groupsState.value = Resource(it)
                }
            }, {
                AppLogger.error(TAG, "getGroupList Local Cache Error == ${it.localizedMessage}", it)
                // A local read failure posts an empty list, which observers cannot tell apart from
                // an empty result.
                groupsState.value = Resource(emptyList())
            })
            .addTo(disposables)
    }

    /**
     *  API OBSERVER
     */
    private fun fetchGroupPage(pageIndex: Int, pageSize: Int) {
        // The request parameter map is obtained from a holder class resolved at runtime
        val holder = (ClassResolver.resolve(
            (6358 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
            28 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            16 - KeyEvent.getModifierMetaStateMask().toByte()
        ) as Class<*>).getField("getActivityToken").get(null)
        // Reads a static field from a class found through ClassResolver, then calls that object's
        // value method and uses the returned map as the request parameters.
        @Suppress("UNCHECKED_CAST")
        val mapData = try {
            (ClassResolver.resolve(
                (TextUtils.indexOf("", '0') + 6360).toChar(),
                View.getDefaultSize(0, 0) + 28,
                16 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, String>
        } catch (e: Throwable) {
            // Reflective calls wrap failures, so the underlying cause is rethrown when one exists.
            throw e.cause ?: e
        }
        // The map holds only strings, so the numbers are converted to text before they are stored.
        mapData["pageIndex"] = pageIndex.toString()
        mapData["pageSize"] = pageSize.toString()
        mapData["id"] = SessionManager.getUserId()
        loadLocalGroups()
        // On success the page replaces the observed list, and hasMore stays true only when exactly
        // pageSize items came back; a missing list counts as zero.
        accountRepository.getAllUserGroups(mapData)
            .applySchedulers()
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, "getGroupList Error == ${it.localizedMessage}", it)
                    groupsState.value = Resource(emptyList())

                },
                onSuccess = {
                    groupsState.value = Resource(it.data?.data)
                    val length = it.data?.data?.size?: 0
                    hasMore = length == pageSize
                }
            )
            .addTo(disposables)
    }

    fun followUser(userId: Long, group: String) {
        val followUserData = FollowUserData()
        val device = UserDevice()
        device.notificationToken = PushTokenManager.getToken()
        followUserData.device = device
        followUserData.userId = userId
        followUserData.group = group
        // The request carries the current push token, so the follow is sent along with this
        // device's notification token.
        disposables.add(
            accountRepository.getFollowUser(followUserData)
                .doAfterSuccess {
                    // Only a successful response marks the user as followed in the local database;
                    // an error skips this step.
                    onFollowSaved(userId, it)
                }
                .applyNetworkSchedulers()
                .subscribeBy(
                    onError = {
                        AppLogger.error(TAG, "followUser Error == ${it.localizedMessage}", it)
                        followState.postValue(Resource(FollowState.Idle, status = false, message = it.message, error = it))
                    },
                    onSuccess = {
                        followState.postValue(Resource(FollowState.Idle, status = it.status, message = it.message))
                    }
                )
        )
    }
    /**
     * Writes the followed flag for userId through the user DAO and does not use the response.
     */
    private fun onFollowSaved(userId: Long, it: FollowUserResponse) {
        AppDatabase.getInstance().userDao().updateFollowStatus(userId, true)
    }

    fun claimRewardFromFollow(
        campaignId: String,
        userId: Long,
        group: String
    ) {
        // A missing reward in a successful response is reported as 0.0, and an error also posts a
        // 0.0 reward with status false.
        groupRepository.claim(campaignId, userId.toString(), group)
            .applyNetworkSchedulers()
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, "claimRewardFromFollow onError: $it", it)
                    followState.postValue(Resource(FollowState.FollowClaimRewardState(0.0), status = false, message = it.message, error = it))
                },
                onSuccess = {
                    val reward = it.data?.rewardPerEngagement?: 0.0
                    followState.postValue(Resource(FollowState.FollowClaimRewardState(reward), status = true))
                }
            )
    }
    /**
     * Results go to callBack rather than to LiveData: false with no message on error, or the
     * server's status and message on success.
     */
    fun reAssignToGroup(
        userId: Long,
        group: String,
        callBack: (Boolean, String?) -> Unit
    ) {
        val followUserData = FollowUserData()
        val device = UserDevice()
        device.notificationToken = PushTokenManager.getToken()
        followUserData.device = device
        followUserData.userId = userId
        followUserData.group = group
        // A missing status counts as false, and a missing message falls back to the generic error
        // string resource.
        disposables.add(
            accountRepository.reAssignToGroup(followUserData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.error(TAG, "reAssignToGroup onError: $it", it)
                        callBack(false, null)
                    },
                    onSuccess = {
                        callBack(it.data?.status?: false, it.data?.message
                        ?: LykaBaseApplication.application.resources.getString(R.string.error_something_went_wrong))
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription but leaves the container usable.
        disposables.clear()
    }

    companion object {
        private const val TAG = "FollowUserViewModel"
    }
}
