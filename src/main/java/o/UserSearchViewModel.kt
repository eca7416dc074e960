/*
 * Holds a paged list of users for a search screen in LiveData. search builds a request map with
 * user id, page index, page size and search text, then asks the repository for followed users.
 * With an empty keyword, page 1 also shows up to 20 locally stored users sorted by full name.
 * isSearching is cleared at each search and set when the remote reply arrives, so a later local
 * result can't overwrite it. Rx subscriptions are gathered in one CompositeDisposable, which is
 * cleared in onCleared.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.core_lib.model.User
import common.applySchedulers as wrap
import o.AccountRepository as UserRepository
import o.UserSession as AccountIds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UserSearchViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * RepositoryProvider is the initializer function, so the repository is fetched on first use.
     */
    private val repository: UserRepository by lazy(RepositoryProvider)
    private val usersLiveData: MutableLiveData<List<User>> = MutableLiveData()

    val users: LiveData<List<User>>
        get() = usersLiveData

    private var pageIndex = 1
    private val pageSize = 16

    val isFirstPage: Boolean
        get() = pageIndex == 1

    private var isSearching: Boolean = false

    /**
     * reset=true restarts at page 1, and reset=false advances one page each call, so repeated
     * calls go 1 → 2 → 3.
     */
    fun search(keyword: String = "", reset: Boolean = true) {
        if (reset) pageIndex = 1 else pageIndex++
        isSearching = false

        // The request parameters come from a holder class resolved at runtime
        val holderKey = (6359 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
        val length = PointF.length(0.0f, 0.0f)
        // A class is obtained from ClassDecoder, and its static field getActivityToken is read
        // with get(null) to give the holder object.
        val paramsHolder = (ClassDecoder.decode(
            holderKey,
            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 28,
            Color.red(0) + 17
        ) as Class<*>).getField("getActivityToken")
            .get(null)

        // A second class from ClassDecoder supplies a value() method. Invoked on the holder, it
        // returns the mutable map that receives the request parameters below.
        val param = try {
            val paramsKey = (6358 - ImageFormat.getBitsPerPixel(0)).toChar()
            val minVolume = AudioTrack.getMinVolume()
            (ClassDecoder.decode(
                paramsKey,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28,
                17 - View.getDefaultSize(0, 0)
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any?>
        } catch (e: Throwable) {
            // Reflection wraps failures of value() in an InvocationTargetException, so rethrowing
            // the cause surfaces the original exception.
            throw e.cause ?: e
        }

        param["id"] = AccountIds.getUserId()
        param["pageindex"] = pageIndex
        param["pagesize"] = pageSize
        param["searchText"] = keyword

        // Local users load only for an empty keyword, while the remote fetch runs for every
        // search.
        if (keyword.isEmpty()) loadLocalUsers()
        fetchFollowingUsers(param)
    }

    private fun loadLocalUsers() {
        // Later pages come only from the remote fetch.
        if (pageIndex != 1) return
        repository.getLocalUsers()
            .wrap()
            .subscribe({
                // An empty local list leaves the current value unchanged.
                if (it.isNotEmpty()) {
                    // If the remote reply has already arrived, it is kept instead of being
                    // replaced by local data.
                    if (isSearching) return@subscribe
                    val unmodifiable = it.sortedBy { it.fullName }.toUnmodifiable()
                    // The list is capped at 20: with 35 local users, the first 20 by name are
                    // shown.
                    usersLiveData.value = unmodifiable.take(20)
                }
            }, {
                // A local error also empties the list, but only while no remote reply has come in.
                if (isSearching) return@subscribe
                usersLiveData.value = emptyList()
            })
            .addTo(disposables)
    }

    private fun fetchFollowingUsers(param: HashMap<String, Any?>) {
        // The request runs on the io scheduler, and results come back on the main thread, where
        // LiveData.value may be set.
        repository.fetchFollowingUsers(param)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                usersLiveData.value = emptyList()
            }, onSuccess = {
                isSearching = true
                if (it.isSuccessful && it.body != null) {
                    // Each page replaces the list instead of appending to it.
                    val images = it.body?.data ?: emptyList()
                    usersLiveData.value = images
                } else {
                    usersLiveData.value = emptyList()
                }
            })
            .addTo(disposables)
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing pending requests keeps their callbacks from writing to the LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    /**
     * An object implementing a function type, so it can be passed straight to lazy.
     */
    private object RepositoryProvider : () -> UserRepository {
        override fun invoke(): UserRepository {
            return UserRepository.getInstance()
        }
    }
}
