/*
 * Lists the users being followed and filters them by a horizontal row of groups and by a search
 * keyword; both lists load more pages as they scroll. onViewReady creates the adapters and layout
 * managers before the scroll listeners, because the listeners are built from the managers. Then it
 * loads groups and the first page of followings. The view model's LiveData feeds the adapters: a
 * first page replaces the items and resets the matching scroll listener, and a later page is
 * appended. Group clicks, searches and scrolling to the end all call refresh.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_select_user_following.*

class SelectUserFollowingFragment : BaseFragment(), UsersAdapter.UserClickListener,
    GroupsAdapter.GroupClickListener {

    /*************************** Variables ***************************/
    private val viewModelLazy = lazy {
        // Created on first access; ViewModelProvider(this) scopes the view model to this fragment,
        // so it survives configuration changes.
        ViewModelProvider(this).get(SelectUserFollowingViewModel::class.java)
    }
    private val viewModel: SelectUserFollowingViewModel
        get() = viewModelLazy.value

    private var usersAdapter: UsersAdapter? = null
    private var groupsAdapter: GroupsAdapter? = null

    private var defaultLayoutManager: LinearLayoutManager? = null
    private var groupsLayoutManager: LinearLayoutManager? = null

    private var defaultScrollListener: EndlessScrollListener? = null
    private var groupsScrollListener: PagingScrollListener? = null

    // The last keyword applied; search compares against it and refresh uses it by default.
    var currentKeyword: String = ""
    /*************************** System Methods ***************************/
    override fun layoutId() = R.layout.fragment_select_user_following

    override fun onViewReady() {
        setupLists()
        setupViewCallbacks()
        setupUsersScroll()
        viewModel.loadGroups()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*************************** Setup View ***************************/
    private fun setupLists() {
        // users
        usersAdapter = UsersAdapter(requireContext(), this)
        defaultLayoutManager = LinearLayoutManager(requireContext())
        defaultRV.apply {
            layoutManager = defaultLayoutManager
            adapter = usersAdapter
        }

        // groups
        groupsAdapter = GroupsAdapter(requireContext())
        groupsLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        groupsRV.apply {
            layoutManager = groupsLayoutManager
            adapter = groupsAdapter
        }
        groupsAdapter?.let { adapter ->
            adapter.setGroupClickListener(this)
        }
        setupGroupsScroll()
    }

    private fun setupViewCallbacks() {
        viewModel.followings.observe(viewLifecycleOwner, Observer { list ->
            when (viewModel.isFirstPage) {
                true -> {
                    // The reset happens before the items are replaced, so endless scrolling counts
                    // pages from the start again for the new query.
                    defaultScrollListener?.resetState()
                    usersAdapter?.let { adapter -> adapter.setItems(list) }
                }
                false -> {
                    usersAdapter?.let { adapter -> adapter.addItems(list) }
                }
            }
        })

        viewModel.groupList.observe(viewLifecycleOwner, Observer { list ->
            when (viewModel.isFirstGroupPage) {
                true -> {
                    groupsScrollListener?.reset()
                    val groups: MutableList<Group> = mutableListOf()

                    // On each first group page an "All" entry is inserted at index 0 and marked
                    // selected; later pages are appended after it.
                    val all = Group(
                        name = "All"
                    )
                    all.selected = true

                    groups.add(0, all)
                    groups.addAll(list)

                    groupsAdapter?.setGroups(groups)
                }

                false -> {
                    groupsAdapter?.addItems(list)
                    groupsAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onGroupClick(group: Group) {
        // Reloads from the first page with the clicked group's name and the current keyword, since
        // reload defaults to true.
        refresh(
            group = group.name,
            keyword = currentKeyword
        )
    }

    override fun onUserClick(user: User) {
        // Only a host SelectUserTagActivity that is not finishing receives the selection; any
        // other host ignores the click.
        if (activity is SelectUserTagActivity) {
            val act = activity
            if (act != null && !act.isFinishing) {
                (activity as SelectUserTagActivity).onUserSelected(user)
            }
        }
    }

    /*************************** Listeners ***************************/
    private fun setupUsersScroll() {
        defaultLayoutManager?.let { manager ->
            defaultScrollListener = UsersScrollListener(manager, this)
            defaultRV.addOnScrollListener(defaultScrollListener!!)
        }
    }

    private fun setupGroupsScroll() {
        groupsLayoutManager?.let { manager ->
            groupsScrollListener = GroupsScrollListener(manager, this)
            groupsRV.addOnScrollListener(groupsScrollListener!!)
        }
    }

    class UsersScrollListener(
        manager: LinearLayoutManager,
        private val owner: SelectUserFollowingFragment
    ) : EndlessScrollListener(manager) {
        /**
         * Requests the next page of followings with the current group and keyword, without
         * clearing the list.
         */
        override fun onLoadMore(page: Int, total: Int) {
            owner.refresh(
                reload = false
            )
        }
    }

    class GroupsScrollListener(
        manager: LinearLayoutManager,
        private val owner: SelectUserFollowingFragment
    ) : PagingScrollListener(manager) {
        override fun onPageReached(page: Int, total: Int) {
            // Loads more groups only when total minus one is a multiple of six. For example, total
            // 7 gives 6 % 6 = 0 and loads, while total 8 gives 1 and does nothing.
            when ((total - 1) % 6) {
                0 -> {
                    owner.viewModel.loadGroups(
                        isNewLoad = false
                    )
                }
            }
        }
    }

    /*************************** Public Methods ***************************/
    fun search(keyword: String) {
        // Does nothing while detached or when the keyword is unchanged, so a repeated identical
        // search does not reload.
        if (activity != null && isAdded) {
            if (currentKeyword != keyword) {
                currentKeyword = keyword
                refresh()
            }
        }
    }

    // The defaults are evaluated at each call. An omitted group takes whatever the groups adapter
    // reports as selected at that moment, or null before the adapter exists, and a null keyword
    // becomes empty.
    private fun refresh(
        group: String? = groupsAdapter?.getSelectedGroup()?.name,
        keyword: String? = currentKeyword,
        reload: Boolean = true
    ) {
        viewModel.loadFollowings(
            group = group,
            keyword = keyword.orEmpty(),
            newLoad = reload
        )
    }
}
