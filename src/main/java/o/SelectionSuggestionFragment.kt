/*
 * Shows one suggestion list from SuggestionViewModel, filtered by the keyword this fragment
 * receives as a SearchQueryListener. onViewCreated creates the binding, attaches the adapter and
 * then observes the suggestions and the empty flag with the view lifecycle; both observers set the
 * empty view. Clicks go to the hosting UserSelectionActivity.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.ui.selection.UserSelectionActivity

/**
 * Instances come from newInstance, which always puts the action name into the arguments bundle,
 * or are recreated by the system with that bundle.
 */
class SelectionSuggestionFragment : Fragment(R.layout.profile_fragment_selection_suggestion),
    SearchQueryListener, UserActionListener {

    /**
     * Read lazily on first use of the adapter, which happens in onViewCreated; a missing bundle or
     * key gives an empty string.
     */
    private val extraActionName: String by lazy {
        arguments?.getString("ACTION_NAME") ?: ""
    }

    private val viewModel: SuggestionViewModel by viewModels()

    private val suggestionAdapter: SuggestionAdapter by lazy {
        SuggestionAdapter(extraActionName, this)
    }

    /**
     * Null until onViewCreated, so the safe calls below do nothing before then.
     */
    private var binding: ListBinding? = null

    private var userAdapter: UserAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListBinding.create(view)
        userAdapter = UserAdapter(requireContext())
        bindAdapters()
        observeViewModel()
    }

    override fun onQueryChanged(keyword: String) {
        viewModel.search(keyword)
    }

    private fun bindAdapters() {
        binding?.recyclerView?.adapter = suggestionAdapter
    }

    private fun observeViewModel() {
        viewModel.suggestions().observe(viewLifecycleOwner) {
            suggestionAdapter.submitList(it)
            // The empty view follows the list size here and the isEmpty flag below, so the later
            // emission wins.
            binding?.emptyView?.isVisible = it.isEmpty()
        }
        viewModel.isEmpty().observe(viewLifecycleOwner) {
            binding?.emptyView?.isVisible = it
        }
    }

    override fun onRetry() {
        // Nothing need to do
    }

    override fun onPageStart() {
        // Nothing need to do
    }

    override fun onUserSelected(userInfo: UserInfo) {
        userAdapter?.let { userAdapter ->
            userAdapter.select(userInfo)
        }
    }

    override fun onUserClicked(userInfo: UserInfo) {
        userSelectionActivity()?.onUserSelected(userInfo)
    }

    private fun userSelectionActivity(): UserSelectionActivity? {
        // Returns null when the host is another activity, which makes onUserClicked do nothing;
        // throws if the fragment is not attached.
        return requireActivity() as? UserSelectionActivity
    }

    override fun onRefresh() {
        // Nothing need to do
    }

    companion object {

        fun newInstance(actionName: String): SelectionSuggestionFragment {
            val fragment = SelectionSuggestionFragment()
            fragment.arguments = Bundle().also {
                it.putString("ACTION_NAME", actionName)
            }
            return fragment
        }
    }
}
