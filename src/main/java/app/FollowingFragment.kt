/*
 * Shows the accounts a user follows, plus a horizontal strip of groups that is visible only when
 * that user is the signed-in account. Both lists support pull-to-refresh and endless paging, and
 * the user list can also be filtered by keyword. setupViews wires the adapters and scroll
 * listeners, subscribes to the loading, users and groups streams of FollowingViewModel, and then
 * triggers the first load. When results arrive, the view model's first-page flags decide whether
 * they replace or extend the adapter contents, while follow actions go through SettingsViewModel
 * behind a loading dialog.
 */
package app

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_following.*
import o.FollowingViewModel
import o.GroupAdapter
import o.ViewUtils

class FollowingFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    GroupAdapter.Listener, UserAdapter.Listener {

    /**
     * Resolves to 0 when no activity is attached; otherwise the host activity must be a
     * FollowActivity or the cast throws.
     */
    private val userId: Lazy<Long> =
        lazy { if (activity != null) (activity as FollowActivity).userId else 0L }
    /**
     * Kept as a separate delegate so cancelPending can ask isInitialized without creating the view
     * model.
     */
    private val viewModelLazy = viewModels<FollowingViewModel>()
    private val viewModel: FollowingViewModel by viewModelLazy
    private val settingsViewModel: SettingsViewModel by viewModels()

    private lateinit var groupLayoutManager: LinearLayoutManager
    private var groupAdapter: GroupAdapter? = null
    private var groupScrollListener: GroupScrollListener? = null

    var userAdapter: UserAdapter? = null
        private set
    private lateinit var layoutManager: LinearLayoutManager
    private var userScrollListener: EndlessScrollListener? = null

    private var keyword = ""

    override fun getLayoutId(): Int = R.layout.fragment_following

    /**
     * Adapters and observers are set up before onRefresh so the first results have somewhere to
     * land.
     */
    override fun setupViews() {
        setupUserList()
        observeViewModel()
        setupUserScroll()
        onRefresh()
    }

    private fun setupUserList() {
        layoutManager = LinearLayoutManager(context)
        userAdapter = UserAdapter(requireContext())

        defaultRV.layoutManager = layoutManager
        userAdapter?.setItems(ArrayList())
        defaultRV.adapter = userAdapter
        userAdapter?.setListener(this)

        groupsRV.visibility =
            if (userId.value == AccountUtil.signedInUserId) View.VISIBLE else View.GONE
        groupLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        groupAdapter = GroupAdapter(requireContext())
        groupsRV.layoutManager = groupLayoutManager
        groupsRV.adapter = groupAdapter
        groupAdapter?.setListener(this)

        setupGroupScroll(groupLayoutManager)
        ll_no_following.onClick {
            Navigator.openSearch(requireContext(), ll_no_following, "search_people")
        }
        srl_following.setOnRefreshListener(this)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
        viewModel.users.observe(viewLifecycleOwner) { updateUsers(it) }
        viewModel.groups.observe(viewLifecycleOwner) { updateGroups(it) }
    }

    private fun setLoading(isLoading: Boolean) {
        srl_following.isRefreshing = isLoading
    }

    private fun updateUsers(list: List<User>) {
        // On a first page the scroll listener is reset so paging starts over, the items are
        // replaced and the empty state is rechecked; later pages only append.
        if (viewModel.isFirstPage) {
            userScrollListener?.reset()
            userAdapter?.setItems(list.toUiModels())
            updateEmptyState(list.isEmpty())
        } else {
            userAdapter?.addItems(list.toUiModels())
        }
    }

    private fun updateGroups(groups: List<Group>) {
        if (viewModel.isFirstGroupPage) {
            groupScrollListener?.reset()
            groupAdapter?.clear()

            // The group list is rebuilt with a local "All" entry at index 0, marked selected,
            // followed by the groups that were returned.
            val allGroups = arrayListOf<Group>()
            allGroups.clear()
            allGroups.add(0, Group(name = "All").apply { selected = true })
            allGroups.addAll(groups)
            groupAdapter?.setItems(allGroups)
        } else {
            groupAdapter?.addItems(groups.toGroupItems())
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            ViewUtils.show(ll_no_following)
            ViewUtils.hide(defaultRV)
        } else {
            ViewUtils.hide(ll_no_following)
            ViewUtils.show(defaultRV)
        }
    }

    private fun setupUserScroll() {
        if (userScrollListener == null) {
            userScrollListener =
                object : EndlessScrollListener(layoutManager) {
                    override fun onLoadMore(page: Int, totalItems: Int) {
                        loadUsers(isReturnFirst = false)
                    }
                }
        }
        // The listener is created once per view and nulled in onDestroyView, so a recreated view
        // gets a fresh one.
        defaultRV.addOnScrollListener(userScrollListener!!)
    }

    private fun setupGroupScroll(layoutManager: LinearLayoutManager) {
        if (groupScrollListener == null) {
            groupScrollListener = object : GroupScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItems: Int) {
                    viewModel.loadGroups(userId.value, false)
                }
            }
        }
        groupsRV.addOnScrollListener(groupScrollListener!!)
    }

    /**
     * The defaults are evaluated at call time, so omitted arguments use the currently selected
     * group and the stored keyword; isReturnFirst is false only for load-more.
     */
    private fun loadUsers(
        groupName: String? = groupAdapter?.getSelectedGroup()?.name,
        keyword: String? = this.keyword,
        isReturnFirst: Boolean = true
    ) {
        viewModel.loadFollowing(userId.value, groupName, keyword.orEmpty(), isReturnFirst)
    }

    fun search(keyword: String) {
        // Calling search("a") twice triggers only one load, and calls made while detached are
        // ignored.
        if (activity != null && isAdded && keyword != this.keyword) {
            this.keyword = keyword
            loadUsers()
        }
    }

    // Interface Callbacks

    override fun onGroupSelected(group: Group) {
        // The group name is passed explicitly, together with the current keyword, and
        // isReturnFirst keeps its default of true.
        loadUsers(group.name, keyword)
    }

    override fun followUser(userDataModel: User) {
        // Connectivity is checked before the dialog opens, so an offline tap only shows a toast.
        if (context != null && context?.isConnected == true) {
            LoadingDialog.show(context, "Loading...", false)
            LoadingDialog.setCancelable(true)
            settingsViewModel.follow(userDataModel) { isSuccess, u, msg ->
                LoadingDialog.dismiss()
                if (isSuccess) {
                    Toaster.show(context, msg, Toaster.Type.SUCCESS)
                    // If the returned user is null, setFollowed receives 0.
                    userAdapter?.setFollowed(u?.id ?: 0)
                } else {
                    Toaster.show(context, msg, Toaster.Type.FAILED)
                }
            }
        } else
            Toaster.show(context, "No Internet Connection.", Toaster.Type.FAILED)
    }

    override fun onUserSelected(user: User?) {
        // A null user also yields 0.
        userAdapter?.setFollowed(user?.id ?: 0)
    }

    override fun onRefresh() {
        viewModel.loadGroups(userId.value)
        loadUsers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears pending view-model work and resets the follow state when the view goes away.
        viewModel.clearDisposables()
        settingsViewModel.reset()
        userScrollListener = null
        groupScrollListener = null
    }

    fun cancelPending() {
        // Skips the clear call if the view model was never created.
        if (viewModelLazy.isInitialized()) {
            viewModel.clearDisposables()
        }
    }

}
