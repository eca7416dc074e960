package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.paging.toLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.toUserInfo
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User
import com.belsarel.profile.R
import com.belsarel.profile.data.model.FollowingGroup
import com.google.android.material.tabs.TabLayout

/* What o.UserPagedAdapter (the user picker's paged rows: its people tab's SuggestionAdapter) names. */

/** The rows' listener is the picker's tab, as o.UserActionListener. */
typealias UserItemActions = UserActionListener

/** The binding of item_user: a user row with its action button. */
class ItemUserBinding private constructor(val root: View) {
    val avatarImageView: ImageView = root.findViewById(R.id.avatarImageView)
    val fullNameTextView: TextView = root.findViewById(R.id.fullNameTextView)
    val usernameTextView: TextView = root.findViewById(R.id.usernameTextView)
    val actionButton: TextView = root.findViewById(R.id.actionButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemUserBinding(inflater.inflate(R.layout.item_user, parent, attachToParent))
    }
}

/** A user row: tapping it highlights the user, its action button (labelled with the picker's action) picks them. */
class UserViewHolder(private val binding: ItemUserBinding, actionName: String, private val action: UserItemActions) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.actionButton.text = actionName
    }

    fun bind(userInfo: UserInfo) {
        binding.fullNameTextView.text = userInfo.fullName
        binding.usernameTextView.text = userInfo.username
        binding.avatarImageView.loadImage(userInfo.profilePicture)
        binding.root.onClick { action.onUserSelected(userInfo) }
        binding.actionButton.onClick { action.onUserClicked(userInfo) }
    }
}

/* What the user picker com.belsarel.profile.ui.selection.UserSelectionActivity and its three tabs name. */

/** The picker's tabs under the names the activity gives them. */
typealias PeopleTabFragment = SelectionSuggestionFragment
typealias FollowerTabFragment = UserSelectionFragment
typealias FollowingTabFragment = SelectionFollowingFragment

/** The picker's pager: app.ViewPagerAdapter (addFragment, getItem). */
typealias UserPagerAdapter = app.ViewPagerAdapter

/** The people and following tabs' paged rows: o.UserPagedAdapter (actionName, listener). */
typealias SuggestionAdapter = UserPagedAdapter

/** A picker tab as the activity drives it: told when it is shown or left and given the search text. */
interface UserListFragment {
    fun onSelected()
    fun onUnselected()
    fun search(keyword: String)
    fun cancelSearch()
}

/** The people and following tabs: the search text reaches them as onQueryChanged. */
interface SearchQueryListener : UserListFragment {
    fun onQueryChanged(keyword: String)

    override fun search(keyword: String) = onQueryChanged(keyword)
    override fun onSelected() {}
    override fun onUnselected() {}
    override fun cancelSearch() {}
}

/** The followers tab: the search text reaches it as onKeywordChanged. */
interface KeywordListener : UserListFragment {
    fun onKeywordChanged(keyword: String)
    fun onSearchStarted()
    fun onSearchCleared()
    fun onSearchFinished()

    override fun search(keyword: String) = onKeywordChanged(keyword)
    override fun onSelected() {}
    override fun onUnselected() {}
    override fun cancelSearch() {}
}

/* What o.FollowingGroupAdapter (the following groups, a page at a time from o.FollowingGroupFactory) names. */

/** The group rows' action is o.FollowingGroupCallback (select = onGroupSelected). */
typealias GroupSelectionAction = FollowingGroupCallback

/** The binding of item_following_group: a group's name. */
class ItemFollowingGroupBinding private constructor(val root: View) {
    val groupNameTextView: TextView = root.findViewById(R.id.groupNameTextView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemFollowingGroupBinding(inflater.inflate(R.layout.item_following_group, parent, attachToParent))
    }
}

/** A group row: its name, marked while it is the selected group. */
class GroupViewHolder(private val binding: ItemFollowingGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(group: FollowingGroup) {
        binding.groupNameTextView.text = group.name
        binding.root.isSelected = group.selected
    }
}

/** The following tab's group chips. */
interface FollowingGroupListener {
    fun onGroupChanged(followingGroup: FollowingGroup)
}

/** The binding of profile_activity_user_selection. */
class ActivityBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    val searchEdit: EditText = root.findViewById(R.id.searchEdit)
    val titleView: View = root.findViewById(R.id.titleView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityBinding(inflater.inflate(R.layout.profile_activity_user_selection, null, false))
    }
}

/** The people and followers tabs' views: a list and its empty view. */
class ListBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val emptyView: View = root.findViewById(R.id.emptyView)

    companion object {
        fun create(view: View) = ListBinding(view)
        fun from(view: View) = ListBinding(view)
    }
}

/** The followers tab's name for the same views. */
typealias FragmentViews = ListBinding

/** The following tab's views: suggested people, the following list and one empty view. */
class FollowingBinding private constructor(val root: View) {
    val suggestionList: RecyclerView = root.findViewById(R.id.suggestionList)
    val followingList: RecyclerView = root.findViewById(R.id.followingList)
    val emptyView: View = root.findViewById(R.id.emptyView)

    companion object {
        fun create(view: View) = FollowingBinding(view)
    }
}

/** The followers tab's name for the list of users that keeps the one picked (o.UserAdapter, select). */
typealias SelectionHelper = UserAdapter

/** The followers tab's rows: the users, tapping one highlights it, its action button picks it. */
class UserListAdapter(private val actionName: String, private val listener: UserSelectionListener) :
    ListAdapter<User, UserViewHolder>(SameUser) {

    private val actions = object : UserActionListener {
        override fun onRetry() {}
        override fun onPageStart() {}
        override fun onRefresh() {}
        override fun onUserSelected(userInfo: UserInfo) = listener.onUserHighlighted(userInfo)
        override fun onUserClicked(userInfo: UserInfo) = listener.onUserSelected(userInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserViewHolder(ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false), actionName, actions)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) = holder.bind(getItem(position).toUserInfo())
}

/** Rows are the same user when their ids match. */
private object SameUser : DiffUtil.ItemCallback<User>() {
    override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
}

/** The following tab's rows; its filter is the group the list is narrowed to (none at first). */
class FollowingAdapter(private val listener: UserActionListener) :
    PagedListAdapter<UserInfo, UserViewHolder>(UserPagedAdapter.UserDiffCallback()) {

    private var filter = ""

    fun currentFilter(): String = filter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserViewHolder(ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false), "", listener)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }
}

/** The followers tab shows its empty view while the users found are none. */
val UserSearchViewModel.showEmpty: LiveData<Boolean>
    get() = Transformations.map(users) { it.isEmpty() }

/** The people tab: suggested people matching the search text, a page at a time (o.SuggestedDataSource). */
class SuggestionViewModel(private val followerRepository: FollowerRepository = FollowerRepository()) : ViewModel() {

    private val config = PagedList.Config.Builder().setPageSize(16).setInitialLoadSizeHint(16).build()
    private val emptyState = MutableLiveData<Boolean>()
    private val dataSourceFactory by lazy { followerRepository.suggestionFactory() }
    private val suggestions by lazy { dataSourceFactory.toLiveData(config, boundaryCallback = EmptyStateCallback(emptyState)) }

    fun search(keyword: String) = dataSourceFactory.updateKeyword(keyword)

    fun suggestions(): LiveData<PagedList<UserInfo>> = suggestions

    fun isEmpty(): LiveData<Boolean> = emptyState
}

/** Tells a paged list's empty state when its first load comes back empty or not. */
class EmptyStateCallback(private val emptyState: MutableLiveData<Boolean>) : PagedList.BoundaryCallback<UserInfo>() {
    override fun onZeroItemsLoaded() {
        emptyState.value = true
    }

    override fun onItemAtFrontLoaded(itemAtFront: UserInfo) {
        emptyState.value = false
    }
}
