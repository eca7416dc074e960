/*
 * Lists users in a RecyclerView backed by UserViewModel, switching between the plain user list,
 * keyword search results and suggestions, with endless scrolling for further pages. setupViews
 * builds the adapter and layout manager before the scroll listener, because the scroll listener
 * needs the layout manager to exist. The host passes typed text through onKeywordChanged. The
 * observers use viewModel.isSearchActive to decide whether new data replaces the list (scrolling
 * to the top and resetting pagination) or is appended. A tapped user is passed to the host
 * activity when that activity implements UserSelectionListener.
 */
package app

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_select_user.*

class SelectUserFragment : BaseFragment(), UserListAdapter.OnUserClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var userAdapter: UserListAdapter? = null
    private var scrollListener: EndlessScrollListener? = null
    // Last keyword accepted by onKeywordChanged; further pages and suggestion updates are
    // requested and shown for it.
    private var keyword = ""

    private val viewModel: UserViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_select_user

    override fun setupViews() {
        super.setupViews()
        setupRecyclerView()
        loadUsers()
        observeViewModel()
        setupScrollListener()
    }

    private fun setupRecyclerView() {
        userAdapter = UserListAdapter(requireContext(), this)
        layoutManager = LinearLayoutManager(requireContext())
        defaultRV.layoutManager = layoutManager
        defaultRV.addItemDecoration(TitleMarginDecoration(defaultRV, userAdapter!!))
        defaultRV.adapter = userAdapter
    }

    private fun loadUsers() {
        viewModel.loadUsers()
    }

    private fun observeViewModel() {
        // An empty list is ignored, so the current items stay on screen.
        viewModel.users.observe(viewLifecycleOwner, Observer { users ->
            if (users!!.isNotEmpty()) {
                layoutManager?.scrollToPositionWithOffset(0, 0)
                userAdapter?.setItems(users)
            }
        })

        viewModel.searchResults.observe(viewLifecycleOwner, Observer { users ->
            if (viewModel.isSearchActive) {
                layoutManager?.scrollToPositionWithOffset(0, 0)
                scrollListener?.reset()
                userAdapter?.resetItems(users)
            } else {
                userAdapter?.appendItems(users)
            }
        })

        viewModel.suggestions.observe(viewLifecycleOwner, Observer { users ->
            if (viewModel.isSearchActive) {
                layoutManager?.scrollToPositionWithOffset(0, 0)
                scrollListener?.reset()
            }
            userAdapter?.updateList(keyword, users, viewModel.isSearchActive)
        })
    }

    private fun setupScrollListener() {
        // If setupRecyclerView has not created the layout manager, this does nothing and
        // scrollListener stays null.
        layoutManager?.let {
            scrollListener = object : EndlessScrollListener(it) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // Load the next page
                    viewModel.loadMoreUsers(keyword, false)
                }
            }

            defaultRV.addOnScrollListener(scrollListener!!)
        }
    }

    fun onKeywordChanged(currentKeyword: String) {
        if (activity == null || !isAdded) {
            // not attached, so the UI can't be updated
            return
        }
        // A repeated keyword triggers no new request, and an empty keyword reloads the full list
        // instead of searching.
        if (currentKeyword != keyword) {
            keyword = currentKeyword
            if (currentKeyword.isNotEmpty()) {
                viewModel.searchUsers(currentKeyword)
            } else {
                viewModel.loadUsers()
            }
        }
    }

    override fun onUserClick(user: User) {
        // Nothing happens when the host does not implement UserSelectionListener or is finishing.
        if (activity is UserSelectionListener) {
            val activity = activity as UserSelectionListener
            if (!activity.isFinishing) {
                activity.onUserSelected(user)
            }
        }
    }

    companion object {

        private val name = SelectSuggestionFragment::class.java.simpleName
    }
}
