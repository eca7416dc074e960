package o

import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.UserMapper
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User

/**
 * The followers tab of app.FollowActivity (which names it so): the signed-in user's followers from
 * FollowersViewModel, each row with its follow button; the search box's text narrows the list.
 */
class `ActionBar$OnMenuVisibilityListener` : BaseFragment() {

    private val viewModel: FollowersViewModel by viewModels()
    private var adapter: GeneralUserAdapter? = null
    private var pageCallback: PagedList.Callback? = null

    override fun layoutResId(): Int = R.layout.fragment_select_user

    override fun onViewReady() {
        adapter = GeneralUserAdapter(requireContext())
        val list = requireView().findViewById<RecyclerView>(R.id.defaultRV)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        // The paged list fills after it is handed over (its pages come in on the main thread), so each page it takes in is
        // shown; scrolling to the last row asks it for the next page.
        val users = viewModel.userList()
        users.observe(viewLifecycleOwner) { pagedList ->
            show(pagedList)
            pageCallback = object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = show(pagedList)
                override fun onInserted(position: Int, count: Int) = show(pagedList)
                override fun onRemoved(position: Int, count: Int) = show(pagedList)
            }.also { pagedList.addWeakCallback(null, it) }
        }
        list.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                users.value?.let { if (it.loadedCount > 0) it.loadAround(it.loadedCount - 1) }
            }
        })
    }

    private fun show(users: List<UserInfo?>) {
        adapter?.setItems(users.filterNotNull().map { UserMapper.map(it) })
    }

    /** The search box's text. */
    fun ClientTransaction(keyword: String) = viewModel.setKeyword(keyword)

    /** A listed user whose follow state changed on another screen. */
    fun ClientTransaction(user: User) {
        adapter?.updateFollowing(user)
    }

    /** The user is typing in the search box: the list waits for the text to settle. */
    fun SuppressLint() {}
}
