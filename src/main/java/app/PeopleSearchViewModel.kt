/*
 * Loads people for a search screen (suggested users, keyword results and users recently sent gems)
 * and publishes each through its own LiveData. search resets or advances the page, builds a
 * parameter map and queries the explore repository. It sends the reply to the suggested or search
 * data depending on whether the keyword is empty. With an empty keyword on the first page it also
 * loads local users, which fill the suggested list only until a remote reply succeeds;
 * responseReceived links the two paths. Every subscription goes into one CompositeDisposable that
 * onCleared clears.
 */
package app

import android.graphics.drawable.Drawable
import android.os.Process
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers
import o.AccountRepository
import o.getLocalUsers
import o.newInstance

class PeopleSearchViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val exploreRepositoryHolder = lazy { ExploreRepository.newInstance() }
    private val accountRepositoryHolder = lazyValue { AccountRepository.newInstance() }
    private val walletRepositoryHolder = lazyValue { WalletRepository.newInstance() }

    private val suggestedUsersData: MutableLiveData<List<User>> = MutableLiveData()
    private val searchUsersData: MutableLiveData<List<User>> = MutableLiveData()
    private val recentSentUsersData: MutableLiveData<List<User>> = MutableLiveData()

    val suggestedUsers: LiveData<List<User>> get() = suggestedUsersData
    val searchUsers: LiveData<List<User>> get() = searchUsersData
    val recentSentUsers: LiveData<List<User>> get() = recentSentUsersData

    /**
     * Reset to false at the start of each search and set to true only on a remote success. After a
     * remote error it stays false, so a later local-user result can still replace the emptied
     * suggested list.
     */
    private var responseReceived = false

    /**
     * Starts at 1; isFirstPage reads it to decide whether local users are loaded.
     */
    private var pageIndex = 1
    private val pageSize = 16
    val isFirstPage: Boolean get() = pageIndex == 1

    private fun exploreRepository(): ExploreRepository = exploreRepositoryHolder.value

    private fun accountRepository(): AccountRepository = accountRepositoryHolder.value

    private fun walletRepository(): WalletRepository = walletRepositoryHolder.value

    /**
     * Calls search with its defaults, so it always asks for page 1 with an empty keyword.
     */
    fun refresh() {
        loadRecentlySent()
        search()
    }

    /**
     * isInit true resets to page 1, and false advances one page each call (1, then 2, then 3).
     * Results replace the LiveData value rather than appending to it.
     */
    fun search(keyword: String = "", isInit: Boolean = true) {
        if (isInit) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        responseReceived = false
        // The request parameter map is created by a class that is resolved at runtime
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // A static field is read with a null receiver; the object it holds is the receiver for the
        // value call below.
        val paramsHolder = (ClassResolver.resolve(
            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 6358).toChar(),
            28 - Drawable.resolveOpacity(0, 0),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        val params: HashMap<String, Any> = try {
            val key = (6358 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            val offset = (Process.myPid() shr 22) + 28
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(
                key,
                offset,
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 17
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Exceptions from a reflective invoke arrive wrapped; rethrowing the cause surfaces
            // the underlying error, or the wrapper itself when it has no cause.
            throw e.cause ?: e
        }
        // Page size is fixed at 16, and the keyword is sent even when empty.
        params["pageindex"] = pageIndex
        params["pagesize"] = pageSize
        params["searchText"] = keyword

        if (keyword.isEmpty()) {
            loadNearbyUsers()
        }

        //load suggested
        exploreRepository().getSuggestedPeople(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    if (keyword.isEmpty()) {
                        // On error, the list matching the keyword mode is emptied.
                        suggestedUsersData.value = emptyList()
                    } else {
                        searchUsersData.value = emptyList()
                    }

                },
                onSuccess = {
                    responseReceived = true
                    if (it.status == true) {
                        // A status that is false or null empties the list, just as an error does.
                        if (keyword.isEmpty()) {
                            suggestedUsersData.value = UserLists.Converter.toList(it.data)
                        } else {
                            searchUsersData.value = UserLists.Converter.toList(it.data)
                        }
                    } else {
                        if (keyword.isEmpty()) {
                            suggestedUsersData.value = emptyList()
                        } else {
                            searchUsersData.value = emptyList()
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    private fun loadNearbyUsers() {
        // A follow-up page (for example search("", false) moving to page 2) skips the local
        // lookup.
        if (isFirstPage) {
            accountRepository().getLocalUsers().applySchedulers()
                .subscribe({
                    handleNearbyUsers(it)
                }, {
                    handleNearbyError(it)
                })
                .addTo(disposables)
        }
    }

    private fun handleNearbyUsers(list: List<User>) {
        // Empty local lists are ignored. Otherwise users are sorted by fullName (compareValues
        // puts nulls first), converted, and cut to the first 20.
        if (list.isNotEmpty() && !responseReceived) {
            suggestedUsersData.value = UserLists.Converter.toList(
                list.sortedWith(Comparator { o1, o2 ->
                    compareValues(o1.fullName, o2.fullName)
                })
            ).take(20)
        }
    }

    /**
     * The error itself is ignored; the list is emptied only if no remote reply has succeeded yet.
     */
    private fun handleNearbyError(e: Throwable) {
        if (!responseReceived) {
            suggestedUsersData.value = emptyList()
        }
    }

    private fun loadRecentlySent() {
        // The request parameter map is created by a class that is resolved at runtime
        val paramsHolder = (ClassResolver.resolve(
            (6358 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
            View.MeasureSpec.getSize(0) + 28,
            Gravity.getAbsoluteGravity(0, 0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // The map is built the same way as in search, but always requests the first page of 10.
        val paramsTransacted: HashMap<String, Any> = try {
            (ClassResolver.resolve(
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 6359).toChar(),
                28 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                16 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        paramsTransacted["pageindex"] = 1
        paramsTransacted["pagesize"] = 10

        walletRepository().getRecentlySendGem(paramsTransacted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    recentSentUsersData.value = emptyList()
                },
                onSuccess = {
                    if (it.data?.data.isNullOrEmpty()) {
                        recentSentUsersData.value =
                            emptyList()
                    } else {
                        recentSentUsersData.value =
                            UserLists.Converter.toList(it.data?.data)
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so no callback sets LiveData after the ViewModel is
        // gone.
        disposables.clear()
    }

}
