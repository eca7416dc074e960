package o

import android.app.Activity
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.hideKeyboard
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

// The user pickers (SelectUserActivity for a gem send, SelectUserTagActivity for a tag) and their tabs, under the names they use.
typealias FragmentTabAdapter = app.TitledPagerAdapter
typealias TabPagerAdapter = app.TitledPagerAdapter
typealias PeopleFragment = SelectUserFragment
typealias FollowingsFragment = SelectUserFollowingFragment
typealias FollowingFragment = SelectUserFollowingFragment

fun SelectUserFragment.search(keyword: String) = updateKeyword(keyword)

fun Activity.hideSoftKeyboard(view: View) = view.hideKeyboard()

fun Activity.dismissKeyboard(view: View) = view.hideKeyboard()

/** Shows [clear] only while the field holds text. */
fun EditText.visible(clear: View) {
    clear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    doAfterTextChanged { clear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
}

/** Turns off the field's copy/paste menu; [clear] shows while it holds text. */
fun EditText.disableCopyPasteMenu(clear: View) {
    isLongClickable = false
    setTextIsSelectable(false)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    visible(clear)
}

/** An endless scroll that calls [onPageReached] as the end comes near (the following picker's groups). */
abstract class PagingScrollListener(manager: LinearLayoutManager) : EndlessScrollListener(manager) {
    abstract fun onPageReached(page: Int, total: Int)

    override fun onLoadMore(page: Int, totalItemsCount: Int) = onPageReached(page, totalItemsCount)
}

/** The following picker's users (the rows of app.UserListAdapter); a tap goes to the [UserClickListener]. */
class UsersAdapter(context: Context, listener: UserClickListener) : app.UserListAdapter(context, object : app.UserListAdapter.Listener {
    override fun onUserSelected(user: User) = listener.onUserClick(user)
}) {
    interface UserClickListener {
        fun onUserClick(user: User)
    }
}

/** The following picker's group chips (GroupAdapter's rows); a tap selects the group and goes to the [GroupClickListener]. */
class GroupsAdapter(context: Context) : GroupAdapter(context) {
    interface GroupClickListener {
        fun onGroupClick(group: Group)
    }

    fun setGroupClickListener(listener: GroupClickListener) = setListener(object : GroupAdapter.Listener {
        override fun onGroupSelected(group: Group) = listener.onGroupClick(group)
    })

    fun setGroups(groups: List<Group>) = setItems(groups)
}

/** A screen that takes the user picked in one of its tabs; the user picker's followers tab takes a highlighted and a picked user. */
interface UserSelectionListener {
    fun onUserSelected(user: User) {}

    fun onUserHighlighted(userInfo: UserInfo) {}

    fun onUserSelected(userInfo: UserInfo) {}
}

/** What o.UserSearchViewModel (the people tab) calls on its repository, o.AccountRepository, and on the answer. */
fun AccountRepository.getLocalUsers() = localAllUsers()

/** getInstance, under the name app.PeopleSearchViewModel gives it. */
fun AccountRepository.Companion.newInstance() = AccountRepository.getInstance()

@Suppress("UNCHECKED_CAST")
fun AccountRepository.fetchFollowingUsers(param: HashMap<String, Any?>) = getOtherFollowing(param as HashMap<String, Any>)

fun <T> List<T>.toUnmodifiable(): List<T> = java.util.Collections.unmodifiableList(this)

/** The followers tab: the signed-in user's followers matching a keyword, a page at a time. */
class SelectUserViewModel : ViewModel() {
    private val repository by lazy { AccountRepository.getInstance() }
    private val disposables = CompositeDisposable()
    private val users = MutableLiveData<List<User>>()
    private var pageIndex = 1
    private val pageSize = 16

    fun getItems(): LiveData<List<User>> = users

    fun isFirstPage() = pageIndex == 1

    fun fetchUsers(keyword: String) = fetchMore(keyword, true)

    fun fetchMore(keyword: String, refresh: Boolean) {
        if (refresh) pageIndex = 1 else pageIndex++
        val params = hashMapOf<String, Any>("id" to UserSession.getUserId(), "pageindex" to pageIndex, "pagesize" to pageSize, "searchText" to keyword)
        repository.getOtherFollowers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { users.value = emptyList() }, onSuccess = { result ->
                users.value = if (result.isSuccess) result.data?.data.orEmpty() else emptyList()
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
