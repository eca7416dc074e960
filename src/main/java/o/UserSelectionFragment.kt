/*
 * Shows a searchable user list and passes picks to the host. Keyword changes go to
 * UserSearchViewModel.search, whose users and showEmpty LiveData feed UserListAdapter and the
 * empty view. The fragment is handed to the adapter as its listener and routes highlights to
 * SelectionHelper and selections to the hosting UserSelectionActivity. Views and the helper are
 * built in onViewCreated, so callbacks before then find null fields and do nothing.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.ui.selection.UserSelectionActivity

/**
 * Instances come from newInstance, which always sets the action name argument, or are recreated
 * by the system with that argument.
 */
class UserSelectionFragment :
    Fragment(R.layout.profile_fragment_selection_follower),

    KeywordListener,
    UserSelectionListener {

    companion object {

        fun newInstance(actionName: String): UserSelectionFragment {
            return UserSelectionFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read by actionName.
                    putString("ACTION_NAME", actionName)
                }
            }
        }
    }

    private val viewModel by viewModels<UserSearchViewModel>()

    private val actionName: String by lazy {
        // Missing arguments give an empty action name rather than a crash.
        arguments?.getString("ACTION_NAME") ?: ""
    }

    /**
     * Lazy, so the arguments are read only when the adapter is first attached in onViewCreated.
     */
    private val adapter by lazy { UserListAdapter(actionName, this) }

    private var views : FragmentViews? = null
    private var selectionHelper : SelectionHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views = FragmentViews.from(view)
        selectionHelper = SelectionHelper(requireContext())

        attachAdapter()
        observeViewModel()
    }

    override fun onKeywordChanged(keyword: String) {
        viewModel.search(keyword)
    }

    override fun onSearchStarted() {

    }

    override fun onSearchCleared() {

    }

    override fun onSearchFinished() {

    }

    private fun attachAdapter() {
        views?.recyclerView?.adapter = adapter
    }

    private fun observeViewModel() {

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment survives.
        viewModel.users.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        viewModel.showEmpty.observe(viewLifecycleOwner, Observer { showEmpty ->
            views?.emptyView?.visibility = if (showEmpty) View.VISIBLE else View.GONE
        })
    }

    override fun onUserHighlighted(userInfo: UserInfo) {
        selectionHelper?.select(userInfo)
    }

    override fun onUserSelected(userInfo: UserInfo) {
        userSelectionActivity()?.onUserSelected(userInfo)
    }

    private fun userSelectionActivity(): UserSelectionActivity? {
        // A host of another type gives null and the selection is dropped; requireActivity throws
        // if the fragment is detached.
        return requireActivity() as? UserSelectionActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
