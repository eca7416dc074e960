/*
 * Loads a paged list of followed users for display, pairing a locally cached first page with a
 * remote request and publishing results through LiveData. loadUsers sets the page and builds the
 * request map, may emit the local list, and then fires the remote request. A successful remote
 * answer marks the load resolved, so a later local result can no longer overwrite it. A sequence
 * number drops remote responses that a newer request has superseded. Every subscription goes into
 * one CompositeDisposable, which is cleared when the ViewModel ends.
 */
package o

import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import kotlin.math.sign
import common.applySchedulers

class UserListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val usersLiveData = MutableLiveData<List<User>>()
    /**
     * True once the latest remote request succeeds; the local callbacks publish nothing while it
     * is set, and each loadUsers call clears it.
     */
    private var resolved = false
    private var pageIndex = 1
    private var pageSize = 16
    /**
     * Incremented for each remote request; callbacks compare the value they captured against it to
     * ignore stale responses.
     */
    private var requestSeq = 0

    private val repository by lazy { FollowingRepository.getInstance() }

    val users: LiveData<List<User>> get() = usersLiveData

    /**
     * True after a reset load, or before any load has run.
     */
    val isFirstPage: Boolean get() = pageIndex == 1

    /**
     * 获取用户
     */
    fun loadUsers(keyword: String = "", reset: Boolean = true) {
        // A reset restarts at page 1; otherwise the page advances, for example from 1 to 2.
        if (reset) pageIndex = 1 else pageIndex += 1
        // Cleared so the local cache may show until the new remote answer arrives.
        resolved = false
        // 请求参数表通过反射从查表得到的类中取得
        val c = (Gravity.getAbsoluteGravity(0, 0) + 6359).toChar()
        val i1 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 28
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val holder = (ClassTable.lookup(c, i1, elapsedRealtimeNanos.sign + 16) as Class<*>)
            .getField("getActivityToken").get(null)
        val map = try {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassTable.lookup((6358 - packedPositionForChild.sign).toChar(),
                uptimeMillis.sign + 27, 16 - TextUtils.indexOf("", '0')) as Class<*>)
                .getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Rethrows the cause that reflective invocation wraps, for example in
            // InvocationTargetException, or the throwable itself when it has no cause.
            throw e.cause ?: e
        }
        // Overwrites these keys in the map obtained above with the user, page and search
        // parameters.
        map["id"] = UserSession.currentUserId()
        map["pageindex"] = pageIndex
        map["pagesize"] = pageSize
        map["searchText"] = keyword
        // The local cache is consulted only for a plain listing with no search keyword.
        if (keyword.isEmpty()) {
            loadLocalUsers()
        }
        requestUsers(map)
    }

    /**
     * 获取本地保存的用户列表
     */
    private fun loadLocalUsers() {
        // Only the first page has a local copy; later pages rely on the remote request alone.
        if (pageIndex == 1) {
            repository.getLocalUserFollowing()
                .applySchedulers()
                .subscribe({ onUsersLoaded(it) }, { onUsersError(it) })
                .addTo(disposables)
        }
    }

    /**
     * 获取本地用户列表成功回调
     */
    private fun onUsersLoaded(result: List<User>) {
        // An empty local result publishes nothing and keeps the previous value; a local result is
        // also discarded once the remote request has resolved.
        if (result.isNotEmpty() && !resolved) {
            // 只保留前 20 个
            usersLiveData.value = UserListTransforms.transform(result
                .sortedWith(Comparator { o1, o2 -> compareValues(o1.fullName, o2.fullName) }))
                .take(20)
        }
    }

    /**
     * 获取本地用户列表失败回调
     */
    private fun onUsersError(t: Throwable) {
        // A local failure publishes an empty list only while the remote answer is still pending.
        if (!resolved) usersLiveData.value = emptyList()
    }

    /**
     * 发起关注用户请求
     */
    private fun requestUsers(map: HashMap<String, Any>) {
        // Captured so this request's callbacks can tell whether a newer request has replaced it.
        val seq = ++requestSeq
        // Results are observed on the main thread because LiveData.value must be set there. A
        // failure publishes an empty list only for the latest request and leaves resolved false.
        repository.getOtherFollowing(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { if (seq == requestSeq) usersLiveData.value = emptyList() },
                onSuccess = { resource ->
                    if (seq != requestSeq) return@subscribeBy
                    resolved = true
                    if (resource.isSuccessful && resource.data != null) {
                        // Falls back to an empty list when the inner data is null.
                        usersLiveData.value = resource.data?.data ?: emptyList()
                    } else {
                        usersLiveData.value = emptyList()
                    }
                }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending local and remote subscriptions so their callbacks no longer touch
        // LiveData.
        disposables.clear()
    }
}
