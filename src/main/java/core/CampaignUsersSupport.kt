package core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup
import com.belsarel.commons.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import o.BudgetListing
import o.NetworkState
import o.PreferencesStore
import o.Resource
import o.UserPageDataSource
import o.ValueProvider

// What core.CampaignUsersViewModel and its core.AppConfig name.

/** The campaign users' repository: o.BudgetListing.UsersRepository, under the names the users view model calls. */
typealias CampaignRepository = BudgetListing.UsersRepository

fun CampaignRepository.fetchCampaignTargetUsers(scope: CoroutineScope): LiveData<PagedList<CampaignTargetUserGroup>> =
    userGroups(scope)

/** The users of the chosen group that match the keyword; each new page source reads the channels' latest values. */
fun CampaignRepository.search(
    scope: CoroutineScope,
    groupIdTrigger: ConflatedBroadcastChannel<Long>,
    keywordTrigger: ConflatedBroadcastChannel<String>
): LiveData<PagedList<User>> =
    users(scope, ValueProvider { groupIdTrigger.valueOrNull }, ValueProvider { keywordTrigger.valueOrNull })

fun CampaignRepository.dataSourceLiveData(): MutableLiveData<UserPageDataSource> = getSourceLiveData()

/** The search runs again (with the latest group and keyword) from a new page source. */
fun CampaignRepository.retry() = invalidateSource()

val UserPageDataSource.networkState: LiveData<Resource<NetworkState>>
    get() = state

/** The users' pages with their load state, as the users view model reads them. */
class CampaignPagedData(
    private val pagedList: LiveData<PagedList<User>>,
    private val networkState: LiveData<Resource<NetworkState>>,
    val invalidate: () -> Unit,
    val retry: () -> Unit
) {
    fun pagedList() = pagedList

    fun networkState() = networkState
}

/** Where core.AppConfig reads the signed-in user's details. */
interface UserInfoSource {
    fun userInfo(): UserInfo
}

/**
 * The session core.AppConfig configures, with the members it calls (nothing calls AppConfig): the signed-in user is the stored
 * one, and it is enabled while an endpoint is set. Nothing reads the url.
 */
class AppSession {
    private val endpoints = mutableSetOf<String>()

    fun currentUserInfo(): UserInfo = PreferencesStore.readUserInfo()

    fun setUrl(url: String) {}

    fun setEndpoint(endpoint: String) {
        endpoints.add(endpoint)
    }

    fun removeEndpoint(endpoint: String) {
        endpoints.remove(endpoint)
    }

    fun isEnabled(): Boolean = endpoints.isNotEmpty()

    companion object {
        val instance = AppSession()
    }
}

/** What core.AppConfig registers a context with; nothing reads a registration. */
class ContextRegistrar(context: Context) {
    fun register() {}

    fun unregister() {}
}

/** core.JPEGMiniUtils's debug line: o.AppLogger's. */
fun logDebug(tag: String?, message: Any?) = o.AppLogger.logDebug(tag, message)
