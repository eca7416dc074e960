/*
 * Shows a user list that can be searched and paged by scrolling, and hands the tapped user to the
 * hosting SelectUserActivity. onViewCreated builds the adapter and layout manager, fires the first
 * search with an empty keyword, observes results and only then adds the scroll listener, which
 * needs the layout manager. Each result from the view model either replaces the list or is
 * appended to it, depending on isSearching. searchKeyword is the state that both new searches and
 * page loads share.
 */
package app

import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_select_user.*

class SelectUserFragment : BaseFragment(), SelectUserAdapter.OnUserClickListener {

    private val viewModel: SelectUserViewModel by createViewModelLazy(
        SelectUserViewModel::class,
        { viewModelStore })
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null
    private var adapter: SelectUserAdapter? = null
    // Starts empty, so the first load asks for users with an empty keyword.
    private var searchKeyword = ""

    override val layoutId: Int
        get() = R.layout.fragment_select_user

    override fun onViewCreated() {
        setupRecyclerView()
        loadUsers()
        observeUsers()
        // Runs after observeUsers. The observer uses scrollListener?., so a result that arrives
        // before this call just skips the reset.
        setupScrollListener()
    }

    private fun setupRecyclerView() {
        adapter = SelectUserAdapter(requireContext(),this)
        layoutManager = LinearLayoutManager(requireContext())

        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    private fun loadUsers() {
        viewModel.searchUsers(searchKeyword)
    }

    private fun observeUsers() {
        viewModel.users.observe(viewLifecycleOwner) { users ->
            // A fresh result replaces the list; further pages are appended
            if (viewModel.isSearching()) {
                // Resets the listener so its paging starts over for the new result set.
                scrollListener?.resetState()
                adapter?.setItems(users)
            } else {
                adapter?.addItems(users)
            }
        }
    }

    private fun setupScrollListener() {
        layoutManager?.let { layoutManager ->
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // The page and totalItemsCount arguments are ignored; the next page is asked
                    // for with the current keyword.
                    viewModel.fetchUsers(searchKeyword, false)
                }
            }

            defaultRV.addOnScrollListener(scrollListener as EndlessScrollListener)
        }
    }

    override fun onUserSelected(user: User) {
        val activity = activity
        // The selection is dropped when the host is not a SelectUserActivity or is already
        // finishing.
        if (activity is SelectUserActivity && !activity.isFinishing) activity.selectUser(user)
    }

    fun search(keyword: String) {
        if (activity != null && isAdded) {
            // An unchanged keyword starts no duplicate search.
            if (searchKeyword != keyword) {
                searchKeyword = keyword
                viewModel.searchUsers(searchKeyword)
            }
        }
    }
}
