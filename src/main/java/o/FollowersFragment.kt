/*
 * Shows a paged list of users that can be searched, and hands a tapped user to the hosting
 * SelectUserTagActivity. onViewReady builds the adapter and layout manager first, then requests
 * the first page, then observes the view model's items, and only then attaches a scroll listener
 * that asks for more pages. The scroll listener needs the layout manager, so setupList must run
 * before setupPagination. Each emitted list replaces the adapter contents when the view model
 * reports its first page, and is appended otherwise.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belsarel.R
import com.belsarel.core_lib.model.User

import kotlinx.android.synthetic.main.fragment_select_user.*

class FollowersFragment : BaseFragment(), UserAdapter.Listener {

    // Scoped to this fragment, so each tab fragment gets its own SelectUserViewModel and its own
    // paging state.
    private val viewModel by lazy {
        ViewModelProvider(this).get(SelectUserViewModel::class.java)
    }

    private var adapter: UserAdapter? = null
    private var pagingScrollListener: EndlessScrollListener? = null
    // Starts empty, so the first fetch uses the empty keyword; search compares against it to drop
    // repeated keywords.
    private var keyword: String = ""
    private var layoutManager: LinearLayoutManager? = null

    override fun layoutResId(): Int {
        return R.layout.fragment_select_user
    }

    override fun onViewReady() {
        setupList()
        loadUsers()
        observeUsers()
        setupPagination()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupList() {
        adapter = UserAdapter(requireContext(), this)
        layoutManager = LinearLayoutManager(requireContext())

        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    private fun loadUsers() {
        viewModel.fetchUsers(keyword)
    }

    private fun observeUsers() {
        viewModel.getItems().observe(viewLifecycleOwner, Observer {
            // A new first page means a new query, so the scroll listener is reset before the list
            // is replaced.
            if (viewModel.isFirstPage()) {
                pagingScrollListener?.reset()
                adapter?.setItems(it)
            } else {
                adapter?.addItems(it)
            }
        })
    }

    override fun onUserClicked(user: User) {
        (activity as? SelectUserTagActivity)?.let {
            // onUserSelected finishes the activity, so a second tap during finishing is ignored
            // here.
            if (!it.isFinishing) {
                it.onUserSelected(user)
            }
        }
    }

    private fun setupPagination() {
        layoutManager?.let {
            pagingScrollListener = PagingScrollListener(it, this)

            defaultRV.addOnScrollListener(pagingScrollListener!!)
        }
    }

    fun search(keyword: String) {
        // Skips detached fragments and unchanged keywords; for example, switching back to this tab
        // with "ann" still typed fetches nothing if "ann" was already searched.
        if (activity != null && isAdded && this.keyword != keyword) {
            this.keyword = keyword
            viewModel.fetchUsers(this.keyword)
        }
    }

    private class PagingScrollListener(layoutManager: LinearLayoutManager,
                                       val hostFragment: FollowersFragment)
        : EndlessScrollListener(layoutManager) {

        /**
         * The page and count arguments are ignored; the view model tracks paging itself, and the
         * current keyword keeps later pages tied to the active search.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            hostFragment.viewModel.fetchMore(hostFragment.keyword, false)
        }

    }
}
