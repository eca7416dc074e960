/*
 * Shows a paged, searchable user list and reports the user the person picks to the hosting
 * activity. The view model's users LiveData feeds the adapter. On the first page the list is
 * replaced; later pages are appended. An endless-scroll listener asks the view model for the next
 * page with the current keyword, and updateKeyword starts a fresh search.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_select_user.*

class SelectUserFragment : BaseFragment(), UserAdapter.Listener {

    // Created on first use and scoped to this fragment, so the search state survives view
    // recreation.
    private val viewModel by lazy { ViewModelProvider(this).get(UserSearchViewModel::class.java) }

    private var adapter: UserAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null

    private var keyword = ""


    override fun layoutId(): Int =
        R.layout.fragment_select_user

    // The recycler must be set up first, because observeUsers and setupScrollListener read the
    // adapter and layout manager it creates.
    override fun initViews() {
        super.initViews()
        setupRecycler()
        loadInitial()
        observeUsers()
        setupScrollListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecycler() {
        adapter = UserAdapter(requireContext(), this)
        layoutManager = LinearLayoutManager(requireContext())
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    private fun loadInitial() {
        viewModel.search(keyword)
    }

    private fun observeUsers() {
        // The isFirstPage flag decides between replacing and appending, and a first page also
        // resets the scroll listener so paging can start again from the top.
        viewModel.users.observe(viewLifecycleOwner, Observer { items ->
            if (viewModel.isFirstPage) {
                scrollListener?.resetState()
                adapter?.setItems(items)
            } else {
                adapter?.addItems(items)
            }
        })
    }

    override fun onUserClick(user: User) {
        // The callback is delivered only when the host implements UserSelectionListener and is not
        // finishing.
        if(activity is UserSelectionListener) {
            if (activity != null && !activity!!.isFinishing) {
                val activity1 = activity as UserSelectionListener
                activity1.onUserSelected(user)
            }
        }
    }

    private fun setupScrollListener() {
        layoutManager?.let {
            scrollListener = object : EndlessScrollListener(it) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // The page number is ignored; passing false asks the view model for the next
                    // page of the same keyword.
                    viewModel.search(keyword, false)
                }
            }
            defaultRV.addOnScrollListener(scrollListener!!)
        }
    }

    // An empty keyword passes the check and searches again when it differs from the stored one;
    // for example, "ab" is ignored while "abc" starts a search.
    fun updateKeyword(keyword: String) {
        // One- and two-character keywords and unchanged keywords trigger no new search
        if (activity == null || !isAdded ||
            keyword.length in 1..2 || keyword == this.keyword
        ) {
            return
        }
        this.keyword = keyword
        viewModel.search(this.keyword)
    }
}
