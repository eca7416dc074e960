/*
 * Hosts two lists backed by FollowingViewModel. Search text and group changes go to the view
 * model, whose suggestion, following and empty-flag LiveData are observed with the view lifecycle
 * and fed into the adapters and the empty view. onViewCreated creates the binding and attaches the
 * adapters before it starts observing. User clicks are passed on to the hosting
 * UserSelectionActivity.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.data.model.FollowingGroup
import com.belsarel.profile.ui.selection.UserSelectionActivity

/**
 * Shows a suggestion list and a following list that share one empty view; use newInstance, which
 * sets the action name argument.
 */
class SelectionFollowingFragment : Fragment(R.layout.profile_fragment_selection_following),
    SearchQueryListener, UserActionListener, FollowingGroupListener {

    private val viewModel: FollowingViewModel by viewModels()

    private var userAdapter: UserAdapter? = null

    /**
     * A missing arguments bundle or a missing key yields an empty string.
     */
    private val extraActionName: String by lazy {
        arguments?.getString("ACTION_NAME") ?: ""
    }

    private val suggestionAdapter: SuggestionAdapter by lazy {
        SuggestionAdapter(extraActionName, this)
    }

    private val followingAdapter: FollowingAdapter by lazy {
        FollowingAdapter(this)
    }

    /**
     * Null until onViewCreated; every access uses a safe call, so earlier calls change nothing.
     */
    private var binding: FollowingBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FollowingBinding.create(view)
        userAdapter = UserAdapter(requireContext())
        bindAdapters()
        observeViewModel()
    }

    override fun onQueryChanged(keyword: String) {
        // The following list's current filter is sent with each keyword, so the view model
        // receives both inputs together.
        viewModel.search(keyword, followingAdapter.currentFilter())
    }

    private fun bindAdapters() {
        binding?.suggestionList?.adapter = suggestionAdapter
        binding?.followingList?.adapter = followingAdapter
    }

    private fun observeViewModel() {
        viewModel.suggestions().observe(viewLifecycleOwner) {
            showSuggestions(it)
        }
        viewModel.following().observe(viewLifecycleOwner) {
            showFollowing(it)
        }
        viewModel.isEmpty().observe(viewLifecycleOwner) {
            updateEmptyState(it)
        }
    }

    override fun onRetry() {
        // Nothing need to do
    }

    override fun onPageStart() {
        // Nothing need to do
    }

    private fun showSuggestions(suggestions: PagedList<UserInfo>) {
        suggestionAdapter.submitList(suggestions)
        // Both this and updateEmptyState set the empty view, so whichever LiveData emits last
        // decides its visibility.
        binding?.emptyView?.isVisible = suggestions.isEmpty()
    }

    private fun showFollowing(following: PagedList<UserInfo>) {
        followingAdapter.submitList(following)
    }

    private fun updateEmptyState(flag: Boolean) {
        binding?.emptyView?.isVisible = flag
    }

    override fun onRefresh() {
        // Nothing need to do
    }

    override fun onUserSelected(userInfo: UserInfo) {
        // Does nothing while userAdapter is still null, which is the case before the view is
        // created.
        userAdapter?.let { userAdapter ->
            userAdapter.select(userInfo)
        }
    }

    override fun onUserClicked(userInfo: UserInfo) {
        userSelectionActivity()?.onUserSelected(userInfo)
    }

    private fun userSelectionActivity(): UserSelectionActivity? {
        // requireActivity throws if the fragment is not attached. The safe cast gives null for any
        // other host, so the click is dropped.
        return requireActivity() as? UserSelectionActivity
    }

    override fun onGroupChanged(followingGroup: FollowingGroup) {
        // A group without a name is sent as an empty string.
        viewModel.setGroupName(followingGroup.name ?: "")
    }

    companion object {

        /**
         * Stores the name under the same key that extraActionName reads.
         */
        fun newInstance(actionName: String): SelectionFollowingFragment {
            val fragment = SelectionFollowingFragment()
            fragment.arguments = Bundle().also {
                it.putString("ACTION_NAME", actionName)
            }
            return fragment
        }
    }
}
